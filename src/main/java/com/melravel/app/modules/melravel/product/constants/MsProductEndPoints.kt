/*
 * Holds the relative product-info path; INFO is simply the base path itself.
 */
package com.melravel.app.modules.melravel.product.constants

/**
 * 商品情報エンドポイント定数
 */
internal object MsProductEndPoints {
    private const val BASE_PATH = "melravel/products"

    /** [百円／百リング／百ポ]情報 */
    internal const val INFO = BASE_PATH
}
