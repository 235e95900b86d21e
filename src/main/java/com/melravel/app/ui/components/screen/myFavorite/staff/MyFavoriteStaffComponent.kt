/*
 * Splits the favorite-staff contract into UI callbacks and a state-management side that adds
 * onRetry. Base joins both onto a guard component keyed by MyFavoriteStaffConfig, and
 * DefaultMyFavoriteStaffComponent extends Base.
 */
package com.melravel.app.ui.components.screen.myFavorite.staff

import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface MyFavoriteStaffComponent {

    interface UI: MyFavoriteStaffComponent {

        fun onStaffDetailsClicked(staffCode: String)

        fun onFavoriteClicked(staffCode: String)

        fun onRefresh()

        fun onFindStaffClicked()
    }

    interface State: TcStateManagementComponent<MyFavoriteStaffState, MyFavoriteStaffEvent>, MyFavoriteStaffComponent {

        fun onRetry()
    }

    abstract class Base: TcGuardComponent<MyFavoriteStaffConfig>(), UI, State
}
