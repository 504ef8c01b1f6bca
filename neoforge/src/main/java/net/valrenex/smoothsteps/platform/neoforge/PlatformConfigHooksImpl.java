/*
 * Keeps the user-editable settings as MidnightConfig entries in a single "general" category, each
 * paired with a static getter that the platform hooks call.
 */
package net.valrenex.smoothsteps.platform.neoforge;

import eu.midnightdust.lib.config.MidnightConfig;

public class PlatformConfigHooksImpl extends MidnightConfig {

    public static final String GENERAL = "general";

    /**
     * The 0.99 cap keeps the linear step 1 - amount at least 0.01, so smoothing always finishes; 0
     * removes the whole offset in one tick.
     */
    @Entry(category = GENERAL, isSlider = true, min = 0, max = 0.99f, precision = 100) public static float smoothingAmount = 0.7f;
    public static float getSmoothingAmount() {
        return smoothingAmount;
    }

    @Entry(category = GENERAL) public static boolean useExponentialSmoothing = true;
    public static boolean isUseExponentialSmoothing() {
        return useExponentialSmoothing;
    }

    @Entry(category = GENERAL) public static boolean smoothThirdPerson = true;
    public static boolean isSmoothThirdPerson() {
        return smoothThirdPerson;
    }
}
