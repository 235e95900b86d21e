/*
 * Passes a drawer configuration to the drawer host when this composable enters composition and
 * asks it to hide on leaving; nothing is drawn here.
 */
package com.melravel.libs.ui.component.drawer.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.melravel.libs.ui.component.drawer.base.LocalTcDrawer
import com.melravel.libs.ui.component.drawer.base.TcDrawerAnchor
import com.melravel.libs.ui.component.drawer.base.TcDrawerConfig

@Composable
fun TcDrawer(
    initialValue: TcDrawerAnchor,
    anchors: Set<TcDrawerAnchor> = emptySet(),
    onCancel: suspend () -> Unit = {},
    onClose: () -> Unit = {},
    content: @Composable (close: () -> Unit) -> Unit,
) {
    val drawerAction = LocalTcDrawer.current
    // Shown once when entering composition, hidden when leaving it
    DisposableEffect(Unit) {
        // With Unit as the key, later changes to these parameters are not passed to the host while
        // this stays composed.
        drawerAction.show(TcDrawerConfig(initialValue, anchors, onCancel, onClose, content))
        onDispose { drawerAction.hide() }
    }
}
