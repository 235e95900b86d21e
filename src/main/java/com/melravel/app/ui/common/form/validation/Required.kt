/*
 * Fails inputs that are null or whose string form is empty or whitespace, and lets subclasses
 * override the check.
 */
package com.melravel.app.ui.common.form.validation

import com.melravel.app.ui.common.form.interfaces.IValidation

public open class Required<T> : IValidation<T> {

    /**
     * Final, so subclasses set it only through one of the two constructors.
     */
    final override val message: String

    public constructor() {
        message = ValidationError.required
    }

    public constructor(message: String) {
        this.message = message
    }

    /**
     * The null check comes first so a null is never tested as the text "null".
     */
    override fun isValid(input: T): Boolean = input != null && !input.toString().isBlank()

}
