/*
 * Supplies theme-driven text, placeholder and cursor styling for a search text field; each getter
 * is composable, so it reads the current theme at every access.
 */
package com.melravel.app.ui.common.form.fields

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

object SearchTextFieldDefaults {

    /**
     * Built fresh on each read rather than stored, so it picks up the active theme's colors and
     * fonts.
     */
    val textStyle: TextStyle
        @Composable get() = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            fontSize = 12.ssp,
            fontWeight = FontWeight.W400,
            lineHeight = 18.ssp
        )

    val placeholderStyle: TextStyle
        /**
         * Reuses textStyle and swaps only the color, so font and sizing stay matched to entered
         * text.
         */
        @Composable get() = textStyle.copy(color = MsAppTheme.colors.primitive.textSecondary)

    val cursorBrush: Brush
        @Composable get() = SolidColor(MsAppTheme.colors.primitive.charcoal600)
}
