/*
 * Builds the detail model for one product from several sources in turn: SKU data with favorites,
 * the review summary, a guest check on the auth state, sale badges derived from the highest
 * variation discount, and then the parent category name. Category names come from a per-instance
 * map filled on first need. Product API errors are rethrown as app exceptions that send the user
 * back.
 */
package com.melravel.app.modules.growthVerse.product.useCase

import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.growthVerse.httpClient.GvHttpClient
import com.melravel.app.modules.growthVerse.product.parameter.GvGetProductDetailParams
import com.melravel.app.modules.growthVerse.product.repository.GvProductRepository
import com.melravel.app.modules.growthVerse.product.service.GvProductReviewService
import com.melravel.app.modules.growthVerse.product.service.GvProductService
import com.melravel.app.modules.growthVerse.product.uiObject.GvProductDetail
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

@Factory
class GetProductDetailUseCase(
    private val productService: GvProductService,
    private val reviewService: GvProductReviewService,
    private val productRepository: GvProductRepository,
    private val authRepository: MsAuthRepository
) : TcUseCase<GvGetProductDetailParams, GvProductDetail>() {

    /** 카테고리 ID→이름 매핑 캐시 */
    private var categoryNameCache: Map<String, String>? = null

    override suspend fun block(param: GvGetProductDetailParams): GvProductDetail {
        return try {
            // 상품 기본 정보 + 즐겨찾기 상태 조회
            val productWithFav = productService.getProductSKUsWithFavorites(
                param.productCode, false
            )

            // 리뷰 요약 정보 조회
            val reviewSummary = reviewService.fetchReviewSummary(param.productCode)

            // 비회원 여부 판별
            val isGuest = authRepository.getAuthState() is MsAuthState.SignIn.Guest

            // 할인율 뱃지 조회
            val saleInfoResolver = productService.createSaleInfoResolver()
            // Takes the highest non-null offRate across variations, or null when none has one; for
            // example, rates 10, null and 25 give 25.
            val productMaxOffRate = productWithFav.productDetail.variations.mapNotNull { variation -> variation.offRate }.maxOrNull()
            // The resolver is called with the product's icon flag and that maximum, and its result
            // supplies both the regular and special sale labels.
            val saleLabels = saleInfoResolver(productWithFav.productDetail.iconFlg, productMaxOffRate)

            val detail: GvProductDetail = GvProductDetail.fromDto(
                dto = productWithFav.productDetail,
                favoriteVariationIds = productWithFav.favoriteVariationIds,
                reviewInfo = reviewSummary,
                shouldRequireMemberLogin = isGuest,
                saleLabels = saleLabels.saleLabels,
                specialSaleLabels = saleLabels.specialSaleLabels,
            )

            // 카테고리 이름 조회
            val categoryName = resolveCategoryName(detail.parentCategoryId)

            // The category name is attached after fromDto because it needs the model's
            // parentCategoryId. A null name is passed through when the lookup finds nothing.
            detail.withCategoryName(categoryName)

        } catch (e: GvHttpClient.GvApiException) {
            // Only GvApiException is converted, keeping its title and message with action type
            // BACK. Any other exception propagates unchanged.
            throw AppException(
                title = e.title,
                type = TcErrorActionType.BACK,
                message = e.message
            )
        }
    }

    /**
     * 카테고리 ID에 해당하는 이름을 반환합니다.
     * 캐시가 없으면 전체 카테고리 목록을 불러와 캐시하고, 실패 시 빈 캐시를 사용합니다.
     */
    private suspend fun resolveCategoryName(categoryId: String?): String? {
        // Null or blank ids return early without touching the cache, so no category request is
        // made for them.
        if (categoryId.isNullOrBlank()) return null

        // 1) 캐시 미구성 시 전체 카테고리를 한 번에 로드
        if (categoryNameCache == null) {
            // The category list is loaded at most once per instance. A failure stores an empty
            // map, so later calls return null instead of retrying. With duplicate ids, the last
            // name wins under associate.
            categoryNameCache = runCatching {
                productRepository.getGvProductCategories().associate { it.categoryId to it.name }
            }.getOrDefault(emptyMap())
        }

        // 2) 캐시에서 조회
        val name = categoryNameCache?.get(categoryId)
        return name
    }
}
