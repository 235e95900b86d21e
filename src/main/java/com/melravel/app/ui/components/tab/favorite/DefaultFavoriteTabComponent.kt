package com.melravel.app.ui.components.tab.favorite

/**
 * Zero-based pager position; the item page comes first.
 */
private const val FAVORITE_ITEM_PAGE_INDEX = 0

/**
 * Zero-based; the staff page is third.
 */
private const val FAVORITE_STAFF_PAGE_INDEX = 2
