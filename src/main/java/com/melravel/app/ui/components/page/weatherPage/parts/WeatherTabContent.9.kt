package com.melravel.app.ui.components.page.weatherPage.parts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.styles.MsAppTheme

@Composable
private fun TemperatureRangeCell(
    maxTemp: String,
    minTemp: String,
    cellWidth: Dp
) {
    Box(
        contentAlignment = Alignment.Center
    ) {
        // 고정 크기 Spacer로 cellWidth를 실제로 적용
        Spacer(modifier = Modifier.width(cellWidth))

        // This Box wraps only the Column, so the dashed line spans the temperature text's width,
        // not cellWidth. The line sits at the midpoint of the two stacked values.
        Box(
            // Dashed horizontal line through the vertical center, behind the temperatures
            modifier = Modifier.drawBehind {
                // Stroke width is given in dp, but the dash intervals below are raw pixels, so
                // dash length changes with screen density.
                val strokeWidthPx = 1.5.dp.toPx()
                val centerY = size.height / 2

                drawLine(
                    color = dashedLineColor,
                    start = Offset(0f, centerY),
                    end = Offset(size.width, centerY),
                    strokeWidth = strokeWidthPx,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(3f, 3f), 0f)
                )
            },
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The maximum goes on top and the minimum below, so the line divides them.
                TemperatureValue(maxTemp, MsAppTheme.colors.primitive.weatherRed)
                TemperatureValue(minTemp, MsAppTheme.colors.primitive.weatherBlue)
            }
        }
    }
}
