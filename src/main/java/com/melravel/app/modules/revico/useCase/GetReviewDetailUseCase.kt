/*
 * Passes the detail parameter unchanged to GvProductReviewService.fetchReviewInfo and returns its
 * result, with no request building or result check of its own.
 */
package com.melravel.app.modules.revico.useCase

import com.melravel.app.modules.growthVerse.product.service.GvProductReviewService
import com.melravel.app.modules.growthVerse.product.uiObject.GvProductDetail
import com.melravel.app.modules.revico.parameter.GetReviewDetailParameter
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

/**
 * レビュー詳細取得ユースケース
 *
 * @property reviewService GvProductReviewService - データ取得・変換サービス
 */
@Factory
class GetReviewDetailUseCase(
    private val reviewService: GvProductReviewService
) : TcUseCase<GetReviewDetailParameter, GvProductDetail.ReviewInfo?>() {

    override suspend fun block(param: GetReviewDetailParameter): GvProductDetail.ReviewInfo? {
        // A null from the service goes back to the caller as is, meaning no review information.
        return reviewService.fetchReviewInfo(param = param)
    }
}
