/*
 * Keeps product categories, product types and type category groups in memory, each in its own
 * MutableStateFlow that starts at null. Null means "not cached yet or cleared", which keeps it
 * distinct from an empty list that was cached. Each cache call swaps in the whole list. clearAll
 * sets all three back to null.
 */
package com.melravel.app.modules.growthVerse.product.dataSource.memory

import com.melravel.app.modules.growthVerse.product.dto.GvProductCategoryDto
import com.melravel.app.modules.growthVerse.product.dto.GvProductTypeDto
import com.melravel.app.modules.growthVerse.product.uiObject.MsProductType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.koin.core.annotation.Single

@Single
class DefaultGvProductMemoryDataSource : GvProductMemoryDataSource {

    private val _categories = MutableStateFlow<List<GvProductCategoryDto>?>(null)
    private val _types = MutableStateFlow<List<GvProductTypeDto>?>(null)
    private val _typeCategories = MutableStateFlow<List<MsProductType.CategoryGroup>?>(null)

    /**
     * Reads are plain .value snapshots, and nothing in this class collects the flows, so callers
     * get the list as of the moment of the call.
     */
    override suspend fun getCategories(): List<GvProductCategoryDto>? = _categories.value
    /**
     * update { value } ignores the previous list and replaces it entirely; no merging with earlier
     * entries happens.
     */
    override suspend fun cacheCategories(value: List<GvProductCategoryDto>) = _categories.update { value }

    override suspend fun getTypes(): List<GvProductTypeDto>? = _types.value
    override suspend fun cacheTypes(value: List<GvProductTypeDto>) = _types.update { value }

    override suspend fun getTypeCategories(): List<MsProductType.CategoryGroup>? = _typeCategories.value
    override suspend fun cacheTypeCategories(value: List<MsProductType.CategoryGroup>) = _typeCategories.update { value }

    /**
     * After this, every getter returns null until the matching cache call runs again.
     */
    override suspend fun clearAll() {
        _categories.update { null }
        _types.update { null }
        _typeCategories.update { null }
    }
}
