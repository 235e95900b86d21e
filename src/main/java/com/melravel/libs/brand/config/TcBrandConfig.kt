/*
 * Sealed root type for brand configurations passed to melravelBrandConfig.
 */
package com.melravel.libs.brand.config

sealed interface TcBrandConfig {

}
