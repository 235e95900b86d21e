package com.melravel.app.modules.melravel.brand.uiObject

// A beauty brand whose code is not a parent brand code is a child brand.
fun MsBrandTop.isBeautyChildBrand(): Boolean {
    // Non-beauty entries never count as child brands, whatever their code.
    return this is MsBrandTop.Beauty && !MsBrandCategory.isBeautyParentBrandCode(code)
}

// Beauty child brands are hidden from the brand top display.
fun List<MsBrandTop>.filterBrandTopDisplay(): List<MsBrandTop> {
    // Keeps the remaining entries in input order.
    return filter { !it.isBeautyChildBrand() }
}
