/*
 * Builds the search header by handing two slots to TcHeaderLayout: a rounded, shadowed search bar
 * and a row of notification and cart icons. Everything it shows or triggers comes from the
 * KeyWordOnly type: the search text, the badge counts and the click and text-change callbacks. The
 * code here keeps no state of its own, so the field shows whatever type.searchText currently
 * holds. A clear button appears only while that text is non-empty.
 */
package com.melravel.app.ui.common.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.melravel.app.ui.common.form.fields.MsHeaderSearchIconWithSpacing
import com.melravel.app.ui.common.form.fields.MsHeaderSearchTextField
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.header.TcHeaderLayout
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * 검색 헤더
 * - 검색 바 + 알림/장바구니 아이콘
 */
@Composable
fun MsSearchHeader(
    type: MsHeaderType.Search.KeyWordOnly
) {

    // Scaled with sdp, unlike the theme spacing used for the other three sides.
    val scaledPaddingTop = 10.sdp // 헤더 레이아웃 상단 패딩 값

    val verticalPaddingBottom = MsAppTheme.spaces.space6 // 헤더 레이아웃 하단 패딩 값

    // Start uses space2 and end uses space6, so the horizontal padding is uneven. Both slots are
    // 50.sdp tall so the search bar and the icons line up vertically.
    TcHeaderLayout(
        PaddingValues(
            start = MsAppTheme.spaces.space2,
            top = scaledPaddingTop,
            end = MsAppTheme.spaces.space6,
            bottom = verticalPaddingBottom

        ),
        leadingContent = {

            val horizontalPadding = 16.sdp

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        50.sdp
                    )
                    .msShadow(
                        shape = RoundedCornerShape(25.sdp),
                        backgroundColor = MsAppTheme.colors.primitive.white

                    )
                    .padding(horizontal = horizontalPadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {


                // 검색 아이콘
                MsHeaderSearchIconWithSpacing()

                // MS 헤더 검색 텍스트 필드
                MsHeaderSearchTextField(
                    value = type.searchText,
                    onValueChanged = type.onSearchTextChanged
                )

                // Both the gap and the icon depend on this check. With "" neither is drawn and the
                // field runs to the bar's end. With "a" the row adds 8.sdp plus 16.sdp after the
                // field.
                if (type.searchText.isNotEmpty()) {

                    // Keeps the typed text from touching the clear icon.
                    Spacer(
                        modifier = Modifier.width(
                            8.sdp
                        )
                    )

                    val clearButtonSize = 16.sdp

                    // The clip comes before tcClickable, so the click effect is confined to the
                    // 16.sdp circle. The icon only calls type.onClearClicked; any change to the
                    // text is up to the caller.
                    TcIcon(
                        modifier = Modifier
                            .size(clearButtonSize)
                            .clip(
                                shape = CircleShape
                            )
                            .tcClickable(
                                onClick = type.onClearClicked
                            ),
                        icon = MsIcons.Cross.White
                    )
                }
            }

        },
        trailingContent = {

            val iconHeight = 50.sdp
            val iconToCartGap = 8.sdp

            Row(
                modifier = Modifier.height(iconHeight),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                // The arguments are passed by position, so they must follow the parameter order of
                // MsHeaderNotificationAndCartIcons: notification count, then cart count, then the
                // news and cart callbacks, then the gap.
                MsHeaderNotificationAndCartIcons(
                    type.notificationBadgeCount,
                    type.cartBadgeCount,
                    type.onNewsClicked,
                    type.onCartClicked,
                    iconToCartGap
                )
            }

        }
    )
}
