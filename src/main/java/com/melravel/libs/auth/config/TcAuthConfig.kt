/*
 * Sealed root type for auth configurations passed to melravelAuthConfig.
 */
package com.melravel.libs.auth.config

sealed interface TcAuthConfig {

}
