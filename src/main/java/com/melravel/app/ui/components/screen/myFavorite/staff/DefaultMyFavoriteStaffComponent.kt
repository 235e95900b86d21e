/*
 * Links the favorite-staff screen to its state machine. Taps on find-staff or staff details go
 * straight to the parent through onEmit as navigation events. Favorite, retry and refresh taps
 * become actions sent to the machine. The state and event flows come directly from the machine,
 * and a lifecycle callback sends a refresh on every resume after the first.
 */
package com.melravel.app.ui.components.screen.myFavorite.staff

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class DefaultMyFavoriteStaffComponent(
    componentContext: ComponentContext,
    private val onEmit: (MyFavoriteStaffEvent) -> Unit,
): MyFavoriteStaffComponent.Base(), ComponentContext by componentContext {
    
    /**
     * Essenty ties this scope to the component lifecycle, so machine work is cancelled on destroy.
     * SupervisorJob stops one failed child from cancelling the others.
     */
    private val scope: CoroutineScope = coroutineScope(Dispatchers.IO + SupervisorJob())
    private val machine = MyFavoriteStaffStateMachine(scope)
    override val state: StateFlow<MyFavoriteStaffState> = machine.stateFlow
    override val event: Flow<MyFavoriteStaffEvent> = machine.eventFlow
    
    private var isFirstResume: Boolean = true
    
    init {
        lifecycle.subscribe(
            object : Lifecycle.Callbacks {
                override fun onResume() {
                    // The first resume only sets the flag, so opening the screen sends no Refresh.
                    // Every later resume sends one.
                    if (isFirstResume) {
                        isFirstResume = false
                    } else {
                        machine.send(MyFavoriteStaffAction.Refresh)
                    }

                    super.onResume()
                }
            }
        )

    }
    
    override fun onFindStaffClicked() {
        onEmit(MyFavoriteStaffEvent.FindStaff)
    }
    
    override fun onStaffDetailsClicked(staffCode: String) {
        onEmit(MyFavoriteStaffEvent.StaffDetail(staffCode))
    }
    
    override fun onFavoriteClicked(staffCode: String) {
        machine.send(MyFavoriteStaffAction.ToggleFavorite(staffCode))
    }
    
    override fun onRetry() {
        machine.send(MyFavoriteStaffAction.Retry)
    }
    
    override fun onRefresh() {
        machine.send(MyFavoriteStaffAction.Refresh)
    }
}
