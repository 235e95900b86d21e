/*
 * Exposes the repository's stream of favorite staff codes as a flow use case with no parameter,
 * where each value is the current set of codes.
 */
package com.melravel.app.modules.benent.staff.useCase

import com.melravel.app.modules.benent.staff.repository.MsStaffRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
class MsSubscribeFavoriteStaffCodesUseCase(
    private val staffRepository: MsStaffRepository
) : TcUseCaseNoParamFlow<Set<String>>() {
    override fun block(): Flow<Set<String>> {
        return staffRepository.subscribeFavoriteStaffCodes()
    }
}
