/*
 * Keeps a map from key to typed value that the saveable composable states read and write. Its
 * Saver turns that map into a Map<String, List<Int>> for saved state and builds a new store from
 * the decoded entries on restore.
 */
package com.melravel.app.ui.common.state

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.Saver as SaverFactory

class SaveableValueStateStore(
    restoredValues: Map<String, ValueSnapshot> = emptyMap()
) {
    private val values = HashMap(restoredValues)

    fun getFloat(key: String): Float? {
        // A key stored as an int gives null here, so the caller falls back to its initial value
        // and does not reinterpret the int.
        return (values[key] as? ValueSnapshot.FloatValue)?.value
    }

    fun getInt(key: String): Int? {
        return (values[key] as? ValueSnapshot.IntValue)?.value
    }

    fun putFloat(key: String, value: Float) {
        values[key] = ValueSnapshot.FloatValue(value)
    }

    fun putInt(key: String, value: Int) {
        values[key] = ValueSnapshot.IntValue(value)
    }

    /**
     * Returns a copy, so saving iterates a map that later puts cannot change.
     */
    fun snapshot(): Map<String, ValueSnapshot> = HashMap(values)

    companion object {
        // Each entry is saved as [type tag, value bits]; floats are stored via their int bits.
        val Saver: Saver<SaveableValueStateStore, Map<String, List<Int>>> = SaverFactory(
            save = { store ->
                store.snapshot().mapValues { (_, value) ->
                    when (value) {
                        is ValueSnapshot.FloatValue -> listOf(SAVED_FLOAT_TYPE, value.value.toBits())
                        is ValueSnapshot.IntValue -> listOf(SAVED_INT_TYPE, value.value)
                    }
                }
            },
            restore = { restored ->
                val values = restored.mapNotNull { (key, value) ->
                    when (value.firstOrNull()) {
                        // The bits round-trip exactly: 1.5f is saved as [0, 1.5f.toBits()] and
                        // reads back as 1.5f, while a list with no second element gives 0f.
                        SAVED_FLOAT_TYPE -> key to ValueSnapshot.FloatValue(Float.fromBits(value.getOrElse(1) { 0 }))
                        // An empty list or an unknown tag maps to null and is dropped, so that key
                        // falls back to its initial value.
                        SAVED_INT_TYPE -> key to ValueSnapshot.IntValue(value.getOrElse(1) { 0 })
                        else -> null
                    }
                }.toMap()
                SaveableValueStateStore(values)
            }
        )

        // These tags are the first element of each saved list, and values saved under other tags
        // are not read back.
        private const val SAVED_FLOAT_TYPE = 0
        private const val SAVED_INT_TYPE = 1
    }
}
