/*
 * Declares two static smoothing settings as MidnightConfig entries in the general category, with
 * static getters that return their current values.
 */
package net.valrenex.smoothsteps.platform.neoforge;

import eu.midnightdust.lib.config.MidnightConfig;

public class PlatformConfigHooksImpl extends MidnightConfig {

    public static final String GENERAL = "general";

    /**
     * The slider keeps the value between 0.0 and 0.99 in steps of hundredths, and the default of
     * 0.7 falls inside that range.
     */
    @Entry(category = GENERAL, min = 0.0f, max = 0.99f, precision = 100, isSlider = true)
    public static float smoothingAmount = 0.7f;

    public static float getSmoothingAmount() {
        return smoothingAmount;
    }

    @Entry(category = GENERAL)
    public static boolean useExponentialSmoothing = true;

    public static boolean isUseExponentialSmoothing() {
        return useExponentialSmoothing;
    }
}
