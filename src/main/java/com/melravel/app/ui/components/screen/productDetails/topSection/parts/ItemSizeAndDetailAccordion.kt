package com.melravel.app.ui.components.screen.productDetails.topSection.parts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * Accordion header content, typed as a RowScope lambda so it can be passed as row content. Weight
 * 600 is requested on top of the notoSansJPRegular family.
 */
val ItemSizeAndDetailAccordionLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "サイズ/詳細",
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.primary,
            fontSize = MsAppTheme.typography.fontSize.large2,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            lineHeight = 27.ssp,
        )
    )
}
