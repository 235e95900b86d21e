package com.melravel.app.ui.components.screen.myFavorite

/**
 * 탭 메뉴
 * - Item / Coordinate / Staff / Shop / Brand
 */
enum class SearchTab {
    /**
     * Declaration order fixes each tab's ordinal.
     */
    ITEM,
    COORDINATE,
    STAFF,
    SHOP,
    BRAND,
}
