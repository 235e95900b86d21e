/*
 * Holds shop search filter state as three Field values and exposes them to the Form base through a
 * map keyed by MsSearchShopFilterFormField objects.
 */
package com.melravel.app.ui.common.form.shop

import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.modules.melravel.shop.uiObject.MsPrefecture
import com.melravel.app.modules.melravel.shop.uiObject.MsShopCategory
import com.melravel.app.ui.common.form.base.Field
import com.melravel.app.ui.common.form.base.Form
import com.melravel.app.ui.common.form.interfaces.IFormField
import com.melravel.app.ui.common.form.validation.MsRequiredPredicate

/**
 * Brand and prefectures start empty and pass MsRequiredPredicate only when non-empty; otherFilters
 * starts null with no checks. copy(brand = x) passes the old fields map along, so the map still
 * holds the previous Field unless fields is also supplied.
 */
data class MsSearchShopFilterForm(
    internal val brand: Field<List<MsBrand.ExSelect>> = Field(emptyList(), validations = listOf(MsRequiredPredicate { it.isNotEmpty() })),
    internal val prefectures: Field<List<MsPrefecture>> = Field(emptyList(), validations = listOf(MsRequiredPredicate { it.isNotEmpty() })),
    internal val otherFilters: Field<List<MsShopCategory>?> = Field(null),
    override val fields: Map<IFormField, Field<*>> = mapOf(
        MsSearchShopFilterFormField.Brand to brand,
        MsSearchShopFilterFormField.Prefectures to prefectures,
        MsSearchShopFilterFormField.OtherFilters to otherFilters,
    )
) : Form()
