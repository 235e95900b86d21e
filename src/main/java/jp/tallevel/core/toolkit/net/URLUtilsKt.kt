/*
 * Replaces a placeholder in URIs with the stored user code. replaceWithUserCode first lets an
 * optional app-wide replacer rewrite the URI. Then, if a user code is saved and the placeholder
 * occurs, it calls replaceWith. replaceWith rewrites the encoded path, query and fragment
 * separately through Uri.Builder.
 */
package jp.tallevel.core.toolkit.net

import android.net.Uri

import jp.tallevel.core.MGReBaseApplication
import jp.tallevel.core.toolkit.sp.SharedPreferencesManager

fun Uri.replaceWith(oldString: String, newString: String): Uri {
    // Opaque URIs such as mailto: have no separate path or query to rebuild, so they are returned
    // unchanged.
    if (this.isOpaque) return this
    val encodedSspString = encodedSchemeSpecificPart ?: return this
    // The scheme-specific part excludes the fragment, so a placeholder found only in the fragment
    // leaves the URI unchanged; a match only in the host also changes nothing, because only the
    // path, query and fragment are rewritten.
    if (encodedSspString.contains(oldString).not()) return this

    val uriBuilder = this.buildUpon()
    encodedPath?.let { path ->
        if (path.contains(oldString)) {
            val newPath = path.replace(oldString, newString)
            // Encoded setters insert newString verbatim without percent-escaping it.
            uriBuilder.encodedPath(newPath)
        }
    }
    encodedQuery?.let { query ->
        if (query.contains(oldString)) {
            // 直後に「=」が続く文字列(パラメータ名)にはマッチしないようにする
            val oldStringRegex = (oldString + "(?!=)").toRegex()
            // With code "u1", the query "id=__CODE__&__CODE__=x" becomes "id=u1&__CODE__=x",
            // because the lookahead skips the parameter name.
            val newQuery = query.replace(oldStringRegex, newString)
            uriBuilder.encodedQuery(newQuery)
        }
    }
    encodedFragment?.let { fragment ->
        if (fragment.contains(oldString)) {
            val newFragment = fragment.replace(oldString, newString)
            // The fragment goes through the encoded setter, so newString is taken as-is, like
            // path and query.
            uriBuilder.encodedFragment(newFragment)
        }
    }
    val builtUri = uriBuilder.build()
    return builtUri
}

/**
 * code replacerが設定されている場合はReplacerの処理を適用する。
 * それ以外はシンプルに__CODE__を置換する
 * @receiver 置換対象のURL
 * @param targetStr 置換対象の文字列
 * @param prefs SharedPreferencesManager
 * @param replacer エントリポイントが用意するURLUtils.MGReUriReplacer
 */
fun Uri.replaceWithUserCode(
    targetStr: String = "__CODE__",
    prefs: SharedPreferencesManager = SharedPreferencesManager.getInstance(),
    replacer: URLUtils.MGReUriReplacer? =
        MGReBaseApplication.getInstance().commonFunctionalityLocator.mgReUriReplacer
): Uri {
    // The replacer runs even when no user code is stored; a null from it keeps the receiver.
    val replacedUri = replacer?.replace(this) ?: this
    val userCode = prefs.userCode
    // Without a stored user code, the placeholder stays in the URI.
    if (userCode.isNullOrEmpty()) {
        return replacedUri
    }
    // This check covers the whole URI string, fragment included, before replaceWith does its
    // narrower per-part check.
    if (replacedUri.toString().contains(targetStr).not()) {
        return replacedUri
    }
    val resultUri = replacedUri.replaceWith(targetStr, userCode)
    return resultUri
}
