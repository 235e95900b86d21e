/*
 * Shows a guide section on the app's stamp cards. A Japanese title text and a content column are
 * built as composable lambdas and handed to MsAppGuideAccordion as its header and content slots.
 * The content column holds explanatory body text followed by a pair of phone screenshots. The
 * section takes no parameters, and all its text, spacing and images are fixed.
 */
package com.melravel.app.ui.components.screen.guide.parts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.common.accordion.appGuide.MsAppGuideAccordion
import com.melravel.app.ui.common.guide.MsGuideStyle
import com.melravel.app.ui.styles.MsAppTheme

import resources.Res
import resources.img_about_4_1
import resources.img_about_4_2

/**
 * 카드 관련 기능 사용방법 가이드.
 */
@Composable
fun StampCardUsageGuide() {

    // 아코디언 title
    val appBarTitle: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "スタンプカードについて",
            style = MsGuideStyle.titleStyle
        )
    }

    // 아코디언 컨텐츠 영역
    val middleSlot: @Composable (ColumnScope.() -> Unit) = {
        Column(
            modifier = Modifier
                .padding(horizontal = MsAppTheme.spaces.space6)
                .padding(bottom = MsAppTheme.spaces.space12),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // 기본 설명
            Text(
                text = "アプリ限定でスタンプカードを不定期で発行。\n来店ごとにスタンプを貯めてお得な特典をゲットしよう！\n実施中のスタンプカードはメンバーズページの\n「スタンプカード」ボタンよりご確認いただけます。",
                style = MsGuideStyle.bodyStyle,
                textAlign = TextAlign.Start,
                modifier = Modifier.padding(top = MsAppTheme.spaces.space6)
            )

            // 이미지 영역
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MsAppTheme.spaces.space8, bottom = MsAppTheme.spaces.space10),
                contentAlignment = Alignment.Center
            ){
                // The Box fills the width and centres its child, so the two screenshots sit in the
                // middle of the column. img_about_4_1 is passed as the left image and
                // img_about_4_2 as the right, so swapping them swaps their order on screen.
                DoublePhoneImages(
                    leftImage = Res.drawable.img_about_4_1,
                    rightImage = Res.drawable.img_about_4_2
                )
            }

        }
    }

    // The two lambdas above only describe the UI; they are drawn only when the accordion invokes
    // them. The header therefore runs in a RowScope and the content in a ColumnScope.
    MsAppGuideAccordion(
        header = appBarTitle,
        content = middleSlot
    )
}
