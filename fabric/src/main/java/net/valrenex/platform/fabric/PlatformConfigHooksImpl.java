/*
 * Stores the smoothing amount as a MidnightConfig entry and returns it through a static getter.
 */
package net.valrenex.platform.fabric;

import eu.midnightdust.lib.config.MidnightConfig;

public class PlatformConfigHooksImpl extends MidnightConfig {
    public static final String GENERAL = "general";

    /**
     * Shown as a slider in the general category, bounded between 0 and 0.99.
     */
    @Entry(category = GENERAL, isSlider = true, min = 0, max = 0.99F, precision = 100)
    public static float smoothingAmount = 0.65f;

    public static float getSmoothingAmount() {
        return smoothingAmount;
    }
}
