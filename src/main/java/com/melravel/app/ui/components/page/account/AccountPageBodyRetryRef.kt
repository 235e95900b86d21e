package com.melravel.app.ui.components.page.account

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AccountPageBodyRetryRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    AccountPageComponent.Base::class.java,
    "onRetryClicked",
    "onRetryClicked()V",
    0,
), () -> Unit {
    /**
     * Throws if the receiver is null or is not an AccountPageComponent.Base.
     */
    override fun invoke() {
        (this.receiver as AccountPageComponent.Base).onRetryClicked()
    }
}
