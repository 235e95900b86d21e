/*
 * Sealed filter option type; implementers must be in this package and module.
 */
package com.melravel.app.modules.growthVerse.search.uiObject

sealed interface GvProductSearchFilterOption {
    val displayName: String
}
