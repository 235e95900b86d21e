/*
 * Lists the events the coordinate and staff overview state machine emits as TcEvent, grouped into
 * system navigation, an updating signal, AppException errors and feature screen navigation.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateAndStaffOverview

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface CoordinateAndStaffOverviewEvent: TcEvent {

    // システム関連
    sealed interface System: CoordinateAndStaffOverviewEvent {

        data object SignOut: System

        /**
         * The canReload flag travels with the back event, so its handler can tell whether a reload
         * is allowed.
         */
        data class Back(internal val canReload: Boolean): System

        data class Setting(internal val type: SettingType): System

    }

    data object Updating: CoordinateAndStaffOverviewEvent

    data class Error(internal val exception: AppException): CoordinateAndStaffOverviewEvent

    // 機能
    sealed interface Feature: CoordinateAndStaffOverviewEvent {

        /**
         * Of the two strings, only uniqueCoordinateTransitionKey is public; coordinateCode is
         * internal.
         */
        data class CoordinateDetail(internal val coordinateCode: String, val uniqueCoordinateTransitionKey: String): Feature

        data object Cart: Feature

        data object Notifications: Feature

        data class StaffDetail(internal val staffCode: String): Feature

    }

}
