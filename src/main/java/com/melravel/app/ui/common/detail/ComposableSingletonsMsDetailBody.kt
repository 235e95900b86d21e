/*
 * Holds a reusable composable lambda that draws the share-link icon at its natural wrapped size,
 * ready to pass into a slot parameter.
 */
package com.melravel.app.ui.common.detail

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.libs.ui.component.icon.TcIcon

val shareIcon: @Composable () -> Unit = @Composable {
	TcIcon(
		modifier = Modifier.wrapContentSize(),
		icon = MsIcons.Link.Share
	)
}
