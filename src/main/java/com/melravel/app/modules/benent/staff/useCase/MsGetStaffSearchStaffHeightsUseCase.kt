/*
 * Lists staff height ranges for search by mapping the from and to heights to a single
 * MsStaffHeightKey, then returning every entry as an ExSelect with only the matching one flagged.
 */
package com.melravel.app.modules.benent.staff.useCase

import com.melravel.app.modules.benent.staff.parameter.MsGetStaffSearchStaffHeightsParams
import com.melravel.app.modules.benent.staff.uiObject.MsStaffHeightKey
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class MsGetStaffSearchStaffHeightsUseCase : TcUseCase<
    MsGetStaffSearchStaffHeightsParams,
    List<MsStaffSearchCategory.StaffHeight.ExSelect>,
    >() {

    /**
     * No visibility filter applies here, so every MsStaffHeightKey entry appears in declaration
     * order, and if toEnum yields no matching entry, none is flagged.
     */
    override suspend fun block(param: MsGetStaffSearchStaffHeightsParams) =
        MsStaffHeightKey.toEnum(param.fromStaffHeight, param.toStaffHeight).let { key ->
            MsStaffHeightKey.entries.map { MsStaffSearchCategory.StaffHeight.ExSelect(it, it == key) }
        }
}
