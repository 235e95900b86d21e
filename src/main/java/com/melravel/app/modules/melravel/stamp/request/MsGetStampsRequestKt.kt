@file:JvmName("MsGetStampsRequestKt")

package com.melravel.app.modules.melravel.stamp.request

// Trims the entries, drops blank ones and joins the rest with commas; null when nothing is left.
internal fun List<String>?.toQueryValue(): String? =
    this?.map { it.trim() }
        ?.filter { it.isNotEmpty() }
        ?.takeIf { it.isNotEmpty() }
        ?.joinToString(",")
