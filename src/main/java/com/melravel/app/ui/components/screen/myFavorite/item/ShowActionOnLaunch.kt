/*
 * A no-argument callback that launches a coroutine in the given scope to show the scaffold action
 * on each call, returning without waiting for it.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.libs.ui.component.scaffold.TcScaffoldAction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * アクションを表示する関数
 */
internal class ShowActionOnLaunch(
    private val scope: CoroutineScope,
    private val action: TcScaffoldAction
) : () -> Unit {
    override fun invoke() {
        scope.launch { action.show() }
    }
}
