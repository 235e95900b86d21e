/*
 * Defines the menu component's contract as three facets, UI, State and Modal, which Base combines
 * into one abstract class. UI and State both manage MenuState and MenuEvent: UI takes user clicks
 * and State takes the sign-out web view result. Modal extends TcGuardModalComponent over
 * MenuChild.Modal and adds the calls that open or finish modals.
 */
package com.melravel.app.ui.components.drawer.menu

import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine._archive.menu.MenuEvent
import com.melravel.app.stateMachine._archive.menu.MenuState
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * 전체 컨포넌트([MenuComponent.Base])
 * └─ UI 컨포넌트([MenuComponent.UI])
 * └─ 상태 컨포넌트([MenuComponent.State])
 * └─ 모달 컨포넌트([MenuComponent.Modal])
 */
interface MenuComponent {
    interface UI : TcStateManagementComponent<MenuState, MenuEvent>, MenuComponent {
        fun onCloseClicked()
        fun onSettingClicked(type: SettingType)
        fun onLinkClicked(type: TcLinkType)
    }

    interface State : TcStateManagementComponent<MenuState, MenuEvent>, MenuComponent {
        fun onSignOutWebViewCompleted()
    }

    abstract class Base : TcGuardComponent<MenuConfig>(
        {
            /**
             * This sets the modal class to the same MenuConfig.Modal type that
             * DefaultModalSubComponent.typedFactory accepts.
             */
            modalClass = MenuConfig.Modal::class
        }
    ), UI, State, Modal {

        // This explicitly binds Base's eventHandler to the implementation inherited through UI.
        @Composable
        override fun eventHandler() = super<UI>.eventHandler()
    }

    // ========================================
    // Modal
    // ========================================

    interface Modal : TcGuardModalComponent<MenuChild.Modal>, MenuComponent {
        fun onErrorClicked(exception: AppException)
        fun onSignOutConfirmClicked()
        fun onGuestSignOutConfirmClicked()
        fun onSignedOut()
    }
}
