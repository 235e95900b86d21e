/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package jp.co.zalvinix.messaging.android.model;

public final class ModelPlaceholder {
}
