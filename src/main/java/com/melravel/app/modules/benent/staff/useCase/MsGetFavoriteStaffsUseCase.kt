/*
 * Reads the favorite staff codes and fetches those staff in a single request sized to the number
 * of codes. Each result is wrapped as a favorite view. The codes that came back with staff data
 * are then passed to updateFavoriteStaffs.
 */
package com.melravel.app.modules.benent.staff.useCase

import com.melravel.app.modules.benent.httpClient.domain.entity.BenentImageSize
import com.melravel.app.modules.benent.staff.repository.MsStaffRepository
import com.melravel.app.modules.benent.staff.uiObject.MsStaff
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.core.annotation.Factory

/**
 * お気に入りスタッフリストを取得
 */
@Factory
internal class MsGetFavoriteStaffsUseCase(
    private val staffRepository: MsStaffRepository,
) : TcUseCaseNoParam<List<MsStaff.ExView>>() {
    override suspend fun block(): List<MsStaff.ExView> {
        val imageSize = BenentImageSize.STAFF_IMAGE_SMALL

        val staffCodes = staffRepository.getFavoriteStaffCodes()
        // With no favorites it returns early, so no staff request or update is made.
        if (staffCodes.isEmpty()) return emptyList()

        // Asks for exactly as many staff as there are codes. For example, 5 codes gives offset 0
        // and count 5.
        val take = staffCodes.size
        val searchCondition = MsStaffSearchCondition(fromStaffHeight = null, staffCodes = staffCodes)
        val favoriteStaffs = staffRepository.getStaffs(
            offset = 0,
            count = take,
            condition = searchCondition,
            staffImageHeight = imageSize,
        )

        // お気に入りスタッフモデルにする
        val favoriteStaffViews = favoriteStaffs.map { MsStaff.ExView(it, isFavorite = true) }

        // お気に入りスタッフコードとそのスタッフ情報があれば、安全とみなす
        val safetyStaffCodes =
            staffCodes.filter { code -> favoriteStaffViews.any { it.staffCode == code } }.toSet()
        // Codes missing from the response are left out, and duplicates collapse in the set. For
        // example, codes A, B, C with staff A and C returned give {A, C}.
        staffRepository.updateFavoriteStaffs(safetyStaffCodes)

        return favoriteStaffViews
    }
}
