package com.melravel.app.ui.components.page.account

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name and JVM signature must match onSeeMoreInformationClicked on AccountPageComponent.Base;
 * arity 0 means no arguments.
 */
internal class AccountPageBodySeeMoreInformationRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    AccountPageComponent.Base::class.java,
    "onSeeMoreInformationClicked",
    "onSeeMoreInformationClicked()V",
    0,
), () -> Unit {
    override fun invoke() {
        (this.receiver as AccountPageComponent.Base).onSeeMoreInformationClicked()
    }
}
