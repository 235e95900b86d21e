/*
 * Suspending shortcut that hands the AppException to popAndShowError and waits for it to return.
 */
package com.melravel.app.ui.components.tab.accountTab

import com.melravel.libs.core.exception.AppException

private suspend fun DefaultAccountTabComponent.popAndShowErrorStep(exception: AppException) {
    popAndShowError(exception)
}
