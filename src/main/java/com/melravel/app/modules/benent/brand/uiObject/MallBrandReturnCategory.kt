package com.melravel.app.modules.benent.brand.uiObject

enum class MallBrandReturnCategory(internal val value: Int?) {
    // 0 : 全て取得
    ALL(0),
    
    // 1 : モールブランドのみ
    MALL_BRAND_ONLY(1),
    
    // 2 : モールブランドを除外
    EXCLUDE_MALL_BRAND(2),
    
    // 값 명시가 없는 경우
    NONE(null);
    
    // 기본값 설정
    companion object {
        /**
         * The default is ALL (0), not NONE; only NONE has a null value.
         */
        internal val default: MallBrandReturnCategory = MallBrandReturnCategory.ALL
    }
}
