/*
 * Holds shop API paths; LIST resolves to app-api/shop/list.
 */
package com.melravel.app.modules.melravel.shop.constants

import com.melravel.libs.core.constants.TcEndPoints

object MsShopEndPoints : TcEndPoints {
    private const val BASE_PATH = "app-api/shop"
    const val LIST = "${BASE_PATH}/list"
}
