/*
 * Builds one PostAnalysisPVRequest from the three postPV arguments and hands it to the remote data
 * source. The class holds no state of its own.
 */
package com.melravel.app.modules.benent.analysis.repository

import com.melravel.app.modules.benent.analysis.data.remote.MsAnalysisRemoteDataSource
import com.melravel.app.modules.benent.analysis.data.request.PostAnalysisPVRequest

import org.koin.core.annotation.Factory

/**
 * [MsAnalysisRepository]의 기본 구현체.
 * 실제 API 통신을 담당하는 [MsAnalysisRemoteDataSource]를 사용하여 동작한다.
 */
@Factory
internal class DefaultMsAnalysisRepository(
    private val remoteDataSource: MsAnalysisRemoteDataSource
): MsAnalysisRepository {

    /**
     * @see MsAnalysisRepository.postPV
     */
    override suspend fun postPV(
        contentCode: String,
        userId: String,
        uuid: String
    ) {
        // Nothing is returned or caught here, so any exception from the data source reaches the
        // caller unchanged.
        remoteDataSource.postAnalysisPV(
            request = PostAnalysisPVRequest(
                contentCode = contentCode,
                userId = userId,
                uuid = uuid
            )
        )
    }
}
