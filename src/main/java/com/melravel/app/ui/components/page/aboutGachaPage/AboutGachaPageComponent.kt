/*
 * Splits the about-gacha page contract into three facets: UI callbacks for user taps, State
 * callbacks bound to AboutGachaPageState and AboutGachaPageEvent, and a guarded modal slot for
 * errors. Base joins all three on a TcGuardComponent keyed by AboutGachaPageConfig. One concrete
 * subclass of Base therefore answers every callback and owns the modal navigation.
 */
package com.melravel.app.ui.components.page.aboutGachaPage

import androidx.compose.runtime.Composable

import com.melravel.app.stateMachine.feature.gacha.info.aboutGacha.AboutGachaPageEvent
import com.melravel.app.stateMachine.feature.gacha.info.aboutGacha.AboutGachaPageState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.gacha.info.uiObject.TcGacha
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

sealed interface AboutGachaPageComponent {
    interface UI : AboutGachaPageComponent {
        fun onBackClicked()
        fun onDetailClicked(gacha: TcGacha)
        fun onLinkClicked(type: TcLinkType)
    }

    interface State :
        TcStateManagementComponent<AboutGachaPageState, AboutGachaPageEvent>,
        AboutGachaPageComponent {
        fun onLoadMore()
        fun onRefreshClicked()
        fun onRetryClicked()
        fun onShowClicked(gacha: TcGacha)
    }

    interface Modal :
        TcGuardModalComponent<AboutGachaPageChild.Modal>,
        AboutGachaPageComponent {
        fun onErrorClicked(exception: AppException)
    }

    /**
     * The configuration block tells the guard component which config subtype, Modal, stands for
     * modal children.
     */
    abstract class Base : TcGuardComponent<AboutGachaPageConfig>(
        {
            modalClass = AboutGachaPageConfig.Modal::class
        },
    ), UI, State, Modal {
        // Several inherited supertypes can supply eventHandler, so this override explicitly
        // delegates to State's implementation to settle which one runs.
        @Composable
        override fun eventHandler() {
            super<State>.eventHandler()
        }
    }
}
