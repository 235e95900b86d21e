/*
 * Builds a filter-items request from the parameter's product code and reviewer type and sends it
 * through the repository. A false result flag becomes an exception, and a successful response is
 * mapped to ReviCoFilterItemInfo. When the response has no data, three empty lists are used
 * instead, so a successful call never returns null.
 */
package com.melravel.app.modules.revico.useCase

import com.melravel.app.modules.revico.domain.ReviCoFilterItemInfo
import com.melravel.app.modules.revico.dto.FilterItemData
import com.melravel.app.modules.revico.parameter.GetFilterItemsParameter
import com.melravel.app.modules.revico.repository.ReviCoRepository
import com.melravel.app.modules.revico.request.ReviCoGetFilterItemsRequest
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

/**
 * 絞り込み項目取得UseCase
 *
 * レビュー一覧画面で表示する絞り込み項目を取得します。
 *
 * @property repository ReviCoリポジトリ
 * @constructor Koin DIコンテナから自動注入
 */
@Factory
class GetFilterItemsUseCase(
    private val repository: ReviCoRepository,
) : TcUseCase<GetFilterItemsParameter, ReviCoFilterItemInfo>() {

    override suspend fun block(param: GetFilterItemsParameter): ReviCoFilterItemInfo {
        // 1. リクエスト生成
        val request = ReviCoGetFilterItemsRequest(
            productCd = param.productCd,
            reviewerType = param.reviewerType
        )

        // 2. API呼び出し
        val response = repository.getFilterItems(request)

        // 3. レスポンス検証
        if (!response.result) {
            // An empty error list joins to an empty string, so ifBlank puts the fixed message in
            // its place; otherwise the messages are joined with ", ".
            throw Exception(
                response.errorMessage.joinToString().ifBlank {
                    "絞り込み項目の取得に失敗しました"
                }
            )
        }

        // 4. ドメインオブジェクトに変換
        val filterItemData = response.data ?: FilterItemData(emptyList(), emptyList(), emptyList())
        return ReviCoFilterItemInfo.fromDto(filterItemData)
    }
}
