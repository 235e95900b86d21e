package com.melravel.libs.core.responseItem.local

import com.melravel.libs.core.dto.TcAppInfoDto
import com.melravel.libs.core.local.TcLocalAppInfo
import com.melravel.libs.core.responseItem.TcVersion

/**
 * Copies local app info into TcAppInfoDto, sending the version through TcVersion, so a malformed
 * version becomes the default TcVersionDto.
 */
internal fun TcLocalAppInfo.toDto(): TcAppInfoDto = TcAppInfoDto(
    storeUrl = this.store_url,
    isRequired = this.is_required,
    latestVersion = TcVersion(this.version).toDto()
)
