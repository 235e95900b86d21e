package com.melravel.app.ui.common.form.sample

import com.melravel.app.ui.common.form.base.Field

/**
 * Specific field that represents a class, for example the username.
 */
class UserNameField : Field<UserName>(
    UserName(),
) {
    /**
     * Validate username
     */
    override fun isValid(): Boolean {
        // Validity comes only from the nested first and last name fields, never the UserName value
        // itself.
        val fields =
            listOf(
                value.firstName,
                value.lastName,
            )
        return fields.all { it.isValid() }
    }
}
