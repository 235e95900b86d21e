/*
 * Lists the paging modes a search result can report; NONE is the default.
 */
package com.melravel.app.modules.growthVerse.search.useCase

enum class GvProductPagingStrategy {
    NONE,
    W2_OFFSET,
    AI_CACHE
}
