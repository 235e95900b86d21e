package com.melravel.app.modules.melravel.brand.uiObject

import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind

/**
 * With no else branch, a new MsBrandDetail subtype will not compile until it is mapped here.
 */
internal fun MsBrandDetail.toBrandSearchKind() =
    when (this) {
        is MsBrandDetail.Beauty -> BrandSearchKind.BEAUTY
        is MsBrandDetail.Fashion -> BrandSearchKind.FASHION
    }
