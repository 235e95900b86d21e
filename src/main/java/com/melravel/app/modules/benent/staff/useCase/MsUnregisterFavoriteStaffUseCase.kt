/*
 * Removes the staff codes given in the parameter from the favorites through the staff repository,
 * and completes with Unit when the repository call returns.
 */
package com.melravel.app.modules.benent.staff.useCase

import com.melravel.app.modules.benent.staff.parameter.MsUnregisterFavoriteStaffsParams
import com.melravel.app.modules.benent.staff.repository.MsStaffRepository
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class MsUnregisterFavoriteStaffUseCase(
    private val staffRepository: MsStaffRepository
) : TcUseCase<MsUnregisterFavoriteStaffsParams, Unit>() {
    /**
     * Nothing catches errors here, so any exception from the repository goes straight to the
     * caller.
     */
    override suspend fun block(param: MsUnregisterFavoriteStaffsParams) {
        //즐겨 찾기
        return staffRepository.unregisterFavoriteStaffs(staffCodes = param.staffCodes)
    }
}
