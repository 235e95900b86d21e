package com.melravel.app.modules.melravel.brand.service

import com.melravel.app.modules.melravel.brand.uiObject.MsBrandCategory

// ── 브랜드 분류(판정 순수 함수) ──

/**
 * 브랜드 분류[BrandKind] 판정.
 *
 * - 뷰티 카테고리가 아니면 → FASHION
 * - 뷰티: 부모 브랜드 코드면 [BrandKind.BEAUTY_PARENT], 아니면 [BrandKind.BEAUTY_CHILD].
 */
internal fun classifyBrand(isBeautyCategory: Boolean, brandCode: String): BrandKind {
    // Non-beauty is always FASHION; brandCode is checked only for beauty categories.
    if (!isBeautyCategory) return BrandKind.FASHION
    // Every beauty code that is not a parent code counts as a child.
    return if (MsBrandCategory.isBeautyParentBrandCode(brandCode)) {
        BrandKind.BEAUTY_PARENT
    } else {
        BrandKind.BEAUTY_CHILD
    }
}

/**
 * 브랜드 키 정규화: trim + lowercase.
 */
internal fun String.normalizeBrandKey(): String = trim().lowercase()
