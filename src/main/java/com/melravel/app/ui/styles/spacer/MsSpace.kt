/*
 * Holds a fixed ladder of nineteen spacing sizes, space0 through space18, as Compose Dp values.
 */
package com.melravel.app.ui.styles.spacer

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Every size defaults to 0.dp, so a default-built instance has no spacing at all. msSpace fills in
 * the real sizes.
 */
class MsSpace(
    val space0: Dp = 0.dp,
    val space1: Dp = 0.dp,
    val space2: Dp = 0.dp,
    val space3: Dp = 0.dp,
    val space4: Dp = 0.dp,
    val space5: Dp = 0.dp,
    val space6: Dp = 0.dp,
    val space7: Dp = 0.dp,
    val space8: Dp = 0.dp,
    val space9: Dp = 0.dp,
    val space10: Dp = 0.dp,
    val space11: Dp = 0.dp,
    val space12: Dp = 0.dp,
    val space13: Dp = 0.dp,
    val space14: Dp = 0.dp,
    val space15: Dp = 0.dp,
    val space16: Dp = 0.dp,
    val space17: Dp = 0.dp,
    val space18: Dp = 0.dp,
)
