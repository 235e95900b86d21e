/*
 * Models the events the weather page component can emit, split into system events and feature
 * events that open coordinate or product screens. The interfaces are sealed, so an exhaustive when
 * over them must handle every case declared here.
 */
package com.melravel.app.ui.components.page.weatherPage

import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface WeatherPageComponentEvent : TcComponentEvent
{

    sealed interface System : WeatherPageComponentEvent
    {
        data object Login : System
        
        data class Link(internal val link : TcLinkType) : System
    }

    sealed interface Feature : WeatherPageComponentEvent
    {
        data class CoordinateDetail(internal val coordinateCode : String, internal val uniqueCoordinateTransitionKey : String) : Feature

        // The tag name is nullable, so this event can be sent without any tag.
        data class SeeMoreCoordinates(internal val coordinateSearchTagName : String?) : Feature

        data class ProductDetail(internal val productId : String, internal val primaryImgUrl : String, internal val uniqueTransitionKey : String) : Feature

        data class SeeMoreProducts(internal val searchCondition : ProductSearchCondition) : Feature
    }
}
