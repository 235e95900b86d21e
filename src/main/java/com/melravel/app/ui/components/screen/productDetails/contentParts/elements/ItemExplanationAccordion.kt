/*
 * Shows a collapsible product section with a fixed Japanese header, and renders the description in
 * its body as HTML rich text. Any link taps from that text go to the caller's onClickLink. The
 * header and body text share the same primary color and font family, and differ only in size,
 * weight and line height.
 */
package com.melravel.app.ui.components.screen.productDetails.contentParts.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melravel.app.ui.common.accordion.MsAccordion
import com.melravel.app.ui.common.richText.MsRichText
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 아이템 설명 아코디언
 *
 * @param onClickLink 설명 영역 내 링크 클릭 콜백입니다.
 */
@Composable
fun ItemExplanationAccordion(
    description: String?,
    onClickLink: (TcLinkType) -> Unit,
) {
    // The header's line height uses the responsive ssp unit, while the body text below uses plain
    // sp. Line-height scaling can therefore differ between the two.
    MsAccordion(
        header = {
            Text(
                text = "アイテム説明",
                style =
                    defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.primary,
                        fontSize = MsAppTheme.typography.fontSize.large2,
                        fontWeight = FontWeight(600),
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        lineHeight = 27.ssp,
                    ),
            )
        },
    ) {
        // The body is padded by space6 on the start, top and end sides and by the larger space10
        // at the bottom. Children are stacked from the top with space8 between them.
        Column(
            modifier =
                Modifier.padding(
                    start = MsAppTheme.spaces.space6,
                    top = MsAppTheme.spaces.space6,
                    end = MsAppTheme.spaces.space6,
                    bottom = MsAppTheme.spaces.space10,
                ),
            verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space8, Alignment.Top),
            horizontalAlignment = Alignment.Start,
        ) {
            // When description is null, nothing is drawn inside the Column. An expanded accordion
            // then shows only the padded empty area.
            description?.let {
                // Custom links in the text are passed to onClickLink.
                MsRichText(
                    html = it,
                    textStyle =
                        defaultTcTextStyle(
                            color = MsAppTheme.colors.primitive.primary,
                            fontSize = MsAppTheme.typography.fontSize.medium,
                            lineHeight = 21.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        ),
                    fillImagesMaxWidth = true,
                    onClickLink = onClickLink,
                )
            }
        }
    }
}
