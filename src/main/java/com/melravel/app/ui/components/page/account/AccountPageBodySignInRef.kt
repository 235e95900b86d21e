package com.melravel.app.ui.components.page.account

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AccountPageBodySignInRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    AccountPageComponent.Base::class.java,
    "onSignInClicked",
    "onSignInClicked()V",
    0,
), () -> Unit {
    /**
     * The receiver is cast on every call, so a wrong receiver fails here, not at construction.
     */
    override fun invoke() {
        (this.receiver as AccountPageComponent.Base).onSignInClicked()
    }
}
