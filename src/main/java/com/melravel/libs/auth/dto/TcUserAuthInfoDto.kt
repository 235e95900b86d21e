/*
 * Carries a device id and user code as one transfer object.
 */
package com.melravel.libs.auth.dto

import com.melravel.libs.core.dto.base.TcDto

data class TcUserAuthInfoDto(
    val deviceId: String,
    val userCode: String,
) : TcDto
