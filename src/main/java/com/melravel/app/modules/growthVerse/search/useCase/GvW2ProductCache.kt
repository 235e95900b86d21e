/*
 * Holds products fetched from the API in chunks and reveals them a page at a time, fetching more
 * only after every buffered item is shown. Call seedFromInitial or reset first to set the state,
 * then call loadNextPage once for each further page.
 */
package com.melravel.app.modules.growthVerse.search.useCase

import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSearchResult

/**
 * [GvProductSearchResult.totalCount]를 넘기지 않고, 표시할 페이지에 필요할 때만 API를 이어서 호출한다.
 */
class GvW2ProductCache(
    private val pageSize: Int = 20,
    private val chunkSize: Int = 100,
) {
    private val items = mutableListOf<GvProduct>()
    private var consumed = 0
    /**
     * Offset for the next fetch; after seeding it is the requested offset plus the products
     * received, e.g. 1 + 100 = 101.
     */
    private var nextOffset = 1
    private var resultCount = 0
    private var apiExhausted = false

    val displayedProducts: List<GvProduct>
        get() = items.take(consumed)

    val totalCount: Int
        get() = maxOf(resultCount, items.size)

    val canLoadMore: Boolean
        get() = consumed < items.size || !apiExhausted

    fun seedFromInitial(
        initialResult: GvProductSearchResult,
        requestedOffset: Int,
    ) {
        items.clear()
        items.addAll(initialResult.products)
        consumed = minOf(pageSize, items.size)
        nextOffset = requestedOffset + initialResult.products.size
        // The API counts as exhausted after a short chunk or once the reported total is reached;
        // e.g. 60 products with chunkSize 100 ends fetching, and resultCount becomes min(total,
        // 60).
        apiExhausted =
            initialResult.products.size < chunkSize ||
                items.size >= initialResult.totalCount
        resultCount =
            if (apiExhausted) {
                minOf(initialResult.totalCount, items.size)
            } else {
                initialResult.totalCount
            }
    }

    fun reset() {
        items.clear()
        consumed = 0
        nextOffset = 1
        resultCount = 0
        apiExhausted = false
    }

    suspend fun loadNextPage(
        fetchNextChunk: suspend (offset0: Int) -> Result<GvProductSearchResult>,
    ): Result<Unit> {
        // Fetches only when every buffered item is shown; a failed fetch returns early and leaves
        // all state unchanged.
        if (consumed == items.size && !apiExhausted) {
            val chunkResult = fetchNextChunk(nextOffset).getOrElse { return Result.failure(it) }
            val chunk = chunkResult.products
            items.addAll(chunk)
            nextOffset += chunk.size
            apiExhausted =
                chunk.size < chunkSize ||
                    items.size >= chunkResult.totalCount
            resultCount =
                if (apiExhausted) {
                    minOf(chunkResult.totalCount, items.size)
                } else {
                    chunkResult.totalCount
                }
        }

        // Capped at the buffer size; e.g. with 100 shown and 40 newly fetched, consumed becomes
        // 120.
        consumed = minOf(consumed + pageSize, items.size)
        return Result.success(Unit)
    }

}
