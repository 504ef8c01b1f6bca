/*
 * Gives common code a single static call for the smoothing amount, answered by the Fabric
 * implementation class.
 */
package net.valrenex.platform;

import dev.architectury.injectables.annotations.ExpectPlatform;

public class PlatformConfigHooks {
    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static float getSmoothingAmount() {
        return net.valrenex.platform.fabric.PlatformConfigHooksImpl.getSmoothingAmount();
    }
}
