/*
 * Wraps one stable render state as a predicate that is true only while that state is the
 * Refreshing variant.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

/**
 * 現在のレンダリングが新しい情報取得中であることを表すフラグ
 */
private class IsRefreshingFlag(
	private val thisRender: MyFavoriteItemState.Stable
) : () -> Boolean {
	override fun invoke(): Boolean {
		return thisRender is MyFavoriteItemState.Stable.Refreshing
	}
}
