package com.melravel.app.ui.components.page.account

import com.melravel.libs.contents.uiObject.TcContents
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The escaped dollar puts a literal $ in the descriptor, which is the JVM binary name for nested
 * TcContents.Base.
 */
internal class AccountPageBodyBannerPushAppealRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    AccountPageComponent.Base::class.java,
    "onBannerPushAppealClicked",
    "onBannerPushAppealClicked(Lcom/melravel/libs/contents/uiObject/TcContents\$Base;)V",
    0,
), (TcContents.Base) -> Unit {
    override fun invoke(p1: TcContents.Base) {
        (this.receiver as AccountPageComponent.Base).onBannerPushAppealClicked(p1)
    }
}
