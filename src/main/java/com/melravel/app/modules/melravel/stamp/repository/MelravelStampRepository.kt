package com.melravel.app.modules.melravel.stamp.repository

import com.melravel.app.modules.melravel.stamp.dto.MsFavoriteStampsDto
import com.melravel.app.modules.melravel.stamp.dto.MsStampActionResultDto
import com.melravel.app.modules.melravel.stamp.dto.MsStampDetailResultDto
import com.melravel.app.modules.melravel.stamp.dto.MsStampImprintResultDto
import com.melravel.app.modules.melravel.stamp.dto.MsStampListResultDto
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.repository.base.TcRepository

/**
 * Stamp operations for one customer, each keyed by userCode. In getStamps, an empty brand or shop
 * set is sent in the request as null, not as an empty list. Null count, offset and sort are passed
 * through unchanged. getStampDetail and getActiveStampDetail take the same arguments and return
 * the same result type; they differ only in which remote lookup serves them.
 */
interface MelravelStampRepository : TcRepository {

    /**
     * 스탬프 목록 조회
     *
     * @param userCode 고객 계정
     * @param brandCodes 브랜드 코드 필터
     * @param shopCodes 가맹점 코드 필터
     * @param count 조회 개수
     * @param offset 페이지 오프셋
     * @param sort 정렬 기준 (nullable)
     * @return 스탬프 목록 결과
     */
    suspend fun getStamps(
        userCode: String,
        brandCodes: Set<String> = emptySet(),
        shopCodes: Set<String> = emptySet(),
        count: Int? = null,
        offset: Int? = null,
        sort: String? = null
    ): MsStampListResultDto

    /**
     * 즐겨찾는 스탬프 조회
     *
     * @param userCode 고객 계정
     * @return 즐겨찾는 스탬프 결과
     */
    suspend fun getFavoriteStamps(
        userCode: String
    ): MsFavoriteStampsDto

    /**
     * 스탬프 즐겨찾기 변경
     *
     * @param userCode 고객 계정
     * @param stampCode 스탬프 코드
     * @return 결과 메시지 DTO
     */
    suspend fun updateFavoriteStamp(userCode: String, stampCode: String): MsStampActionResultDto

    /**
     * 스탬프 발행
     *
     * @param userCode 고객 계정
     * @return 결과 메시지 DTO
     */
    suspend fun issueStamp(userCode: String): MsStampActionResultDto

    /**
     * 스탬프 날인 처리
     *
     * @param userCode 고객 계정
     * @param stampIssueCode 스탬프 발행 코드
     * @param stampCode 스탬프 코드
     * @param qrCode QR 코드
     * @return 날인 결과 (stampCount 포함)
     */
    suspend fun imprintStamp(userCode: String, stampIssueCode: String, stampCode: String, qrCode: String): MsStampImprintResultDto

    /**
     * 스탬프 상세 조회
     *
     * @param userCode    고객 계정
     * @param stampCode       스탬프 코드
     * @param stampIssueCode       발행 코드
     * @return 스탬프 상세 결과
     */
    @Throws(TcSystemException::class)
    suspend fun getStampDetail(
        userCode: String,
        stampCode: String,
        stampIssueCode: String
    ): MsStampDetailResultDto

    /**
     * 활성 스탬프 상세 조회
     *
     * @param userCode    고객 계정
     * @param stampCode       스탬프 코드
     * @param stampIssueCode       발행 코드
     * @return 스탬프 상세 결과
     */
    @Throws(TcSystemException::class)
    suspend fun getActiveStampDetail(
        userCode: String,
        stampCode: String,
        stampIssueCode: String
    ): MsStampDetailResultDto

}
