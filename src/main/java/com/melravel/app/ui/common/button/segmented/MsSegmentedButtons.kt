/*
 * Wraps a library segmented button control in the app's theme: the outer container is padded and
 * clipped to a full rounded shape, the sliding indicator is dark with a faint tinted shadow, and
 * each option's label fades between white when selected and a tertiary color otherwise. Selection
 * is owned by the caller, who passes selectedIndex and receives index and option text through
 * onSelected; this wrapper keeps no selection state of its own.
 */
package com.melravel.app.ui.common.button.segmented

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.component.button.segment.TcSegmentButtonIndicatorWidthType
import com.melravel.libs.ui.component.button.segment.TcSegmentedButtonIndicator
import com.melravel.libs.ui.component.button.segment.TcSegmentedButtons
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

@Composable
fun MsSegmentedButtons(
	modifier: Modifier = Modifier,
	textModifier: Modifier = Modifier,
	textStyle: TextStyle? = null,
	options: List<String>,
	indicatorType: TcSegmentButtonIndicatorWidthType = TcSegmentButtonIndicatorWidthType.FILL,
	selectedIndex: Int,
	buttonHeight: Dp = 32.sdp,
	onSelected: (Int, String) -> Unit,
) {

	// Padding comes before clip, so the rounded clip applies inside the padded area rather than
	// cutting into the padding.
	val segmentedButtonModifier =
		modifier.padding(MsAppTheme.spaces.space2).clip(MsAppTheme.shapes.full)

	TcSegmentedButtons<String>(
		modifier = segmentedButtonModifier,
		contentPadding = PaddingValues(horizontal = MsAppTheme.spaces.space0),
		indicatorType = indicatorType,
		options = options,
		selectedIndex = selectedIndex,
		onSelected = onSelected,
		indicator = {
			TcSegmentedButtonIndicator(
				width,
				offsetX,
				color = MsAppTheme.colors.primitive.gray800,
				shadowColor = MsAppTheme.colors.primitive.tradewind750.copy(alpha = 0.15f),
			)
		},
		content = { option, isSelected ->

			val color by
			animateColorAsState(
				if (isSelected) {
					MsAppTheme.colors.primitive.white
				} else {
					MsAppTheme.colors.primitive.tertiary
				},
				animationSpec = Tween.default()
			)

			Box(
				modifier =
					Modifier
						.clip(MsAppTheme.shapes.full)
						.height(buttonHeight),
				contentAlignment = Alignment.Center
			) {
				// A null textStyle falls back to segmentedButtonLabelStyle.
				Text(
					text = option,
					modifier = textModifier,
					color = color,
					style = textStyle ?: segmentedButtonLabelStyle
				)
			}
		}
	)
}

val segmentedButtonLabelStyle: TextStyle
	/**
	 * The getter is composable because it reads theme values, so a new style is built on each
	 * access.
	 */
	@Composable get() = defaultTcTextStyle(
		fontSize = MsAppTheme.typography.fontSize.small2,
		fontWeight = FontWeight.Light,
		fontFamily = MsAppTheme.typography.customFont.poppinsSemiBold,
		textAlign = TextAlign.Center,
		letterSpacing = 0.48.ssp,
		lineHeight = 16.8.ssp,
	)
