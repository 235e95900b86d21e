/*
 * Turns a Job-returning bounce action into a plain () -> Unit callback.
 */
package com.melravel.app.ui.components.page.account

import kotlinx.coroutines.Job

internal class AccountPageContentBounceCallbackSecond(
    private val onBounce: () -> Job,
) : () -> Unit {
    override fun invoke() {
        // The returned Job is dropped, so this call does not wait for it to finish.
        onBounce()
    }
}
