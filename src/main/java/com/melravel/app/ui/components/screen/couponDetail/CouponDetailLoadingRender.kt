/*
 * Draws the full-screen loading composable only while the state is Loading; other states draw
 * nothing. Holds no fields, so one instance works for any state.
 */
package com.melravel.app.ui.components.screen.couponDetail

import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.coupon.couponDetail.CouponDetailState
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.libs.ui.stateManagement.TcState

class CouponDetailLoadingRender {

    @Suppress("FunctionName")
    @Composable
    fun Draw(state: TcState) {
        if (state is CouponDetailState.Loading) {
            MsScreenLoading()
        }
    }
}
