/*
 * Declares the closed set of events a brand detail component can emit. They are split into system
 * events (back, sign-out, login, link) and feature events (content, search, product or coordinate
 * detail, topics, cart, news), so a `when` over either group can be exhaustive.
 */
package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.runtime.Stable
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * Extends TcComponentEvent so these events can be passed wherever that shared event type is
 * expected.
 */
sealed interface BrandDetailComponentEvent: TcComponentEvent {

    sealed interface System: BrandDetailComponentEvent {

        @Stable
        data class Back(internal val canReload: Boolean): System

        data object SignOut: System

        data object Login: System

        data class Link(internal val type: TcLinkType) : System
    }

    sealed interface Feature: BrandDetailComponentEvent {

        data class Detail(internal val content: TcContents.Base): Feature

        /**
         * initialSearchHistory defaults to null, so callers may leave it out.
         */
        data class Search(internal val searchCondition: ProductSearchCondition, internal val initialSearchHistory: List<String>? = null): Feature

        @Stable
        data class ProductDetail(internal val productId: String, internal val primaryImgUrl: String, internal val uniqueTransitionKey: String): Feature

        @Stable
        data class CoordinateDetail(internal val coordinateCode: String, internal val uniqueCoordinateTransitionKey: String): Feature

        data object Topics : Feature

        data object Cart : Feature

        data object News : Feature
    }
}
