package net.valrenex.platform;

import dev.architectury.injectables.annotations.ExpectPlatform;
import dev.architectury.injectables.annotations.ExpectPlatform$Transformed;

public class PlatformConfigHooks {
    @ExpectPlatform
    @ExpectPlatform$Transformed
    public static float getSmoothingAmount() {
        return net.valrenex.platform.fabric.PlatformConfigHooksImpl.getSmoothingAmount();
    }
}
