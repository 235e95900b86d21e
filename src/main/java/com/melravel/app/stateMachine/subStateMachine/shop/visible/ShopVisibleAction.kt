/*
 * Sealed TcAction marker; this file declares no implementing cases.
 */
package com.melravel.app.stateMachine.subStateMachine.shop.visible

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface ShopVisibleAction : TcAction
