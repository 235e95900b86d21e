/*
 * Defines an in-memory cache for product categories, product types and type category groups. The
 * default implementation returns null from a get until the matching cache call stores a list, and
 * clearAll drops all three.
 */
package com.melravel.app.modules.growthVerse.product.dataSource.memory

import com.melravel.app.modules.growthVerse.product.dto.GvProductCategoryDto
import com.melravel.app.modules.growthVerse.product.dto.GvProductTypeDto
import com.melravel.app.modules.growthVerse.product.uiObject.MsProductType

interface GvProductMemoryDataSource {

    suspend fun getCategories(): List<GvProductCategoryDto>?
    suspend fun cacheCategories(value: List<GvProductCategoryDto>)

    suspend fun getTypes(): List<GvProductTypeDto>?
    suspend fun cacheTypes(value: List<GvProductTypeDto>)

    suspend fun getTypeCategories(): List<MsProductType.CategoryGroup>?
    suspend fun cacheTypeCategories(value: List<MsProductType.CategoryGroup>)

    suspend fun clearAll()
}
