package jp.co.zalvinix.messaging.android

/**
 * Typed value of one custom parameter of a screen view (see CustomParameterBuilder).
 */
sealed class CustomParameterValue
