/*
 * Reports two version strings: the host app's version name read from its own package info, and a
 * fixed version string for this core library.
 */
package jp.tallevel.core.toolkit.version

import jp.tallevel.core.MGReBaseApplication

object MGReUtility : MGReUtilityInterface {

    /**
     * このライブラリを組み込んでいるアプリのバージョンを取得
     * @return バージョン名
     */
    override fun getVersion(): String {
        // Stays "0" if the lookup throws or versionName is null, so callers never get an exception
        // or a null.
        var version = "0"
        try {
            val applicationContext = MGReBaseApplication.getInstance()
            val packageManager = applicationContext.packageManager
            val packageInfo = packageManager.getPackageInfo(applicationContext.packageName, 0)
            version = packageInfo.versionName ?:"0"
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return version
    }

    override fun getCoreVersion(): String = "4.8.2"
}
