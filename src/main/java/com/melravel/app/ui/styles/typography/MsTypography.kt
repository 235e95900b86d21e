package com.melravel.app.ui.styles.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable

/*정의된 글씨 크기와 폰트를 연결하는 시키는 곳*/

/**
 * TEXT SIZE FROM 9 (SXSMALL) TO 36 (EXTRA LARGE)
 */
@Immutable
class MsTypography(
    val fontSize: MsFontSize = MsFontSize(),
    val customFont: MsCustomFont = MsCustomFont()
)

/**
 * Use this factory, not the bare MsTypography constructor, so that bundled fonts and ssp sizes are
 * filled in.
 */
@Composable
fun msTypography(
    fontSize: MsFontSize = msFontSize(),
    customFont: MsCustomFont = msCustomFont()
): MsTypography {
    return MsTypography(
        fontSize = fontSize,
        customFont = customFont
    )
}
