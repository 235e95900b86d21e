package com.melravel.app.ui.common.form.interfaces

/**
 * Represents a validation that can be applied to a field.
 */
interface IValidation<T> {
    /**
     * Validation message to display when the field is invalid.
     */
    val message: String

    /**
     * Validate the field value.
     *
     * @param input Value to validate.
     * @return Boolean indicating whether the value is valid.
     */
    fun isValid(input: T): Boolean = true
}
