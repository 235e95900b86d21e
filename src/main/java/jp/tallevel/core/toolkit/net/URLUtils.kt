/*
 * Small URI helpers: scheme checks for http(s) and intent URLs, the replacer hook an entry point
 * may supply, and null-tolerant wrappers around Uri.replaceWithUserCode. The String form returns
 * its input unchanged when it is null or empty, lacks the target, or fails to parse.
 */
package jp.tallevel.core.toolkit.net

import android.net.Uri

import java.util.Locale

import jp.tallevel.core.toolkit.log.MGReLogger

object URLUtils {
    interface MGReUriReplacer {
        /**
         * urlを置換する。
         */
        fun replace(uri: Uri): Uri? = uri
    }

    fun isHttp(url: Uri?): Boolean {
        // The scheme is lowercased, so "HTTPS" matches, and any scheme beginning with "http"
        // passes.
        return url?.scheme?.lowercase(Locale.ROOT)?.startsWith("https") ?: false || url?.scheme?.lowercase(Locale.ROOT)?.startsWith("http") ?: false
    }

    fun isIntent(url: Uri?): Boolean {
        // Unlike isHttp, this check is case-sensitive.
        return url?.scheme?.startsWith("intent") ?: false
    }

    /**
     * ユーザーコードを置換えした後のuriを返す
     * @see Uri.replaceWithUserCode
     */
    fun replaceWithUserCode(uri: Uri?): Uri? {
        return uri?.replaceWithUserCode()
    }

    fun replaceWithUserCode(url: String?, targetStr: String = "__CODE__"): String? {
        if (url.isNullOrEmpty()) {
            return url
        }
        // url内にtargetStrを含まない場合置換処理をスキップする
        if (!url.contains(targetStr)) {
            return url
        }
        val uri = runCatching { Uri.parse(url) }
            .onFailure { MGReLogger.w(it) }
            .getOrNull()
            ?: return url
        return uri.replaceWithUserCode(targetStr).toString()
    }
}
