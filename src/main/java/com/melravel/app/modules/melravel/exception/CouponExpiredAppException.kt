package com.melravel.app.modules.melravel.exception

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException

/**
 * 쿠폰 사용 기간 만료(에러 코드: CU03104) 시 발생하는 전용 예외.
 *
 * type을 TcErrorActionType.BACK으로 설정하여,
 * 이전 화면으로 돌아가도록 유도합니다.
 */
class CouponExpiredAppException(
    title: String,
    cause: Throwable? = null
) : AppException(
    title,
    TcErrorActionType.BACK,
    null,
    cause
)
