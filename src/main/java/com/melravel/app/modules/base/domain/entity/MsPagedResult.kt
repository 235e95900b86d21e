/*
 * Holds a list of items with a separate total count, and nothing requires items.size to equal
 * totalCount.
 */
package com.melravel.app.modules.base.domain.entity

data class MsPagedResult<T>(
    val items: List<T>,
    val totalCount: Int,
)
