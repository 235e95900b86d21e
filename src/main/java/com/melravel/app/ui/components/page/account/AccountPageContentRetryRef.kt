package com.melravel.app.ui.components.page.account

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Targets the same onRetryClicked as AccountPageBodyRetryRef, so both retry paths behave alike.
 */
internal class AccountPageContentRetryRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    AccountPageComponent.Base::class.java,
    "onRetryClicked",
    "onRetryClicked()V",
    0,
), () -> Unit {
    override fun invoke() {
        (this.receiver as AccountPageComponent.Base).onRetryClicked()
    }
}
