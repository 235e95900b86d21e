/*
 * Holds optional category lookup filters, where an empty type set and null count or offset mean
 * unset.
 */
package com.melravel.libs.category.parameter

import com.melravel.libs.category.constants.TcCategoryType
import com.melravel.libs.core.parameter.TcParameter

data class GetCategoriesParams(
    internal val types: Set<TcCategoryType> = emptySet(),
    internal val count: Int? = null,
    internal val offset: Int? = null
) : TcParameter
