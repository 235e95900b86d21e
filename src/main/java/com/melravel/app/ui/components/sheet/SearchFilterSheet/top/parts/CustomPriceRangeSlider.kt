/*
 * Renders a two-thumb price range slider whose thumb positions are floats from 0 to stepCount,
 * while the caller passes the prices to show as separate integers. CustomPriceRangeSlider keeps
 * local copies of both positions. Drags update those copies and report every change through
 * onValueChange. Whenever the caller supplies new values, the copies are overwritten. PriceThumb
 * places each thumb by its position, turns horizontal drag distance in pixels into callbacks, and
 * shows a PriceTooltip bubble only while that thumb is dragged. formatPriceLabel turns a price
 * into a yen string with thousands commas, or a fixed label when the price is null.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.top.parts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.common.button.bubble.ArrowDirection
import com.melravel.app.ui.common.button.bubble.BubbleShape
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

@Composable
fun CustomPriceRangeSlider(
    minValue: Float,
    maxValue: Float,
    onValueChange: (Float, Float) -> Unit,
    minPrice: Int,
    maxPrice: Int,
    maxPriceLimit: Int,
    stepCount: Int
) {
    // Measured pixel size of the track. It stays zero until the first layout pass, so the thumbs
    // are not drawn before then.
    var sliderWidth by remember { mutableStateOf(IntSize.Zero) }
    // Local copies let a thumb follow the finger at once. The caller only learns of changes
    // through onValueChange.
    var minValueState by remember { mutableStateOf(minValue) }
    var maxValueState by remember { mutableStateOf(maxValue) }
    // Records which thumb is being dragged. Only that thumb shows its tooltip.
    var dragTarget by remember { mutableStateOf(DraggingThumb.None) }

    // Both boundary tests allow half a step of slack. With stepCount 10, a min of 0.4 counts as
    // zero and a max of 9.6 counts as the top, which is what selects the compact min thumb and the
    // unlimited max label.
    val isMinBoundary = minValueState <= 0.5f
    val isMaxBoundary = maxValueState >= (stepCount - 0.5f)
    val isDefaultState = isMinBoundary && isMaxBoundary


    // Keyed on both inputs, so a change to either one overwrites both local positions with the
    // caller's values.
    LaunchedEffect(minValue, maxValue) {
        minValueState = minValue
        maxValueState = maxValue
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.sdp)
            .padding(horizontal = 32.sdp),
        contentAlignment = Alignment.CenterStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged { sliderWidth = it },
            contentAlignment = Alignment.CenterStart
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .align(Alignment.Center)
                    .background(MsAppTheme.colors.primitive.gray200, RoundedCornerShape(2.dp))
            )

            // This guard also keeps the drag math from dividing by a zero width.
            if (sliderWidth.width > 0) {
                // Converts step units to pixels. For example, with stepCount 10 on a 300 px track,
                // a min of 2 sits at 60 px.
                val minXOffset = minValueState / stepCount * sliderWidth.width
                val maxXOffset = maxValueState / stepCount * sliderWidth.width

                // 두 썸 사이의 활성 구간 (기본 범위일 때는 회색)
                Box(
                    modifier = Modifier
                        .offset(x = with(LocalDensity.current) { minXOffset.toDp() })
                        .width(with(LocalDensity.current) { (maxXOffset - minXOffset).toDp() })
                        .height(4.dp)
                        .align(Alignment.CenterStart)
                        .background(
                            color = if (isDefaultState) MsAppTheme.colors.primitive.gray200 else MsAppTheme.colors.primitive.charcoal900,
                            shape = RoundedCornerShape(2.dp)
                        )
                )

                PriceThumb(
                    position = minValueState,
                    price = minPrice,
                    isMin = true,
                    isZero = isMinBoundary,
                    isDefaultRange = isDefaultState,
                    isTooltipVisible = dragTarget == DraggingThumb.Min,
                    sliderWidth = sliderWidth.width,
                    sliderStepCount = stepCount,

                    onDragStart = { dragTarget = DraggingThumb.Min },
                    onDragEnd = { if (dragTarget == DraggingThumb.Min) dragTarget = DraggingThumb.None },
                    onDrag = { dragDelta ->
                        val updatedValue = (minValueState + (dragDelta / sliderWidth.width) * stepCount)
                            .coerceIn(0f, maxValueState - 1f)
                        minValueState = updatedValue
                        onValueChange(updatedValue, maxValueState)
                    }
                )

                PriceThumb(
                    position = maxValueState,
                    price = if (isMaxBoundary) null else maxPrice,
                    isMin = false,
                    isZero = false,
                    isDefaultRange = isDefaultState,
                    isTooltipVisible = dragTarget == DraggingThumb.Max,
                    sliderWidth = sliderWidth.width,
                    sliderStepCount = stepCount,

                    onDragStart = { dragTarget = DraggingThumb.Max },
                    onDragEnd = { if (dragTarget == DraggingThumb.Max) dragTarget = DraggingThumb.None },
                    onDrag = { dragDelta ->
                        val updatedValue = (maxValueState + (dragDelta / sliderWidth.width) * stepCount)
                            .coerceIn(minValueState + 1f, stepCount.toFloat())
                        maxValueState = updatedValue
                        onValueChange(minValueState, updatedValue)
                    }
                )
            }
        }
    }
}

@Composable
private fun PriceThumb(
    position: Float,
    price: Int?,
    isMin: Boolean,
    isZero: Boolean,
    isDefaultRange: Boolean,
    isTooltipVisible: Boolean,
    sliderWidth: Int,
    sliderStepCount: Int,
    onDragStart: () -> Unit,
    onDragEnd: () -> Unit,
    onDrag: (Float) -> Unit,
    ) {
    val density = LocalDensity.current
    // Horizontal centering uses 36 sdp for the compact thumb and 64 sdp otherwise. The value 64
    // sdp is the non-compact thumb's minimum width set below.
    val thumbSize = with(density) { (if (isZero) 36.sdp else 64.sdp).toPx() }
    // Subtracting half the thumb width centers the thumb on its track point. For example, position
    // 5 of 10 on a 300 px track centers the thumb at 150 px.
    val offset = (position / sliderStepCount * sliderWidth) - (thumbSize / 2)
    val label = formatPriceLabel(price)

    Box(
        modifier = Modifier
            .offset(x = with(density) { offset.toDp() })
            .wrapContentWidth()
            .pointerInput(Unit) {
                detectHorizontalDragGestures(
                    onDragStart = { onDragStart() },
                    onDragEnd = { onDragEnd() },
                    onDragCancel = { onDragEnd() },
                    onHorizontalDrag = { _, dragAmount -> onDrag(dragAmount) }
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        if (isTooltipVisible) {
            PriceTooltip(
                text = label,
                isUnlimited = price == null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = (-36).sdp)
            )
        }

        val thumbShape = if (isZero) RoundedCornerShape(18.dp) else RoundedCornerShape(14.dp)

        Box(
            modifier = Modifier
                .height(28.sdp)
                .then(if (isZero) Modifier.width(36.sdp) else Modifier.widthIn(min = 64.sdp))
                .background(
                    color = MsAppTheme.colors.primitive.white,
                    shape = thumbShape
                )
                .border(
                    width = 1.dp,
                    color = MsAppTheme.colors.primitive.gray300,
                    shape = thumbShape
                )
                .padding(
                    horizontal = if (isZero) 4.sdp else 10.sdp
                ),
            contentAlignment = Alignment.Center
        ) {
            // A null price means no upper limit. It is drawn with its own smaller, heavier text
            // style instead of the price style.
            if (price == null) {
                Text(
                    text = label,
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.primary,
                        fontSize = MsAppTheme.typography.fontSize.small5,
                        fontWeight = FontWeight(600),
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        letterSpacing = 0.36.ssp,
                        lineHeight = 9.ssp
                    )
                )
            } else {
                ValidPriceLabel(priceText = label)
            }
        }
    }
}


@Composable
private fun PriceTooltip(
    text: String,
    isUnlimited: Boolean,
    modifier: Modifier = Modifier
) {
    // Unlimited prices get no bubble at all, even while that thumb is dragged.
    if (isUnlimited) return

    Box(
        modifier = modifier
            .msShadow(
                shape = BubbleShape(
                    cornerRadius = 10.sdp,
                    arrowWidth = 10.sdp,
                    arrowHeight = 6.sdp,
                    arrowPosition = 0.5f,
                    arrowDirection = ArrowDirection.DOWN
                ),
                backgroundColor = MsAppTheme.colors.primitive.white
            )
            .padding(start = 10.sdp, top = 6.sdp, end = 10.sdp, bottom = 12.sdp),
        contentAlignment = Alignment.Center
    ) {
        ValidPriceLabel(priceText = text)
    }
}

@Composable
private fun ValidPriceLabel(
    priceText: String,
) {
    val style = defaultTcTextStyle(
        color = MsAppTheme.colors.primitive.primary,
        fontSize = MsAppTheme.typography.fontSize.small4,
        fontWeight = FontWeight(500),
        fontFamily = MsAppTheme.typography.customFont.jostRegular,
        lineHeight = 11.ssp
    )
    Text(
        text = priceText,
        textAlign = TextAlign.Center,
        style = style
    )
}

/**
 * Returns the fixed label for null. For any other value it returns "¥" plus the digits with
 * commas.
 */
private fun formatPriceLabel(price: Int?): String {
    return when (price) {
        null -> "上限なし"
        else -> "¥${price.toString().replace(Regex("(\\d)(?=(\\d{3})+$)"), "$1,")}"
    }
}
