/*
 * Builds the detail view for one coordinate by loading it and combining it with favorite flags for
 * the coordinate, its staff member and its products, plus other coordinates by the same staff
 * requested with a count of 10. The coordinate favorite check starts in parallel before the detail
 * load. The staff-dependent lookups can only start after the detail returns its staffCode. Every
 * deferred result is then awaited inside one coroutineScope.
 */
package com.melravel.app.modules.benent.coordinate.useCase

import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.benent.coordinate.parameter.MsGetCoordinateDetailParams
import com.melravel.app.modules.benent.coordinate.repository.MsCoordinateRepository
import com.melravel.app.modules.benent.coordinate.service.CoordinateService
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateDetail
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.app.modules.benent.coordinate.uiObject.MsProduct
import com.melravel.app.modules.benent.httpClient.domain.entity.BenentImageSize
import com.melravel.app.modules.benent.staff.repository.MsStaffRepository
import com.melravel.app.modules.growthVerse.favorite.request.GvGetFavoriteProductListRequest
import com.melravel.app.modules.growthVerse.product.repository.GvProductRepository
import com.melravel.libs.core.useCase.base.TcUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.koin.core.annotation.Factory

/**
 * Benent 서비스 전용 - 코디네이트 조회 유스 케이스
 *
 */
@Factory
class GetCoordinateDetailUseCase(
    private val staffRepository: MsStaffRepository,
    private val coordinateService: CoordinateService,
    private val coordinateRepository: MsCoordinateRepository,
    private val gvProductRepository: GvProductRepository,
    private val authRepository: MsAuthRepository
): TcUseCase<MsGetCoordinateDetailParams, MsCoordinateDetail.ExView>() {
    companion object {
        /**
         * Compile-time switch read only by amplifyItemWornProducts; while false, product names
         * pass through untouched.
         */
        private const val AMPLIFY_ITEM_WORN_TEXT_FIELDS = false
    }

    /**
     * Because all lookups run as children of coroutineScope, a failure in any async block cancels
     * its siblings and the whole call throws instead of returning a partial view.
     */
    override suspend fun block(param: MsGetCoordinateDetailParams): MsCoordinateDetail.ExView = coroutineScope {
        val favoriteCoordinateDeferred = async {
            this@GetCoordinateDetailUseCase.coordinateRepository.isFavorite(param.coordinateCode)
        }

        // Fetched without async because its staffCode is the input to the other-coordinates and
        // staff-favorite lookups started below.
        val coordinateDetail = this@GetCoordinateDetailUseCase.coordinateRepository.getCoordinateDetail(
            param.coordinateCode,
            BenentImageSize.COORDINATE_IMAGE_LARGE
        )

        val otherCoordinatesDeferred = async {
            this@GetCoordinateDetailUseCase.coordinateService.getCoordinates(
                count = 10,
                condition = MsCoordinateSearchCondition(staffCode = coordinateDetail.staffCode),
                coordinateImageHeight = BenentImageSize.COORDINATE_IMAGE_SMALL,
                staffImageHeight = BenentImageSize.NONE
            )
        }
        val favoriteStaffDeferred = async { this@GetCoordinateDetailUseCase.staffRepository.isFavorite(coordinateDetail.staffCode) }

        val favoriteProductDeferred = async {
            val account = this@GetCoordinateDetailUseCase.authRepository.getCachedAccountInfo()
            // Non-members get an empty set, so every product ends up with isFavorite false;
            // members have their favorite list fetched by card id and rank id and reduced to a set
            // of productIds.
            if (account.isMember) {
                this@GetCoordinateDetailUseCase.gvProductRepository
                    .getFavoriteProducts(
                        GvGetFavoriteProductListRequest(
                            efsCardId = account.cardId,
                            memberRankId = account.rank.status.memberRankId
                        )
                    )
                    .map { it.productId }
                    .toSet()
            } else {
                emptySet()
            }
        }

        // Awaited first because it is needed to mark each product. A product counts as a favorite
        // when its itemCode equals a favorite productId; for example, itemCode "A1" is marked only
        // if "A1" is in that set.
        val favoriteProducts = favoriteProductDeferred.await()

        // Only the products list of the loaded detail is replaced; all other detail fields are
        // copied as loaded.
        MsCoordinateDetail.ExView(
            base = coordinateDetail.copy(
                products = amplifyItemWornProducts(
                    coordinateDetail.products.map { it.copy(isFavorite = favoriteProducts.contains(it.itemCode)) }
                )
            ),
            isCoordinateFavorite = favoriteCoordinateDeferred.await(),
            isStaffFavorite = favoriteStaffDeferred.await(),
            otherCoordinates = otherCoordinatesDeferred.await()
        )
    }

    private fun amplifyItemWornProducts(products: List<MsProduct>): List<MsProduct> {
        // With the flag false, the same list instance is returned without mapping.
        if (!AMPLIFY_ITEM_WORN_TEXT_FIELDS) return products

        return products.map { product ->
            product.copy(
                productName = amplifyItemWornText(product.productName)
            )
        }
    }

    @Suppress("UNUSED_EXPRESSION")
    private fun amplifyItemWornText(value: String): String {
        return (1..10).joinToString(separator = "") { value }
    }
}
