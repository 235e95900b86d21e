/*
 * Registers favorite staff by passing the given staff codes straight to the repository, with no
 * checks or mapping, and returns Unit.
 */
package com.melravel.app.modules.benent.staff.useCase

import com.melravel.app.modules.benent.staff.parameter.MsRegisterFavoriteStaffsParams
import com.melravel.app.modules.benent.staff.repository.MsStaffRepository
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class MsRegisterFavoriteStaffUseCase(
    private val staffRepository: MsStaffRepository,
) : TcUseCase<MsRegisterFavoriteStaffsParams, Unit>() {

    override suspend fun block(param: MsRegisterFavoriteStaffsParams) {
        // The list goes to the repository as given, even when it is empty or holds duplicates.
        staffRepository.registerFavoriteStaffs(
            staffCodes = param.staffCodes
        )
    }
}
