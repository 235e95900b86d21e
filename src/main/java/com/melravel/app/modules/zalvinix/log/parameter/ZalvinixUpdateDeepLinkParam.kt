package com.melravel.app.modules.zalvinix.log.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * 아임스타 딥링크 속성 업데이트 파라미터(ZalvinixUpdateDeepLinkParam)
 * 유입 UTM 캠페인 속성을 전송하기 위한 TcParameter 여야 합니다.
 */
data class ZalvinixUpdateDeepLinkParam(
    val campaign: String?,
    val content: String?,
    val medium: String?,
    val source: String?,
    val term: String?,

    ): TcParameter {
}
