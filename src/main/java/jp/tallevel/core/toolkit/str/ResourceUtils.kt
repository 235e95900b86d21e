/*
 * Thin wrappers that read resources through the application object from
 * MGReBaseApplication.getInstance(), so callers need no Context of their own; each call requires
 * that instance to exist already.
 */
package jp.tallevel.core.toolkit.str

import androidx.core.content.ContextCompat
import jp.tallevel.core.MGReBaseApplication

object ResourceUtils {

    fun getInteger(resId: Int): Int {
        return MGReBaseApplication.getInstance().resources.getInteger(resId)
    }

    fun getString(resId: Int, vararg any: Any): String {
        // The spread operator passes each element as its own format argument rather than passing
        // the whole array as one argument.
        return MGReBaseApplication.getInstance().resources.getString(resId, *any)
    }

    fun getBoolean(resId: Int): Boolean {
        return MGReBaseApplication.getInstance().resources.getBoolean(resId)
    }

    fun getColor(resId: Int): Int {
        return ContextCompat.getColor(MGReBaseApplication.getInstance(), resId)
    }

    fun getDimensionPixelSize(resId: Int): Int {
        return MGReBaseApplication.getInstance().resources.getDimensionPixelSize(resId)
    }

    fun getStringArray(resId: Int): Array<String> {
        return MGReBaseApplication.getInstance().resources.getStringArray(resId)
    }
}
