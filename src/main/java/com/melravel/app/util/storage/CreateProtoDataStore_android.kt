/*
 * Places the store file in the app's files directory. The Context comes from Koin, so Koin must be
 * started before this is called.
 */
package com.melravel.app.util.storage

import android.content.Context

import androidx.datastore.core.DataStore

import com.melravel.local.PreferenceData

import kotlin.io.resolve

import okio.FileSystem

import org.koin.mp.KoinPlatform

fun createProtoDataStore(): DataStore<PreferenceData> {
    val context = KoinPlatform.getKoin().get<Context>()

    return createProtoDataStore(
        fileSystem = FileSystem.SYSTEM,
        producePath = { context.filesDir.resolve(ProtoDataStoreFileName).absolutePath },
    )
}
