package com.melravel.app.modules.zalvinix.log.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * 푸시 노티 로그 전송
 */
data class ZalvinixSendPushLogParam(
    val notificationId: String?,
    val notificationAction: String?,
): TcParameter
