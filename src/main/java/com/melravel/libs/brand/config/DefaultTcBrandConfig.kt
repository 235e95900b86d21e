/*
 * Supplies the default brand configuration as a stateless singleton object.
 */
package com.melravel.libs.brand.config

data object DefaultTcBrandConfig : TcBrandConfig
