package com.melravel.libs.core.useCase

import com.melravel.libs.core.constants.TcUpdateStatus
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.uiObject.TcAppInfo
import com.melravel.libs.core.uiObject.TcVersion
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.core.annotation.Factory

@Factory
class GetAppInfoUseCase(
    private val coreRepository: TcCoreRepository
) : TcUseCaseNoParam<TcAppInfo>() {
    /**
     * Branch order matters: an up-to-date version yields NOT_REQUIRED even if the server marks the
     * update required.
     */
    override suspend fun block(): TcAppInfo {
        // Get
        val info = coreRepository.getAppInfo()
        // The >= comparison below relies on TcVersion's compareTo.
        val latestVersion = TcVersion(info.latestVersion)
        val currentVersion = TcVersion(coreRepository.getCurrentVersion())
        // Only decides the result when the current version is behind and the update is optional.
        val updateConfirmed = coreRepository.isConfirmedOptionalUpdate()

        // Make into object
        val status = when {
            // 버전 비교(현재 앱 버전 >= 최신 버전). 매치 시 업데이트 불필요. 미스매치 추가 조사
            currentVersion >= latestVersion -> TcUpdateStatus.NOT_REQUIRED
            // 업데이트 필요 여부(서버) 조사
            info.isRequired -> TcUpdateStatus.REQUIRED
            // true인 경우, 유저가 선택 업데이트를 이미 확인한 경우
            updateConfirmed -> TcUpdateStatus.OPTIONAL_CONFIRMED
            // 나머지 모든 경우, 선택 업데이트 미확인
            else -> TcUpdateStatus.OPTIONAL_NOT_CONFIRMED
        }

        return TcAppInfo(info.storeUrl, currentVersion, latestVersion, status)
    }
}
