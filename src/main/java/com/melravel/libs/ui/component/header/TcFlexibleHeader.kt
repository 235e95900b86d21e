/*
 * Builds a collapsible header by stacking a top padding strip, a header, optional fixed and
 * folding sections and a body inside one custom Layout, then slides parts of that stack upward as
 * isVisible changes. Two animated floats drive it: headerOffset moves from 0 to 1 as the header
 * hides and scales the upward shift applied during placement, while scaleRatio runs the other way
 * and is handed to the caller's lambdas. Each child is tagged with a layoutId so the measure block
 * can find it, and zIndex values decide which sliding piece is drawn over which. animationArea
 * chooses whether the header itself slides away (TOP) or the body slides up behind it (BOTTOM).
 */
package com.melravel.libs.ui.component.header

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.zIndex
import com.melravel.libs.core.extensions.kotlin.toSafeInt
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable
import kotlin.math.roundToInt

/**
 * contentPadding only feeds the default topSpacer height. fixedTopContent and foldingContent are
 * emitted only in TOP mode, so in BOTTOM mode they are ignored even when passed.
 */
@Composable
fun TcFlexibleHeader(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    backgroundColor: Color,
    animationArea: TcHeaderAnimationArea,
    isVisible: Boolean,
    topSpacer: @Composable () -> Unit = {
        Spacer(
            Modifier.
                fillMaxWidth().
                height(contentPadding.calculateTopPadding())
        )
    },
    headerContent: @Composable ColumnScope.(scale: Float) -> Unit,
    fixedTopContent: @Composable (ColumnScope.() -> Unit)? = null,
    foldingContent: @Composable (ColumnScope.(scale: Float) -> Unit)? = null,
    content: @Composable ColumnScope.(animationOffset: Float) -> Unit
) {

    // 헤더 숨김 애니메이션 처리 (y 값)
    val headerOffset by
        animateFloatAsState(
            targetValue = if (isVisible) {
                // Offset 0 keeps every slot at its resting position.
                0f
            } else {
                // Offset 1 means a full slot height of upward shift in the placement code below.
                1f
            },
            animationSpec = Tween.default()
        )

    // 스케일 애니메이션 처리 (progress 값)
    val scaleRatio by
        animateFloatAsState(
            targetValue = if (isVisible) {
                // While visible, callers receive a scale of 1.
                1f
            } else {
                // This runs opposite to headerOffset and reaches 0 once the header is hidden.
                0f
            },
            animationSpec = Tween.default()
        )


    // The outer Column only stretches to full width; all stacking happens inside the single Layout
    // child.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Children are matched by layoutId rather than by position, so emitting or skipping the
        // optional slots does not shift the others.
        Layout(
            content = {
                // 1. 안전 패딩 컴포저블
                // 빈 클릭 처리로 아래 레이어로 터치가 전달되지 않도록 함
                Box(
                    modifier = Modifier
                        .layoutId("padding")
                        .tcClickable(enabled = false) {}
                        .zIndex(2f)
                        .fillMaxWidth()
                        .background(backgroundColor),
                ) {
                    // The default spacer is as tall as contentPadding's top value, which gives the
                    // padding slot its height.
                    topSpacer()
                }

                when (animationArea) {
                    // In TOP mode the header is drawn above the padding strip (zIndex 3 vs 2), and
                    // the folding slot is drawn below fixedTop (1 vs 2), so it slides out of sight
                    // behind it.
                    TcHeaderAnimationArea.TOP -> {
                        // 2. 사라질 컴포저블 ( dep = 3) 가장 상위 레이어
                        Column(
                            modifier = Modifier
                                .layoutId("header")
                                .tcClickable(enabled = false) {}
                                .zIndex(3f)
                                .background(backgroundColor),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The header receives scaleRatio, which moves from 1 to 0 while
                            // hiding.
                            headerContent(scaleRatio)
                        }


                        // 3. 고정 컴포저블 ( dep = 2 )
                        if (fixedTopContent != null) {
                            Column(
                                modifier = Modifier
                                    .layoutId("fixedTop")
                                    .tcClickable(enabled = false) {}
                                    .zIndex(2f)
                                    .fillMaxWidth()
                                    .background(backgroundColor),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // fixedTop moves only by the header's shift and has no shift of
                                // its own, so once hidden it ends directly under the padding
                                // strip.
                                fixedTopContent()
                            }
                        }


                        // 4. folding 컴포저블 ( dep = 1 )
                        if (foldingContent != null) {
                            Column(
                                modifier = Modifier
                                    .layoutId("folding")
                                    .tcClickable(enabled = false) {}
                                    .zIndex(1f)
                                    .fillMaxWidth()
                                    .background(backgroundColor),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The folding slot is given the same scaleRatio as the header.
                                foldingContent(scaleRatio)
                            }
                        }


                        // 5. 본문 컨텐츠 ( dep = 0 )
                        Column(
                            modifier = Modifier
                                .layoutId("content")
                                .tcClickable(enabled = false) {}
                                .zIndex(0f)
                                .fillMaxWidth()
                                .background(backgroundColor),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The body always receives 1 here; only its position changes in this
                            // mode.
                            content(1f)
                        }
                    }

                    // Only the header and body are emitted here, so the fixedTop and folding
                    // lookups below find nothing and their placeables stay null.
                    TcHeaderAnimationArea.BOTTOM -> {

                        // 2. 헤더 컨텐츠 ( dep = 1 )
                        Column(
                            modifier = Modifier
                                .layoutId("header")
                                .tcClickable(enabled = false) {}
                                .zIndex(1f)
                                .background(backgroundColor),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The header stays at full scale in this mode.
                            headerContent(1f)
                        }


                        // 3. 본문 컨텐츠 ( dep = 0 )
                        Column(
                            modifier = Modifier
                                .layoutId("content")
                                .tcClickable(enabled = false) {}
                                .zIndex(0f)
                                .fillMaxWidth()
                                .background(backgroundColor),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Here the body receives scaleRatio instead, matching the slide
                            // applied to it during placement.
                            content(scaleRatio)
                        }
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .clipToBounds()
        ) { measurables, constraints ->

            val paddingMeasurable = measurables.firstOrNull { it.layoutId == "padding" }
            // firstOrNull returns null for slots that were not emitted, and every later step
            // handles that with safe calls.
            val headerMeasurable = measurables.firstOrNull { it.layoutId == "header" }
            val fixedTopMeasurable = measurables.firstOrNull { it.layoutId == "fixedTop" }
            val foldingMeasurable = measurables.firstOrNull { it.layoutId == "folding" }
            val contentMeasurable = measurables.firstOrNull { it.layoutId == "content" }

            // Every slot is measured with the same incoming constraints. Slots without
            // fillMaxWidth, such as the header, may come out narrower than the layout.
            val paddingPlaceable = paddingMeasurable?.measure(constraints)
            val headerPlaceable = headerMeasurable?.measure(constraints)
            val fixedTopPlaceable = fixedTopMeasurable?.measure(constraints)
            val foldingPlaceable = foldingMeasurable?.measure(constraints)
            val contentPlaceable = contentMeasurable?.measure(constraints)

            // Heights are converted from nullable values with toSafeInt, so absent slots still
            // take part in the sums below.
            val paddingHeight = paddingPlaceable?.height.toSafeInt()
            val headerHeight = headerPlaceable?.height.toSafeInt()
            val fixedTopHeight = fixedTopPlaceable?.height.toSafeInt()
            val foldingHeight = foldingPlaceable?.height.toSafeInt()
            val contentHeight = contentPlaceable?.height.toSafeInt()

            // 전체 높이값
            val totalHeight = paddingHeight + headerHeight + fixedTopHeight + foldingHeight + contentHeight

            // The height is the sum of every slot at rest and does not depend on headerOffset, so
            // the region keeps its size while pieces slide. For example, 24+56+40+30+200 gives 350
            // px.
            layout(
                width = constraints.maxWidth,
                height = totalHeight
            ) {
                // The padding strip is placed at the top in both modes and never moves.
                paddingPlaceable?.place(0, 0)

                // This is the same animationArea switch as in the content block, so placement
                // matches the slots that were emitted.
                when (animationArea) {
                    TcHeaderAnimationArea.TOP -> {
                        // 사라지는 영역은 음수 Y-Offset 으로 위로 밀어 올림
                        val headerMovedY = (-headerHeight * headerOffset).roundToInt()
                        // With padding 24, header 56 and offset 0.5, headerMovedY is -28, so the
                        // header is placed at -4. The part above the layout's top is clipped by
                        // clipToBounds.
                        headerPlaceable?.place(0, paddingHeight + headerMovedY)

                        // fixedTop follows the header's shift. With the same numbers it lands at
                        // 24+56-28 = 52, and at offset 1 it lands at 24, right under the padding
                        // strip.
                        val fixedTopY = paddingHeight + headerHeight + headerMovedY
                        fixedTopPlaceable?.place(0, fixedTopY)

                        // The folding slot slides by a fraction of its own height. With folding 30
                        // at offset 1 it moves up 30 and is hidden behind fixedTop, which is drawn
                        // above it.
                        val foldingMovedY = (-foldingHeight * headerOffset).roundToInt()
                        foldingPlaceable?.place(0, fixedTopY + fixedTopHeight + foldingMovedY)
                        // The body sits right below the shifted folding slot. With fixedTop 40 at
                        // offset 1 it lands at 24+40+30-30 = 64, directly under fixedTop.
                        contentPlaceable?.place(0, fixedTopY + fixedTopHeight + foldingHeight + foldingMovedY)
                    }

                    // Body slide example: padding 24, header 56 and content 200 at offset 1 put
                    // the body at 80-200 = -120. Its bottom edge then meets the header's bottom,
                    // and zIndex draws the body under the header and the padding.
                    TcHeaderAnimationArea.BOTTOM -> {
                        // In this mode the header stays at rest under the padding strip.
                        headerPlaceable?.place(0, paddingHeight)
                        // These two calls have nothing to place here, because the BOTTOM branch
                        // never emits fixedTop or folding.
                        fixedTopPlaceable?.place(0, paddingHeight + headerHeight)
                        foldingPlaceable?.place(0, paddingHeight + headerHeight + fixedTopHeight)
                        // 본문은 헤더 뒤로 밀려 올라감
                        contentPlaceable?.place(
                            0,
                            paddingHeight + headerHeight - (contentHeight * headerOffset).roundToInt()
                        )
                    }
                }
            }
        }
    }
}
