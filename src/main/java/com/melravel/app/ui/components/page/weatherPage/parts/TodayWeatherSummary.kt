/*
 * Draws the top weather summary block of the weather page from an MsWeatherDisplay, a location
 * label and a click callback. TodayWeatherSummary lays a full-width background image under a
 * column that stacks the header, animated weather GIF, max/min temperatures, location, condition
 * text and a four-column detail strip. One contentColor from the display object is passed down to
 * every part and used to tint images and color text. The header's gear icon runs an endless
 * stepped rotation from rememberSteppedRotation and forwards clicks to onAreaSettingClicked. The
 * detail strip builds one item list and renders it as a label row over an icon row, so each label
 * sits above its icon.
 */
package com.melravel.app.ui.components.page.weatherPage.parts

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.appleWeather.uiObject.MsWeatherDetailDisplay
import com.melravel.app.modules.appleWeather.uiObject.MsWeatherDisplay
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.image.TcAnimatedImageBox
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.vectorResource

import resources.Res
import resources.img_title_area_change
import resources.img_title_mash_weather

/**
 * Fixed-height container of 562.sdp; the background image is drawn first, so the column's content
 * sits on top of it.
 */
@Composable
fun TodayWeatherSummary(
    weatherDisplay: MsWeatherDisplay,
    locationLabel: String,
    onAreaSettingClicked: () -> Unit
) {
    // Read once and passed to each child, so all text and tinted images use the same color for the
    // current weather.
    val contentColor = weatherDisplay.contentColor

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(562.sdp),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(weatherDisplay.backgroundImage),
            contentDescription = "Weather Background",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))

            WeatherSummaryHeader(
                onAreaSettingClicked = onAreaSettingClicked,
                displayDate = weatherDisplay.displayDate,
                displayWeekday = weatherDisplay.displayWeekday,
                contentColor = contentColor
            )

            WeatherSummaryAnimation(
                gifFileName = weatherDisplay.gifFileName
            )

            WeatherSummaryTemperature(
                maxTemp = weatherDisplay.maxTemp,
                minTemp = weatherDisplay.minTemp,
                contentColor = contentColor
            )

            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space4))

            WeatherSummaryLocation(
                locationLabel = locationLabel,
                contentColor = contentColor
            )

            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))

            WeatherSummaryCondition(
                weatherText = weatherDisplay.weatherText,
                contentColor = contentColor
            )

            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))

            WeatherSummaryDetails(weatherDetail = weatherDisplay.detail, contentColor = contentColor)
        }
    }
}

/**
 * Title on the left; date and gear button stacked on the right inside a 66.sdp row; the
 * area-change caption sits below, aligned to the end.
 */
@Composable
private fun WeatherSummaryHeader(
    onAreaSettingClicked: () -> Unit,
    displayDate: String,
    displayWeekday: String,
    contentColor: Color
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MsAppTheme.spaces.space6, vertical = 0.dp)
    ) {
        Row(
            modifier = Modifier
                .height(66.sdp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            WeatherSummaryTitle(contentColor = contentColor)
            Column(
                horizontalAlignment = Alignment.End
            ) {
                DateLabel(displayDate = displayDate, displayWeekday = displayWeekday, contentColor = contentColor)
                // The weighted Spacer takes the height the date leaves in the 66.sdp row, which
                // pushes the gear button to the bottom of the right-hand column.
                Spacer(modifier = Modifier.weight(1f))
                WeatherSummaryAreaSettingButton(
                    onClick = onAreaSettingClicked,
                    contentColor = contentColor,
                    modifier = Modifier.align(Alignment.End)
                )
            }
        }

        WeatherSummaryAreaChangeLabel(
            modifier = Modifier.align(Alignment.End),
            contentColor = contentColor
        )
    }
}

/**
 * Fills the header row's height at a fixed 210.sdp width, and the vector is tinted with
 * contentColor instead of using its own colors.
 */
@Composable
private fun WeatherSummaryTitle(contentColor: Color) {
    Image(
        imageVector = vectorResource(Res.drawable.img_title_mash_weather),
        contentDescription = "ACME FORECAST",
        modifier = Modifier
            .fillMaxHeight()
            .width(210.sdp),
        colorFilter = ColorFilter.tint(contentColor)
    )
}

/**
 * Four columns in a fixed order: precipitation, humidity, wind speed, UV. Each entry pairs a label
 * with an icon spec, and the same list feeds both rows so a label and its icon share a column
 * index. Only the precipitation label takes its color from the detail object; the others use
 * contentColor.
 */
