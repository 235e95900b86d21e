/*
 * Represents a major.minor.patch version that is built from a DTO and printed as dotted numbers.
 */
package com.melravel.libs.core.uiObject

import com.melravel.libs.core.dto.TcVersionDto
import com.melravel.libs.core.uiObject.base.TcUIObject

data class TcVersion(
    val major: Int = 0,
    val minor: Int = 0,
    val patch: Int = 0
) : TcUIObject, Comparable<TcVersion> {

    constructor(dto: TcVersionDto) : this(dto.major, dto.minor, dto.patch)

    override fun toString(): String {
        return "$major.${minor}.$patch"
    }

    /**
     * Compares major, then minor, then patch, so 1.10.0 sorts after 1.9.5.
     */
    override fun compareTo(other: TcVersion): Int {
        return compareValuesBy(this, other, TcVersion::major, TcVersion::minor, TcVersion::patch)
    }
}
