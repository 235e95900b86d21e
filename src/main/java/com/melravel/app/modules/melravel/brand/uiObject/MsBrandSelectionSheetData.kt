/*
 * Bundles a sheet's brand groups with sets of beauty brand codes and beauty type ids. Because they
 * are sets, each code or id appears only once.
 */
package com.melravel.app.modules.melravel.brand.uiObject

import com.melravel.app.modules.growthVerse.product.uiObject.MsProductType
import com.melravel.libs.core.uiObject.base.TcUIObject

data class MsBrandSelectionSheetData(
    val brandGroups: List<MsProductType.BrandGroup>,
    val beautyBrandCodes: Set<String>,
    val beautyTypeIds: Set<String>
): TcUIObject
