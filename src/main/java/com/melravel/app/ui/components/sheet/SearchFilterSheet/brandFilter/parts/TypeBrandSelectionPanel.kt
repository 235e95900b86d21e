/*
 * Runs a bottom-sheet brand picker where brands are grouped under type tabs, and each tab can be
 * chosen whole or brand by brand. The composable builds lookup maps from brandGroupTypes and seeds
 * three pieces of state: the shown type, individually picked brand ids, and type ids picked as a
 * whole. Tab switches, taps and button clicks go to the private helpers below. A whole-selected
 * type stands for all its brands, so its ids are kept out of the individual set.
 * resolveAppliedBrands turns that split back into one SelectedBrand list when applying.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.brandFilter.parts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.melravel.app.modules.growthVerse.product.uiObject.MsProductType
import com.melravel.app.modules.growthVerse.search.uiObject.SelectedBrand
import com.melravel.app.modules.growthVerse.search.uiObject.normalizedSelectedBrands
import com.melravel.app.modules.growthVerse.search.uiObject.selectedBrandIds
import com.melravel.app.ui.common.sheet.BottomSheetHorizontalDivider
import com.melravel.app.ui.common.sheet.MsSelectionSheetBottomPanel
import com.melravel.app.ui.components.sheet.SearchFilterSheet.parts.AllSelectionItem
import com.melravel.app.ui.components.sheet.SearchFilterSheet.parts.MsTypeBaseSelectionSheetLayout
import com.melravel.app.ui.components.sheet.SearchFilterSheet.parts.SelectionPanelItem

import java.util.Locale

/**
 * MsTypeBaseSelectionSheetLayout 위에 브랜드 탭/선택 리스트 콘텐츠를 올린 브랜드 선택 패널입니다.
 */
