/*
 * Returns a list's first element, or null when the list is null or empty.
 */
package jp.tallevel.core.toolkit.list

/**
 * Listに関する処理をグルーピングする
 */
object ListUtil {
    fun <T> getItem(list: List<T>?): T? {
        return list?.getOrNull(0)
    }
}
