package com.melravel.app

import android.content.Context
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host (Robolectric) has no RenderScript driver: its native calls return nothing, so an
 * allocation has no surface. A device without RenderScript fails in create; so does this host, and
 * callers (Haze's blur) take their fallback. Registered in robolectric.properties.
 */
@Implements(RenderScript::class)
class NoRenderScriptShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun create(ctx: Context): RenderScript = throw RSRuntimeException("RenderScript is not available on this host")
    }
}
