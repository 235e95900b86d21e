package com.melravel.libs.core.parameter

/**
 * Sealed, so implementations stay in this module and package.
 */
sealed interface TcParameter
