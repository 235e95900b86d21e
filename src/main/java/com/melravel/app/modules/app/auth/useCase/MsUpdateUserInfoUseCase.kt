package com.melravel.app.modules.app.auth.useCase

import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.entity.MsUpdateDeviceInfoResult
import com.melravel.app.modules.app.auth.parameter.MsUpdateUserInfoParams
import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.app.modules.base.domain.entity.AuthorizationException
import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.coupon.repository.TcCouponRepository
import com.melravel.libs.notification.repository.TcNotificationRepository

/**
 * 🖼️ 디바이스 정보 업데이트 및 사용자 배지 정보 조회
 *
 * 이 UseCase는 사용자 인증 상태를 검증하고, 디바이스 정보(알림 권한, 위치)를 업데이트한 뒤
 * 쿠폰 수, 읽지 않은 알림 수, 읽지 않은 쿠폰 수를 조회하여 결과를 반환합니다.
 *
 * @property authService 사용자 인증 상태를 관리하는 서비스
 * @property coreRepository 권한 상태 및 위치 정보를 제공하는 저장소
 * @property couponRepository 쿠폰 관련 데이터를 처리하는 저장소
 * @property notificationRepository 알림 관련 데이터를 처리하는 저장소
 */
class MsUpdateUserInfoUseCase(
    private val authService: MsAuthService,
    private val coreRepository: TcCoreRepository,
    private val couponRepository: TcCouponRepository,
    private val notificationRepository: TcNotificationRepository,
) : TcUseCase<MsUpdateUserInfoParams, MsUpdateDeviceInfoResult>() {

    /**
     * 디바이스 정보를 업데이트하고 사용자 배지 정보를 조회하는 로직
     *
     * @param param 매개변수 (현재는 사용되지 않음)
     * @return 조회된 사용자 배지 정보를 포함하는 [MsUpdateDeviceInfoResult]
     * @throws AuthorizationException 사용자가 로그인하지 않은 경우 예외 발생
     */
    override suspend fun block(param: MsUpdateUserInfoParams): MsUpdateDeviceInfoResult {
        // 현재 사용자 인증 상태 가져오기
        val authState = authService.getAuthStateWithTokenValidation()

        // 인증되지 않은 사용자의 경우 예외 발생
        if (authState !is MsAuthState.SignIn) throw AuthorizationException()

        // The sign-in check sits outside this try, so AuthorizationException still reaches the
        // caller. Any later failure (permission read, device update or a count query) is swallowed
        // and yields an empty Success for the same user type.
        return try {
            // 1️⃣ 디바이스 정보 수집
            val notificationPermission = coreRepository.getCurrentPermissionStatus(TcPermissionType.NOTIFICATION)
            val locationPermission = coreRepository.getCurrentPermissionStatus(TcPermissionType.LOCATION)
            // Location is requested only when location permission is granted; otherwise null is
            // sent with the device info.
            val location = if (!locationPermission.isGranted) null else coreRepository.getLocation()

            // 2️⃣ 디바이스 정보 업데이트
            notificationRepository.updateDeviceInfo(
                deviceId = authState.deviceId,
                hasNotificationPermission = notificationPermission.isGranted,
                location = location
            )

            // 3️⃣ 인증 정보 조회
            val tcUserAuthInfo = authService.getTcUserAuthInfo()

            // 4️⃣ 미확인 알림 및 쿠폰 수 조회
            val unReadNotificationsCount = notificationRepository.getUnviewedNotificationCount(
                userAuthInfo = tcUserAuthInfo
            )
            // The available coupon count is the size of the list this call returns, so it counts
            // only what this query hands back.
            val allCouponsCount = couponRepository.getCoupons(
                userAuthInfo = tcUserAuthInfo,
                // 페이징 크기
                offset = 0,
                count = null,
                shouldDisplayed = false,
            )

            // 5️⃣ 권한 상태에 따라 결과 반환
            when (authState) {
                is MsAuthState.SignIn.Guest -> {
                    // 게스트 사용자 결과 반환
                    MsUpdateDeviceInfoResult.NotAuthorized.Success(
                        havingCouponCount = allCouponsCount.size,
                        unviewedNotificationCount = unReadNotificationsCount
                    )
                }
                is MsAuthState.SignIn.Member -> {
                    // 회원 사용자 결과 반환
                    val unReadCouponsCount = couponRepository.getUnviewedCouponCount(
                        userAuthInfo = tcUserAuthInfo
                    )
                    // Only members get the unread coupon count; guests skip that extra query. Both
                    // `when` expressions are used as values and must cover every SignIn subtype,
                    // so a new subtype needs a branch here and in the catch block.
                    MsUpdateDeviceInfoResult.Authorized.Success(
                        havingCouponCount = allCouponsCount.size,
                        unviewedNotificationCount = unReadNotificationsCount,
                        unviewedCouponCount = unReadCouponsCount
                    )
                }
            }
        } catch (e: Exception) {
            // 에러 발생 시 기본값 결과 반환
            when (authState) {
                is MsAuthState.SignIn.Guest -> {
                    // 게스트 사용자 결과 반환
                    MsUpdateDeviceInfoResult.NotAuthorized.Success()
                }
                is MsAuthState.SignIn.Member -> {
                    // 회원 사용자 결과 반환
                    MsUpdateDeviceInfoResult.Authorized.Success()
                }
            }
        }
    }
}
