package com.melravel.app.ui.components.page.account

import com.melravel.libs.ui.constants.TcLinkType
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The signature spells TcLinkType by its JVM package path, so it must change if that type moves.
 */
internal class AccountPageBodyLinkRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    AccountPageComponent.Base::class.java,
    "onLinkClicked",
    "onLinkClicked(Lcom/melravel/libs/ui/constants/TcLinkType;)V",
    0,
), (TcLinkType) -> Unit {
    override fun invoke(p1: TcLinkType) {
        (this.receiver as AccountPageComponent.Base).onLinkClicked(p1)
    }
}
