/*
 * Defines the contract for the app's top-level component. Base joins stack and modal hosting with
 * state management over RootState and RootEvent, and leaves the two lifecycle callbacks to
 * subclasses.
 */
package com.melravel.app.ui.components.app.root

import com.melravel.app.stateMachine.root.RootEvent
import com.melravel.app.stateMachine.root.RootState
import com.melravel.libs.core.uiObject.TcAppInfo
import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.navigation.stack.TcStackComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * 앱 최상위 컴포넌트: 루트 스택(랜딩, 인증, 메인)과 루트 모달(업데이트, 로그인 완료)
 */
interface RootComponent : TcComponent {

    /**
     * Receives the TcAppInfo value that the implementation acts on.
     */
    fun onReceivedAppInfo(appInfo: TcAppInfo)

    /**
     * Called when the splash has finished. What follows is decided by the implementation.
     */
    fun onSplashCompleted()

    /**
     * The builder registers RootConfig.Stack and RootConfig.Modal, which match the stack and modal
     * component interfaces that Base implements.
     */
    abstract class Base : TcGuardComponent<RootConfig>({
        stackClass = RootConfig.Stack::class
        modalClass = RootConfig.Modal::class
    }),
        TcStateManagementComponent<RootState, RootEvent>,
        TcStackComponent<TcGuardConfig.Stack, RootChild.Stack>,
        TcGuardModalComponent<RootChild.Modal>,
        RootComponent
}
