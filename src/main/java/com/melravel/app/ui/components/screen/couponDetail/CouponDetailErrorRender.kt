/*
 * Shows the retry layout only while the given state is the coupon detail Error state, using the
 * screen padding and sending the tap to the component; any other state draws nothing.
 */
package com.melravel.app.ui.components.screen.couponDetail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.coupon.couponDetail.CouponDetailState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.libs.ui.stateManagement.TcState

/**
 * Padding and component are fixed at construction, so every draw uses the same insets and the same
 * callback target.
 */
class CouponDetailErrorRender(
    private val paddingValues: PaddingValues,
    private val component: CouponDetailComponent.Base
) {
    @Suppress("FunctionName")
    @Composable
    fun Draw(state: TcState) {
        if (state is CouponDetailState.Error) {
            // Retry asks the component to load again; an Error event goes to onErrorClicked.
            MsRetryLayout(
                contentPadding = paddingValues,
                onClick = {
                    component.onRetryClicked()
                }
            )
        }
    }
}
