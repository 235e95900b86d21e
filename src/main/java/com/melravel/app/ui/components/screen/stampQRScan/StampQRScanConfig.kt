/*
 * Describes the serializable guard configs for the stamp QR scan screen; its one modal is an error
 * whose defaults report a camera start failure and offer the camera settings action.
 */
package com.melravel.app.ui.components.screen.stampQRScan

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface StampQRScanConfig : TcGuardConfig {
    @Serializable
    sealed interface Modal : StampQRScanConfig, TcGuardConfig.Modal {
        /**
         * uniqueKey is computed by TcConfig.generateUniqueKey() for each instance unless passed,
         * and it takes part in data class equality.
         */
        @Serializable
        data class Error(
            internal val title: String = "カメラ起動失敗",
            internal val message: String? = """
                カメラを起動できませんでした
                カメラへのアクセスをオンにしてください
            """.trimIndent(),
            internal val type: TcErrorActionType = TcErrorActionType.SETTING_CAMERA,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal
    }
}
