/*
 * Holds two fixed vibration timing arrays for use elsewhere in the service.
 */
package jp.co.zalvinix.messaging.android.service;

public abstract class VibrationPatterns {

    public static final long[] doublePulse = {1000, 2000};

    public static final long[] singlePulse = {1000};
}
