/*
 * Builds the favorite-coordinate top screen by fetching the favorite coordinates from
 * CoordinateService and mapping each one into a FavoriteCoordinateTop entry. The count is the size
 * of the fetched list, so it always equals the number of entries.
 */
package com.melravel.app.modules.growthVerse.favorite.useCase

import com.melravel.app.modules.benent.coordinate.service.CoordinateService
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.growthVerse.favorite.uiObject.FavoriteCoordinateTop
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.core.annotation.Factory

@Factory
class GetFavoriteCoordinateTopUseCase(
    private val coordinateService: CoordinateService,
) : TcUseCaseNoParam<FavoriteCoordinateTop>() {

    companion object {
        private const val AMPLIFY_TEXT_FIELDS = false
    }

    override suspend fun block(): FavoriteCoordinateTop {
        val coordinates: List<MsCoordinate.ExView> = coordinateService.getFavoriteCoordinates()

        val list = coordinates.map { coordinate ->
            coordinate.toFavoriteCoordinate()
        }
        val count = coordinates.size
        return FavoriteCoordinateTop(list, count)
    }

    /**
     * Copies display fields one to one, renaming imageUrl, and marks every entry as Favorite keyed
     * by its own coordinate code, since each one came from the favorites list.
     */
    private fun MsCoordinate.ExView.toFavoriteCoordinate(): FavoriteCoordinateTop.FavoriteCoordinate {
        return FavoriteCoordinateTop.FavoriteCoordinate(
            coordinateCode = coordinateCode,
            coordinateHeight = coordinateHeight,
            coordinateImageUrl = imageUrl,
            staffNickname = staffNickname,
            brandName = brandName,
            shopName = shopName,
            favoriteState = TcFavoriteState.Favorite(code = coordinateCode)
        )
    }
}
