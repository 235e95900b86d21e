/*
 * Keeps one scroll position per string key, either a single scroll value or an index and offset
 * for a list or grid. The Saver turns the whole map into lists of integers for Compose saved state
 * and back again. A put replaces any entry already under that key, whatever its kind.
 */
package com.melravel.app.ui.common.state

import androidx.compose.runtime.saveable.Saver

/**
 * 스크롤 가능한 상태를 일시적으로 저장하는 맵 구조의 저장소입니다.
 */
class SaveableScrollableStateStore(restoredValues: Map<String, ScrollableSnapshot> = emptyMap()) {

    private val values = HashMap<String, ScrollableSnapshot>(restoredValues)

    /**
     * Returns null when the key is absent or when it was stored as a list or grid.
     */
    fun getScroll(key: String): Int? = (values[key] as? ScrollableSnapshot.Scroll)?.value

    fun getList(key: String): ScrollableSnapshot.List? = values[key] as? ScrollableSnapshot.List

    fun getGrid(key: String): ScrollableSnapshot.Grid? = values[key] as? ScrollableSnapshot.Grid

    fun putScroll(key: String, value: Int) {
        values[key] = ScrollableSnapshot.Scroll(value = value)
    }

    fun putList(key: String, index: Int, offset: Int) {
        values[key] = ScrollableSnapshot.List(index = index, offset = offset)
    }

    fun putGrid(key: String, index: Int, offset: Int) {
        values[key] = ScrollableSnapshot.Grid(index = index, offset = offset)
    }

    /**
     * Returns a copy, so later puts do not change a map already handed to the Saver.
     */
    fun snapshot(): Map<String, ScrollableSnapshot> {
        return HashMap(values)
    }

    companion object {
        // Each entry is saved as [type, ...values]: 0 = scroll, 1 = list, 2 = grid
        val Saver: Saver<SaveableScrollableStateStore, Map<String, List<Int>>> = Saver(
            save = {
                it.snapshot().mapValues { (_, v) ->
                    when (v) {
                        is ScrollableSnapshot.Scroll -> listOf(0, v.value)
                        is ScrollableSnapshot.List -> listOf(1, v.index, v.offset)
                        is ScrollableSnapshot.Grid -> listOf(2, v.index, v.offset)
                    }
                }
            },
            restore = { data ->
                SaveableScrollableStateStore(data.mapNotNull { (key, value) ->
                    when (value.firstOrNull()) {
                        // Missing values default to 0: for example, [1] restores as a List with
                        // index 0 and offset 0. Entries whose type tag is unknown or missing are
                        // dropped.
                        0 -> key to ScrollableSnapshot.Scroll(value = value.getOrElse(1) { 0 })
                        1 -> key to ScrollableSnapshot.List(index = value.getOrElse(1) { 0 }, offset = value.getOrElse(2) { 0 })
                        2 -> key to ScrollableSnapshot.Grid(index = value.getOrElse(1) { 0 }, offset = value.getOrElse(2) { 0 })
                        else -> null
                    }
                }.toMap())
            }
        )
    }

}
