/*
 * Keeps items fetched by offset and hands them out pageSize at a time. A new chunk is fetched only
 * once every buffered item has been handed out.
 */
package com.melravel.app.modules.growthVerse.search.useCase

import kotlin.math.min

internal class GvW2PagingBuffer<T>(
    private val pageSize: Int = 20,
    private val chunkSize: Int = 100
) {
    private val items = mutableListOf<T>()
    private var consumed = 0
    private var nextOffset = 1
    private var apiExhausted = false

    fun seed(initialItems: List<T>, requestedOffset: Int = 1): List<T> {
        items.clear()
        items += initialItems
        consumed = min(pageSize, items.size)
        // Offsets count items: seeding 100 items at offset 1 makes the next request start at 101.
        nextOffset = requestedOffset + initialItems.size
        apiExhausted = initialItems.size < chunkSize
        return items.take(consumed)
    }

    fun reset() {
        items.clear()
        consumed = 0
        nextOffset = 1
        apiExhausted = false
    }

    suspend fun loadNextPage(
        fetchNextChunk: suspend (Int) -> Result<List<T>>
    ): Result<List<T>> {
        // A failure returns at once with consumed and nextOffset unchanged, so the next call
        // retries the same offset.
        if (consumed == items.size && !apiExhausted) {
            fetchNextChunk(nextOffset)
                .onFailure { return Result.failure(it) }
                .onSuccess { fetched ->
                    items += fetched
                    nextOffset += fetched.size
                    apiExhausted = fetched.size < chunkSize
                }
        }

        val nextConsumed = min(consumed + pageSize, items.size)
        // The copy keeps the returned page valid after later fetches append to items.
        val pageItems = items.subList(consumed, nextConsumed).toList()
        consumed = nextConsumed

        return Result.success(pageItems)
    }

    val canLoadMore: Boolean
        get() = consumed < items.size || !apiExhausted
}
