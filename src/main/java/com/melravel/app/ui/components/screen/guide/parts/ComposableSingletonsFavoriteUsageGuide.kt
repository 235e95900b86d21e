/*
 * Builds the content of an accordion in a usage guide about favorites, as composable lambdas.
 * accordionTitle supplies the header text. accordionContent supplies the body, in order: an intro
 * line, a rounded tinted box with an illustration, then five TitleSection calls for items,
 * coordinates, staff, shops and brands. Each TitleSection call takes one of the section lambdas
 * declared at the end of the file. All spacing and colors come from MsAppTheme, and fixed sizes
 * use sdp.
 */
package com.melravel.app.ui.components.screen.guide.parts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.common.guide.MsGuideStyle
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp

import org.jetbrains.compose.resources.painterResource

import resources.Res
import resources.img_about_2

/**
 * The RowScope receiver means this can only be invoked inside a Row, such as an accordion header
 * slot.
 */
internal val accordionTitle: @Composable (RowScope.() -> Unit) = {
    Text(
        text = "お気に入りについて",
        style = MsGuideStyle.titleStyle,
    )
}

/**
 * The ColumnScope receiver comes from the caller's column. The inner Column adds horizontal
 * padding space6 and bottom padding space12 around every child.
 */
internal val accordionContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .padding(horizontal = MsAppTheme.spaces.space6)
            .padding(bottom = MsAppTheme.spaces.space12),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top padding space6 and bottom padding space8 separate the intro text from the header
        // above and the image box below.
        Text(
            "各タブをタップすると、お気に入り登録した各コンテンツをご確認いただけます。",
            modifier = Modifier
                .padding(
                    top = MsAppTheme.spaces.space6,
                    bottom = MsAppTheme.spaces.space8,
                ),
            textAlign = TextAlign.Start,
            style = MsGuideStyle.bodyStyle,
        )
        // The box is full width and fixed at 163.sdp tall. BottomCenter alignment pins the
        // illustration to the bottom edge of the rounded linen background.
        Box(
            contentAlignment = Alignment.BottomCenter,
            modifier = Modifier
                .fillMaxWidth()
                .height(163.sdp)
                .background(
                    color = MsAppTheme.colors.primitive.linen100,
                    shape = RoundedCornerShape(8.sdp),
                )
        ) {
            val imgItem = Res.drawable.img_about_2
            // FillWidth scales the image to exactly 280.sdp wide while keeping its aspect ratio,
            // so its drawn height follows from that ratio.
            Image(
                painter = painterResource(imgItem),
                contentDescription = "footer image",
                modifier = Modifier
                    .width(280.sdp),
                contentScale = ContentScale.FillWidth,
            )
        }

        // 1. アイテム
        TitleSection(
            title = "アイテム",
            body = "気になるアイテムをお気に入り登録すると、値下げや再入荷、残りわずかになったタイミングでお知らせが届きます。",
            imageSection = itemSection,
        )

        // 2. コーディネート
        TitleSection(
            title = "コーディネート",
            body = "気になるコーディネートをお気に入り登録すると、あなたに合ったおすすめ商品が表示されやすくなります。",
            imageSection = codeSection,
        )

        // 3. スタッフ
        TitleSection(
            title = "スタッフ",
            body = "気になるスタッフをお気に入り登録すると、コーディネートが更新されたときにお知らせが届きます。",
            imageSection = staffSection,
        )

        // 4. ショップ
        TitleSection(
            title = "ショップ",
            body = "よく行く店舗をお気に入り登録すると、イベント情報やお得なお知らせが届きます。",
            imageSection = shopSection,
        )

        // 5. ブランド
        TitleSection(
            title = "ブランド",
            body = "気になるブランドをお気に入り登録すると、イベント情報やお得なお知らせが届きます。",
            imageSection = brandSection,
        )
    }
}

/**
 * The sections are read only when accordionContent's lambda runs during composition. By then,
 * every top-level property in this file has been initialized, even though these are declared below
 * their use.
 */
internal val itemSection: @Composable () -> Unit = {

}

internal val codeSection: @Composable () -> Unit = {

}

internal val staffSection: @Composable () -> Unit = {

}

internal val shopSection: @Composable () -> Unit = {

}

internal val brandSection: @Composable () -> Unit = {

}
