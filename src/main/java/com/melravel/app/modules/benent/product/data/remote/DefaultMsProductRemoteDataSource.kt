/*
 * Implements MsProductRemoteDataSource by sending a GET for the category list through the injected
 * BenentHttpClient and turning the decoded items into domain categories.
 */
package com.melravel.app.modules.benent.product.data.remote

import com.melravel.app.modules.benent.httpClient.BenentHttpClient
import com.melravel.app.modules.benent.product.constants.MsProductEndPoints.CATEGORY_LIST
import com.melravel.app.modules.benent.product.data.request.GetProductCategoriesRequest
import com.melravel.app.modules.benent.product.domain.entity.BenentProductCategory
import com.melravel.app.modules.benent.product.responseItem.MsCategoryItem
import com.melravel.libs.core.response.base.TcResponse

import io.ktor.client.call.body

import org.koin.core.annotation.Factory

/**
 * Koin builds a new instance on each injection, found by the scan in MsProductKoinConfig.
 */
@Factory
internal class DefaultMsProductRemoteDataSource(
    private val httpClient: BenentHttpClient
) : MsProductRemoteDataSource {

    /**
     * 商品カテゴリーの一覧を取得します
     */
    override suspend fun getCategories(
        request: GetProductCategoriesRequest
    ): List<BenentProductCategory> {
        val response = httpClient.get(CATEGORY_LIST) {

            url { request.appendTo(this.parameters) }
        }.body<TcResponse.Base<GetProductCategoriesRequest, List<MsCategoryItem>?>>()

        // カテゴリコード ZA, ZZ は一覧から除外する
        return response.item
            ?.filter { !listOf("ZA", "ZZ").contains(it.categoryCode) }
            ?.map { it.toDomain() } ?: emptyList()
    }
}
