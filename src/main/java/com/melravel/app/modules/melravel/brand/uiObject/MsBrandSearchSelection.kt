/*
 * Pairs a BrandSearchKind with an ordered list of beauty brand codes, as one selection value.
 */
package com.melravel.app.modules.melravel.brand.uiObject

import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.libs.core.uiObject.base.TcUIObject

data class MsBrandSearchSelection(
    val brandSearchKind: BrandSearchKind,
    val beautyBrandCodes: List<String>
): TcUIObject
