package com.melravel.app.ui.components.page.account

import com.melravel.libs.contents.uiObject.TcContents
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The descriptor names TcContents$Base, with the dollar escaped so Kotlin does not read it as a
 * string template.
 */
internal class AccountPageBodyBannerWallPaperRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    AccountPageComponent.Base::class.java,
    "onBannerWallPaperClicked",
    "onBannerWallPaperClicked(Lcom/melravel/libs/contents/uiObject/TcContents\$Base;)V",
    0,
), (TcContents.Base) -> Unit {
    override fun invoke(p1: TcContents.Base) {
        (this.receiver as AccountPageComponent.Base).onBannerWallPaperClicked(p1)
    }
}
