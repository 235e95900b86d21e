/*
 * Renders a clickable card shaped as a coupon with a top slot, a fixed gap and a bottom slot
 * stacked in a column. Each slot reports its laid-out height into remembered state. Those heights
 * and the gap size are passed to MsCouponShape, so the card outline follows the content's actual
 * size.
 */
package com.melravel.app.ui.common.listItem.coupon

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.ui.styles.shape.MsCouponShape
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.toPx

@Composable
fun MsFlexibleCouponLayout(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit),
    topContent: @Composable ColumnScope.() -> Unit,
    bottomContent: @Composable ColumnScope.() -> Unit,
) {

    // This one value sets both the spacer height and the shape's cut argument, so the outline and
    // the layout gap always match.
    val cutPosition = 36.sdp

    // 쿠폰 모양을 그리기 위해 측정한 각 슬롯의 높이
    var space1Px by remember { mutableStateOf(0f) }
    // Both heights start at 0f, so the first frame builds the shape with zero heights; when layout
    // writes real heights, the state change recomposes the card with a new shape.
    var space2Px by remember { mutableStateOf(0f) }

    // The shape is rebuilt on every recomposition from the current measured heights.
    TcCard(
        modifier = modifier,
        shape = MsCouponShape(
            12.sdp.toPx(),
            13.sdp.toPx(),
            1.5.sdp.toPx(),
            cutPosition.toPx(),
            space1Px,
            space2Px
        ),
        shadowColor = MsAppTheme.colors.primitive.black.copy(alpha = 0.1f),
        backgroundColor = MsAppTheme.colors.primitive.white,
        clickable = true,
        onClick = onClick
    ) {
        // 첫 번째 슬롯 (상단 컨텐츠)
        Column(
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    // 첫 번째 슬롯의 높이를 측정해서 space1Px에 기록
                    space1Px = coordinates.size.height.toFloat()
                }
                .padding(
                    start = MsAppTheme.spaces.space6,
                    top = MsAppTheme.spaces.space6,
                    end = MsAppTheme.spaces.space6,
                    bottom = 0.dp
                )
        ) {
            // The recorded height includes the slot's padding because onGloballyPositioned comes
            // before padding in the modifier chain.
            topContent()
        }

        // 2) 빈 공간 (가운데)
        Spacer(modifier = Modifier.height(cutPosition))

        // 3) 두 번째 슬롯 (하단 컨텐츠)
        Column(
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    // 두 번째 슬롯의 높이를 측정해서 space2Px에 기록
                    space2Px = coordinates.size.height.toFloat()
                }
                .padding(
                    start = MsAppTheme.spaces.space6,
                    top = 0.dp,
                    end = MsAppTheme.spaces.space6,
                    bottom = MsAppTheme.spaces.space6
                )
        ) {
            // As with the top slot, the recorded height includes the start, end and bottom
            // padding.
            bottomContent()
        }

    }
}
