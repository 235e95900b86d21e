/*
 * Builds the all-choice label from a type name and hands it, with the caller's selection state,
 * click handler and top-left slot, to SelectionPanelItem.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.parts

import androidx.compose.runtime.Composable

@Composable
fun AllSelectionItem(
    typeName: String = "",
    isSelected: Boolean,
    onClick: () -> Unit,
    leftTopContent: @Composable () -> Unit = {},
) = SelectionPanelItem(
    itemName = resolveAllSelectionItemName(typeName),
    isSelected = isSelected,
    onClick = onClick,
    leftTopContent = leftTopContent,
)

/**
 * A blank or all-space name gives bare すべて, while " 色 " is trimmed to 色 and gives 色すべて.
 */
fun resolveAllSelectionItemName(typeName: String) =
    typeName.trim().takeIf { it.isNotEmpty() }?.let { "${it}すべて" } ?: "すべて"
