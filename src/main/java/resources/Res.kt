/*
 * Gives one entry point for reading resource bytes or URIs, prefixing each relative path with the
 * shared resources folder, and nests empty objects that serve as receivers for typed resource
 * properties such as Res.font.
 */
package resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
public object Res {
  public suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/resources/" + path)

  public fun getUri(path: String): String = getResourceUri("composeResources/resources/" + path)

  public object drawable

  public object string

  public object font

  public object array

  public object plurals
}
