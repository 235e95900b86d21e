/*
 * Builds a collapsible guide section that explains the five footer menu items with Japanese text
 * and screenshots. FooterUsageGuide delegates to FooterUsageGuideSection, which passes a header
 * lambda and a content lambda to MsAppGuideAccordion. The content shows an intro line and a framed
 * footer image, then five TitleSection calls, each given a title, an icon, body text and an image
 * lambda. The image lambdas are top-level values, so each section can fill the same optional slot
 * with a different picture layout: a framed phone, a full-width image, or a pair of phones. All
 * sizes go through sdp and the theme's spacing tokens.
 */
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
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.graphics.ColorFilter
import com.melravel.app.ui.common.accordion.appGuide.MsAppGuideAccordion
import org.jetbrains.compose.resources.DrawableResource

/**
 * Declared as a getter, so each read returns a new lambda; its RowScope receiver is what lets it
 * be passed as the accordion's header.
 */
val footerMenuTitle: @Composable RowScope.() -> Unit get() = {
    Text(
        text = "フッターメニューについて",
        style = MsGuideStyle.titleStyle
    )
}
/**
 * Both phone screenshot lambdas share the 40.sdp clip radius and space8 top padding; only the
 * drawable differs, so a change to the frame look must be made in both.
 */
private val aboutPhoneImage2: @Composable () -> Unit = {
    FramedPhoneImage(
        image = Res.drawable.img_about_1_2,
        clipCornerRadius = 40.sdp,
        contentPadding = PaddingValues(top = MsAppTheme.spaces.space8)
    )
}
private val aboutPhoneImage3: @Composable () -> Unit = {
    FramedPhoneImage(
        image = Res.drawable.img_about_1_3,
        clipCornerRadius = 40.sdp,
        contentPadding = PaddingValues(top = MsAppTheme.spaces.space8)
    )
}
/**
 * FillHeight keeps the aspect ratio and scales the picture so its height matches the fixed
 * 312.sdp, so the drawn width comes from the image's ratio rather than from fillMaxWidth.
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
/**
 * Same size and scaling as brandImage, but padded on both top and bottom by space8 and wrapped in
 * a start-aligned Column.
 */
private val favoritePanel: @Composable () -> Unit = {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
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
/**
 * The extra space12 bottom padding adds room after the last section, because this lambda is given
 * to the final TitleSection.
 */
private val doublePhoneImages: @Composable () -> Unit = {
    DoublePhoneImages(
        leftImage = Res.drawable.img_about_1_6_1,
        rightImage = Res.drawable.img_about_1_6_2,
        contentPadding = PaddingValues(
            top = MsAppTheme.spaces.space8,
            bottom = MsAppTheme.spaces.space12
        )
    )
}
/**
 * A ColumnScope extension run inside the accordion's content lambda; the Spacer sits outside the
 * horizontally padded Column, so only vertical space is added before it.
 */
private val footerAccordionContent : @Composable ColumnScope.() -> Unit = {
    Spacer(Modifier.height(MsAppTheme.spaces.space5))
    Column(
        modifier = Modifier.padding(
            horizontal = MsAppTheme.spaces.space6
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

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
            // The fixed 280.sdp width is centered at the top of the 163.sdp linen panel, so on
            // wider screens the panel shows as a margin on both sides.
            Image(
                painter = painterResource(Res.drawable.img_about_1_1),
                contentDescription = "footer image",
                modifier = Modifier.width(280.sdp),
                contentScale = ContentScale.FillWidth // 이미지가 자신의 너비를 채우도록 함
            )
        }

        // The order of these calls sets the on-screen order, and there are five to match the count
        // stated in the intro text above; adding or removing a section means updating that
        // sentence too.
        TitleSection(
            title = "ホーム",
            resource = Res.drawable.icon_home_fill_wh,
            body = "SNS感覚で画面を縦にスワイプしながらさまざまな特集をご覧いただけます。",
            imageSection = aboutPhoneImage2
        )

        TitleSection(
            title = "検索・発見",
            resource = Res.drawable.icon_mash_search_fill,
            body = "アプリを使えば使うほどAIが学習し、おすすめの特集があなた好みにパーソナライズされていきます。\n”本当に”ほしい商品が見つかる！",
            imageSection = aboutPhoneImage3
        )

        TitleSection(
            title = "ブランド",
            resource = Res.drawable.logo_mash_1,
            body = "ブランドから商品が探しやすく進化しました。\nお気に入りブランドのランキングや新作商品、コーディネート、特集をまとめてチェック！",
            imageSection = brandImage
        )
        TitleSection(
            title = "お気に入り",
            resource = Res.drawable.icon_heart_fill_wh,
            body = "アイテムだけでなく、コーディネート、スタッフ、ショップ、ブランドもお気に入りに登録できるようになりました。",
            imageSection = favoritePanel
        )

        TitleSection(
            title = "メンバーズ",
            resource = Res.drawable.mypage_outline_fill,
            body = "クーポン、ガチャなどの会員限定機能のほか、オリジナル壁紙などのお楽しみコンテンツをメンバーズページに集約！\n天気もこちらからご確認いただけます。",
            imageSection = doublePhoneImages
        )
    }

}
@Composable
fun FooterUsageGuideSection(
) {
    // Only the value is read here, as initialExpanded; nothing in this file writes to it, so with
    // false the accordion starts collapsed.
    val expanded = remember { mutableStateOf(false) }

    // This section holds the initial expansion state; the accordion toggles itself on taps.
    MsAppGuideAccordion(
        header = footerMenuTitle,
        initialExpanded = expanded.value,
        content = {
            footerAccordionContent()
        },
    )
}

/**
 * A parameterless entry point that renders exactly what FooterUsageGuideSection renders.
 */
@Composable
fun FooterUsageGuide() = FooterUsageGuideSection()

/**
 * Renders one feature block: a heading row, then body text, then the optional image. When resource
 * is null the row holds only the title; when imageSection is null nothing follows the body. The
 * space10 top padding separates consecutive blocks.
 */
@Composable
fun TitleSection(
    title: String,
    resource: DrawableResource? = null,
    body: String,
    imageSection: (@Composable () -> Unit)? = null,
) {
    Column(
        modifier = Modifier.padding(top = MsAppTheme.spaces.space10),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Optional leading icon, tinted with the primary color
            resource?.also {
                // The tint replaces the drawable's own colors with the theme primary, so icons of
                // any source color appear alike; a null contentDescription marks the icon as
                // decorative because the title text follows it.
                Image(
                    modifier =
                        Modifier
                            .padding(all = 1.sdp)
                            .width(24.sdp),
                    painter = painterResource(it),
                    colorFilter = ColorFilter.tint(MsAppTheme.colors.primitive.primary),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )
            }
            // Reuses the guide title style and changes only the font size to medium.
            Text(
                text = title,
                modifier = Modifier.padding(start = MsAppTheme.spaces.space1),
                style =
                    MsGuideStyle.titleStyle.copy(
                        fontSize = MsAppTheme.typography.fontSize.medium,
                    ),
                textAlign = TextAlign.Start,
            )
        }
        Text(
            text = body,
            modifier = Modifier.padding(top = MsAppTheme.spaces.space3),
            style = MsGuideStyle.bodyStyle,
            textAlign = TextAlign.Start,
        )
        // Draws the caller's image inside this Column, directly below the body text, so the
        // image's own padding sets its gap from the text.
        imageSection?.invoke()
    }
}
