/*
 * Fetches product categories by wrapping an optional category code in a request for the remote
 * data source and returning its category list unchanged.
 */
package com.melravel.app.modules.benent.product.repository

import com.melravel.app.modules.benent.product.data.remote.MsProductRemoteDataSource
import com.melravel.app.modules.benent.product.data.request.GetProductCategoriesRequest
import com.melravel.app.modules.benent.product.domain.entity.BenentProductCategory
import org.koin.core.annotation.Factory

/**
 * Koin builds a new instance on each injection.
 */
@Factory
class DefaultMsProductRepository(
    private val remoteDataSource: MsProductRemoteDataSource,
) : MsProductRepository {
    override suspend fun getCategories(categoryCode: String?): List<BenentProductCategory> = remoteDataSource.getCategories(
        GetProductCategoriesRequest(
            categoryCode = categoryCode
        )
    )
}