@Composable
fun TypeBrandSelectionPanel(
    brandGroupTypes: List<MsProductType.BrandGroup>,
    initialSelectedBrands: List<SelectedBrand> = emptyList(),
    initialSelectedTypeId: String? = null,
    canBack: Boolean = false,
    rightButtonText: String,
    onBackClick: () -> Unit = {},
    onTypeSelected: (String) -> Unit = {},
    onApplyClicked: (List<SelectedBrand>, String) -> Unit,
) {
    val normalizedInitialBrands = remember(initialSelectedBrands) {
        initialSelectedBrands.normalizedSelectedBrands()
    }
    val initialBrandIds = remember(normalizedInitialBrands) {
        normalizedInitialBrands.selectedBrandIds().toSet()
    }

    // 타입별 브랜드 목록을 정규화된 SelectedBrand 리스트로 만든다.
    val brandsByType = remember(brandGroupTypes) {
        brandGroupTypes.associate { group ->
            group.id to
                group.brands.map { brand ->
                    SelectedBrand(id = brand.code, name = brand.name)
                }.normalizedSelectedBrands()
        }
    }
    // Flat lookup from brand code to SelectedBrand across every group. If one code appears in
    // several groups, associate keeps the last entry, and these entries are not normalized the way
    // brandsByType's are.
    val brandById = remember(brandGroupTypes) {
        brandGroupTypes
            .flatMap { it.brands }
            .associate { brand -> brand.code to SelectedBrand(brand.code, brand.name) }
    }
    // Per-type id sets used for containment checks; a type whose brands normalize to nothing maps
    // to an empty set.
    val brandIdsByType = remember(brandsByType) {
        brandsByType.mapValues { (_, brands) -> brands.selectedBrandIds().toSet() }
    }
    val initialTypeId = remember(brandGroupTypes, initialSelectedTypeId) {
        resolveInitialTypeId(brandGroupTypes, initialSelectedTypeId)
    }
    // Target of the clear button: the first group whose id is "all" in any case or spacing, or the
    // resolved initial type when no such group exists.
    val defaultTypeId = remember(brandGroupTypes, initialTypeId) {
        brandGroupTypes.firstOrNull { isAllBrandTypeId(it.id) }?.id ?: initialTypeId
    }
    val noInitialSelection = remember(normalizedInitialBrands, initialSelectedTypeId) {
        normalizedInitialBrands.isEmpty() && initialSelectedTypeId.isNullOrBlank()
    }
    val initialAllTypeIds = remember(
        brandIdsByType,
        initialBrandIds,
        initialTypeId,
        noInitialSelection
    ) {
        // With nothing preselected, the starting tab is shown as whole-selected; e.g. no brands,
        // no type id and first group T1 give {T1}. Otherwise only the starting type is checked for
        // being fully covered by the initial brands.
        if (
            noInitialSelection &&
            initialTypeId.isNotBlank() &&
            initialTypeId in brandIdsByType
        ) {
            setOf(initialTypeId)
        } else {
            resolveInitialAllSelectedTypeIds(
                brandIdsByType = brandIdsByType,
                selectedBrandIds = initialBrandIds,
                selectedTypeId = initialTypeId
            )
        }
    }
    // Brand ids already covered by a whole-selected type are dropped, so each brand is held in
    // only one of the two sets.
    val initialSelectedBrandIds = remember(initialBrandIds, brandIdsByType, initialAllTypeIds) {
        removeBrandIdsForAllSelectedTypes(
            brandIdsByType = brandIdsByType,
            selectedBrandIds = initialBrandIds,
            selectedAllTypeIds = initialAllTypeIds
        )
    }
    // All three states are keyed on brandGroupTypes only, so they reset when the groups change but
    // keep user edits when the initial selection arguments change.
    var selectedBrandIds by remember(brandGroupTypes) {
        mutableStateOf(initialSelectedBrandIds)
    }

    var selectedAllTypeIds by remember(brandGroupTypes) {
        mutableStateOf(initialAllTypeIds)
    }
    var selectedTypeId by remember(brandGroupTypes) {
        mutableStateOf(
            initialTypeId
        )
    }

    // canBack 이 true 면 현재 선택값을 적용하고, 아니면 onBackClick 을 호출한다.
    val onRightClick: () -> Unit = {
        if (canBack) {
            onApplyClicked(
                resolveAppliedBrands(
                    brandById = brandById,
                    brandIdsByType = brandIdsByType,
                    selectedBrandIds = selectedBrandIds,
                    selectedAllTypeIds = selectedAllTypeIds
                ),
                selectedTypeId
            )
        } else {
            onBackClick()
        }
    }
    // Switching tabs discards every earlier pick, including picks in other types, and marks the
    // new type as whole-selected without applying. onTypeSelected runs after the state update.
    val onTypeChanged: (String) -> Unit = { nextTypeId ->
        selectedTypeId = nextTypeId
        selectAllForType(
            typeId = nextTypeId,
            brandsByType = brandsByType,
            selectedBrandIds = { selectedBrandIds = emptySet() },
            selectedAllTypeIds = { selectedAllTypeIds = setOf(nextTypeId) },
            applyImmediately = false,
            onApplyClicked = onApplyClicked
        )
        onTypeSelected(nextTypeId)
    }
    // The layout's back action is wired to onRightClick, so with canBack the back control applies
    // the current selection the same way the right button does.
    MsTypeBaseSelectionSheetLayout(
        title = "ブランド",
        types = brandGroupTypes,
        initialSelectedTypeId = selectedTypeId,
        canBack = canBack,
        onBackClick = onRightClick,
        onTypeSelected = onTypeChanged,
        childSelectionContent = { typeId ->
            val selectedGroup = brandGroupTypes.firstOrNull { it.id == typeId }
            val brands = selectedGroup?.brands.orEmpty()
            val groupName = selectedGroup?.name.orEmpty()
            val selectedTypeBrandIds = brands
                .map { it.code }
                .filter { brandId -> brandId.isNotBlank() }
                .toSet()
            val isTypeAllSelected = typeId in selectedAllTypeIds

            AllSelectionItem(
                typeName = if (isAllBrandTypeId(typeId)) "" else groupName,
                isSelected = isTypeAllSelected,
                onClick = {
                    selectAllForType(
                        typeId = typeId,
                        brandsByType = brandsByType,
                        selectedBrandIds = { selectedBrandIds = emptySet() },
                        selectedAllTypeIds = { selectedAllTypeIds = setOf(typeId) },
                        applyImmediately = true,
                        onApplyClicked = onApplyClicked
                    )
                }
            )
            BottomSheetHorizontalDivider()

            brands.forEach { brand ->
                SelectionPanelItem(
                    itemName = brand.name,
                    isSelected = !isTypeAllSelected && brand.code in selectedBrandIds,
                    onClick = {
                        val currentBrandIds = if (typeId in selectedAllTypeIds) {
                            // When the type is shown as whole-selected, a tap starts from an empty
                            // pick for this type instead of the implied full set; e.g. with type
                            // {a,b,c} whole-selected, tapping a leaves only {a} picked.
                            selectedBrandIds - selectedTypeBrandIds
                        } else {
                            selectedBrandIds
                        }
                        val nextBrandIds = if (brand.code in currentBrandIds) {
                            currentBrandIds - brand.code
                        } else {
                            currentBrandIds + brand.code
                        }
                        val nextSelectedAllTypeIds = if (
                            areAllBrandsSelected(
                                selectedBrandIds = nextBrandIds,
                                brandIdsForSelectedType = selectedTypeBrandIds
                            )
                        ) {
                            // Every brand of the type is picked again, so the picks collapse back
                            // into the whole-type flag.
                            selectedAllTypeIds + typeId
                        } else if (nextBrandIds.any { it in selectedTypeBrandIds }) {
                            // Some but not all of the type's brands are picked, so the type is no
                            // longer whole-selected.
                            selectedAllTypeIds - typeId
                        } else {
                            // The last picked brand of the type was just removed, so the type
                            // falls back to whole-selected; e.g. {a} followed by a second tap on a
                            // restores the all item.
                            selectedAllTypeIds + typeId
                        }

                        if (
                            areAllBrandsSelected(
                                selectedBrandIds = nextBrandIds,
                                brandIdsForSelectedType = selectedTypeBrandIds
                            )
                        ) {
                            selectedAllTypeIds = nextSelectedAllTypeIds
                            // The type's ids are removed so a fully picked type is held only by
                            // its flag; e.g. picking c after {a,b} stores the flag and no ids.
                            selectedBrandIds = nextBrandIds - selectedTypeBrandIds
                        } else {
                            selectedAllTypeIds = nextSelectedAllTypeIds
                            selectedBrandIds = nextBrandIds
                        }
                    }
                )
                BottomSheetHorizontalDivider()
            }
        },
        bottomContent = {
            MsSelectionSheetBottomPanel(
                leftButtonText = "クリア",
                rightButtonText = rightButtonText,
                onLeftButtonClicked = {
                    selectedTypeId = defaultTypeId
                    selectedBrandIds = emptySet()
                    selectedAllTypeIds = setOf(defaultTypeId)
                    onTypeSelected(defaultTypeId)
                },
                onRightButtonClicked = {
                    onApplyClicked(
                        resolveAppliedBrands(
                            brandById = brandById,
                            brandIdsByType = brandIdsByType,
                            selectedBrandIds = selectedBrandIds,
                            selectedAllTypeIds = selectedAllTypeIds
                        ),
                        selectedTypeId
                    )
                }
            )
        }
    )
}

