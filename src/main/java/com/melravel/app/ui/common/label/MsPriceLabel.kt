/*
 * Renders a price as one Text built from two styled spans: a large semi-bold number followed by a
 * smaller regular-weight "円(税込)" suffix. When primaryPrice is given it replaces fixedPrice as the
 * shown number, and both spans switch from gray950 to rose500. When primaryPrice is present,
 * fixedPrice is not displayed at all.
 */
package com.melravel.app.ui.common.label

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.extensions.kotlin.formatWithThousandSeparator
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 商品価格テキスト向けでカスタムコンポーズ可能です
 */
@Composable
fun MsPriceLabel(
    modifier: Modifier = Modifier,
    primaryPrice: Int? = null,
    fixedPrice: Int
) {
    // One colour is chosen here and shared by both spans, so the number and its suffix always
    // match. For example, primaryPrice = 1200 gives rose500, and primaryPrice = null gives
    // gray950.
    val primaryColor = if (primaryPrice != null) {
        MsAppTheme.colors.primitive.rose500
    } else {
        MsAppTheme.colors.primitive.gray950
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.Start
    ) {
        // A single Text holding an AnnotatedString lays out the number and suffix together, while
        // letting each part carry its own size, font family and line height.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = defaultTcTextStyle(
                        color = primaryColor,
                        fontSize = MsAppTheme.typography.fontSize.large1,
                        fontWeight = FontWeight.W600,
                        fontFamily = MsAppTheme.typography.customFont.interSemiBold,
                        lineHeight = 22.ssp
                    ).toSpanStyle()
                ) {
                    // The same null check as the colour decides the value. With primaryPrice =
                    // 1200 and fixedPrice = 1500, the formatted 1200 is appended; fixedPrice is
                    // used only when primaryPrice is null.
                    append(
                        if (primaryPrice != null) {
                            primaryPrice.formatWithThousandSeparator()
                        } else {
                            fixedPrice.formatWithThousandSeparator()
                        }
                    )
                }

                // The suffix span reuses primaryColor but uses the smaller small3 size and a
                // 16.ssp line height, against the number's large1 size and 22.ssp.
                withStyle(
                    style = defaultTcTextStyle(
                        color = primaryColor,
                        fontSize = MsAppTheme.typography.fontSize.small3,
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        lineHeight = 16.ssp
                    ).toSpanStyle()
                ) {
                    append("円(税込)")
                }
            }
        )
    }
}
