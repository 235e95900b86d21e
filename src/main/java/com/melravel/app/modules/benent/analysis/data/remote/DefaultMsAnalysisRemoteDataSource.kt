/*
 * Posts analysis PV requests through BenentHttpClient to the nf/analysis/pv path.
 */
package com.melravel.app.modules.benent.analysis.data.remote

import com.melravel.app.modules.benent.analysis.data.request.PostAnalysisPVRequest
import com.melravel.app.modules.benent.httpClient.BenentHttpClient
import io.ktor.client.request.setBody
import org.koin.core.annotation.Factory

@Factory
class DefaultMsAnalysisRemoteDataSource(
    private val httpClient: BenentHttpClient
) : MsAnalysisRemoteDataSource {
    override suspend fun postAnalysisPV(request: PostAnalysisPVRequest) {
        // The result of post is not used, so the function returns Unit once the call completes.
        httpClient.post("nf/analysis/pv") {
            setBody(request)
        }
    }
}
