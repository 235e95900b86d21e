/*
 * Declares the remote shop lookup; its result wraps a shop list that may be null, typed together
 * with the request type.
 */
package com.melravel.app.modules.melravel.shop.dataSource.remote

import com.melravel.app.modules.melravel.shop.request.MsGetShopsRequest
import com.melravel.app.modules.melravel.shop.responseItem.MsShop
import com.melravel.libs.core.dataSource.base.TcDataSource
import com.melravel.libs.core.response.base.TcResponse

interface MsShopRemoteDataSource : TcDataSource {

    suspend fun getShops(
        request: MsGetShopsRequest,
    ): TcResponse.Base<MsGetShopsRequest, List<MsShop>?>

}
