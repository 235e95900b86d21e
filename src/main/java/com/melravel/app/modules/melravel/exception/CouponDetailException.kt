package com.melravel.app.modules.melravel.exception

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.exception.TcSystemException

// 이전 화면으로 돌아가야 하는 상세 에러 코드 목록
private val BACK_NAVIGATION_ERROR_CODES = setOf("CU02102", "CU03101", "CU03102", "CU03103", "CU03105")

/**
 * 쿠폰 상세 화면에서 사용되는 서버 또는 로컬 에러 코드를 AppException으로 매핑하는 팩토리 함수.
 *
 * 각 상세 에러 코드에 따라 적절한 커스텀 AppException을 생성합니다.
 */
internal fun couponDetailExceptionFactory(error: Throwable): AppException {
    // Other throwables have no detail code to match, so they get the default mapping.
    if (error !is TcSystemException) {
        return AppException.create(error)
    }

    val exception = when {
        // 상세의 에러코드: CU03104
        // - 사용 기간이 만료
        // - 사용자에게 메시지 출력 후, 이전 화면으로 돌아가기
        error.message == "CU03104" -> {
            CouponExpiredAppException(error.title, error)
        }
        // 상세의 에러코드: CU_LOCAL_BEFORE_USE_START
        // - 사용자에게 메시지 출력 후, 이전 화면으로 돌아가기
        error.message == "CU_LOCAL_BEFORE_USE_START" -> {
            CouponUnavailableBeforeUseStartAppException(error.title, error)
        }

        // Codes in this set keep their original title and message and only gain the BACK action.
        error.message in BACK_NAVIGATION_ERROR_CODES -> {
            backNavigationException(error)
        }

        else -> {
            // Unlisted codes and a null message fall to the default mapping.
            AppException.create(error)
        }
    }

    return exception
}

// 같은 제목·메시지·원인으로 BACK 동작을 갖는 새 예외를 만든다
private fun backNavigationException(exception: TcSystemException): TcSystemException {
    return TcSystemException(exception.title, exception.message, exception.cause, TcErrorActionType.BACK)
}
