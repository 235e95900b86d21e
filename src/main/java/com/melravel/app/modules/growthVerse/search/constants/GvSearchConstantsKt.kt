/*
 * Splits a nullable comma-separated string into trimmed, non-empty entries, and returns an empty
 * list for null.
 */
@file:JvmName("GvSearchConstantsKt")

package com.melravel.app.modules.growthVerse.search.constants

internal fun String?.toCsvList(): List<String> {
    return this
        ?.split(",")
        ?.map { it.trim() }
        ?.filter { it.isNotEmpty() }
        .orEmpty()
}
