package com.melravel.app.modules.benent.analysis.repository

import com.melravel.libs.core.repository.base.TcRepository

/**
 * 사용자 행동 분석(로깅) 관련 데이터 처리를 위한 Repository 인터페이스.
 * UseCase와 DataSource 사이의 계약을 정의한다.
 */
interface MsAnalysisRepository: TcRepository {

    /**
     * 상품 조회(PV) 이벤트를 서버에 로깅합니다.
     *
     * @param contentCode 조회가 발생한 상품의 코드
     * @param userId 로깅 이벤트를 유발한 사용자의 ID
     * @param uuid 로깅에 사용할 고유한 UUID
     */
    suspend fun postPV(
        contentCode: String,
        userId: String,
        uuid: String
    )
}
