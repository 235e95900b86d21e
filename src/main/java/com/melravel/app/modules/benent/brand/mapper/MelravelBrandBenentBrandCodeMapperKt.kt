/*
 * Melravel keys are normalized to trimmed lowercase and Benent codes to trimmed uppercase, so
 * lookups ignore case and spacing.
 */
@file:JvmName("MelravelBrandBenentBrandCodeMapperKt")

package com.melravel.app.modules.benent.brand.mapper

internal fun String.normalizeMelravelBrandKey(): String = trim().lowercase()

internal fun String.normalizeBenentCode(): String = trim().uppercase()
