/*
 * Draws one tappable, single-line row for a search suggestion or a past search keyword, with a
 * trailing icon. Both public items delegate to one private layout and differ only in the icon and
 * in what the icon's click runs. SearchSuggestionItem sends row and icon clicks to the same
 * handler. SearchHistoryItem gives the icon its own delete handler.
 */
package com.melravel.app.ui.common.keywordSearch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun SearchSuggestionItem(
	suggestion: String,
	onItemClick: () -> Unit,
) {
	// The arrow icon and the row both call onItemClick, so a tap anywhere on the row selects the
	// suggestion.
	SuggestionLayout(
		suggestion = suggestion,
		onItemClick = onItemClick,
		icon = MsIcons.Arrow.Next.RegularBlack,
		onIconClick = onItemClick
	)
}

@Composable
fun SearchHistoryItem(
	keyword: String,
	onItemClick: () -> Unit,
	onDeleteClick: () -> Unit,
) {
	// The X icon gets onDeleteClick, a handler separate from the row's onItemClick.
	SuggestionLayout(
		suggestion = keyword,
		onItemClick = onItemClick,
		icon = MsIcons.X.Black,
		onIconClick = onDeleteClick
	)
}

@Composable
private fun SuggestionLayout(
	suggestion: String,
	onItemClick: () -> Unit,
	icon: TcIconSource,
	onIconClick: () -> Unit,
) {
	// tcClickable comes before padding in the chain, so the padded edge of the 48 sdp row also
	// responds to taps.
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.height(48.sdp)
			.tcClickable(onClick = onItemClick)
			.padding(suggestSidePadding),
		horizontalArrangement = Arrangement.SpaceBetween,
		verticalAlignment = Alignment.CenterVertically
	) {
		// weight(1f) gives the text only the width left after the spacer and icon. Long text is
		// then cut to one line with an ellipsis instead of pushing the icon out of the row.
		Text(
			text = suggestion,
			modifier = Modifier.weight(1f),
			style = defaultTcTextStyle(
				color = MsAppTheme.colors.primitive.primary,
				fontSize = MsAppTheme.typography.fontSize.small2,
				fontWeight = FontWeight.Normal,
				fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
				letterSpacing = 0.48.ssp,
				lineHeight = 16.8.ssp,
			),
			overflow = TextOverflow.Ellipsis,
			maxLines = 1
		)

		Spacer(modifier = Modifier.width(MsAppTheme.spaces.space6))

		// This 24 sdp box has its own click target, which lets the icon run a different action
		// from the row.
		Box(
			modifier = Modifier
				.size(24.sdp)
				.tcClickable(onClick = onIconClick),
			contentAlignment = Alignment.Center
		) {
			TcIcon(
				modifier = Modifier.size(24.sdp),
				icon = icon
			)
		}
	}
}
