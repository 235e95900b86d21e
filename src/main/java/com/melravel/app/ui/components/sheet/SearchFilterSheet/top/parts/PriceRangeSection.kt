/*
 * Lays out the price filter row, with a fixed-width title beside a range slider that takes the
 * rest of the width. The caller's range is held in slider steps, not prices. Both ends are rounded
 * to whole steps and multiplied by sliderStep to get the prices shown and reported.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.top.parts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

import com.melravel.libs.ui.utils.layout.responsive.sdp

import kotlin.math.roundToInt

/**
 * Holds no state of its own: priceRange arrives in steps, while onPriceRangeChanged reports
 * prices, so the two use different units.
 */
@Composable
fun PriceRangeSection(
    titleStyle: TextStyle,
    priceRange: ClosedFloatingPointRange<Float>,
    sliderStep: Int,
    maxPrice: Int,
    stepCount: Int,
    onPriceRangeChanged: (Int, Int) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(0.sdp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "価格",
            modifier = Modifier.width(70.sdp),
            style = titleStyle
        )

        // The range is held in slider steps; prices are steps times sliderStep
        val currentStartStep = priceRange.start.roundToInt()
        val currentEndStep = priceRange.endInclusive.roundToInt()
        // A range of 1.4..7.6 with sliderStep 500 rounds to steps 1 and 8, giving prices 500 and
        // 4000.
        val minPrice = currentStartStep * sliderStep
        val rangeMaxPrice = currentEndStep * sliderStep

        // weight(1f) gives the slider all the width left after the 70.sdp title.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Rebuilt only when the callback or sliderStep changes, so recomposition passes the
            // slider the same lambda. Raw positions are rounded to a step, then multiplied:
            // 2.6 × 1000 reports 3000, matching the label.
            val onValueChange = remember(onPriceRangeChanged, sliderStep) {
                { start: Float, end: Float ->
                    onPriceRangeChanged(
                        start.roundToInt() * sliderStep,
                        end.roundToInt() * sliderStep
                    )
                }
            }
            // Raw step positions go in alongside the rounded prices, and the arguments are
            // positional, so their order must match the slider's parameters.
            CustomPriceRangeSlider(
                priceRange.start,
                priceRange.endInclusive,
                onValueChange,
                minPrice,
                rangeMaxPrice,
                maxPrice,
                stepCount
            )
        }
    }
}
