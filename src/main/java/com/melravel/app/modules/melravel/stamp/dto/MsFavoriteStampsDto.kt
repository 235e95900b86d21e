/*
 * Holds the favorite stamp codes as an ordered list and as a set for lookups.
 */
package com.melravel.app.modules.melravel.stamp.dto

data class MsFavoriteStampsDto(
    internal val stampCodesInUpdatedDesc: List<String>,
) {
    /**
     * Duplicates collapse in the set, and equals ignores this body property.
     */
    internal val stampCodes: Set<String> = stampCodesInUpdatedDesc.toSet()
}
