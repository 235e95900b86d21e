/*
 * Two singleton keys, Shop and Prefecture, that identify a form's fields.
 */
package com.melravel.app.ui.common.form.shop

import com.melravel.app.ui.common.form.interfaces.IFormField

interface MsFavoriteShopFormField : IFormField {
    data object Shop : MsFavoriteShopFormField
    data object Prefecture : MsFavoriteShopFormField
}
