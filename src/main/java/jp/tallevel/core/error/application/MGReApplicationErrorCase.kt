/*
 * An empty singleton object that serves as the receiver for the application error-case extension
 * properties.
 */
package jp.tallevel.core.error.application

object MGReApplicationErrorCase
