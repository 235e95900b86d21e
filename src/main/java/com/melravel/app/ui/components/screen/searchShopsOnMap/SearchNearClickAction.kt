/*
 * A callback that starts a nearby search at the most recently recorded location.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import androidx.compose.runtime.MutableState
import com.melravel.libs.core.uiObject.TcLocation

internal class SearchNearClickAction(
    private val latestLocation: MutableState<TcLocation?>,
    private val component: SearchShopsOnMapComponent.Base,
) : () -> Unit {
    override fun invoke() {
        // Does nothing until some location has been stored in the shared state.
        val location = latestLocation.value ?: return
        component.onSearchNearClicked(location)
    }
}