/**
 * The two unit lambdas are state setters and run before the apply callback, so the caller's state
 * already reflects the pick. With applyImmediately the callback gets the type's normalized brands,
 * or an empty list for the all type; without it only the state changes.
 */
private fun selectAllForType(
    typeId: String,
    brandsByType: Map<String, List<SelectedBrand>>,
    selectedBrandIds: () -> Unit,
    selectedAllTypeIds: () -> Unit,
    applyImmediately: Boolean,
    onApplyClicked: (List<SelectedBrand>, String) -> Unit
) {
    val brands = brandsByType[typeId].orEmpty()

    selectedBrandIds()
    selectedAllTypeIds()

    if (applyImmediately) {
        onApplyClicked(
            if (isAllBrandTypeId(typeId)) emptyList() else brands,
            typeId
        )
    }
}

/**
 * Returns an empty id when there are no groups, the requested id when it matches a group, and
 * otherwise the first group's id; e.g. a stale X with groups [T1, T2] yields T1.
 */
private fun resolveInitialTypeId(
    brandGroupTypes: List<MsProductType.BrandGroup>,
    initialSelectedTypeId: String?
): String {
    if (brandGroupTypes.isEmpty()) {
        return ""
    }

    return initialSelectedTypeId?.takeIf { target -> brandGroupTypes.any { it.id == target } }
        ?: brandGroupTypes.first().id
}

