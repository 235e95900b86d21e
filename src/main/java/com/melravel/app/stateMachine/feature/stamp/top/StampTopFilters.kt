package com.melravel.app.stateMachine.feature.stamp.top

data class StampTopFilters(
    // The default holds a single null entry
    val brandCodes: Set<String?> = setOf(null),
    val shopCode: String? = null,
    val shopName: String? = null
)
