/*
 * Builds the default in-app header, with the label from an MsHeaderType.Default title on the left
 * and notification and cart icons on the right, placed in the leading and trailing slots of
 * TcHeaderLayout. Each badge count and click callback in type is passed straight to
 * MsHeaderNotificationAndCartIcons. Padding and heights come from MsAppTheme spacing and from
 * MsHeaderConstants values converted with sdp.
 */
package com.melravel.app.ui.common.header

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.header.TcHeaderLayout
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * < 내부 헤더 공통 컴포저블 > - 디폴트 헤더
 *
 * @param type 헤더에 표시할 라벨, 뱃지 수, 클릭 콜백을 담은 MsHeaderType.Default
 *
 */
@Composable
fun MsDefaultHeader(
    type: MsHeaderType.Default
) {
    // Only the top padding comes from MsHeaderConstants (10, turned into a dimension by sdp); the
    // other three sides use theme spaces. Both slots wrap their content in a Row of the same
    // contentHeight (50.sdp) with vertical centering, so the title and the icons line up on one
    // centre line.
    TcHeaderLayout(
        contentPadding = PaddingValues(
            start = MsAppTheme.spaces.space2,
            top = MsHeaderConstants.topPadding.sdp,
            end = MsAppTheme.spaces.space6,
            bottom = MsAppTheme.spaces.space3
        ),
        leadingContent = {
            // 왼쪽 - 타이틀
            Row(
                modifier = Modifier
                    .height(MsHeaderConstants.contentHeight.sdp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Line height 21.6 and letter spacing 1.08 are converted with ssp, and the weight
                // is fixed at 500.
                Text(
                    text = type.label,
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.primary,
                        fontSize = MsAppTheme.typography.fontSize.large2,
                        fontFamily = MsAppTheme.typography.customFont.poppinsMedium,
                        lineHeight = 21.6.ssp,
                        fontWeight = FontWeight(500),
                        letterSpacing = 1.08.ssp
                    ),
                    textAlign = TextAlign.Left,
                )
            }
        },
        trailingContent = {
            Row(
                modifier = Modifier
                    .height(MsHeaderConstants.contentHeight.sdp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 알림, 카트 아이콘
                MsHeaderNotificationAndCartIcons(
                    notificationBadgeCount = type.notificationBadgeCount,
                    cartBadgeCount = type.cartBadgeCount,
                    onNotificationClicked = type.onNotificationClicked,
                    onCartClicked = type.onCartClicked,
                    cartIconPadding = MsAppTheme.spaces.space3
                )
            }
        }
    )

}
