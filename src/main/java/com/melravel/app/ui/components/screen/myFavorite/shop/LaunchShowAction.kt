package com.melravel.app.ui.components.screen.myFavorite.shop

import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * TcScaffoldAction の show 操作を起動します。
 * @property scope 起動に使うコルーチンスコープ
 * @property action 表示するアクション
 */
internal class LaunchShowAction(
    private val scope: CoroutineScope,
    private val action: TcScaffoldAction
) : () -> Unit {
    /**
     * Each call launches its own coroutine in scope; repeated calls are not merged.
     */
    override fun invoke() {
        scope.launch { action.show() }
    }
}
