/*
 * Shows an error by pushing an AccountTabConfig.Modal.Error that wraps the exception.
 */
package com.melravel.app.ui.components.tab.accountTab

import com.melravel.libs.core.exception.AppException

internal suspend fun DefaultAccountTabComponent.showErrorModal(exception: AppException) {
    push(AccountTabConfig.Modal.Error(exception))
}
