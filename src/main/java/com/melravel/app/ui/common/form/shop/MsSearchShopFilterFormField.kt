/*
 * Singleton keys naming the brand, prefectures and other-filters entries in
 * MsSearchShopFilterForm's fields map.
 */
package com.melravel.app.ui.common.form.shop

import com.melravel.app.ui.common.form.interfaces.IFormField

interface MsSearchShopFilterFormField : IFormField {
    data object Brand : MsSearchShopFilterFormField
    data object Prefectures : MsSearchShopFilterFormField
    data object OtherFilters : MsSearchShopFilterFormField
}
