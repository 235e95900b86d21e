package com.melravel.app.ui.components.page.account

import com.melravel.app.ui.common.grid.account.FeatureMenu
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity must match invoke's parameter count. The descriptor must name FeatureMenu by its full
 * slash-separated path.
 */
internal class AccountPageBodyFeatureMenuRef(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    AccountPageComponent.Base::class.java,
    "onFeatureMenuClicked",
    "onFeatureMenuClicked(Lcom/melravel/app/ui/common/grid/account/FeatureMenu;)V",
    0,
), (FeatureMenu) -> Unit {
    override fun invoke(p1: FeatureMenu) {
        (this.receiver as AccountPageComponent.Base).onFeatureMenuClicked(p1)
    }
}
