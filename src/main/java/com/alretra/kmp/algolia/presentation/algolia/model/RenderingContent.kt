/*
 * Serializable class with no properties, so it carries no decoded fields.
 */
package com.alretra.kmp.algolia.presentation.algolia.model

import kotlinx.serialization.Serializable

@Serializable
class RenderingContent
