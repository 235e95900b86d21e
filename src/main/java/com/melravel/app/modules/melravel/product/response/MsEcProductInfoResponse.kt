/*
 * Serializable response body that holds a list of ProductInfo items under its data field.
 */
package com.melravel.app.modules.melravel.product.response

import com.melravel.app.modules.melravel.product.responseItem.ProductInfo
import kotlinx.serialization.Serializable

@Serializable
data class MsEcProductInfoResponse (
    val data: List<ProductInfo>
){

}
