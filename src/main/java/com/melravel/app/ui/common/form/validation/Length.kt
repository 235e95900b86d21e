/*
 * Checks that the string form of an input has a length inside an inclusive range, carrying the
 * given message.
 */
package com.melravel.app.ui.common.form.validation

import com.melravel.app.ui.common.form.interfaces.IValidation

public data class Length<T>(
    val minLength: Int,
    val maxLength: Int,
    override val message: String,
) : IValidation<T> {

    override fun isValid(input: T): Boolean {
        val length = input.toString().length
        // Both bounds are inclusive: with 2 and 5, "ab" and "abcde" pass while "a" fails.
        return minLength <= length && length <= maxLength
    }

}
