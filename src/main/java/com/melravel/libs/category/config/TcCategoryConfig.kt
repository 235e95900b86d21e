/*
 * Marker contract for category-module configuration, extending the shared TcConfig type.
 */
package com.melravel.libs.category.config

import com.melravel.libs.core.config.TcConfig

interface TcCategoryConfig : TcConfig
