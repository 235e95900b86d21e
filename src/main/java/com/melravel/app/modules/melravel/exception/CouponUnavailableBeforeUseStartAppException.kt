package com.melravel.app.modules.melravel.exception

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException

/**
 * 쿠폰 사용 가능일(useStart) 이전에 특정 동작을 시도할 때 발생하는 전용 예외.
 *
 * type을 TcErrorActionType.BACK으로 설정하여,
 * 이전 화면으로 돌아가도록 유도합니다.
 */
class CouponUnavailableBeforeUseStartAppException(
    title: String,
    cause: Throwable? = null
) : AppException(
    title,
    TcErrorActionType.BACK,
    null,
    cause
)
