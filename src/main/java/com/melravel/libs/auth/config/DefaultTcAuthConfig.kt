/*
 * Supplies the default auth configuration as a stateless singleton object.
 */
package com.melravel.libs.auth.config

data object DefaultTcAuthConfig : TcAuthConfig
