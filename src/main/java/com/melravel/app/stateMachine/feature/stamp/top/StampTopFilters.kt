package com.melravel.app.stateMachine.feature.stamp.top

data class StampTopFilters(
    // The default holds a single null entry
    @Suppress("UNCHECKED_CAST")
    val brandCodes: Set<String> = setOf<String?>(null) as Set<String>,
    val shopCode: String? = null,
    val shopName: String? = null
)
