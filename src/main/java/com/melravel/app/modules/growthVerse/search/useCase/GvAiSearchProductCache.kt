/*
 * Buffers products fetched in chunks of chunkSize and shows them pageSize at a time through
 * displayedProducts. seedFromInitial stores the first chunk and shows its first page. Each
 * loadNextPage then fetches the next chunk by rank when a page or less stays buffered, and widens
 * the visible window. A failed fetch, or a chunk judged final by shouldMarkExhausted, stops later
 * fetches until the cache is seeded again or reset.
 */
package com.melravel.app.modules.growthVerse.search.useCase

import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import kotlin.math.min

internal class GvAiSearchProductCache(
    private val pageSize: Int = 20,
    private val chunkSize: Int = 100
) {
    private val items = mutableListOf<GvProduct>()
    private var consumed = 0
    private var requestRank = 0
    private var exhausted = false
    /**
     * When false, only an empty chunk ends fetching, so a short chunk still allows another
     * request.
     */
    private var underfilledChunkMeansExhausted = true

    fun seedFromInitial(
        initialProducts: List<GvProduct>,
        underfilledChunkMeansExhausted: Boolean = true
    ) {
        items.clear()
        items += initialProducts
        this.underfilledChunkMeansExhausted = underfilledChunkMeansExhausted
        requestRank = 1
        exhausted = shouldMarkExhausted(initialProducts.size)
        consumed = min(pageSize, items.size)
    }

    fun reset() {
        items.clear()
        consumed = 0
        requestRank = 0
        exhausted = false
        underfilledChunkMeansExhausted = true
    }

    suspend fun loadNextPage(
        fetchNextChunk: suspend (Int) -> Result<List<GvProduct>>
    ) {
        // Example: 100 items with 80 consumed give nextConsumed 100 and remaining 0, so a fetch
        // runs, but the new items show only on the next call.
        val nextConsumed = min(consumed + pageSize, items.size)
        val remaining = items.size - nextConsumed

        // Prefetch once at most one page of buffered items is left.
        if (remaining <= pageSize && !exhausted) {
            prefetchNextChunk(fetchNextChunk)
        }

        consumed = nextConsumed
    }

    val isExhausted: Boolean
        get() = exhausted

    val displayedProducts: List<GvProduct>
        get() = items.take(consumed)

    val totalCount: Int
        get() = items.size

    private suspend fun prefetchNextChunk(
        fetchNextChunk: suspend (Int) -> Result<List<GvProduct>>
    ) {
        // Rank 1 is the seeded chunk, so the first fetch asks for rank 2, and the rank advances
        // only on success.
        val nextRequestRank = requestRank + 1

        fetchNextChunk(nextRequestRank)
            .onSuccess { nextChunk ->
                requestRank = nextRequestRank
                items += nextChunk
                if (shouldMarkExhausted(nextChunk.size)) {
                    exhausted = true
                }
            }
            .onFailure {
                // No retry follows a failure; paging stays stopped until seedFromInitial or reset.
                exhausted = true
            }
    }

    private fun shouldMarkExhausted(fetchedSize: Int): Boolean {
        return if (underfilledChunkMeansExhausted) {
            fetchedSize < chunkSize
        } else {
            fetchedSize == 0
        }
    }
}
