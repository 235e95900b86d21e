/*
 * Dismisses whatever modal the main slot navigation currently shows when invoked.
 */
package com.melravel.app.ui.components.app.main

import com.arkivanov.decompose.router.slot.SlotNavigation
import com.arkivanov.decompose.router.slot.dismiss

internal class ModalChildDismiss(
    private val navigation: SlotNavigation<MainConfig.Modal>,
) : () -> Unit {
    override fun invoke() {
        navigation.dismiss()
    }
}
