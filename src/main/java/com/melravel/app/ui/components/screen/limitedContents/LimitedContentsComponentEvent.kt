/*
 * Defines the events the limited contents screen emits, grouped under the sealed System and
 * Feature branches so that a `when` on either one must cover every case.
 */
package com.melravel.app.ui.components.screen.limitedContents

import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * 제한 콘텐츠 화면의 이벤트 인터페이스.
 */
sealed interface LimitedContentsComponentEvent : TcComponentEvent {

    /**
     * 시스템 관련 이벤트.
     */
    sealed interface System : LimitedContentsComponentEvent {
        /**
         * Back carries a canReload flag for whoever handles going back; the flag is internal, so
         * only this module can read it.
         */
        data class Back(
            internal val canReload: Boolean
        ) : System

        data object SignOut : System
    }

    /**
     * 기능 관련 이벤트.
     */
    sealed interface Feature : LimitedContentsComponentEvent {
        /**
         * Carries the chosen TcContents.Base item to open.
         */
        data class Detail(
            internal val content: TcContents.Base
        ) : Feature

        data object Cart : Feature
        data object Notifications : Feature
    }
}
