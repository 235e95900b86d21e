/*
 * Contract for sending analysis PV requests remotely, implemented by
 * DefaultMsAnalysisRemoteDataSource and typed as a TcDataSource.
 */
package com.melravel.app.modules.benent.analysis.data.remote

import com.melravel.app.modules.benent.analysis.data.request.PostAnalysisPVRequest
import com.melravel.libs.core.dataSource.base.TcDataSource

interface MsAnalysisRemoteDataSource: TcDataSource {
    suspend fun postAnalysisPV(request: PostAnalysisPVRequest)
}
