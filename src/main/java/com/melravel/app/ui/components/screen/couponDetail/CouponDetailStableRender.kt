/*
 * Draws the coupon footer only for the Stable state, giving it the loaded coupon detail, screen
 * padding and haze state. Its copy, change-shipping-address and use-at-shop actions are wired to
 * the component's methods; other states draw nothing.
 */
package com.melravel.app.ui.components.screen.couponDetail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.coupon.couponDetail.CouponDetailState
import com.melravel.app.ui.common.footer.coupon.MsCouponFooter
import com.melravel.libs.ui.stateManagement.TcState
import dev.chrisbanes.haze.HazeState

class CouponDetailStableRender(
    private val component: CouponDetailComponent.Base,
    private val paddingValues: PaddingValues,
    private val hazeState: HazeState
) {

    @Suppress("FunctionName")
    @Composable
    fun Draw(state: TcState) {
        if (state is CouponDetailState.Stable) {
            MsCouponFooter(
                coupon = state.detail,
                paddingValues = paddingValues,
                hazeState = hazeState,
                onCouponCopied = component::onCouponCopiedClicked,
                onChangeShippingAddress = component::onChangeShippingAddress,
                onCouponUseAtShop = component::onCouponUseAtShop
            )
        }
    }
}
