package com.melravel.app.ui.components.screen.myFavorite.item

/**
 * 更新アクションを実行する関数
 */
private class RefreshAction(
    private val component: MyFavoriteItemComponent.Base,
) : () -> Unit {
    override fun invoke() {
        // Delegates straight to the component. This wrapper keeps no refresh state.
        component.onRefresh()
    }
}
