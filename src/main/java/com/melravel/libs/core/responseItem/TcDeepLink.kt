/*
 * Turns a deep-link string into a TcDeepLinkDto by hand. It trims the string, splits off scheme,
 * authority, path, query and fragment in that order with toPair and split, and passes each part
 * through decodeUtf8. Blank input, or any exception thrown along the way, gives null instead of a
 * DTO.
 */
package com.melravel.libs.core.responseItem

import com.melravel.libs.core.dto.TcDeepLinkDto
import com.melravel.libs.core.extensions.kotlin.StringExtensions.toPair
import com.melravel.libs.core.extensions.kotlin.decodeUtf8
import com.melravel.libs.core.responseItem.base.TcResponseItem

data class TcDeepLink(
    internal val url: String,
) : TcResponseItem<TcDeepLinkDto?> {

    override fun toDto(): TcDeepLinkDto? {
        if (url.isBlank()) return null

        return try {
            // Trims regular and ideographic (U+3000) whitespace from both ends
            val trimmedUrl = run {
                // Start walks forward past whitespace; once it reaches a non-whitespace character,
                // end walks back instead, so "  ab " gives start 2, end 3 and "ab".
                var (start, end) = url.indices.let { it.first to it.last }
                var isEndMoved = false
                while (start <= end) {
                    val currentChar = when {
                        isEndMoved -> url[end]
                        else -> url[start]
                    }

                    val isWhitespace = currentChar.isWhitespace() || currentChar == '\u3000'

                    if (isEndMoved) {
                        if (!isWhitespace) break
                        end--
                    } else {
                        if (!isWhitespace) {
                            isEndMoved = true
                        } else {
                            start++
                        }
                    }
                }
                // The chained replace also strips interior ASCII spaces, turning "a b" into "ab";
                // other inner whitespace stays.
                url.substring(start, end + 1)
            }.replace(" ", "")

            val (scheme, rest) = trimmedUrl.toPair(arrayOf(SCHEME_SEPARATOR), defaultValue = "")

            val (authority, restAfterPath) = rest.toPair(arrayOf(PATH_SEPARATOR, QUERY_SEPARATOR, FRAGMENT_SEPARATOR))

            val (pathPart, fragment) = restAfterPath.toPair(arrayOf(FRAGMENT_SEPARATOR))
            val (pathString, queryPart) = pathPart.toPair(arrayOf(QUERY_SEPARATOR))
            // Empty segments are dropped, so "a//b/" splits into a, "", b, "" and keeps only a and
            // b.
            val path = pathString.split(PATH_SEPARATOR).filter { it.isNotEmpty() }
            // On duplicate keys associate keeps the last value, and entries whose key comes out
            // empty, as after a leading "&", are dropped.
            val queryParams = queryPart.split(QUERY_KEY_SEPARATOR).associate { query ->
                query.toPair(arrayOf(QUERY_VALUE_SEPARATOR), defaultValue = "").let { (key, value) ->
                    key to value
                }
            }.filter { it.key.isNotEmpty() }

            // Only url keeps the trimmed text undecoded; every other field goes through
            // decodeUtf8.
            TcDeepLinkDto(
                url = trimmedUrl,
                scheme = scheme.decodeUtf8(),
                host = authority.decodeUtf8(),
                paths = path.map { it.decodeUtf8() },
                parameters = queryParams.map { (key, value) ->
                    key.decodeUtf8() to value.decodeUtf8()
                }.toMap(),
                fragment = fragment.decodeUtf8()
            )
        } catch (e: Exception) {
            // Exceptions from the split or decode helpers end here and give the same null as blank
            // input.
            null
        }
    }

    companion object {
        // URL constants
        private const val SCHEME_SEPARATOR = "://"
        private const val PATH_SEPARATOR = "/"
        private const val QUERY_SEPARATOR = "?"
        private const val QUERY_KEY_SEPARATOR = "&"
        private const val QUERY_VALUE_SEPARATOR = "="
        private const val FRAGMENT_SEPARATOR = "#"
    }
}
