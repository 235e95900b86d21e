/*
 * Draws the MsIcons.Cracker.Default graphic through TcIcon, and as an AnimatedVisibilityScope
 * extension it can be called only inside animated-visibility content, though it never uses that
 * scope.
 */
package com.melravel.app.ui.components.modal.stampImprintCompleted

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.libs.ui.component.icon.TcIcon

@Composable
internal fun AnimatedVisibilityScope.StampImprintCompletedIcon() {
  TcIcon(
    icon = MsIcons.Cracker.Default
  )
}
