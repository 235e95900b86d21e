/*
 * Fetches categories remotely by turning typed filters into a wire request and mapping the reply's
 * items to transfer objects.
 */
package com.melravel.libs.category.repository

import com.melravel.libs.category.constants.TcCategorySortKey
import com.melravel.libs.category.constants.TcCategoryType
import com.melravel.libs.category.dataSource.remote.TcCategoryRemoteDataSource
import com.melravel.libs.category.dto.TcCategoryDto
import com.melravel.libs.category.request.GetCategoriesRequest
import org.koin.core.annotation.Factory

/**
 * Koin builds a fresh instance for each injection, so this class keeps no state between calls.
 */
@Factory
internal class DefaultTcCategoryRepository(
    private val remoteDataSource: TcCategoryRemoteDataSource
) : TcCategoryRepository {

    override suspend fun getCategories(
        categoryTypes: Set<TcCategoryType>,
        offset: Int?,
        count: Int?,
        sort: TcCategorySortKey
    ): List<TcCategoryDto> {
        return remoteDataSource.getCategories(
            GetCategoriesRequest(
                categoryTypes = categoryTypes.mapNotNull { it.value },
                sort = sort.value,
                count = count,
                offset = offset
            )
        ).let { it.item ?: emptyList() }
            .map { it.toDto() }
    }
}
