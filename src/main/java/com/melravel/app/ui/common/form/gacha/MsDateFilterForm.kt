/*
 * Models a date filter as a form holding one nullable MsDate field that starts empty.
 */
package com.melravel.app.ui.common.form.gacha

import com.melravel.app.modules.melravel.gacha.uiObject.MsDate
import com.melravel.app.ui.common.form.base.Field
import com.melravel.app.ui.common.form.base.Form
import com.melravel.app.ui.common.form.interfaces.IFormField

/**
 * The default fields map reuses whichever date argument is passed, so both refer to the same
 * Field.
 */
data class MsDateFilterForm(

    // ✅ 명시적으로 초기값 주입
    internal val date: Field<MsDate?> =
        Field(
            initial = null,
        ),

    override val fields: Map<IFormField, Field<*>> =
        mapOf(
            MsDateFilterFormField.Date to date,
        )

) : Form()
