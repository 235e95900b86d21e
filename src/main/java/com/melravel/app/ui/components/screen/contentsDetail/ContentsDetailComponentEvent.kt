/*
 * Defines the closed set of events a contents-detail component can emit: Feature requests for
 * other screens and System requests for back, links, settings and sign-out; since both are sealed,
 * a when over them can cover every case without an else.
 */
package com.melravel.app.ui.components.screen.contentsDetail

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

// 사용자 의도, 피처 의도에 필요한 클래스
sealed interface ContentsDetailComponentEvent : TcComponentEvent {
    // ----------------------------------------------------------------------------------
// region Feature Events
// ----------------------------------------------------------------------------------
    sealed interface Feature : ContentsDetailComponentEvent {
        /**
         * These three carry no payload, so each is one shared instance.
         */
        data object Notifications : Feature
        data object Cart : Feature
        data object Search : Feature

        // 피처 컴포넌트 의도가 포함된 상세보기 기능
        data class Detail(
                internal val code: String,
                internal val link: String?,
                internal val hasBody: Boolean,
        ) : Feature
    }
// endregion

    // ----------------------------------------------------------------------------------
// region System Events
// ----------------------------------------------------------------------------------
    sealed interface System : ContentsDetailComponentEvent {
        /**
         * Each back request states for itself whether a reload is allowed.
         */
        data class Back(
                internal val canReload: Boolean,
        ) : System

        data class Link(
                internal val type: TcLinkType,
        ) : System

        data class Setting(
                internal val type: SettingType,
        ) : System

        /**
         * Sign-out needs no data, so it is a single data object.
         */
        data object SignOut : System
    }
// endregion
}
