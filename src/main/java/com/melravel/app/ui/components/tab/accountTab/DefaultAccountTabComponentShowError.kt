/*
 * Lets non-suspending code show an error modal by starting showErrorModal on the given scope.
 */
package com.melravel.app.ui.components.tab.accountTab

import com.melravel.libs.core.exception.AppException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns at once without waiting for the launched coroutine to finish.
 */
private fun DefaultAccountTabComponent.showError(scope: CoroutineScope, exception: AppException) {
    scope.launch { showErrorModal(exception) }
}
