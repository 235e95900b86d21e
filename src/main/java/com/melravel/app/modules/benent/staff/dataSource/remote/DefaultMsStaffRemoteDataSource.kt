/*
 * Fetches staff lists and single staff details over HTTP by sending GET requests through the
 * injected client. Each request object writes its own fields into the URL query, and the response
 * body is deserialized into a TcResponse.Base typed by that request and the returned item.
 */
package com.melravel.app.modules.benent.staff.dataSource.remote

import com.melravel.app.modules.benent.httpClient.BenentHttpClient
import com.melravel.app.modules.benent.staff.request.MsGetStaffDetailRequest
import com.melravel.app.modules.benent.staff.request.MsGetStaffsRequest
import com.melravel.app.modules.benent.staff.responseItem.MsStaffDetailItem
import com.melravel.app.modules.benent.staff.responseItem.MsStaffItem
import com.melravel.libs.core.response.base.TcResponse
import io.ktor.client.call.body
import org.koin.core.annotation.Factory

@Factory
class DefaultMsStaffRemoteDataSource(
    private val httpClient: BenentHttpClient
) : MsStaffRemoteDataSource {
    override suspend fun getStaffs(request: MsGetStaffsRequest): TcResponse.Base<MsGetStaffsRequest, List<MsStaffItem>> {
        return httpClient.get("/nf/staff/list") {
            // Ktor's parameters here are the URL's query parameters, so the path stays fixed while
            // appendTo adds the request's fields.
            url { request.appendTo(parameters) }
        }.body()
    }

    /**
     * The detail call works like the list call: only the path and the expected body type differ.
     */
    override suspend fun getStaffDetail(request: MsGetStaffDetailRequest): TcResponse.Base<MsGetStaffDetailRequest, MsStaffDetailItem> {
        return httpClient.get("/nf/staff/detail") {
            url { request.appendTo(parameters) }
        }.body()
    }
}
