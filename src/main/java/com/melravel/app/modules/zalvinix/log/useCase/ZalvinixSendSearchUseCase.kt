/*
 * Reports a search to the log service with its query, type, sort key and order, page number,
 * result count, request URL, status code and custom params, all taken from the param.
 */
package com.melravel.app.modules.zalvinix.log.useCase

import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendSearchParam
import com.melravel.app.services.ZalvinixLogService
import com.melravel.libs.core.useCase.base.TcUseCase

class ZalvinixSendSearchUseCase(
    private val zalvinixLogService: ZalvinixLogService
) : TcUseCase<ZalvinixSendSearchParam, Unit>() {

    override suspend fun block(param: ZalvinixSendSearchParam) {
        // No field is checked or defaulted here, so null or zero values reach the service as they
        // are.
        zalvinixLogService.sendSearch(
            pageNumber = param.pageNumber,
            requestUrl = param.requestUrl,
            resultsCount = param.resultsCount,
            searchQuery = param.searchQuery,
            searchType = param.searchType,
            sortKey = param.sortKey,
            sortOrder = param.sortOrder,
            statusCode = param.statusCode,
            customParams = param.customParams
        )
    }
}
