/*
 * Defines the string codes for how a news item is shown and the integer codes for its layout, as
 * plain constants with no state or behaviour.
 */
package jp.tallevel.contents.domain.model;

/**
 * View types are lowercase strings and layout types are the ints 1 to 3, so the two groups need
 * different comparisons.
 */
public class NewsModel {
  // View type
  /**
   * none
   */
  public static final String VIEW_TYPE_NONE = "none";
  /**
   * native
   */
  public static final String VIEW_TYPE_NATIVE = "native";
  /**
   * webview
   */
  public static final String VIEW_TYPE_WEBVIEW = "webview";
  /**
   * url_scheme
   */
  public static final String VIEW_TYPE_URL_SCHEME = "url_scheme";
  /**
   * media viewer
   */
  public static final String VIEW_TYPE_MEDIA_VIEWER = "media_viewer";
  /**
   * unknown
   */
  public static final String VIEW_TYPE_UNKNOWN = "unknown";

  // Layout type
  /**
   * Label 1
   */
  public static final int TYPE_LAYOUT_LABEL_1 = 1;
  /**
   * Content 1
   */
  public static final int TYPE_LAYOUT_CONTENT_1 = 2;
  /**
   * Image
   */
  public static final int TYPE_LAYOUT_IMAGE = 3;
}
