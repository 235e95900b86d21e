/*
 * Lists sort options for staff search by converting the caller's sortKey with
 * MsStaffSortKey.toEnum and emitting one ExSelect for each visible MsStaffSortKey entry, flagging
 * the entry equal to the converted key.
 */
package com.melravel.app.modules.benent.staff.useCase

import com.melravel.app.modules.benent.staff.parameter.MsGetStaffSearchSortKeysParams
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSortKey
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class MsGetStaffSearchSortKeysUseCase : TcUseCase<
    MsGetStaffSearchSortKeysParams,
    List<MsStaffSearchCategory.Sort.ExSelect>,
    >() {

    /**
     * Entries with isVisible false are dropped even if they match the requested key, so none may
     * be flagged, and enum declaration order sets list order.
     */
    override suspend fun block(param: MsGetStaffSearchSortKeysParams) =
        MsStaffSortKey.toEnum(param.sortKey)
            .let { sortKey ->
                MsStaffSortKey.entries
                    .filter { it.isVisible }
                    .map { MsStaffSearchCategory.Sort.ExSelect(it, it == sortKey) }
            }
}