@Composable
fun WeatherSummaryDetails(weatherDetail: MsWeatherDetailDisplay, contentColor: Color) {
    // Humidity and wind use the numeric fields directly, e.g. humidityPercent 65 gives a label
    // ending in "65%", and windSpeedInt 4 gives one ending in "4m/s".
    val detailItems = listOf(
        SummaryDetailItem(
            label = SummaryLabelItem(
                text = "降水量",
                color = weatherDetail.precipitationLabelColor
            ),
            icon = SummaryDetailIconSpec.Vector(
                resource = weatherDetail.precipitationIcon,
                contentDescription = "降水量"
            )
        ),
        SummaryDetailItem(
            label = SummaryLabelItem(
                text = "湿度：${weatherDetail.humidityPercent}%",
                color = contentColor
            ),
            icon = SummaryDetailIconSpec.Ms(
                icon = weatherDetail.humidityIcon
            )
        ),
        SummaryDetailItem(
            label = SummaryLabelItem(
                text = "風速：${weatherDetail.windSpeedInt}m/s",
                color = contentColor
            ),
            icon = SummaryDetailIconSpec.Ms(
                icon = weatherDetail.windSpeedIcon
            ),
            size = 40.sdp
        ),
        SummaryDetailItem(
            label = SummaryLabelItem(
                text = "UV：${weatherDetail.uvLevelText}",
                color = contentColor
            ),
            icon = SummaryDetailIconSpec.Ms(
                icon = weatherDetail.uvIcon
            )
        )
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 36.dp)
    ) {
        // Labels come from the same list as the icons, so adding or reordering an item changes
        // both rows together.
        SummaryLabelRow(items = detailItems.map { it.label })
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space3))
        SummaryIconRow(items = detailItems)
    }
}

/**
 * Date and weekday use different font sizes and fonts. alignByBaseline puts both on one text
 * baseline, and the trailing space in the date text separates the two.
 */
@Composable
private fun DateLabel(displayDate: String, displayWeekday: String, contentColor: Color) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = "$displayDate ",
            modifier = Modifier.alignByBaseline(),
            color = contentColor,
            fontSize = MsAppTheme.typography.fontSize.large3,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.jostRegular
        )
        Text(
            text = displayWeekday,
            modifier = Modifier.alignByBaseline(),
            color = contentColor,
            fontSize = MsAppTheme.typography.fontSize.small2,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.poppinsSemiBold
        )
    }
}

/**
 * The caller's modifier comes first, so its alignment is kept. The click area is sized before
 * graphicsLayer, so the rotation only changes how the gear is drawn.
 */
@Composable
private fun WeatherSummaryAreaSettingButton(
    onClick: () -> Unit,
    contentColor: Color,
    modifier: Modifier = Modifier
) {
    val rotationDegrees = rememberSteppedRotation()
    TcIcon(
        modifier = modifier.size(32.sdp)
            .tcClickable(onClick = onClick)
            .graphicsLayer {
                rotationZ = rotationDegrees
            },
        icon = MsIcons.Gear,
        tint = contentColor,
    )
}

/**
 * Returns the current angle of an endless animation that turns one full circle in 18 jumps of 20
 * degrees. Each cycle is 505 ms (5 ms moving plus 500 ms holding), so a full turn takes 18 × 505 =
 * 9090 ms. Reading .value here recomposes the caller on each animation frame.
 */
@Composable
private fun rememberSteppedRotation(): Float {
    val steps = 18
    val stepAngle = 360f / steps
    val stepDurationMillis = 500
    val waitDurationMillis = 5
    val totalDurationMillis = steps * (waitDurationMillis + stepDurationMillis)

    val infiniteTransition = rememberInfiniteTransition()
    // Each step turns to its next angle within the short wait, then holds that angle until the step ends.
    val keyframesConfig = remember<KeyframesSpec.KeyframesSpecConfig<Float>.() -> Unit> {
        {
            durationMillis = totalDurationMillis
            for (i in 0 until steps) {
                val cycleMillis = waitDurationMillis + stepDurationMillis
                // For step i the angle is (i+1) × 20. Step 0 reaches 20° at 5 ms and holds it
                // until 505 ms. Step 17 reaches 360° at 8590 ms and holds until 9090 ms.
                val angle = (i + 1) * stepAngle
                angle at (i * cycleMillis + waitDurationMillis)
                // The last keyframe lands on 360° at exactly totalDurationMillis. Because 360°
                // looks the same as the 0° the animation restarts from, the repeat shows no
                // visible jump.
                angle at ((i + 1) * cycleMillis)
            }
        }
    }
    return infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = keyframes(keyframesConfig)
        )
    ).value
}

/**
 * The caption image fills a fixed 64×40 sdp box. The end padding comes after the size, so it
 * shrinks the drawn image inside that box rather than widening it.
 */
@Composable
private fun WeatherSummaryAreaChangeLabel(modifier: Modifier = Modifier, contentColor: Color) {
    Image(
        imageVector = vectorResource(Res.drawable.img_title_area_change),
        contentDescription = "エリア変更",
        modifier = modifier
            .height(40.sdp)
            .width(64.sdp)
            .padding(end = MsAppTheme.spaces.space2),
        colorFilter = ColorFilter.tint(contentColor)
    )
}

/**
 * Every label gets weight(1f), so the columns are equal width and SpaceBetween has no free space
 * left to distribute. With four items each label takes a quarter of the row and centers its text.
 */
