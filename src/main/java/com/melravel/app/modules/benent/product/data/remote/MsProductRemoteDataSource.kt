/*
 * Contract for fetching product categories, implemented by DefaultMsProductRemoteDataSource; the
 * result is a non-null list of domain categories, and callers must call it from a coroutine.
 */
package com.melravel.app.modules.benent.product.data.remote

import com.melravel.app.modules.benent.product.data.request.GetProductCategoriesRequest
import com.melravel.app.modules.benent.product.domain.entity.BenentProductCategory
import com.melravel.libs.core.dataSource.base.TcDataSource

interface MsProductRemoteDataSource : TcDataSource {

    /**
     * 商品カテゴリーの一覧を取得します
     */
    suspend fun getCategories(
        request: GetProductCategoriesRequest
    ): List<BenentProductCategory>
}
