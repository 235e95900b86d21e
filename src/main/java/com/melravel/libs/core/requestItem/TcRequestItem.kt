package com.melravel.libs.core.requestItem

/**
 * Sealed, so every implementation must be in this module and package.
 */
sealed interface TcRequestItem