@Composable
private fun SummaryLabelRow(items: List<SummaryLabelItem>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        items.forEach { item ->
            Text(
                text = item.text,
                modifier = Modifier.weight(1f),
                color = item.color,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Each icon is wrapped in a weighted SummaryIconCell, giving the same equal-width columns as
 * SummaryLabelRow, so each icon centers under its label. SpaceEvenly has no free space left
 * because the weights take it all.
 */
@Composable
private fun SummaryIconRow(items: List<SummaryDetailItem>) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        items.forEach { item ->
            SummaryIconCell {
                SummaryDetailIcon(
                    spec = item.icon,
                    size = item.size
                )
            }
        }
    }
}

/**
 * Single centered line across the full width, using the large3 size also used for the date.
 */
@Composable
private fun WeatherSummaryLocation(locationLabel: String, contentColor: Color) {
    Text(
        text = locationLabel,
        modifier = Modifier.fillMaxWidth(),
        color = contentColor,
        fontSize = MsAppTheme.typography.fontSize.large3,
        fontWeight = FontWeight.Bold,
        fontFamily = MsAppTheme.typography.customFont.poppinsSemiBold,
        textAlign = TextAlign.Center
    )
}

/**
 * Same size and centering as the location text, but in the Noto Sans JP face used by the detail
 * labels.
 */
@Composable
private fun WeatherSummaryCondition(weatherText: String, contentColor: Color) {
    Text(
        text = weatherText,
        modifier = Modifier.fillMaxWidth(),
        color = contentColor,
        fontSize = MsAppTheme.typography.fontSize.large3,
        fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
        textAlign = TextAlign.Center
    )
}

/**
 * The GIF is looked up by name under the bundled files/gif folder, and the resulting resource URI
 * is handed to TcAnimatedImageBox to load and play.
 */
@Composable
private fun WeatherSummaryAnimation(gifFileName: String) {
    val gifUri = Res.getUri("files/gif/$gifFileName")
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(140.dp),
        contentAlignment = Alignment.Center
    ) {
        val animatedImageModifier = Modifier.size(160.dp)
        TcAnimatedImageBox(
            url = gifUri,
            modifier = animatedImageModifier
        )
    }
}

/**
 * The max and min sides each sit in a weight(1f) half around the slash, so the slash stays at the
 * row's center whatever the digit counts. For 28 and 5 it renders "28 ℃ / 5 ℃", with the max
 * pushed toward the slash from the left.
 */
@Composable
private fun WeatherSummaryTemperature(
    maxTemp: Int,
    minTemp: Int,
    contentColor: Color
) {
    val rowSpaceHorizontal = MsAppTheme.spaces.space3
    val degreesSpace = MsAppTheme.spaces.space4
    val tempDegreesStyle = defaultTcTextStyle(
        color = contentColor,
        fontSize = MsAppTheme.typography.fontSize.large5,
        fontFamily = MsAppTheme.typography.customFont.weather
    )
    // Same style as the numbers except the smaller large3 size, so the ℃ sign is lower-profile
    // than the digits; alignByBaseline keeps both on one baseline.
    val tempUnitStyle = tempDegreesStyle.copy(fontSize = MsAppTheme.typography.fontSize.large3)

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom
    ) {
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = maxTemp.toString(),
                modifier = Modifier.alignByBaseline(),
                style = tempDegreesStyle
            )
            Spacer(
                modifier = Modifier.width(rowSpaceHorizontal)
            )
            Text(
                text = "℃",
                modifier = Modifier.alignByBaseline(),
                style = tempUnitStyle
            )
        }

        Spacer(modifier = Modifier.width(degreesSpace))
        Text(
            text = "/",
            modifier = Modifier.alignByBaseline(),
            style = tempDegreesStyle
        )
        Spacer(modifier = Modifier.width(degreesSpace))

        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // The min value and its unit are centered in a fixed 65.sdp box, so one- and two-digit
            // minimums start at the same distance from the slash.
            Row(
                modifier = Modifier.width(65.sdp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = minTemp.toString(),
                    modifier = Modifier.alignByBaseline(),
                    style = tempDegreesStyle
                )
                Spacer(
                    modifier = Modifier.width(rowSpaceHorizontal)
                )
                Text(
                    text = "℃",
                    modifier = Modifier.alignByBaseline(),
                    style = tempUnitStyle
                )
            }
        }
    }
}

/**
 * Declared on RowScope so the cell can use weight(1f); it can only be called inside a Row.
 */
@Composable
private fun RowScope.SummaryIconCell(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier.weight(1f),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * Picks the drawing path from the sealed icon spec. Vector specs load a vector resource and carry
 * their own content description, while Ms specs go through TcIcon with only a size and no tint.
 */
@Composable
private fun SummaryDetailIcon(spec: SummaryDetailIconSpec, size: Dp) {
    when (spec) {
        is SummaryDetailIconSpec.Vector -> {
            Image(
                imageVector = vectorResource(spec.resource),
                contentDescription = spec.contentDescription,
                modifier = Modifier.size(size)
            )
        }

        is SummaryDetailIconSpec.Ms -> {
            TcIcon(
                modifier = Modifier.size(size),
                icon = spec.icon
            )
        }
    }
}
