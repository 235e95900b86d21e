/*
 * Keys for the optional eventValues map that goes with an event name in
 * MsLogAppsFlyerEventsParams.
 */
package com.melravel.app.modules.app.appsflyer.constants

/**
 * AppsFlyer 이벤트 파라미터 키
 */
object MsAppsFlyerParam {
    const val CONTENT_ID = "af_content_id"
    const val CONTENT_TYPE = "af_content_type"
    const val PRICE = "af_price"
    const val BRAND = "af_brand"
    const val RECEIPT_ID = "af_receipt_id"
    const val USER_ID = "af_user_id"
}
