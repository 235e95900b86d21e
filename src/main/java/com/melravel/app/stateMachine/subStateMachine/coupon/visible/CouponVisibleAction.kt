/*
 * Sealed action type for CouponVisibleStateMachine, whose spec reacts to no actions.
 */
package com.melravel.app.stateMachine.subStateMachine.coupon.visible

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface CouponVisibleAction : TcAction
