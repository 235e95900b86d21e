package com.melravel.app

import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Robolectric

/**
 * Robolectric 4.18 does not instantiate the <provider>s of the merged manifest (a device does,
 * before Application.onCreate). Compose Multiplatform resources needs its AndroidContextProvider
 * ("Android context is not initialized" otherwise), so create the manifest's providers.
 */
fun installManifestProviders(only: (String) -> Boolean = { true }) {
    val context = ApplicationProvider.getApplicationContext<Context>()
    val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
    for (p in info.providers.orEmpty()) {
        if (!only(p.name)) continue
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildContentProvider(Class.forName(p.name) as Class<ContentProvider>).create(p)
    }
}

/** Use as the OUTER rule around the compose rule (the compose rule launches the activity). */
class ManifestProvidersRule(private val only: (String) -> Boolean = { true }) : TestRule {
    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            installManifestProviders(only)
            base.evaluate()
        }
    }
}
