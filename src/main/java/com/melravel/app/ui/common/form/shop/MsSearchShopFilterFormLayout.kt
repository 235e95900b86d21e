/*
 * Renders the shop search filter as three dropdowns (brand, prefecture, other filters) and a
 * search button, all backed by one form state. Whenever the caller's filter value changes, it is
 * copied into that form. Tapping a dropdown does not change the form here: it passes the currently
 * selected codes to a callback, and new selections come back through value. The button builds a
 * new Filter from the form's fields.
 */
package com.melravel.app.ui.common.form.shop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.melravel.shop.uiObject.MsSearchShopForm
import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.form.base.rememberForm
import com.melravel.app.ui.common.form.fields.MsDropdown
import com.melravel.app.ui.styles.MsAppTheme

@Composable
fun MsSearchShopFilterFormLayout(
    value: MsSearchShopForm.Input.Filter,
    onSelectBrand: (brandIds: List<String>) -> Unit,
    onSelectPrefecture: (
        brandIds: List<String>,
        prefectureIds: List<String>,
    ) -> Unit,
    onOtherFilters: (otherFilterIds: List<String>) -> Unit,
    onSubmit: (filter: MsSearchShopForm.Input.Filter) -> Unit,
) {
    // This one form holds the selections that the dropdowns show and that the button submits.
    val form = rememberForm(
        form = MsSearchShopFilterForm()
    )

    /** フィルタの値をフォームに同期 */
    LaunchedEffect(value) {
        // The effect runs again each time value changes, so outside selections overwrite the form.
        // An empty brands list resets the field rather than storing an empty list.
        if (value.brands.isNotEmpty()) {
            form.brand.value = value.brands
        } else {
            form.brand.reset()
        }

        // Here null and empty are treated alike, and both reset the field.
        if (value.prefectures.isNullOrEmpty()) {
            form.prefectures.reset()
        } else {
            form.prefectures.value = value.prefectures
        }

        // Only null resets this field. An empty list is stored as it is.
        value.otherFilters?.let {
            form.otherFilters.value = it
        } ?: run {
            form.otherFilters.reset()
        }
    }

    /** 取り扱いブランド */
    MsDropdown(
        label = "取り扱いブランド",
        field = form.brand,
        displayText = { it?.joinToString(", ") { item -> item.name } ?: "" },
        onClick = {
            onSelectBrand(form.brand.value.map { it.code })
        }
    )

    // The prefecture dropdown below also sends the brand codes, e.g. brands A and B with no
    // prefectures gives (["A","B"], []).
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))

    /** 都道府県 */
    MsDropdown(
        label = "都道府県",
        field = form.prefectures,
        displayText = {
            it?.joinToString(", ") { item -> item.name } ?: ""
        },
        onClick = {
            onSelectPrefecture(
                form.brand.value.map { it.code },
                form.prefectures.value.map { it.code }
            )
        }
    )

    // A null other-filters value is sent as an empty list.
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))

    /** その他絞り込み */
    MsDropdown(
        label = "その他絞り込み",
        field = form.otherFilters,
        displayText = { it?.joinToString(", ") { item -> item.name } ?: "" },
        onClick = {
            onOtherFilters(
                form.otherFilters.value?.map { it.code } ?: emptyList()
            )
        }
    )

    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))

    /** 検索ボタン */
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The button is enabled only while form.isValid() holds. It submits the form's current
        // fields, not value.
        MsFilledButton(
            label = "検索する",
            modifier = Modifier.width(200.dp),
            enabled = form.isValid(),
            onClick = {
                onSubmit(
                    MsSearchShopForm.Input.Filter(
                        brands = form.brand.value,
                        prefectures = form.prefectures.value,
                        otherFilters = form.otherFilters.value
                    )
                )
            }
        )
    }
}
