package com.melravel.app.modules.melravel.brand.service

/**
 * 브랜드 분류.
 */
internal enum class BrandKind { FASHION, BEAUTY_PARENT, BEAUTY_CHILD }
