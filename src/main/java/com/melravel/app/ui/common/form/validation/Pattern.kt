/*
 * Checks an input's string form against a regular expression, with a default message.
 */
package com.melravel.app.ui.common.form.validation

import com.melravel.app.ui.common.form.interfaces.IValidation

public class Pattern<T>(
    private val regex: Regex,
    override val message: String = ValidationError.pattern,
) : IValidation<T> {

    /**
     * matches needs the whole string to match, so a partial match fails.
     */
    override fun isValid(input: T): Boolean = regex.matches(input.toString())

}
