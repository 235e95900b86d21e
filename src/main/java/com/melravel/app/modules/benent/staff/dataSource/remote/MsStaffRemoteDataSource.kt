/*
 * Declares the remote staff operations as a TcDataSource: one returns a list of staff items, the
 * other one staff's detail.
 */
package com.melravel.app.modules.benent.staff.dataSource.remote

import com.melravel.app.modules.benent.staff.request.MsGetStaffDetailRequest
import com.melravel.app.modules.benent.staff.request.MsGetStaffsRequest
import com.melravel.app.modules.benent.staff.responseItem.MsStaffDetailItem
import com.melravel.app.modules.benent.staff.responseItem.MsStaffItem
import com.melravel.libs.core.dataSource.base.TcDataSource
import com.melravel.libs.core.response.base.TcResponse

interface MsStaffRemoteDataSource : TcDataSource {
    /**
     * The request type appears in the response type as well, so a caller receives it together with
     * the payload.
     */
    suspend fun getStaffs(request: MsGetStaffsRequest): TcResponse.Base<MsGetStaffsRequest, List<MsStaffItem>>
    suspend fun getStaffDetail(request: MsGetStaffDetailRequest): TcResponse.Base<MsGetStaffDetailRequest, MsStaffDetailItem>
}
