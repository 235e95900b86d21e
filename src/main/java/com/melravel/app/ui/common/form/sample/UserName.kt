package com.melravel.app.ui.common.form.sample

import com.melravel.app.ui.common.form.base.Field
import com.melravel.app.ui.common.form.validation.Pattern
import com.melravel.app.ui.common.form.validation.Required

/**
 * Represents a value object that can be used as an input.
 */
data class UserName(
    var firstName: Field<String> =
        Field(
            "",
            validations =
                listOf(
                    Required(),
                    Pattern(Regex("^[a-zA-Z0-9]*$")),
                ),
        ),
    var lastName: Field<String> =
        Field(
            "",
            validations =
                listOf(
                    Required(),
                    Pattern(Regex("^[a-zA-Z0-9]*$")),
                ),
        ),
)
