package com.melravel.app.ui.components.page.account

import com.melravel.app.ui.common.menu.MenuCategory
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 and the signature tie this to onMenuClicked(MenuCategory). Changing that parameter type
 * means updating both.
 */
internal class AccountPageBodyMenuRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    AccountPageComponent.Base::class.java,
    "onMenuClicked",
    "onMenuClicked(Lcom/melravel/app/ui/common/menu/MenuCategory;)V",
    0,
), (MenuCategory) -> Unit {
    override fun invoke(p1: MenuCategory) {
        (this.receiver as AccountPageComponent.Base).onMenuClicked(p1)
    }
}
