/*
 * Declares the suspending category lookup that repository implementations provide, taking an
 * optional category code.
 */
package com.melravel.app.modules.benent.product.repository

import com.melravel.app.modules.benent.product.domain.entity.BenentProductCategory
import com.melravel.libs.core.repository.base.TcRepository

interface MsProductRepository : TcRepository {
    suspend fun getCategories(categoryCode: String?): List<BenentProductCategory>
}
