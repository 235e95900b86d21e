/*
 * Declares the category lookup contract that callers use without seeing how the data is fetched.
 */
package com.melravel.libs.category.repository

import com.melravel.libs.category.constants.TcCategorySortKey
import com.melravel.libs.category.constants.TcCategoryType
import com.melravel.libs.category.dto.TcCategoryDto
import com.melravel.libs.core.repository.base.TcRepository

interface TcCategoryRepository : TcRepository {
    /**
     * Leaving out sort uses the default key, and a null offset or count leaves paging unset.
     */
    suspend fun getCategories(
        categoryTypes: Set<TcCategoryType>,
        offset: Int?,
        count: Int?,
        sort: TcCategorySortKey = TcCategorySortKey.default
    ): List<TcCategoryDto>
}
