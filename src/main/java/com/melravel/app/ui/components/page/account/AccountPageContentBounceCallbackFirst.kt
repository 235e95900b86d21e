/*
 * Turns a Job-returning bounce action into a plain () -> Unit callback.
 */
package com.melravel.app.ui.components.page.account

import kotlinx.coroutines.Job

internal class AccountPageContentBounceCallbackFirst(
    private val onBounce: () -> Job,
) : () -> Unit {
    override fun invoke() {
        // The returned Job is dropped, so the caller cannot await or cancel it.
        onBounce()
    }
}
