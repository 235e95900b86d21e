/*
 * Pairs a size code with its display name, both internal.
 */
package com.melravel.app.modules.fcl.item.domain.entity

data class FclItemSize(
    internal val sizeCode: String,
    internal val sizeName: String,
)
