package com.melravel.app.modules.zalvinix.log.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * 새로운 페이지 진입 시 전송하는 이벤트
 *
 * 사용 예시:
 * ```kotlin
 * ZalvinixSendPageViewParam(
 *     pageUrl = "/home",
 *     pageTitle = "홈",
 *     referrerUrl = "/splash"
 * )
 * ```
 *
 * @property pageUrl 페이지 경로 (deep link, web link 내부 에서는 web full url)
 * @property pageTitle 페이지 타이틀
 * @property referrerUrl 이전 페이지 경로
 */
data class ZalvinixSendPageViewParam(
    val pageUrl: String?,
    val pageTitle: String?,
    val referrerUrl: String?,
) : TcParameter
