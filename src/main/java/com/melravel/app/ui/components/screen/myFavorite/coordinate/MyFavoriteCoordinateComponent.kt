/*
 * Defines the contract of the favorite-coordinate screen. UI holds the click and refresh
 * callbacks, and State adds the state and event flows plus retry. Base joins both onto a guard
 * component typed by MyFavoriteCoordinateConfig, and concrete components extend it.
 */
package com.melravel.app.ui.components.screen.myFavorite.coordinate

import androidx.compose.runtime.Composable

import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

sealed interface MyFavoriteCoordinateComponent {
    abstract class Base :
        TcGuardComponent<MyFavoriteCoordinateConfig>(),
        UI,
        State {
        abstract val screenUniqueKey: String

        @Composable
        override fun eventHandler() {
            // More than one supertype supplies eventHandler, so Base must override it, and it
            // delegates to the version inherited through State.
            super<State>.eventHandler()
        }
    }

    interface State :
        TcStateManagementComponent<MyFavoriteCoordinateState, MyFavoriteCoordinateEvent>,
        MyFavoriteCoordinateComponent {
        fun onRetry()
    }

    sealed interface UI : MyFavoriteCoordinateComponent {
        fun onFindCoordinateClicked()

        fun onFavoriteClicked(
            coordinateCode: String,
        )

        fun onRefresh()

        fun onCoordinateDetailsClicked(
            coordinateCode: String,
            uniqueCoordinateTransitionKey: String,
        )
    }
}
