/*
 * Turns resetStampImprintProcessing into a no-argument callback that runs it on each invoke.
 */
package com.melravel.app.ui.components.tab.accountTab

private class DefaultAccountTabComponentStackChildResetStampImprint(
    private val receiver: DefaultAccountTabComponent,
) : () -> Unit {
    override fun `invoke`() {
        receiver.resetStampImprintProcessing()
    }
}
