package com.melravel.app.ui.components.tab.search

import com.melravel.libs.core.exception.AppException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 주어진 scope 에서 [SearchTabConfig.Modal.Error] 를 push 하여 오류를 노출.
 */
internal fun DefaultSearchTabComponent.showErrorOnScope(
    scope: CoroutineScope,
    exception: AppException
) {
    // push suspends, so it runs in a new coroutine; if scope is cancelled, nothing shows.
    scope.launch {
        push(
            SearchTabConfig.Modal.Error(exception)
        )
    }
}
