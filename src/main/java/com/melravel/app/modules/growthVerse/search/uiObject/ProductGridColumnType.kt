/*
 * Lists product grid layouts; only FourColumn reports triggerLoadWhenFit as true.
 */
package com.melravel.app.modules.growthVerse.search.uiObject

enum class ProductGridColumnType {
    TwoColumn,
    OneTwoColumn,
    FourColumn;

    val triggerLoadWhenFit: Boolean
        get() = this == FourColumn
}
