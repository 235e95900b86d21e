/*
 * Turns onStampQRCodeScanned into a three-string callback, passing the arguments through in the
 * same order.
 */
package com.melravel.app.ui.components.tab.accountTab

private class DefaultAccountTabComponentStackChildStampQrScanned(
    private val receiver: DefaultAccountTabComponent,
) : (String, String, String) -> Unit {
    override fun `invoke`(p1: String, p2: String, p3: String) {
        receiver.onStampQRCodeScanned(p1, p2, p3)
    }
}
