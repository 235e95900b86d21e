/*
 * Passes when the input's string form has at most maxLength characters.
 */
package com.melravel.app.ui.common.form.validation

import com.melravel.app.ui.common.form.interfaces.IValidation

public data class Max<T>(
    val maxLength: Int,
    override val message: String,
) : IValidation<T> {

    /**
     * A null input is measured as the four-character text "null".
     */
    override fun isValid(input: T): Boolean = input.toString().length <= maxLength

}
