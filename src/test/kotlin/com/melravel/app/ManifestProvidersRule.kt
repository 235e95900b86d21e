package com.melravel.app

import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication

/**
 * Robolectric 4.18 does not instantiate the <provider>s of the merged manifest (a device does,
 * before Application.onCreate). Compose Multiplatform resources needs its AndroidContextProvider
 * ("Android context is not initialized" otherwise) and Firebase its FirebaseInitProvider, so
 * create the manifest's providers.
 */
fun installManifestProviders(
    context: Context = ApplicationProvider.getApplicationContext(),
    only: (String) -> Boolean = { true },
) {
    val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
    for (p in info.providers.orEmpty()) {
        if (!only(p.name)) continue
        (Class.forName(p.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(context, p)
    }
}

/** Use as the OUTER rule around the compose rule (the compose rule launches the activity). */
class ManifestProvidersRule(private val only: (String) -> Boolean = { true }) : TestRule {
    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            installManifestProviders(only = only)
            base.evaluate()
        }
    }
}

/**
 * As on a device, the manifest's providers start before the application's own onCreate runs
 * (MainApplication.onCreate calls super.onCreate() first). For `@Config(shadows = [...])`.
 */
@Implements(Application::class)
class ProvidersFirstApplicationShadow : ShadowApplication() {
    @RealObject
    private lateinit var application: Application

    @Implementation
    fun onCreate() = installManifestProviders(application)
}
