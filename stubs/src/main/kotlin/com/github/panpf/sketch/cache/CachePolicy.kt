// Stand-in for io.github.panpf.sketch4:sketch-compose (not served by any registry here).
package com.github.panpf.sketch.cache

enum class CachePolicy(val readEnabled: Boolean, val writeEnabled: Boolean) {
    ENABLED(true, true),
    READ_ONLY(true, false),
    WRITE_ONLY(false, true),
    DISABLED(false, false),
}
