/*
 * Defines the children the QR scan screen can host; its modal slot currently has one case, an
 * error modal wrapping an ErrorComponent.
 */
package com.melravel.app.ui.components.screen.stampQRScan

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface StampQRScanChild : TcChild {
    sealed interface Modal : StampQRScanChild, TcModalChild {
        data class Error(
            override val component: ErrorComponent,
        ) : Modal
    }
}
