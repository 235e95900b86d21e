/*
 * Keys for the date filter form's fields; Date is the only one.
 */
package com.melravel.app.ui.common.form.gacha

import com.melravel.app.ui.common.form.interfaces.IFormField

sealed interface MsDateFilterFormField : IFormField {
    data object Date : MsDateFilterFormField
}
