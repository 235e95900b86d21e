/*
 * Declares the wallpapers screen contract in three sealed parts: UI navigation callbacks,
 * state-management actions, and modal handling. Base joins them with guard navigation that uses
 * WallpapersConfig.Modal as its modal type. DefaultWallpapersComponent extends Base and implements
 * every callback.
 */
package com.melravel.app.ui.components.screen.wallpapers

import com.melravel.app.stateMachine.feature.accountTop.wallpapers.WallpapersEvent
import com.melravel.app.stateMachine.feature.accountTop.wallpapers.WallpapersState
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface WallpapersComponent {
    /** [DefaultWallpapersComponent] で実装。 */
    abstract class Base : WallpapersComponent.UI, WallpapersComponent.State, WallpapersComponent.Modal, TcGuardComponent<WallpapersConfig>({
        /**
         * Registers WallpapersConfig.Modal as the modal config class for the guard base.
         */
        modalClass = WallpapersConfig.Modal::class
    })

    /** [WallpapersComponent.Base] に実装。 */
    sealed interface UI : WallpapersComponent {
        fun onCartClicked()

        fun onNewsClicked()

        fun onBackClicked()
    }

    /** [WallpapersComponent.Base] に実装。 */
    sealed interface State : WallpapersComponent, TcStateManagementComponent<WallpapersState, WallpapersEvent> {
        fun onRetryClicked()

        fun onRefreshClicked()

        fun onLoadClicked()

        /**
         * Receives the tapped item; the default implementation sends a read action and then
         * navigates to the item's detail.
         */
        fun onContentsClicked(contents: TcContents.Base)
    }

    /** [WallpapersComponent.Base] に実装。 */
    sealed interface Modal : WallpapersComponent, TcGuardModalComponent<WallpapersChild.Modal> {
        fun onErrorClicked(exception: AppException)
    }
}
