/*
 * Defines the sealed set of events that the BrandTopics component emits. System events cover back
 * navigation, links and sign-out, and Feature events carry the data needed to open web,
 * content-detail, search, cart or news screens.
 */
package com.melravel.app.ui.components.screen.brandTopics

import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface BrandTopicsComponentEvent : TcComponentEvent {

    sealed interface System : BrandTopicsComponentEvent {
        data class Back(internal val canReload: Boolean) : System
        data class Link(internal val type: TcLinkType) : System
        data object SignOut : System
    }

    sealed interface Feature : BrandTopicsComponentEvent {

        data class Web(
            internal val code: String,
            internal val url: String,
        ) : Feature

        /**
         * link is nullable, so whoever handles this event must also handle a detail request that
         * has no link.
         */
        data class ContentsDetail(
            internal val code: String,
            internal val link: String?,
            internal val hasBody: Boolean,
        ) : Feature

        data object Search : Feature
        data object Cart : Feature
        data object News : Feature
    }
}
