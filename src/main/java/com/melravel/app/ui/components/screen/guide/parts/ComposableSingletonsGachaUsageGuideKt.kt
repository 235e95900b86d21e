/*
 * Holds the fixed content of the gacha usage guide as composable lambdas kept in one object: a
 * RowScope lambda for the header and a ColumnScope lambda for the body. The body stacks Japanese
 * explanatory text, framed phone screenshots and two numbered TitleSection blocks. Those blocks
 * take gachaImages and loginBonusImage as their image slots. All spacing comes from MsAppTheme and
 * the sdp/ssp responsive units.
 */
package com.melravel.app.ui.components.screen.guide.parts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.common.guide.MsGuideStyle
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

import org.jetbrains.compose.resources.painterResource

import resources.Res
import resources.img_about_3_1_1
import resources.img_about_3_1_2
import resources.img_about_3_2_1
import resources.img_about_3_2_2
import resources.img_about_3_3
import resources.img_about_3_4_1
import resources.img_about_3_4_2

/**
 * Because these lambdas are vals of an object, each one is created once and reused on every
 * composition.
 */
@Suppress("FunctionName")
internal object ComposableSingletonsGachaUsageGuideKt {
  // Accordion header of the gacha guide
  internal val accordionTitle: @Composable RowScope.() -> Unit = {
    Text(text = "ガチャについて", style = MsGuideStyle.titleStyle)
  }

  /**
   * Image slot of the first TitleSection. It passes the same 20.sdp third argument as every other
   * DoubleFramedPhoneImages call here.
   */
  internal val gachaImages: @Composable () -> Unit = {
    DoubleFramedPhoneImages(
      Res.drawable.img_about_3_2_1,
      Res.drawable.img_about_3_2_2,
      20.sdp,
      contentPadding = PaddingValues(top = MsAppTheme.spaces.space8),
    )
  }

  /**
   * With FillHeight, the image is scaled to fill the fixed 312.sdp height and keeps its aspect
   * ratio. Its width therefore follows the picture rather than the fillMaxWidth box.
   */
  internal val loginBonusImage: @Composable () -> Unit = {
    Image(
      painter = painterResource(Res.drawable.img_about_3_3),
      contentDescription = "login bonus image",
      modifier = Modifier
        .padding(
          bottom = MsAppTheme.spaces.space10,
          top = MsAppTheme.spaces.space8,
        )
        .height(312.sdp)
        .fillMaxWidth(),
      contentScale = ContentScale.FillHeight,
    )
  }

  // Accordion body of the gacha guide
  internal val accordionContent: @Composable ColumnScope.() -> Unit = {
    Spacer(
      modifier = Modifier.height(MsAppTheme.spaces.space5),
    )
    Column(
      modifier = Modifier.padding(
        horizontal = MsAppTheme.spaces.space6,
      ),
    ) {
      // Introductory paragraph, joined from pieces with explicit "\n" breaks.
      Text(
        text = "アプリ限定でガチャイベントを不定期で開催。" +
              "\n景品でお得なクーポンやポイント、プレゼントが当たるかも⁉" +
              "\n開催中のガチャはメンバーズページの「ガチャ」ボタン→「ガチャについて」タブよりご確認いただけます。",
        textAlign = TextAlign.Start,
        style = MsGuideStyle.bodyStyle,
      )
      // Small gap between the intro and the smaller note below it.
      Spacer(
        modifier = Modifier.height(MsAppTheme.spaces.space3),
      )
      // The copy keeps bodyStyle and overrides only the font size and line height.
      Text(
        text = "※ご利用には会員登録またはログインが必要となります。",
        textAlign = TextAlign.Start,
        style = MsGuideStyle.bodyStyle.copy(
          fontSize = MsAppTheme.typography.fontSize.small2,
          lineHeight = 18.ssp,
        ),
      )
      // These screenshots get top padding only.
      DoubleFramedPhoneImages(
        Res.drawable.img_about_3_1_1,
        Res.drawable.img_about_3_1_2,
        20.sdp,
        contentPadding = PaddingValues(top = MsAppTheme.spaces.space8),
      )
      // The val is read when this body composes, after the object is set up.
      TitleSection(
        title = "1. 1日1回チャレンジ",
        body = "1日1回ガチャを回せます！",
        imageSection = ComposableSingletonsGachaUsageGuideKt.gachaImages,
      )
      // Same layout as the first section, but with a single tall image in the slot.
      TitleSection(
        title = "2. 連続ログインガチャ",
        body = "3日間連続でアプリにログインすると、3日目にガチャが回せます！",
        imageSection = ComposableSingletonsGachaUsageGuideKt.loginBonusImage,
      )
      Text(
        text = "ガチャ結果はメンバーズページの「ガチャ」ボタン→「ガチャ結果」タブよりご確認いただけます。" +
              "\n1カ月単位で表示しており、選択ボタンから過去の結果も見ることができます。",
        textAlign = TextAlign.Start,
        style = MsGuideStyle.bodyStyle,
      )
      // Last element; its bottom padding leaves space at the end of the body.
      DoubleFramedPhoneImages(
        Res.drawable.img_about_3_4_1,
        Res.drawable.img_about_3_4_2,
        20.sdp,
        contentPadding = PaddingValues(
          top = MsAppTheme.spaces.space8,
          bottom = MsAppTheme.spaces.space12,
        ),
      )
    }
  }
}
