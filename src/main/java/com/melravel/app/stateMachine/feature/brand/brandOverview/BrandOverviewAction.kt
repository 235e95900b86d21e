/*
 * Actions for the brand overview screen: Update and Retry, neither carrying any data.
 */
package com.melravel.app.stateMachine.feature.brand.brandOverview

import com.melravel.libs.ui.stateManagement.TcAction

internal sealed interface BrandOverviewAction : TcAction {
    data object Update : BrandOverviewAction

    data object Retry : BrandOverviewAction
}
