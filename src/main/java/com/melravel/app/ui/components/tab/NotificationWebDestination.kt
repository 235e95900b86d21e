/*
 * Models the places a notification's web content can lead to as a closed hierarchy, so a `when`
 * over it must handle every case. Cases that need data carry it as internal fields, and cases with
 * none are data objects with a single instance each.
 */
package com.melravel.app.ui.components.tab

import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop

sealed interface NotificationWebDestination {

    data class WebView(
        internal val url: String,
    ) : NotificationWebDestination

    data class Brand(
        internal val brand: MsBrandTop,
    ) : NotificationWebDestination

    data class BrandTopics(
        internal val shopId: String,
    ) : NotificationWebDestination

    data object NotificationMessage : NotificationWebDestination

    data object NotificationForYou : NotificationWebDestination

    data class ProductDetail(
        internal val productId: String,
    ) : NotificationWebDestination

    data class ProductList(
        internal val condition: ProductSearchCondition,
    ) : NotificationWebDestination

    /**
     * userCode is nullable, so any code that consumes this case must also handle a destination
     * given with no user code.
     */
    data class CoordinateList(
        internal val userCode: String?,
    ) : NotificationWebDestination

    data object CouponList : NotificationWebDestination

    data object DailyGacha : NotificationWebDestination

    data object GachaList : NotificationWebDestination

    data object History: NotificationWebDestination

    data object LimitedContents: NotificationWebDestination
}
