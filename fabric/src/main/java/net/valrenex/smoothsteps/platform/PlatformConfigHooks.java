/*
 * Gives common code, such as the entity tick's offset decay, static access to three config
 * settings. Each method forwards directly to the Fabric config class, so callers never read the
 * config fields themselves and always see the current values.
 */
package net.valrenex.smoothsteps.platform;

import dev.architectury.injectables.annotations.ExpectPlatform;

import net.valrenex.smoothsteps.platform.fabric.PlatformConfigHooksImpl;

public class PlatformConfigHooks {
    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static float getSmoothingAmount() {
        return PlatformConfigHooksImpl.getSmoothingAmount();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static boolean isUseExponentialSmoothing() {
        return PlatformConfigHooksImpl.isUseExponentialSmoothing();
    }

    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static boolean isSmoothThirdPerson() {
        return PlatformConfigHooksImpl.isSmoothThirdPerson();
    }
}
