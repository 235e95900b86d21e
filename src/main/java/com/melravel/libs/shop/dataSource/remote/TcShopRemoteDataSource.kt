/*
 * Declares the contract for remote shop calls. Each suspending query takes a request object and
 * returns a TcResponse.Base typed by that request and its payload. The favorite mutation calls
 * take a request and return no value.
 */
package com.melravel.libs.shop.dataSource.remote

import com.melravel.libs.core.dataSource.base.TcDataSource
import com.melravel.libs.core.response.base.TcResponse
import com.melravel.libs.shop.request.GetFavoriteShopsRequest
import com.melravel.libs.shop.request.GetPrefecturesRequest
import com.melravel.libs.shop.request.GetShopDetailRequest
import com.melravel.libs.shop.request.GetShopsByLocationRequest
import com.melravel.libs.shop.request.GetShopsRequest
import com.melravel.libs.shop.request.RegisterFavoriteShopsRequest
import com.melravel.libs.shop.request.UnregisterFavoriteShopsRequest
import com.melravel.libs.shop.request.UpdateFavoriteShopsRequest
import com.melravel.libs.shop.responseItem.TcPrefecture
import com.melravel.libs.shop.responseItem.TcShop

/**
 * Extends TcDataSource, so it is used as a data source of the core library.
 */
interface TcShopRemoteDataSource : TcDataSource {
  suspend fun getShops(
    request: GetShopsRequest,
  ): TcResponse.Base<GetShopsRequest, List<TcShop.Base>>

  suspend fun getShopDetail(
    request: GetShopDetailRequest,
  ): TcResponse.Base<GetShopDetailRequest, TcShop.Detail>

  /**
   * Location queries return the ExLocation shop variant rather than Base.
   */
  suspend fun getShopsByLocation(
    request: GetShopsByLocationRequest,
  ): TcResponse.Base<GetShopsByLocationRequest, List<TcShop.ExLocation>>

  /**
   * TcPrefecture here is the responseItem type, not the constants enum. The payload list is
   * nullable.
   */
  suspend fun getPrefectures(
    request: GetPrefecturesRequest,
  ): TcResponse.Base<GetPrefecturesRequest, List<TcPrefecture>?>

  /**
   * Takes no request and returns a star-projected response, so callers cannot rely on its request
   * or payload type.
   */
  suspend fun getShopCategories(): TcResponse.Base<*, *>


  /**
   * Unlike getShops, the favorite list payload is nullable.
   */
  suspend fun getFavoriteShops(
    request: GetFavoriteShopsRequest,
  ): TcResponse.Base<GetFavoriteShopsRequest, List<TcShop.Base>?>

  /**
   * Returns no value, so callers get no response payload from a registration.
   */
  suspend fun registerFavoriteShops(
    request: RegisterFavoriteShopsRequest,
  )

  suspend fun unregisterFavoriteShops(
    request: UnregisterFavoriteShopsRequest,
  )

  /**
   * Like register and unregister, the update call returns no value.
   */
  suspend fun updateFavoriteShops(
    request: UpdateFavoriteShopsRequest,
  )
}
