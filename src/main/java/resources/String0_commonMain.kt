@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Every path in this file starts with this prefix, the same one that Res and the drawable files
 * use.
 */
private const val MD: String = "composeResources/resources/"

/**
 * The text is one line of values/strings.commonMain.cvr: 10 is the offset just past its
 * "version:0" header line and 91 the byte length of the line, without its line break.
 */
public val Res.string.common_term_and_privacy: StringResource by lazy {
      StringResource("string:common_term_and_privacy", "common_term_and_privacy", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 91),
        )
      )
    }

@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  map.put("common_term_and_privacy", Res.string.common_term_and_privacy)
}
