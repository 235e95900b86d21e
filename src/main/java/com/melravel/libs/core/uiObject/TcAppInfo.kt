/*
 * Holds the app's store link, its current and latest versions, and its update status for display.
 */
package com.melravel.libs.core.uiObject

import com.melravel.libs.core.constants.TcUpdateStatus
import com.melravel.libs.core.uiObject.base.TcUIObject

data class TcAppInfo(
    val storeUrl: String,
    val currentVersion: TcVersion,
    val latestVersion: TcVersion,
    val updateStatus: TcUpdateStatus
): TcUIObject
