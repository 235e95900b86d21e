package com.melravel.app.modules.benent.staff.uiObject

/**
 * 電話番号
 *
 * @property number1 電話番号1
 * @property number2 電話番号2
 * @property number3 電話番号3
 */
data class MsTelephoneNumber(
    internal val number1: String,
    internal val number2: String,
    internal val number3: String
)
