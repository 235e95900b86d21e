/*
 * Sends all product codes from the parameter in a single rating request and throws when the result
 * flag is false. On success, each returned DTO becomes one ReviCoReviewRatingInfo, in the order
 * the response lists them.
 */
package com.melravel.app.modules.revico.useCase

import com.melravel.app.modules.revico.domain.ReviCoReviewRatingInfo
import com.melravel.app.modules.revico.parameter.GetReviewRatingParameter
import com.melravel.app.modules.revico.repository.ReviCoRepository
import com.melravel.app.modules.revico.request.ReviCoGetReviewRatingRequest
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

/**
 * レビュー評価情報取得UseCase
 *
 * 複数の商品コードに対するレビュー評価情報を取得します。
 *
 * ## 使用例
 * ```kotlin
 * val parameter = GetReviewRatingParameter(
 *     productCodes = listOf("137214254288", "137214254051")
 * )
 * val ratingList = getReviewRatingUseCase(parameter)
 * ```
 *
 * @property repository ReviCoリポジトリ
 */
@Factory
class GetReviewRatingUseCase(
    private val repository: ReviCoRepository,
) : TcUseCase<GetReviewRatingParameter, List<ReviCoReviewRatingInfo>>() {

    override suspend fun block(param: GetReviewRatingParameter): List<ReviCoReviewRatingInfo> {
        // 1. リクエスト生成
        val request = ReviCoGetReviewRatingRequest(productCodes = param.productCodes)

        // 2. API呼び出し
        val response = repository.getReviewRating(request)

        // 3. レスポンス検証
        if (!response.result) {
            // An empty error list joins to an empty string, which ifBlank replaces with the fixed
            // message; otherwise the messages are joined with ", ".
            throw Exception(
                response.errorMessage.joinToString().ifBlank {
                    "レビュー評価の取得に失敗しました"
                }
            )
        }

        // 4. ドメインオブジェクトに変換
        return response.data.map { dto ->
            ReviCoReviewRatingInfo.fromDto(dto)
        }
    }
}
