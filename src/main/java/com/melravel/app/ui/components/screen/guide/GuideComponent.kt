/*
 * Defines the guide screen's component contract in two halves. State exposes GuideState and
 * GuideEvent flows through TcStateManagementComponent, and UI declares the click callbacks. Base
 * joins both on a TcGuardComponent typed by GuideConfig, so a subclass only has to supply the two
 * flows and the callbacks.
 */
package com.melravel.app.ui.components.screen.guide

import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.accountTop.guide.GuideEvent
import com.melravel.app.stateMachine.feature.accountTop.guide.GuideState
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

public sealed interface GuideComponent {
    public sealed interface State :
        GuideComponent,
        TcStateManagementComponent<GuideState, GuideEvent>
    public sealed interface UI : GuideComponent {
              public fun onBackClicked()
              public fun onSearchClicked()
              public fun onNotificationClicked()
              public fun onCartClicked()
              public fun onLinkClicked(type: TcLinkType)
              public fun onSettingClicked(type: SettingType)
          }
    /**
     * The lambda passed to TcGuardComponent is empty, and Base itself provides neither the flows
     * nor the callbacks.
     */
    public abstract class Base : TcGuardComponent<GuideConfig>(
        {
        }
    ),
        GuideComponent.State,
        GuideComponent.UI {
        @Composable
        override fun eventHandler() {
            // The qualified super call selects the eventHandler that Base inherits through State,
            // from TcStateManagementComponent.
            super<GuideComponent.State>.eventHandler()
        }
    }
}
