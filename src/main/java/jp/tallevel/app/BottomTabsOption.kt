/*
 * Compile-time flag; as a const it is inlined wherever it is read.
 */
package jp.tallevel.app

object BottomTabsOption {

    const val DEBUG = false

}
