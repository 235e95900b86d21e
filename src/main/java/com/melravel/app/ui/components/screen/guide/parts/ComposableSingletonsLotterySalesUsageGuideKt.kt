/*
 * Supplies two composable lambdas as properties of an object, so callers can pass them into slots
 * without redefining them. One renders a single title line. The other stacks two texts over a
 * centered image of fixed height, with spacing taken from theme tokens.
 */
package com.melravel.app.ui.components.screen.guide.parts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.common.guide.MsGuideStyle
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp

import org.jetbrains.compose.resources.painterResource

import resources.Res
import resources.img_about_8

// Header and body content of the lottery sales usage guide accordion.
internal object ComposableSingletonsLotterySalesUsageGuideKt {
	/**
	 * The RowScope receiver lets this lambda fill a row-based slot; it draws one Text in the
	 * guide's title style.
	 */
	internal val accordionTitle: @Composable (RowScope.() -> Unit) = {
		Text(text = "抽選販売について", style = MsGuideStyle.titleStyle)
	}

	/**
	 * The inner Column sets only horizontal and top padding, so the spacing at the bottom comes
	 * from each child's own padding.
	 */
	internal val accordionContent: @Composable (ColumnScope.() -> Unit) = {
		Column(
			modifier = Modifier
				.padding(horizontal = MsAppTheme.spaces.space6)
				.padding(top = MsAppTheme.spaces.space6),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			val bodyStyle: TextStyle = MsGuideStyle.bodyStyle
			Text(
				text = "人気ブランドの福袋抽選会などのアプリ限定イベントを開催！\n" +
					"お知らせを最速で受け取るには" +
					"プッシュ通知をオンにしてお待ちください♪",
				style = bodyStyle,
				textAlign = TextAlign.Start
			)

			// Copies the body style and overrides only the font size, so this note keeps the
			// body's other attributes but prints smaller.
			Text(
				text = "※詳細はイベントページをご確認ください。",
				modifier = Modifier.padding(
					top = MsAppTheme.spaces.space3,
					bottom = MsAppTheme.spaces.space8,
				),
				style = MsGuideStyle.bodyStyle.copy(
					fontSize = MsAppTheme.typography.fontSize.small2
				)
			)

			// The padding comes before height, so the image area stays 312.sdp tall and space9 is
			// added below it. FillHeight scales the image to that height; its width follows its
			// own ratio, and the Box centers it.
			Box(
				modifier = Modifier
					.padding(bottom = MsAppTheme.spaces.space9)
					.fillMaxWidth()
					.height(312.sdp),
				contentAlignment = Alignment.Center,
			) {
				Image(
					painter = painterResource(Res.drawable.img_about_8),
					contentDescription = "phone image",
					modifier = Modifier.fillMaxHeight(),
					contentScale = ContentScale.FillHeight
				)
			}
		}
	}
}
