/*
 * Relative endpoint paths used by product requests through BenentHttpClient.
 */
package com.melravel.app.modules.benent.product.constants

object MsProductEndPoints {
    // カテゴリ一覧の取得
    const val CATEGORY_LIST = "nf/product/category/list"
}
