/*
 * Root action type for coupon reading; it declares no members itself.
 */
package com.melravel.app.stateMachine.subStateMachine.coupon.read

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface CouponReadAction: TcAction
