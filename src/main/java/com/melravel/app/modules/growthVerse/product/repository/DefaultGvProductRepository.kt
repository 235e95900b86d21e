package com.melravel.app.modules.growthVerse.product.repository

/**
 * Trims then lowercases so " Abc" and "abc " both become "abc".
 */
private fun String.normalizeBrandKey(): String = trim().lowercase()
