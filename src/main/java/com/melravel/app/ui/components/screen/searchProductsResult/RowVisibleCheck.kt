package com.melravel.app.ui.components.screen.searchProductsResult

import androidx.compose.runtime.State

/** 행 키가 현재 노출 중인 키 집합에 포함되는지 판단. */
private class RowVisibleCheck(
    private val visibleKeysState: State<Set<Any>>,
    private val rowKey: String,
) : () -> Boolean {

    /**
     * Reads the state on every call, so later key changes apply immediately.
     */
    override fun invoke(): Boolean = visibleKeysState.value.contains(
        rowKey,
    )
}
