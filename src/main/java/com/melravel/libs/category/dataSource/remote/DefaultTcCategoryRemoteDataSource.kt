/*
 * Fetches the category list over HTTP by turning the request into query parameters on the LIST
 * endpoint, then deserializes the body into a TcResponse.Base typed by the request and a nullable
 * category list.
 */
package com.melravel.libs.category.dataSource.remote

import com.melravel.libs.category.constants.TcCategoryEndPoints
import com.melravel.libs.category.request.GetCategoriesRequest
import com.melravel.libs.category.responseItem.TcCategory
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import com.melravel.libs.core.response.base.TcResponse
import io.ktor.client.request.url
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf
import org.koin.core.annotation.Factory

/**
 * Koin builds a new instance on each injection, found through the package component scan.
 */
@Factory
class DefaultTcCategoryRemoteDataSource(
    private val httpClient: TcHttpClient
) : TcCategoryRemoteDataSource {
    override suspend fun getCategories(request: GetCategoriesRequest):
            TcResponse.Base<GetCategoriesRequest, List<TcCategory>?> {
        val response = httpClient.get(TcCategoryEndPoints.LIST) {
            url {
                // The request writes its fields into the URL builder's query parameters.
                request.appendTo(parameters)
            }
        }
        // The full generic type from typeOf lets the deserializer see the nested type arguments
        // that TcResponse.Base::class alone erases.
        return (response.call.bodyNullable(TypeInfo(TcResponse.Base::class,
            typeOf<TcResponse.Base<GetCategoriesRequest, List<TcCategory>?>>())) as TcResponse.Base<GetCategoriesRequest, List<TcCategory>?>)
    }
}
