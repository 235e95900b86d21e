/*
 * Loads a page of staff from the repository with small staff images, then fetches the favorite
 * staff codes and flags each staff whose code is among them.
 */
package com.melravel.app.modules.benent.staff.useCase

import com.melravel.app.modules.benent.httpClient.domain.entity.BenentImageSize
import com.melravel.app.modules.benent.staff.parameter.MsGetStaffsParams
import com.melravel.app.modules.benent.staff.repository.MsStaffRepository
import com.melravel.app.modules.benent.staff.uiObject.MsStaff
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class MsGetStaffsUseCase(
    private val staffRepository: MsStaffRepository,
) : TcUseCase<MsGetStaffsParams, List<MsStaff.ExView>>() {

    override suspend fun block(param: MsGetStaffsParams): List<MsStaff.ExView> {
        // API リクエストを行う（画像サイズは SMALL を指定）
        val staffs = staffRepository.getStaffs(
            offset = param.offset,
            count = param.count,
            condition = param.condition,
            staffImageHeight = BenentImageSize.STAFF_IMAGE_SMALL
        )

        // This is a separate call made after the list call, and an exception from either call ends
        // block without a result.
        val favoriteCodes = staffRepository.getFavoriteStaffCodes()

        // A staff whose staffCode is in favoriteCodes gets isFavorite true, so with no favorites
        // every flag is false.
        return staffs.map { MsStaff.ExView(base = it, isFavorite = it.staffCode in favoriteCodes) }
    }
}
