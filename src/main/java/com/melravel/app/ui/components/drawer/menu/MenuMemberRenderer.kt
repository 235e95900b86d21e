/*
 * Draws a member-info card inside a menu row, but only when the state is MenuState.Stable.Member;
 * for any other state it draws nothing. Its click action opens the MyPage link.
 */
package com.melravel.app.ui.components.drawer.menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.melravel.app.stateMachine._archive.menu.MenuState
import com.melravel.app.ui.common.card.menu.MsMenuIconCard
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.libs.ui.stateManagement.TcState

internal class MenuMemberRenderer(
    private val rowScope: RowScope,
    private val component: MenuComponent.Base,
) : @Composable (TcState) -> Unit {

    @Composable
    override fun invoke(it: TcState) {
        // The type check is the only guard, so non-member Stable states leave this slot empty.
        if (it is MenuState.Stable.Member) {
            with(rowScope) {
                // Modifier.weight exists only in RowScope, which is why the card is built
                // with(rowScope).
                MsMenuIconCard(
                    icon = MsIcons.User,
                    label = "会員情報の\n確認・変更",
                    onClick = remember(component) { MenuMyPageClick(component) },
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}
