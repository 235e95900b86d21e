/*
 * Orders product sub-images ascending by their productSubImageNo.
 */
package com.melravel.app.modules.growthVerse.product.uiObject

class RebuildMediaItemsSortComparator: Comparator<Any?> {
    /**
     * Each argument must be a GvProductDetail.ProductSubImage; a null or any other type makes the
     * cast throw.
     */
    override fun compare(oneProductSubImage: Any?, anotherProductSubImage: Any?) = compareValues(
        (oneProductSubImage as GvProductDetail.ProductSubImage).productSubImageNo,
        (anotherProductSubImage as GvProductDetail.ProductSubImage).productSubImageNo
    )
}
