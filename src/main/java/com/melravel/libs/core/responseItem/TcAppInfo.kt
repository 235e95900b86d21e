/*
 * Deserializes app info that holds per-platform latest versions, a required-update flag and store
 * links. It then converts this into a TcAppInfoDto for the platform reported by TcPlatform.os.
 * Serial names map the JSON keys iOSVersion, forceFlag, androidStoreLink and iosStoreLink onto
 * these properties.
 */
package com.melravel.libs.core.responseItem

import com.melravel.libs.core.constants.OS
import com.melravel.libs.core.dto.TcAppInfoDto
import com.melravel.libs.core.extensions.kotlin.StringExtensions.toBoolean
import com.melravel.libs.core.responseItem.base.TcResponseItem
import com.melravel.libs.core.util.platform.TcPlatform
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TcAppInfo(
    internal val androidVersion: String,
    @SerialName("iOSVersion")
    internal val iosVersion: String,
    @SerialName("forceFlag")
    internal val isRequired: String,
    @SerialName("androidStoreLink")
    internal val androidStoreUrl: String,
    @SerialName("iosStoreLink")
    internal val iosStoreUrl: String,
) : TcResponseItem<TcAppInfoDto> {
    override fun toDto(): TcAppInfoDto {
        return when (TcPlatform.os) {
            OS.ANDROID -> {
                TcAppInfoDto(
                    latestVersion = TcVersion(androidVersion).toDto(),
                    isRequired = isRequired.toBoolean(),
                    storeUrl = androidStoreUrl,
                )
            }

            OS.IOS -> {
                TcAppInfoDto(
                    latestVersion = TcVersion(iosVersion).toDto(),
                    isRequired = isRequired.toBoolean(),
                    storeUrl = iosStoreUrl,
                )
            }

            // Platforms other than Android and iOS get an empty version string and store URL, but
            // the required flag is still converted.
            OS.OTHER -> {
                TcAppInfoDto(
                    latestVersion = TcVersion("").toDto(),
                    isRequired = isRequired.toBoolean(),
                    storeUrl = "",
                )
            }
        }
    }
}
