/*
 * Draws one selectable dropdown row with the label on the left and a check icon on the right, then
 * a 1-sdp divider under it. The caller passes the item, a label lambda, the selection flag and a
 * click handler. A tap anywhere on the row sends the same item back through onClick. The check
 * icon is always laid out, and isSelected only sets its alpha, so toggling selection never changes
 * the label's width. The Row and the divider are emitted as siblings, so the parent layout decides
 * how they stack.
 */
package com.melravel.app.ui.common.listItem.dropDown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.extensions.kotlin.toFloat
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * 드롭다운 리스트 아이템
 *
 * @param item      화면에 표시할 데이터
 * @param isSelected  현재 선택 여부(체크 아이콘 표시)
 */
@Composable
fun <T> MsDropDownItem(
    item: T, // 특정 타입으로 고정하지 않고 객체를 넘김
    displayLabel: (T) -> String, // 객체에서 표시할 텍스트를 추출하는 람다
    isSelected: Boolean,
    fontFamily: FontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
    onClick: (T) -> Unit
) {
    // The shared full-width base is declared once so that click handling and the fixed height can
    // be chained onto it in order.
    val modifier = Modifier.fillMaxWidth()
    // tcClickable comes before height, so the touch area covers the whole 64-sdp row. The label's
    // weight(1f) takes whatever width remains after the 36-sdp icon and the space3 gap.
    Row(
        modifier = modifier
            .tcClickable { onClick(item) }
            .height(64.sdp), // 64dp 높이 유지
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 텍스트 표시 (Weight를 줘서 왼쪽 밀착 유도)
        Text(
            modifier = Modifier.weight(1f),
            text = displayLabel(item), // 넘겨받은 객체에서 추출한 텍스트
            style = defaultTcTextStyle(
                fontSize = MsAppTheme.typography.fontSize.small2,
                color = MsAppTheme.colors.primitive.primary,
                fontWeight = FontWeight(400),
                lineHeight = (16.8).ssp,
                letterSpacing = 0.48.sp,
                fontFamily = fontFamily
            )
        )

        // 선택된 아이템 체크 표시
        TcIcon(
            modifier = Modifier
                .size(36.sdp)
                .alpha(isSelected.toFloat())
                .padding(6.sdp),
            icon = MsIcons.Check.Pink,
        )
    }

    // 아이템 하단 구분선
    HorizontalDivider(
        thickness = 1.sdp,
        color = MsAppTheme.colors.primitive.gray035
    )
}
