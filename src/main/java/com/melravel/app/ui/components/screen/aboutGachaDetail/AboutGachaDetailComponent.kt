/*
 * Defines the gacha detail component. Base joins stack and modal hosting with state management
 * over AboutGachaDetailState and AboutGachaDetailEvent. The callbacks cover the header, links,
 * reloading and errors.
 */
package com.melravel.app.ui.components.screen.aboutGachaDetail

import com.melravel.app.stateMachine.feature.gacha.info.aboutGachaDetail.AboutGachaDetailEvent
import com.melravel.app.stateMachine.feature.gacha.info.aboutGachaDetail.AboutGachaDetailState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.navigation.stack.TcStackComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * 가챠 상세 안내 컴포넌트: 안내 화면과 웹 화면 스택, 오류/동의 모달
 */
interface AboutGachaDetailComponent : TcComponent {

    fun onBackClicked()
    fun onNotificationClicked()
    fun onCartClicked()
    /**
     * The chosen TcLinkType is passed through for the implementation to open.
     */
    fun onLinkClicked(type: TcLinkType)
    /**
     * Refresh and retry are separate callbacks; how they differ is left to the implementation.
     */
    fun onRefreshClicked()
    fun onRetryClicked()
    fun onErrorClicked(exception: AppException)

    /**
     * The builder registers the Stack and Modal config classes, which match the stack and modal
     * hosting that Base implements.
     */
    abstract class Base : TcGuardComponent<AboutGachaDetailConfig>({
        stackClass = AboutGachaDetailConfig.Stack::class
        modalClass = AboutGachaDetailConfig.Modal::class
    }),
        TcStateManagementComponent<AboutGachaDetailState, AboutGachaDetailEvent>,
        TcStackComponent<TcGuardConfig.Stack, AboutGachaDetailChild.Stack>,
        TcGuardModalComponent<AboutGachaDetailChild.Modal>,
        AboutGachaDetailComponent
}
