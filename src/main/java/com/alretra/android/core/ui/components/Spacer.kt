/*
 * Wraps Compose Spacer to add gaps of a fixed size or a weighted size in Row, Column or any
 * layout.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The weight modifier comes from the scope receiver. The spacer shares the leftover main-axis
 * space with its weighted siblings, so weight 1f next to a 2f sibling gets one third of it.
 */
@Composable
fun RowScope.HorizontalSpacer(weight: Float) = Spacer(Modifier.weight(weight))

@Composable
fun HorizontalSpacer(width: Dp) = Spacer(Modifier.width(width))

@Composable
fun RowScope.HorizontalSpacer(width: Dp) = Spacer(Modifier.width(width))

@Composable
fun RowScope.VerticalSpacer(weight: Float) = Spacer(Modifier.weight(weight))

/**
 * Only the height is set, so the width takes the parent's minimum width constraint.
 */
@Composable
fun VerticalSpacer(height: Dp) = Spacer(Modifier.height(height))

@Composable
fun ColumnScope.HorizontalSpacer(weight: Float) = Spacer(Modifier.weight(weight))

@Composable
fun ColumnScope.VerticalSpacer(weight: Float) = Spacer(Modifier.weight(weight))
