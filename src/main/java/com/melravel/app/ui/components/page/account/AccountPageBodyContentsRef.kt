package com.melravel.app.ui.components.page.account

import com.melravel.libs.contents.uiObject.TcContents
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A wrong name or descriptor breaks reflection and equality on this reference, but invoke still
 * calls onContentsClicked.
 */
internal class AccountPageBodyContentsRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    AccountPageComponent.Base::class.java,
    "onContentsClicked",
    "onContentsClicked(Lcom/melravel/libs/contents/uiObject/TcContents\$Base;)V",
    0,
), (TcContents.Base) -> Unit {
    override fun invoke(p1: TcContents.Base) {
        (this.receiver as AccountPageComponent.Base).onContentsClicked(p1)
    }
}
