@file:JvmName("CheckedItemsListStateKt")

package com.melravel.app.stateMachine.feature.checkedItems

import com.melravel.app.modules.app.common.uiObject.MsCheckedItem

/**
 * 상품 목록을 갖는 안정적인 상태만 상품 목록과 로드 제어값을 같은 상태 계열로 복사한다.
 */
fun CheckedItemsListState.Stable.copyWithProducts(
    products: List<MsCheckedItem> = this.products,
    canLoadMore: Boolean = this.canLoadMore,
): CheckedItemsListState.Stable = when (this) {
    is CheckedItemsListState.Stable.Idle -> copy(products = products, canLoadMore = canLoadMore)
    is CheckedItemsListState.Stable.Loading -> copy(products = products, canLoadMore = canLoadMore)
    is CheckedItemsListState.Stable.Refreshing -> copy(products = products, canLoadMore = canLoadMore)
}
