package com.alretra.android.core.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Many names share a value, such as Size24dp, Size24dp2, Size24dp3 and Size24dp4, which are all
 * 24dp. Each one is still separate, so changing one leaves the others unchanged. Size8dp3 sets the
 * square shimmer shape's corners, and Size20dp3, Size32dp3 and Size48dp3 set those of
 * CustomShapes.
 */
object Dimens {
    val Size2dp = 2.dp
    val Size4dp = 4.dp
    val Size6dp = 6.dp
    val Size8dp = 8.dp
    val Size10dp = 10.dp
    val Size12dp = 12.dp
    val Size14dp = 14.dp
    val Size16dp = 16.dp
    val Size18dp = 18.dp
    val Size20dp = 20.dp
    val Size32dp = 32.dp
    val Size24dp = 24.dp
    val Size36dp = 36.dp
    val Size48dp = 48.dp
    val Size56dp = 56.dp
    val Size65dp = 65.dp
    val Size78dp = 78.dp
    val Size375dp = 375.dp
    val Size24dp2 = 24.dp
    val Size100dp = 100.dp
    val Size120dp = 120.dp
    val Size8dp2 = 8.dp
    val Size12dp2 = 12.dp
    val Size14dp2 = 14.dp
    val Size16dp2 = 16.dp
    val Size20dp2 = 20.dp
    val Size24dp3 = 24.dp
    val Size32dp2 = 32.dp
    val Size36dp2 = 36.dp
    val Size40dp = 40.dp
    val Size48dp2 = 48.dp
    val Size56dp2 = 56.dp
    val Size124dp = 124.dp
    val Size156dp = 156.dp
    val Size0dp = 0.dp
    val Size1dp = 1.dp
    val Size1dp2 = 1.dp
    val Size4dp2 = 4.dp
    val Size8dp3 = 8.dp
    val Size12dp3 = 12.dp
    val Size16dp3 = 16.dp
    val Size20dp3 = 20.dp
    val Size28dp = 28.dp
    val Size30dp = 30.dp
    val Size32dp3 = 32.dp
    val Size48dp3 = 48.dp
    val Size8dp4 = 8.dp
    val Size8dp5 = 8.dp
    val Size39dp = 39.dp
    val Size24dp4 = 24.dp
    val Size18dp2 = 18.dp
    val Size32dp4 = 32.dp
    val Size18dp3 = 18.dp
    val Size150dp = 150.dp
    val Size4dp3 = 4.dp
    val Size8dp6 = 8.dp
    val Size2dp2 = 2.dp
    val Size44dp = 44.dp
    val Size110dp = 110.dp
    val Size250dp = 250.dp
    val Size185dp = 185.dp
    val Size68dp = 68.dp
    val Size78dp2 = 78.dp
    val Size88dp = 88.dp
    val Size56dp3 = 56.dp
    val Size48dp4 = 48.dp
    val Size200dp = 200.dp
    val Size180dp = 180.dp
    val Size60dp = 60.dp
    val Size10dp2 = 10.dp
    val Size80dp = 80.dp
    val Size40dp2 = 40.dp
    val Size50dp = 50.dp
    val Size50dp2 = 50.dp
    val Size300dp = 300.dp
    val Size600dp = 600.dp
}
