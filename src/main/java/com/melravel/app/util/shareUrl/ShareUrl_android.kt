package com.melravel.app.util.shareUrl

import android.content.Context
import android.content.Intent
import org.koin.mp.KoinPlatform

/**
 * URL を OS の共有シートで共有する。An empty title leaves the sheet's default heading.
 */
fun shareUrl(url: String, title: String = "") {
    val context = KoinPlatform.getKoin().get<Context>()
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, url)
    }
    val chooser = Intent.createChooser(send, title.ifEmpty { null }).apply {
        // Required because the context is the application, not an Activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(chooser)
}
