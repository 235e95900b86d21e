/*
 * Reads the installed app's versionName from the package manager and wraps it in a TcVersion. It
 * is marked @Factory, so Koin builds a new helper each time it is injected.
 */
package com.melravel.libs.core.dataSource.system.version

import com.melravel.libs.core.responseItem.TcVersion
import com.melravel.libs.core.util.context.ContextWrapper
import org.koin.core.annotation.Factory

@Factory
class TcVersionHelper(
    private val contextWrapper: ContextWrapper
) {

    //현재 앱의 versionName 을 TcVersion 으로 반환합니다.
    fun getVersion(): TcVersion {
        val packageInfo = contextWrapper.context.packageManager.getPackageInfo(
            contextWrapper.context.packageName,
            0,
        )
        val versionName = packageInfo.versionName
        return TcVersion(versionName)
    }
}
