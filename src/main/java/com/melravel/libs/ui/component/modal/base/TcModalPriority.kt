/*
 * Modal ranks; TcModalConfig.isPreferred favours an equal or higher value.
 */
package com.melravel.libs.ui.component.modal.base

enum class TcModalPriority(internal val value: Int) {
    UPDATE_MANDATORY(99),
    UPDATE_ARBITRARY(98),
    ALERT(90),
    ERROR(80),
    CONFIRM(70),
    DEFAULT(0)
}
