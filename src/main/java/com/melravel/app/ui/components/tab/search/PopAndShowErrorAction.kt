/*
 * Binds one AppException to the component so that invoking this later runs popAndShowError, which
 * shows the error only after a successful pop.
 */
package com.melravel.app.ui.components.tab.search

import com.melravel.libs.core.exception.AppException

internal class PopAndShowErrorAction(
    private val component: DefaultSearchTabComponent,
    private val exception: AppException,
) {
    suspend operator fun invoke() = component.popAndShowError(exception)
}
