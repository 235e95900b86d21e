/*
 * Helpers that decide where a tab screen goes for content and notification items, and record
 * tracking along the way. A suspended membership check picks one of two callbacks. Content detail
 * resolves a navigation type: web URLs the deep link guard does not handle go to the caller, and
 * other cases only record read and tracking effects and return null. Notification web URLs are
 * turned into a destination by path keyword, and a separate check decides whether a notification
 * list can be skipped.
 */
package com.melravel.app.ui.components.tab

import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.ui.components.guards.DeepLinkGuard
import com.melravel.app.ui.components.guards.MsContentsTrackingGuard
import com.melravel.app.ui.components.guards.MsNotificationTrackingGuard
import com.melravel.app.util.deeplink.ExternalDeepLinkParser
import com.melravel.libs.contents.uiObject.TcContentsNavigationType
import com.melravel.libs.core.responseItem.TcDeepLink
import com.melravel.libs.notification.uiObject.TcNotificationNavigationType

/**
 * Only one callback runs, chosen by the membership check, so both must produce the same result
 * type.
 */
suspend fun <T> guardMemberRequired(onAuthorized: suspend () -> T, onUnauthorized: suspend () -> T): T {
    return if (AuthorizationGuard.checkMember()) onAuthorized() else onUnauthorized()
}

suspend fun guardContentsWeb(code: String, notificationCode: String?, url: String) {
    // The read mark is recorded only when a notification code is present, and always before
    // content tracking.
    notificationCode?.let { MsNotificationTrackingGuard(it).read() }
    MsContentsTrackingGuard(code, url).effect()
}

suspend fun <T> guardContentsDetail(
    code: String,
    notificationCode: String?,
    link: String?,
    hasBody: Boolean,
    onContents: () -> T,
    onWeb: (code: String, notificationCode: String?, url: String) -> T
): T? {
    // The navigation type comes from the code, the link and whether the item has a body.
    val type = TcContentsNavigationType.factory(code, link, hasBody)
    return when (type) {
        is TcContentsNavigationType.Contents -> onContents()
        is TcContentsNavigationType.Web -> {
            // Links the deep link guard does not take over are handed to onWeb; handled ones are only tracked.
            if (DeepLinkGuard(type.url).check().not()) {
                onWeb(code, notificationCode, type.url)
            } else {
                notificationCode?.let { MsNotificationTrackingGuard(it).read() }
                MsContentsTrackingGuard(code, link).effect()
                // Null tells the caller there is nothing more to open. Tracking here is given the
                // raw link rather than the resolved URL.
                null
            }
        }
        else -> {
            // Other navigation types only mark the notification read, with no content tracking.
            notificationCode?.let { MsNotificationTrackingGuard(it).read() }
            null
        }
    }
}

fun parseNotificationWebDestination(url: String): NotificationWebDestination? {
    // A URL that cannot be parsed returns null, just like a URL with an unknown path.
    val dto = TcDeepLink(url).toDto() ?: return null

    // Branches are tested in order and the first match wins. "product_list" also needs at least
    // one parameter, otherwise the later branches are tried.
    return when {
        dto.paths.contains("product_list") && dto.parameters.isNotEmpty() ->
            NotificationWebDestination.ProductList(ExternalDeepLinkParser.toProductSearchCondition(dto.parameters))

        dto.paths.contains("coordinate_list") ->
            NotificationWebDestination.CoordinateList(dto.parameters["user_code"])

        dto.paths.contains("product") ->
            NotificationWebDestination.ProductDetail(dto.parameters["product_id"] ?: "")

        dto.paths.contains("brand") ->
            NotificationWebDestination.Brand(
                createInitialBrand(
                    dto.parameters["shop_id"] ?: "",
                    false
                )
            )

        dto.paths.contains("brand_beauty") -> {
            // A missing or blank shop_id falls back to "beauty", so a beauty brand always has a
            // code.
            val parsedShopId = dto.parameters["shop_id"]?.takeIf { it.isNotBlank() }
                ?: "beauty"
            NotificationWebDestination.Brand(
                createInitialBrand(
                    parsedShopId,
                    true
                )
            )
        }

        dto.paths.contains("brand_topics") -> {
            val topicId = dto.parameters["shop_id"]
            // A missing or blank shop_id leads to LimitedContents instead of a topic.
            if (topicId.isNullOrBlank()) NotificationWebDestination.LimitedContents
            else NotificationWebDestination.BrandTopics(topicId)
        }

        dto.paths.contains("notification_news") -> NotificationWebDestination.NotificationMessage
        dto.paths.contains("notification_foryou") -> NotificationWebDestination.NotificationForYou
        dto.paths.contains("coupons") -> NotificationWebDestination.CouponList
        dto.paths.contains("history") -> NotificationWebDestination.History
        dto.paths.contains("gacha_list") -> NotificationWebDestination.GachaList
        dto.paths.contains("gacha_1day") -> NotificationWebDestination.DailyGacha
        dto.paths.contains("webview") ->
            NotificationWebDestination.WebView(dto.parameters["url"] ?: "")

        else -> null
    }
}

/**
 * Builds a placeholder brand that uses the shop id as both code and name, with no images. The
 * isBeauty flag picks the variant.
 */
fun createInitialBrand(shopId: String, isBeauty: Boolean): MsBrandTop {
    return if (isBeauty) {
        MsBrandTop.Beauty(
            code = shopId,
            name = shopId,
            backgroundImageUrl = null,
            logoImageUrl = null
        )
    } else {
        MsBrandTop.Fashion(
            code = shopId,
            name = shopId,
            backgroundImageUrl = null,
            logoImageUrl = null
        )
    }
}

fun isNotificationListSkippable(
    code: String,
    contentCode: String,
    categoryCode: String?,
    link: String?,
    hasBody: Boolean
): Boolean {
    // The None type counts as skippable, and every type other than NotificationWeb and None does
    // not.
    return when (val navigationType = TcNotificationNavigationType.factory(
        code = code,
        contentCode = contentCode,
        categoryCode = categoryCode,
        link = link,
        hasBody = hasBody
    )) {
        is TcNotificationNavigationType.NotificationWeb -> {
            val dto = TcDeepLink(navigationType.url).toDto()
            // Only the first path segment is checked. An unparseable URL gives a null path and
            // empty parameters, which are still passed on.
            val path = dto?.paths?.firstOrNull()
            val params = dto?.parameters ?: emptyMap()
            ExternalDeepLinkParser.isNotificationListSkippablePath(path, params)
        }
        is TcNotificationNavigationType.None -> true
        else -> false
    }
}
