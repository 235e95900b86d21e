/*
 * Fetches brands by packing the caller's return category and sort key into a GetBrandsRequest for
 * the remote data source. The data source's list is returned unchanged. Koin's @Factory builds a
 * new instance each time the repository is injected.
 */
package com.melravel.app.modules.benent.brand.repository

import com.melravel.app.modules.benent.brand.data.remote.BenentBrandRemoteDataSource
import com.melravel.app.modules.benent.brand.data.request.GetBrandsRequest
import com.melravel.app.modules.benent.brand.uiObject.BenentBrand
import com.melravel.app.modules.benent.brand.uiObject.BrandSortKey
import com.melravel.app.modules.benent.brand.uiObject.MallBrandReturnCategory

import org.koin.core.annotation.Factory

/**
 * BenentBrandRepository 기본 구현
 */
@Factory
class DefaultBenentBrandRepository(
    private val remoteDataSource: BenentBrandRemoteDataSource,
) : BenentBrandRepository {

    /**
     * No caching or mapping is added, and exceptions from the data source reach the suspending
     * caller uncaught.
     */
    override suspend fun getBrands(
        mallBrandReturnCategory: MallBrandReturnCategory,
        sort: BrandSortKey,
    ): List<BenentBrand> {
        // The category's value becomes mallFlag and the sort key's value becomes sort.
        return remoteDataSource.getBrands(
            GetBrandsRequest(
                mallFlag = mallBrandReturnCategory.value,
                sort = sort.value,
            )
        )
    }
}
