package com.melravel.app.ui.components.page.account

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Name, signature and receiver define equality, so two refs to one component compare equal.
 */
internal class AccountPageBodyStampRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    AccountPageComponent.Base::class.java,
    "onStampClicked",
    "onStampClicked()V",
    0,
), () -> Unit {
    override fun invoke() {
        (this.receiver as AccountPageComponent.Base).onStampClicked()
    }
}
