/*
 * Enumerates the inputs the brand-topics logic accepts; being sealed, a when over them can be
 * exhaustive without an else branch.
 */
package com.melravel.app.stateMachine.feature.brand.brandTopics

import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTopics
import com.melravel.libs.ui.stateManagement.TcAction

sealed interface BrandTopicsAction : TcAction {
    /**
     * The only action with a payload: the tapped topic's MsBrandTopics value.
     */
    data class ClickTopic(
        val topics: MsBrandTopics,
    ) : BrandTopicsAction

    data object Refresh : BrandTopicsAction

    data object ClickNotification : BrandTopicsAction

    data object ClickCart : BrandTopicsAction

    data object Retry : BrandTopicsAction
}
