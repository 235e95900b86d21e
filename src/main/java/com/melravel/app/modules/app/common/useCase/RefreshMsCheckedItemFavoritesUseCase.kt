package com.melravel.app.modules.app.common.useCase

import com.melravel.app.modules.app.common.parameter.MsRefreshMsCheckedItemFavoritesParams
import com.melravel.app.modules.app.common.uiObject.MsCheckedItem
import com.melravel.app.modules.growthVerse.product.service.GvProductService
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class RefreshMsCheckedItemFavoritesUseCase(
  private val gvProductService: GvProductService
) : TcUseCase<MsRefreshMsCheckedItemFavoritesParams, List<MsCheckedItem>>() {
  override suspend fun block(param: MsRefreshMsCheckedItemFavoritesParams): List<MsCheckedItem> {
    val favorites = gvProductService.getFavoriteProductIdsForMember()
    // Every item's isFavorite is overwritten, so items no longer favorited become false. Count and
    // order of products are kept.
    return param.products.map {
      it.copy(isFavorite = favorites.contains(it.productId))
    }
  }
}
