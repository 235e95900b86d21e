/*
 * Connects the favorite-coordinate screen to its state machine. Favorite toggles, retries and
 * refreshes become actions sent to the machine, while the find and detail clicks go straight to
 * the parent through onEmit. The state and event flows come directly from the machine. A lifecycle
 * callback sends Refresh on every resume except the first.
 */
package com.melravel.app.ui.components.screen.myFavorite.coordinate

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class DefaultMyFavoriteCoordinateComponent(
    context: ComponentContext,
    override val screenUniqueKey: String,
    private val onEmit: (MyFavoriteCoordinateEvent) -> Unit,
) : MyFavoriteCoordinateComponent.Base(),
    ComponentContext by context {
    /**
     * The essenty coroutineScope ties this scope to the component lifecycle, and SupervisorJob
     * stops one failed child coroutine from cancelling the others.
     */
    private val scope: CoroutineScope = coroutineScope(Dispatchers.IO + SupervisorJob())

    private val machine = MyFavoriteCoordinateStateMachine(scope)

    override val state: StateFlow<MyFavoriteCoordinateState> = machine.stateFlow
    override val event: Flow<MyFavoriteCoordinateEvent> = machine.eventFlow

    /**
     * Only the lifecycle callback reads or writes this flag.
     */
    private var isFirstResume = true

    init {
        lifecycle.subscribe(
            object : Lifecycle.Callbacks {
                // The first resume is the initial load; later resumes refresh the list
                override fun onResume() {
                    // For example, opening the screen is the first resume and sends nothing, while
                    // leaving and coming back is the second resume and sends Refresh.
                    if (isFirstResume) {
                        isFirstResume = false
                    } else {
                        machine.send(MyFavoriteCoordinateAction.Refresh)
                    }
                    super.onResume()
                }
            },
        )
    }

    override fun onFindCoordinateClicked() {
        onEmit(MyFavoriteCoordinateEvent.FindCoordinate)
    }

    override fun onCoordinateDetailsClicked(
        coordinateCode: String,
        uniqueCoordinateTransitionKey: String,
    ) {
        onEmit(MyFavoriteCoordinateEvent.CoordinateDetail(coordinateCode, uniqueCoordinateTransitionKey))
    }

    /**
     * The machine decides how the favorite state changes, so this only forwards the code.
     */
    override fun onFavoriteClicked(coordinateCode: String) {
        machine.send(MyFavoriteCoordinateAction.ToggleFavorite(coordinateCode))
    }

    override fun onRetry() {
        machine.send(MyFavoriteCoordinateAction.Retry)
    }

    override fun onRefresh() {
        machine.send(MyFavoriteCoordinateAction.Refresh)
    }
}
