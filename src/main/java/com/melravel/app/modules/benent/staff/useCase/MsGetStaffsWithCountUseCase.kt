/*
 * Builds the staff list like the plain list use case, but asks the repository for a paged result
 * so that a total count comes back with the items. The list is fetched first and the favorite
 * codes second. Each item is then wrapped with its favorite flag, and the items and the count are
 * packed together into MsPagedResult.
 */
package com.melravel.app.modules.benent.staff.useCase

import com.melravel.app.modules.base.domain.entity.MsPagedResult
import com.melravel.app.modules.benent.httpClient.domain.entity.BenentImageSize
import com.melravel.app.modules.benent.staff.parameter.MsGetStaffsParams
import com.melravel.app.modules.benent.staff.repository.MsStaffRepository
import com.melravel.app.modules.benent.staff.uiObject.MsStaff
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

/**
 * 施設スタッフ一覧を取得する UseCase（総件数付き）
 *
 * 指定された検索条件で施設スタッフ一覧を取得し、ページネーション用の総件数も含めて返す
 * 続けてお気に入りスタッフコードを取得し、お気に入り状態もフラグに反映する
 *
 * ## 主な責務
 * - 施設スタッフ一覧の取得（総件数付き）
 * - お気に入り状態の反映（取得したお気に入りコードと比較）
 */
@Factory
class MsGetStaffsWithCountUseCase(
    private val staffRepository: MsStaffRepository,
) : TcUseCase<MsGetStaffsParams, MsPagedResult<MsStaff.ExView>>() {

    override suspend fun block(param: MsGetStaffsParams): MsPagedResult<MsStaff.ExView> {
        // API リクエストを行う（画像サイズは SMALL を指定）
        val result = staffRepository.getStaffsResult(
            offset = param.offset,
            count = param.count,
            condition = param.condition,
            staffImageHeight = BenentImageSize.STAFF_IMAGE_SMALL
        )

        val favoriteCodes = staffRepository.getFavoriteStaffCodes()

        // totalCount is copied from the repository result and not recomputed from items.size. For
        // example, a page asked with count 10 can hold 10 items while totalCount reads 57.
        return MsPagedResult(
            items = result.items.map {
                MsStaff.ExView(
                    base = it,
                    isFavorite = it.staffCode in favoriteCodes
                )
            },
            totalCount = result.totalCount
        )
    }
}
