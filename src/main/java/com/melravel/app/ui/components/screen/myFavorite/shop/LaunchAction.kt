/*
 * Wraps a coroutine scope and a TcScaffoldAction as a no-argument function, so plain callbacks can
 * trigger show().
 */
package com.melravel.app.ui.components.screen.myFavorite.shop

import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * アクションを画面に表示する操作を起動します。
 * @property scope Composable のコルーチンスコープ
 * @property action 表示するアクション設定
 */
internal class LaunchAction(
    private val scope: CoroutineScope,
    private val action: TcScaffoldAction
) : () -> Unit {
    /**
     * Returns at once; each call launches a separate coroutine, and nothing runs once the scope is
     * cancelled.
     */
    override fun invoke() {
        scope.launch {
            action.show()
        }
    }
}
