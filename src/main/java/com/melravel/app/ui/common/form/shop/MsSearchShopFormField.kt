/*
 * Defines the ShopName key that the shop search form uses to identify its name field.
 */
package com.melravel.app.ui.common.form.shop

import com.melravel.app.ui.common.form.interfaces.IFormField

sealed interface MsSearchShopFormField : IFormField {
    data object ShopName : MsSearchShopFormField
}
