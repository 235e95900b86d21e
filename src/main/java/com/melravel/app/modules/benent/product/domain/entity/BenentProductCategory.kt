package com.melravel.app.modules.benent.product.domain.entity

/**
 * 카테고리 모델
 */
data class BenentProductCategory(
    internal val brandCode: String,
    internal val categoryCode: String,
    internal val categoryName: String,
)
