/*
 * Names the ways the account tab can be opened: Default plus three specific destinations.
 */
package com.melravel.app.ui.components.tab.accountTab

enum class AccountTabOpenOption {
    Default,
    SearchShops,
    Coupons,
    MyPage,
}
