package com.melravel.app.modules.growthVerse.product.service

import kotlinx.datetime.LocalDate
import kotlinx.datetime.format.char

/**
 * Month, day, then year, slash-separated; month and day zero-pad to two digits.
 */
private val mmDdYyyy = LocalDate.Format {
    monthNumber()
    char('/')
    day()
    char('/')
    year()
}
