package com.melravel.app.ui.components.screen.guide.parts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.common.guide.MsGuideStyle
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp

import org.jetbrains.compose.resources.painterResource

import resources.Res
import resources.icon_heart_fill_wh
import resources.icon_home_fill_wh
import resources.icon_mash_search_fill
import resources.img_about_1_1
import resources.img_about_1_2
import resources.img_about_1_3
import resources.img_about_1_4
import resources.img_about_1_5
import resources.img_about_1_6_1
import resources.img_about_1_6_2
import resources.logo_mash_1
import resources.mypage_outline_fill

/**
 * Declared with a getter, so every read builds a new lambda, while the private parts below are
 * created once and reused.
 */
val footerMenuTitle: @Composable RowScope.() -> Unit get() = {
    Text(
        text = "フッターメニューについて",
        style = MsGuideStyle.titleStyle
    )
}

/**
 * Theme spacing is read when the lambda runs during composition, not when this top-level value is
 * created.
 */
private val aboutPhoneImage2: @Composable () -> Unit = {
    FramedPhoneImage(
        drawable = Res.drawable.img_about_1_2,
        frameHeight = 40.sdp,
        frameContainerPadding = PaddingValues(top = MsAppTheme.spaces.space8)
    )
}

private val aboutPhoneImage3: @Composable () -> Unit = {
    FramedPhoneImage(
        drawable = Res.drawable.img_about_1_3,
        frameHeight = 40.sdp,
        frameContainerPadding = PaddingValues(top = MsAppTheme.spaces.space8)
    )
}

/**
 * FillHeight scales the image to the fixed 312.sdp height with its aspect ratio kept, so the drawn
 * width follows from that ratio rather than from fillMaxWidth.
 */
private val brandImage: @Composable () -> Unit = {
    Image(
        painter = painterResource(Res.drawable.img_about_1_4),
        contentDescription = "brand image",
        modifier = Modifier
            .padding(top = MsAppTheme.spaces.space8)
            .height(312.sdp)
            .fillMaxWidth(),
        contentScale = ContentScale.FillHeight
    )
}

private val favoritePanel: @Composable () -> Unit = {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Vertical padding, unlike the top-only padding of brandImage, also leaves a gap before
        // the next section.
        Image(
            painter = painterResource(Res.drawable.img_about_1_5),
            contentDescription = "favorite image",
            modifier = Modifier
                .padding(vertical = MsAppTheme.spaces.space8)
                .height(312.sdp)
                .fillMaxWidth(),
            contentScale = ContentScale.FillHeight
        )
    }
}

private val doublePhoneImages: @Composable () -> Unit = {
    DoublePhoneImages(
        drawableInside = Res.drawable.img_about_1_6_1,
        drawableOutside = Res.drawable.img_about_1_6_2,
        outer = PaddingValues(
            top = MsAppTheme.spaces.space8,
            bottom = MsAppTheme.spaces.space12
        )
    )
}

/**
 * The spacer sits outside the padded Column, so this gap is not inset by the horizontal padding.
 */
private val accordionContent : @Composable ColumnScope.() -> Unit = {
    Spacer(Modifier.height(MsAppTheme.spaces.space5))
    Column(
        modifier = Modifier.padding(
            horizontal = MsAppTheme.spaces.space6
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {


        // The count of five in this sentence must match the TitleSection entries below; adding or
        // removing a section means updating this text.
        Text(
            text = "画面下のメニューから5つの機能をご利用いただけます。",
            modifier = Modifier.padding(bottom = MsAppTheme.spaces.space8),
            textAlign = TextAlign.Start,
            style = MsGuideStyle.bodyStyle
        )
        // 파일명 img_about_1_1
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(163.sdp)
                .background(
                    MsAppTheme.colors.primitive.linen100,
                    RoundedCornerShape(8.sdp)
                ),
            contentAlignment = Alignment.TopCenter
        ) {
            // The image is scaled to fill its 280.sdp width, while its height stays within the
            // 163.sdp Box, which pins it to the top edge.
            Image(
                painter = painterResource(Res.drawable.img_about_1_1),
                contentDescription = "footer image",
                modifier = Modifier.width(280.sdp),
                contentScale = ContentScale.FillWidth // 이미지가 자신의 너비를 채우도록 함
            )
        }

        // Sections appear on screen in this order, each pairing an icon and description with its
        // preview.
        TitleSection(
            title = "ホーム",
            icon = Res.drawable.icon_home_fill_wh,
            desc = "SNS感覚で画面を縦にスワイプしながらさまざまな特集をご覧いただけます。",
            bodyContent = aboutPhoneImage2
        )


        // The \n in a description forces a line break at that point.
        TitleSection(
            title = "検索・発見",
            icon = Res.drawable.icon_mash_search_fill,
            desc = "アプリを使えば使うほどAIが学習し、おすすめの特集があなた好みにパーソナライズされていきます。\n”本当に”ほしい商品が見つかる！",
            bodyContent = aboutPhoneImage3
        )

        TitleSection(
            title = "ブランド",
            icon = Res.drawable.logo_mash_1,
            desc = "ブランドから商品が探しやすく進化しました。\nお気に入りブランドのランキングや新作商品、コーディネート、特集をまとめてチェック！",
            bodyContent = brandImage
        )
        TitleSection(
            title = "お気に入り",
            icon = Res.drawable.icon_heart_fill_wh,
            desc = "アイテムだけでなく、コーディネート、スタッフ、ショップ、ブランドもお気に入りに登録できるようになりました。",
            bodyContent = favoritePanel
        )

        TitleSection(
            title = "メンバーズ",
            icon = Res.drawable.mypage_outline_fill,
            desc = "クーポン、ガチャなどの会員限定機能のほか、オリジナル壁紙などのお楽しみコンテンツをメンバーズページに集約！\n天気もこちらからご確認いただけます。",
            bodyContent = doublePhoneImages
        )
    }

}
@Composable
fun FooterUsageGuideSection(
) {
    // Plain remember starts the guide collapsed each time this section enters composition and does
    // not restore the open state after the activity is recreated.
    val expanded = remember { mutableStateOf(false) }

    // This section holds the expansion state, and the accordion only reports taps through
    // onToggle, which flips the value.
    MsAppGuideAccordion(
        header = footerMenuTitle,
        expanded = expanded.value,
       onToggle = { expanded.value = !expanded.value },
        content = {
            accordionContent()
        },
    )
}
