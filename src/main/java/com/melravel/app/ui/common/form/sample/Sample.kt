package com.melravel.app.ui.common.form.sample

import com.melravel.app.ui.common.form.base.Field
import com.melravel.app.ui.common.form.base.Form
import com.melravel.app.ui.common.form.interfaces.IFormField

/**
 * Represents a input that can be used as an input.
 *
 * Set you field as the fields parameter with a field value as a solid type
 */
data class Sample(
    private val address: Field<String> = Field("sample@mail.example"),
    private var username: UserNameField = UserNameField(),
    override val fields: Map<IFormField, Field<*>> =
        mapOf(
            SampleFormField.Address to address,
            SampleFormField.Username to username,
        ),
) : Form() {
    /**
     * Validate all fields
     *
     * Return true if all fields are valid
     */
    override fun isValid(): Boolean =
        listOf(address, username)
            .all {
                // Checks the address and username properties, not the fields map, so a custom map
                // is ignored here. all() stops at the first invalid field.
                it.isValid()
            }
}
