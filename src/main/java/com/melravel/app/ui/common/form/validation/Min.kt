/*
 * Passes when the input's string form has at least minLength characters.
 */
package com.melravel.app.ui.common.form.validation

import com.melravel.app.ui.common.form.interfaces.IValidation

public data class Min<T>(
    val minLength: Int,
    override val message: String,
) : IValidation<T> {

    /**
     * With minLength 3, "ab" fails and "abc" passes.
     */
    override fun isValid(input: T): Boolean = input.toString().length >= minLength

}
