/*
 * Entry point the mod loader builds for the mod id: runs common setup, then registers the config
 * class with MidnightConfig so its entries are loaded.
 */
package net.valrenex.smoothsteps.neoforge;

import eu.midnightdust.lib.config.MidnightConfig;

import net.valrenex.smoothsteps.ExampleMod;
import net.valrenex.smoothsteps.platform.neoforge.PlatformConfigHooksImpl;
import net.neoforged.fml.common.Mod;

@Mod(ExampleMod.MOD_ID)
public final class ExampleModNeoForge {
    public ExampleModNeoForge() {
        // Run our common setup.
        ExampleMod.init();
        MidnightConfig.init(ExampleMod.MOD_ID, PlatformConfigHooksImpl.class);
    }
}
