/*
 * Refreshes the notification, coupon and cart badge counts one after another, in that order.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

private suspend fun AccountStateMachine.refreshBadgeCounts(state: AccountState) {


    refreshNotificationBadgeCount()
    refreshCouponBadgeCount()

    refreshCartBadgeCount()

}
