/*
 * Assembles the favorite-items top screen: it checks auth, fetches the member's favorite products,
 * then adds review ratings and sale labels before mapping each product to a FavoriteItemTop entry.
 * Sale data is joined back onto each favorite by a product-and-variation key. Guests get an empty
 * result, and anyone not signed in gets AuthorizationException. Every item is flagged favorite,
 * and its CV button is hidden for notice-type actions.
 */
package com.melravel.app.modules.growthVerse.favorite.useCase

import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.app.modules.base.domain.entity.AuthorizationException
import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState
import com.melravel.app.modules.growthVerse.favorite.request.GvGetFavoriteProductListRequest
import com.melravel.app.modules.growthVerse.favorite.uiObject.FavoriteItemTop
import com.melravel.app.modules.growthVerse.product.dto.GvProductDto
import com.melravel.app.modules.growthVerse.product.repository.GvProductRepository
import com.melravel.app.modules.growthVerse.product.service.GvProductReviewService
import com.melravel.app.modules.growthVerse.product.service.GvProductService
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.core.annotation.Factory

@Factory
class GetFavoriteItemTopUseCase(
    private val repository: GvProductRepository,
    private val authRepository: MsAuthRepository,
    private val authService: MsAuthService,
    private val productService: GvProductService,
    private val reviewService: GvProductReviewService,
) : TcUseCaseNoParam<FavoriteItemTop>() {

    companion object {
        private const val AMPLIFY_TEXT_FIELDS = false
        private const val DEFAULT_MAX_DISPLAY_FLG = 100
        private const val DEFAULT_OFFSET = 1
    }

    override suspend fun block(): FavoriteItemTop {
        val authState = authService.getAuthStateWithTokenValidation()

        // Any state other than SignIn, including signed out, aborts with AuthorizationException
        // before any account data is read.
        if (authState !is MsAuthState.SignIn) {
            throw AuthorizationException()
        }

        // Guests are signed in but have no favorites to fetch, so they return an empty list with
        // count 0 and make no repository calls.
        if (authState is MsAuthState.SignIn.Guest) {
            return FavoriteItemTop(emptyList(), 0)
        }

        val profile = authRepository.getCachedAccountInfo()
        // The request uses the cached account's card id and rank, so account info must already be
        // cached; paging is fixed at 100 with offset 1.
        val request = GvGetFavoriteProductListRequest(
            efsCardId = profile.cardId,
            maxDisplayFlg = DEFAULT_MAX_DISPLAY_FLG,
            offset = DEFAULT_OFFSET,
            memberRankId = profile.rank.status.memberRankId
        )

        val favorites = repository.getFavoriteProducts(request)

        val productIds = favorites.map { it.productId }
        // Ratings are looked up once for all ids; a favorite missing from the map gets a null
        // review count and average.
        val reviewSummaryMap = reviewService.fetchReviewRatingMap(productIds)

        // Every fetched id is passed as a favorite id, because all these products came from the
        // favorites list.
        val products = productService.buildProductsWithSaleLabels(
            dtos = favorites,
            favoriteProductIds = productIds.toSet()
        )

        // Keyed by "productId_variationId" to match each favorite with its sale info
        val productMap: Map<String, GvProduct> = buildMap {
            products.forEach { product ->
                put("${product.productId}_${product.variationId}", product)
            }
        }

        val items = favorites.map { favorite ->
            val key = "${favorite.productId}_${favorite.productVariationId.orEmpty()}"
            // When no built product matches, the sale text is null, the label lists are empty, and
            // the shop name falls back to the favorite's shop, then its brand, then an empty
            // string.
            val productBox = productMap[key]
            favorite.toFavoriteItem(
                saleText = productBox?.saleText,
                saleLabels = productBox?.saleLabels.orEmpty(),
                specialSaleLabels = productBox?.specialSaleLabels.orEmpty(),
                reviewSummary = reviewSummaryMap[favorite.productId],
                displayShopName = productBox?.itemShopName
                    ?: favorite.shopName
                    ?: favorite.brandName
                    ?: ""
            )
        }

        // The count equals the entries fetched by this single request.
        val totalCount = items.size

        return FavoriteItemTop(items, totalCount)
    }

    private fun GvProductDto.toFavoriteItem(
        saleText: String?,
        saleLabels: List<String>,
        specialSaleLabels: List<String>,
        reviewSummary: GvProductReviewService.ReviewRatingSummary?,
        displayShopName: String
    ): FavoriteItemTop.FavoriteItem {
        // Without a variation id, the product id is used instead, both for the action state and
        // for the item's variationId.
        val variationId = productVariationId ?: productId
        val actionState = GvCvActionState.create(
            productId = productId,
            variationId = variationId,
            buttonMessage = buttonMessage,
            buttonAction = buttonAction,
            stockMessage = stockMessage,
            hasStock = stock
        ).adjustForFavorite()

        return FavoriteItemTop.FavoriteItem(
            productId = productId,
            variationId = variationId,
            shopName = displayShopName,
            productName = name,
            productImageUrl = imageUrl,
            price = price.toInt(),
            discountedPrice = specialPrice?.toInt(),
            discountRatio = offRate ?: 0,
            saleText = saleText,
            saleLabels = saleLabels,
            specialSaleLabels = specialSaleLabels,
            colorText = colorName ?: colorGroupName ?: "",
            sizeText = sizeName.orEmpty(),
            stockCount = GvCvActionState.parseStockCount(stockMessage),
            isSoldOut = stock.not(),
            cvButtonState = actionState,
            isFavorite = true,
            reviewCount = reviewSummary?.reviewCount,
            rateAverage = reviewSummary?.rateAverage,
        )
    }

    /**
     * Hides the CV button for arrival, sales-start and resale notice actions and shows it for
     * every other action type, overriding the visibility that create set.
     */
    private fun GvCvActionState.adjustForFavorite(): GvCvActionState {
        val shouldAllowLikeToggle = when (actionType) {
            GvCvActionState.ActionType.NOTICE_ARRIVAL,
            GvCvActionState.ActionType.NOTICE_SALES_START,
            GvCvActionState.ActionType.NOTICE_RESALE -> false

            else -> true
        }

        return copy(visible = shouldAllowLikeToggle)
    }
}
