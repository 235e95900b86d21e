/*
 * Registers state-specific renderers on a TcStateManagementScope. A Stable.Member state delegates
 * to MenuMemberRenderer, and a Stable.Guest state draws one icon card. Both use the RowScope given
 * at construction, so the registrar belongs inside the row that holds the cards.
 */
package com.melravel.app.ui.components.drawer.menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.melravel.app.stateMachine._archive.menu.MenuState
import com.melravel.app.ui.common.card.menu.MsMenuIconCard
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.libs.ui.stateManagement.TcStateManagementScope

/**
 * MenuContent の rendererMap に会員 / ゲスト用の描画を登録する。
 *
 * ゲスト状態では本登録への導線となるアイコンカードを表示する。
 */
internal class MenuRendererRegistrar(
    private val scope: RowScope,
    private val base: MenuComponent.Base,
) : (TcStateManagementScope) -> Unit {

    override fun invoke(tcContent: TcStateManagementScope) {
        tcContent.render<MenuState.Stable.Member> {
            MenuMemberRenderer(rowScope = scope, component = base)(it)
        }

        tcContent.render<MenuState.Stable.Guest> {
            // Modifier.weight exists only in RowScope, hence with(scope). remember(base) keeps one
            // MenuGuestAction until base changes.
            MsMenuIconCard(
                modifier = with(scope) { Modifier.weight(weight = 1f) },
                icon = MsIcons.User,
                label = "本登録はこちら",
                onClick = remember(base) { MenuGuestAction(base) },
            )
        }
    }
}
