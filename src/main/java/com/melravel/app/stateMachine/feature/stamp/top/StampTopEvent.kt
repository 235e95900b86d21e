/*
 * Two sealed stamp top events: no stamp campaign, and no target shops.
 */
package com.melravel.app.stateMachine.feature.stamp.top

import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface StampTopEvent : TcEvent {
    data object NoStampCampaign : StampTopEvent
    data object NoTargetShops : StampTopEvent
}
