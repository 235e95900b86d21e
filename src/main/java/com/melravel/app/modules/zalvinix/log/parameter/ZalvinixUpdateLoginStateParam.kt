package com.melravel.app.modules.zalvinix.log.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * 아임스타 로그인 상태 업데이트 파라미터(ZalvinixUpdateLoginStateParam)
 * 고객 식별자를 전송하기 위한 TcParameter 여야 합니다.
 */
data class ZalvinixUpdateLoginStateParam(
    val customerId: String?,
): TcParameter {
}
