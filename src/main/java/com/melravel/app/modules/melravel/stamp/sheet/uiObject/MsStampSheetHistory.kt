/*
 * Holds one stamp sheet history entry as strings, with brand and shop names defaulting to null.
 */
package com.melravel.app.modules.melravel.stamp.sheet.uiObject

import com.melravel.libs.core.uiObject.base.TcUIObject

data class MsStampSheetHistory(
    internal val dateLabel: String,
    internal val triggerLabel: String,
    internal val brandName: String? = null,
    internal val shopName: String? = null
) : TcUIObject
