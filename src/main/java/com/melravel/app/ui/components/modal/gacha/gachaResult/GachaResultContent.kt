package com.melravel.app.ui.components.modal.gacha.gachaResult

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.libs.ui.component.icon.TcIcon

/**
 * Without a reward the body still renders: it shows the no-prize text, and both buttons only
 * close.
 */
@Composable
internal fun GachaResultContent(
	component: GachaResultComponent,
	modifier: Modifier = Modifier,
) {
	Column(
		modifier = modifier,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		// Cracker icon appears only when a reward is present
		AnimatedVisibility(visible = component.gachaReward != null) {
			TcIcon(source = MsIcons.Cracker.Default)
		}

		DailyGachaResultContent(component = component)
	}
}
