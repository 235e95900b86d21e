package com.melravel.app.modules.growthVerse.constants

/**
 * All paths are root-relative .ashx handlers under /appapi, grouped by Product, Cart and Favorite
 * folders.
 */
object GvEndPoints {
    // 제품 리스트 end point
    const val PRODUCT_LIST = "/appapi/Product/ProductList.ashx"
    /**
     * Product detail end point.
     */
    const val PRODUCT_DETAIL = "/appapi/Product/ProductDetail.ashx"

    // 재입고 알림 설정 end point
    const val NOTIFICATION_SETTING = "/appapi/Product/ProductArrivalMailResitst.ashx"

    // 장바구니 수량 end point
    const val CART_INFO = "/appapi/Cart/GetTotalCartItem.ashx"

    // 장바구니 추가 end point
    const val CART_ADD = "/appapi/Product/AddToCart.ashx"

    // 즐겨찾기 삽입 & 삭제 end point
    const val FAVORITE_PRODUCT_UPDATE = "/appapi/Favorite/UpdateFavorite.ashx"

    // 즐겨찾기 리스트 end point
    const val FAVORITE_PRODUCT_LIST = "/appapi/Favorite/GetFavoriteList.ashx"
}
