package com.melravel.libs.category.config

/**
 * Stateless config with no overridden members, ready to pass to melravelCategoryConfig.
 */
data object DefaultTcCategoryConfig : TcCategoryConfig
