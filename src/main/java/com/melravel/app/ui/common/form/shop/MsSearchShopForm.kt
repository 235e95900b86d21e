/*
 * Builds the shop search form: one text field seeded from the UI input and validated as required.
 */
package com.melravel.app.ui.common.form.shop

import com.melravel.app.modules.melravel.shop.uiObject.MsSearchShopForm as UiMsSearchShopForm
import com.melravel.app.ui.common.form.base.Field
import com.melravel.app.ui.common.form.base.Form
import com.melravel.app.ui.common.form.interfaces.IFormField
import com.melravel.app.ui.common.form.validation.Required

data class MsSearchShopForm(
    internal val name: Field<String>,
    override val fields: Map<IFormField, Field<out Any>> = mapOf(
        MsSearchShopFormField.ShopName to name,
    ),
) : Form() {
    constructor(initialValue: UiMsSearchShopForm.Input.Name) : this(
        name = Field(
            initial = initialValue.name,
            validations = listOf(Required()),
        ),
    )
}
