/*
 * Keeps the weather guide's title row and body column as composable lambdas held in an object's
 * properties, so each is built once and can be passed to any composable that takes a RowScope or
 * ColumnScope content slot.
 */
package com.melravel.app.ui.components.screen.guide.parts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.common.guide.MsGuideStyle
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp

import resources.Res
import resources.img_about_6_1
import resources.img_about_6_2

object ComposableSingletonsWeatherUsageGuide {
    /**
     * Its RowScope receiver means it can only run inside a Row-scoped slot; it draws one fixed
     * title in the guide title style.
     */
    val weatherTitleLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "NOVA WEATHERについて", style = MsGuideStyle.titleStyle
        )
    }

    /**
     * An inner Column with space6 horizontal padding gives the text and images one shared inset.
     */
    val weatherContentLambda: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(horizontal = MsAppTheme.spaces.space6)) {
            // Only this first paragraph gets top padding, which separates the body from whatever
            // sits above it.
            Text(
                text = "今日の天気や気温、週間天気を見ることができます。",
                modifier = Modifier.padding(top = MsAppTheme.spaces.space6),
                textAlign = TextAlign.Start,
                style = MsGuideStyle.bodyStyle
            )

            // Vertical space3 padding spaces this paragraph from both neighbours, and the embedded
            // \n breaks its two sentences onto separate lines.
            Text(
                text = "さらにその日の気温に合わせたコーディネートをチェックできます。\nNOVA WEATHERはメンバーズページ「NOVA WEATHER」タブよりご覧いただけます。",
                modifier = Modifier.padding(vertical = MsAppTheme.spaces.space3),
                textAlign = TextAlign.Start,
                style = MsGuideStyle.bodyStyle
            )

            // This last paragraph has no padding of its own; the gap below it comes from the image
            // block's top padding.
            Text(
                text = "現在地の他、エリア設定次第で全国の天気を確認することも可能です。",
                textAlign = TextAlign.Start,
                style = MsGuideStyle.bodyStyle
            )


            // Only the framed screenshot gets the 30.sdp corner clip; the space8 top and space12
            // bottom padding set off the images from the text and the column's end.
            FramedAndNormalPhoneImages(
                framedImage = Res.drawable.img_about_6_1,
                normalImage = Res.drawable.img_about_6_2,
                framedClipCornerRadius = 30.sdp,
                contentPadding = PaddingValues(
                    top = MsAppTheme.spaces.space8,
                    bottom = MsAppTheme.spaces.space12
                )
            )
        }
    }
}
