package com.melravel.libs.category.dataSource.remote

import com.melravel.libs.category.request.GetCategoriesRequest
import com.melravel.libs.category.responseItem.TcCategory
import com.melravel.libs.core.dataSource.base.TcDataSource
import com.melravel.libs.core.response.base.TcResponse

/**
 * [TcCategoryRemoteDataSource] is an interface that defines the contract for fetching
 * categories related data from the remote source.
 *
 */
interface TcCategoryRemoteDataSource : TcDataSource {
    /**
     * The list is nullable, so callers must handle a null list separately from an empty one.
     */
    suspend fun getCategories(request: GetCategoriesRequest): TcResponse.Base<GetCategoriesRequest, List<TcCategory>?>
}
