/*
 * States of the brand overview screen: Idle, Loading, Stable holding the loaded base brands, and
 * Error with no details.
 */
package com.melravel.app.stateMachine.feature.brand.brandOverview

import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.libs.ui.stateManagement.TcState

internal sealed interface BrandOverviewState : TcState {
    data object Idle : BrandOverviewState

    data object Loading : BrandOverviewState

    data class Stable(
        internal val brands: List<MsBrand.Base>,
    ) : BrandOverviewState

    data object Error : BrandOverviewState
}
