package com.melravel.app.modules.app.common.repository

import com.melravel.app.modules.app.common.dto.MsCheckedItemDto
import com.melravel.local.IntroStep

/**
 * 모든 화면에서 사용할 수 있는 공통 Repository 인터페이스입니다.
 * 주로 "최소한의 데이터" 저장, 관리하기 위해서 사용합니다.
 * 예)
 * - 인트로 진행 상태
 * - 검색 히스토리 등
 * **/
interface MsCommonRepository {
    /**
     * 현재 인트로 슬라이드 화면 진행 상태를 로컬에서 가져온다.
     */
    suspend fun getIntroStep(): IntroStep

    /**
     * 인트로 슬라이드 화면 진행 상태를 업데이트 합니다.
     * @param step 업데이트할 인트로 슬라이드 화면 진행 상태
     */
    suspend fun updateIntroStep(step: IntroStep)

    /**
     * 해당 앱이 첫 실행인지 확인합니다.
     */
    suspend fun isFirstLaunch(): Boolean

    /**
     * 첫 실행 여부를 기록 합니다.
     */
    suspend fun setFirstLaunchCompleted()

    /**
     * 로컬에서 체크되 제품을 삭제한다.
     * @param checkedItem 삭제할 체크된 제품
     */
    suspend fun deleteCheckedItem(checkedItem: MsCheckedItemDto)

    /**
     * 로컬에 저장된 체크된 제품들을 반환한다.
     */
    suspend fun getCheckedItem(): List<MsCheckedItemDto>

    /**
     * 체크된 제품을 로컬에 저장한다.
     * @param checkedItem 저장할 체크된 제품
     */
    suspend fun cacheCheckedItem(checkedItem: MsCheckedItemDto)



    /**
     * 검색 히스토리를 가져온다.
     * @return 검색어 목록
     */
    suspend fun getSearchHistory(): List<String>

    /**
     * 검색어를 캐시한다.
     * @param keyword 캐시할 검색어
     */
    suspend fun cacheSearchHistory(keyword: String)

    /**
     * 모든 검색 히스토리를 삭제한다.
     */
    suspend fun clearSearchHistory()

    /**
     * 캐시된 검색어를 삭제한다.
     * @param keyword 삭제할 검색어
     */
    suspend fun deleteSearchHistory(keyword: String)
}