private fun resolveInitialAllSelectedTypeIds(
    brandIdsByType: Map<String, Set<String>>,
    selectedBrandIds: Set<String>,
    selectedTypeId: String
): Set<String> {
    val brandIds = brandIdsByType[selectedTypeId].orEmpty()

    // A type with no brand ids is never treated as whole-selected here, because an empty set is
    // contained in any selection.
    if (brandIds.isEmpty()) {
        return emptySet()
    }

    // Only the given type is checked; e.g. brands {a,b} with selection {a,b,z} give {type}, and
    // {a} alone gives an empty set.
    return if (selectedBrandIds.containsAll(brandIds)) setOf(selectedTypeId) else emptySet()
}

/**
 * Subtracts every brand id of the whole-selected types; e.g. selection {a,x} with T1={a,b}
 * whole-selected gives {x}.
 */
private fun removeBrandIdsForAllSelectedTypes(
    brandIdsByType: Map<String, Set<String>>,
    selectedBrandIds: Set<String>,
    selectedAllTypeIds: Set<String>
): Set<String> {
    if (selectedAllTypeIds.isEmpty()) {
        return selectedBrandIds
    }

    val allBrandIds = selectedAllTypeIds
        .flatMap { typeId -> brandIdsByType[typeId].orEmpty() }
        .toSet()

    return selectedBrandIds - allBrandIds
}

private fun areAllBrandsSelected(
    selectedBrandIds: Set<String>,
    brandIdsForSelectedType: Set<String>
): Boolean {
    // A type with no brands never counts as fully selected, so tapping in it cannot collapse it
    // into the whole-type flag through this check.
    return brandIdsForSelectedType.isNotEmpty() && selectedBrandIds.containsAll(brandIdsForSelectedType)
}

/**
 * Builds the list passed to onApplyClicked: individually picked ids first, then the brands of each
 * whole-selected type except the all type. The LinkedHashSet keeps that order and drops
 * duplicates, and ids missing from brandById are skipped; e.g. picks {x} with T1={a,b}
 * whole-selected give x, a, b.
 */
private fun resolveAppliedBrands(
    brandById: Map<String, SelectedBrand>,
    brandIdsByType: Map<String, Set<String>>,
    selectedBrandIds: Set<String>,
    selectedAllTypeIds: Set<String>
): List<SelectedBrand> {
    val finalBrandIds = LinkedHashSet<String>()

    finalBrandIds += selectedBrandIds
    selectedAllTypeIds
        .filter { !isAllBrandTypeId(it) }
        .forEach { typeId -> finalBrandIds += brandIdsByType[typeId].orEmpty() }

    return finalBrandIds.mapNotNull { brandId -> brandById[brandId] }
}

private fun isAllBrandTypeId(typeId: String): Boolean {
    // Trims and lowercases with Locale.ROOT, so " ALL " matches and the result does not depend on
    // the device locale.
    return typeId.trim().lowercase(Locale.ROOT) == "all"
}
