package com.melravel.app.ui.components.page.weatherPage.parts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melravel.app.modules.appleWeather.response.Daily
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.ssp

// Header row of the weekly forecast: one date label per day, offset by the header cell width.
@Composable
private fun WeeklyDateHeaderRow(
    weeklyData: List<Daily>,
    cellWidth: Dp,
    headerCellWidth: Dp
) {
    Row(
        modifier = Modifier
            .heightIn(min = 24.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shifts the day cells right so they start after the header column.
        Spacer(modifier = Modifier.width(headerCellWidth))
        Row(
            modifier = Modifier.padding(top = MsAppTheme.spaces.space5),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty list leaves only the spacer.
            weeklyData.forEach { day ->
                Box(
                    modifier = Modifier.width(cellWidth),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = weeklyDateLabel(day.forecastStart),
                        color = MsAppTheme.colors.primitive.primary,
                        fontSize = 12.ssp,
                        fontFamily = MsAppTheme.typography.customFont.jostRegular,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

// Formats the date part of an ISO timestamp as MM/DD.
private fun weeklyDateLabel(forecastStart: String): String {
    // With no 'T' present, the whole string is kept.
    val datePart = forecastStart.substringBefore('T')
    val parts = datePart.split('-')
    // Any input that doesn't split into exactly three dash-separated pieces, including an empty
    // string, comes back as the date part unchanged instead of failing on the index reads.
    if (parts.size != 3) return datePart

    // Month and day are used as written, so zero padding is kept.
    return "${parts[1]}/${parts[2]}"
}
