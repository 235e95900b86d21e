package com.melravel.app.ui.common.button.segmented

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import com.melravel.app.ui.common.button.theme.MsButtonTheme
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable
import kotlin.math.roundToInt

/**
 * 가로 스크롤이 가능한 세그먼트 버튼 컴포넌트
 */
@Composable
fun MsScrollableSegmentedButtons(
    modifier: Modifier = Modifier,
    items: List<String>,
    selectedIndex: Int,
    onItemClick: (Int) -> Unit
) {
    val scrollState = rememberScrollState()
    val density = LocalDensity.current

    // 각 버튼 아이템의 동적인 위치 X, 너비 Width 값들을 저장할 State.
    val itemPositionXMapState = remember { mutableStateOf(mapOf<Int, Float>()) }
    val itemWidthMapState = remember { mutableStateOf(mapOf<Int, Float>()) }

    // 선택된 인덱스를 기반으로, 타겟 위치와 너비를 계산한다.
    // 만약 위치나 너비 정보가 아직 측정되지 않았다면 0f를 기본값으로 사용한다.
    val targetPositionX = itemPositionXMapState.value[selectedIndex] ?: 0f
    // Before measurement the indicator targets x 0 with width 0, so its first measured values
    // animate in from the left edge.
    val targetWidth = itemWidthMapState.value[selectedIndex] ?: 0f

    // `animateFloatAsState`를 사용하면 값이 변경될 때 부드러운 애니메이션 처리를 할 수 있다.
    // 최종 목표 값(target)이 변경되면, 현재 값(offset)이 목표 값을 향해 부드럽게 변하게 된다.
    val offset by animateFloatAsState(
        targetValue = targetPositionX,
        label = "indicator_x"
    )

    // The width animates alongside the offset, so the indicator stretches or shrinks when moving
    // between labels of different widths.
    val indicatorWidth by animateFloatAsState(
        targetValue = targetWidth,
        label = "indicator_width"
    )

    // 부모 Composable의 최대 너비를 가져온다. (화면 가운데 정렬을 위해 필요)
    BoxWithConstraints(modifier = modifier) {
        val containerWidth = maxWidth

        // `LaunchedEffect`: 특정 상태(Key)가 변경될 때만 실행되는 사이드 이펙트 블록이다.
        // (선택 인덱스가 바뀌면, 위치/너비 정보가 업데이트되면) 실행된다.
        LaunchedEffect(
            key1 = selectedIndex,
            key2 = itemPositionXMapState.value,
            key3 = itemWidthMapState.value
        ) {
            // Example: an item at x 200 px, 100 px wide, has its center at 250. In a 360 px
            // container, 250 - 180 gives a scroll of 70. Negative results for items near the start
            // leave the scroll at 0.
            val selectedItemPositionX = itemPositionXMapState.value[selectedIndex]
            val selectedItemWidth = itemWidthMapState.value[selectedIndex]

            // Nothing scrolls until the selected index has been measured, for example on the first
            // frame or when the index has no item.
            if (selectedItemPositionX != null && selectedItemWidth != null) {
                // 선택된 아이템의 중심 X 좌표를 계산.
                val targetScrollPositionX =
                    selectedItemPositionX + selectedItemWidth / 2
                // 중심 좌표에서 컨테이너 너비의 절반을 빼서 최종 스크롤 위치를 계산.
                val finalScrollPositionX =
                    targetScrollPositionX - with(density) { containerWidth.toPx() / 2 }
                // 스크롤 애니메이션 실행.
                scrollState.animateScrollTo(finalScrollPositionX.roundToInt())
            }
        }
        // --- UI 구성 ---
        // 가로 스크롤을 가능하게 하는 Box
        // 세그먼트 버튼 배경
        // 애니메이션 되는 인디케이터
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.horizontalScroll(scrollState)
        ) {
            // 그리기 루프
            itemPositionXMapState.value.filterKeys { it < items.size }.forEach { (index, startX) ->
                // 실제 너비
                val originalWidth = itemWidthMapState.value[index] ?: 0f
                // The pills are drawn before the indicator and the Row, so the indicator paints
                // over the pills and the text paints over both.
                Box(
                    modifier = Modifier
                        .offset {
                            // Offsets are in px, and toInt drops the fraction.
                            IntOffset(startX.toInt(), 0)
                        }
                        .width(with(density) { originalWidth.toDp() })
                        .height(28.sdp)
                        .background(
                            color = MsAppTheme.colors.primitive.gray035,
                            shape = MsAppTheme.shapes.full
                        )
                )
            }

            // 선택된 세그먼트 위치로 이동하는 애니메이션 인디케이터
            // 초기 상태에서는 애니메이션 인디케이터가 0 사이즈
            if (itemWidthMapState.value.isNotEmpty()) {
                // 선택된 세그먼트 버튼 인디케이터.
                Box(
                    modifier = Modifier
                        .offset { IntOffset(offset.toInt(), 0) }
                        .width(with(density) { indicatorWidth.toDp() })
                        .height(28.sdp)
                        .background(
                            color = MsButtonTheme.tagBackgroundPrimary.defaultBackgroundColor,
                            shape = MsAppTheme.shapes.full
                        )
                )
            }

            // 세그먼트 텍스트 레이아웃
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(8.sdp),
                verticalAlignment = Alignment.Top
            ) {
                // The leading and trailing spacers add edge room so the first and last items are
                // not flush with the scroll bounds.
                Spacer(modifier = Modifier.width(8.sdp))
                items.forEachIndexed { index, item ->

                    val textColor by animateColorAsState(
                        if (index == selectedIndex) {
                            MsButtonTheme.tagBackgroundPrimary.defaultColor
                        } else {
                            MsButtonTheme.tagBackgroundPrimary.disabledColor
                        },
                        label = "text_color"
                    )
                    val interactionSource = remember { MutableInteractionSource() } // 사용자 상호작용

                    Box(
                        modifier = Modifier
                            .onGloballyPositioned { layoutCoordinates ->
                                // 측정된 position과 width가 저장된 값과 다를 때만 업데이트
                                val positionX = layoutCoordinates.positionInParent().x
                                // positionInParent is relative to the Row, which sits at x 0 in
                                // the scrolling Box, so this x also places the background pills
                                // and the indicator. With the 8sdp spacer plus the 8sdp spacedBy
                                // gap, the first item starts at 16sdp.
                                val width = layoutCoordinates.size.width.toFloat()
                                // Compare before writing so a layout pass with unchanged values
                                // does not replace the maps. A replaced map re-keys the
                                // LaunchedEffect above and restarts the scroll animation.
                                if (itemPositionXMapState.value[index] != positionX || itemWidthMapState.value[index] != width) {
                                    // Position and width are written together so both maps hold an
                                    // entry for every measured index. The effect and the indicator
                                    // need both.
                                    itemPositionXMapState.value =
                                        itemPositionXMapState.value + (index to positionX)
                                    itemWidthMapState.value =
                                        itemWidthMapState.value + (index to width)
                                }
                            }
                            .height(28.sdp)
                            .tcClickable(
                                interactionSource = interactionSource,
                                null,
                                onClick = { onItemClick(index) },
                            )
                            .padding(
                                horizontal = 12.sdp
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // maxLines = 1 keeps every label on a single 28sdp row. The measured width
                        // then comes from the text plus the 12sdp side padding.
                        Text(
                            text = item,
                            color = textColor,
                            maxLines = 1,
                            style = segmentedButtonLabelStyle
                        )
                    }
                }
                Spacer(modifier = Modifier.width(8.sdp))
            }
        }
    }
}
