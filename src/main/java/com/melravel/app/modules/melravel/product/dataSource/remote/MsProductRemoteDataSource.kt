package com.melravel.app.modules.melravel.product.dataSource.remote

import com.melravel.app.modules.melravel.product.request.MsGetProductInfoRequest
import com.melravel.app.modules.melravel.product.response.MsEcProductInfoResponse
import com.melravel.libs.core.dataSource.base.TcDataSource

/**
 * 商品情報リモートデータソース
 */
public interface MsProductRemoteDataSource: TcDataSource {
    /**
     * 商品情報を取得
     * @param request 商品情報リクエスト
     */
    public suspend fun getProductInfo(
        request: MsGetProductInfoRequest,
    ): MsEcProductInfoResponse
}
