/*
 * Opens a deep-link URI with an ACTION_VIEW intent, using a Context injected through Koin.
 */
package com.melravel.app.util.rakuten

import android.content.Context
import android.content.Intent
import android.net.Uri

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ExternalRakutenPointAppLauncher: KoinComponent {

    private val context: Context by inject<Context>()

    fun launch(deepLink: String) {
        val intent = Intent(Intent.ACTION_VIEW)
            .apply {
                data = Uri.parse(deepLink)
                // Lets startActivity run from a non-Activity context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

        try {
            // startActivity throws when no app can handle the URI. Such errors are swallowed, so
            // launch just returns.
            context.startActivity(intent)
        } catch (_: Exception) {}
    }
}
