package net.valrenex.smoothsteps.fabric;

import eu.midnightdust.lib.config.MidnightConfig;

import net.valrenex.smoothsteps.ExampleMod;
import net.valrenex.smoothsteps.platform.fabric.PlatformConfigHooksImpl;
import net.fabricmc.api.ModInitializer;

public final class ExampleModFabric implements ModInitializer {

    @Override
    public void onInitialize() {

        // This code runs as soon as Minecraft is in a mod-load-ready state.
        // However, some things (like resources) may still be uninitialized.
        // Proceed with mild caution.

        // Run our common setup.
        ExampleMod.init();

        // Config setup
        MidnightConfig.init(ExampleMod.MOD_ID, PlatformConfigHooksImpl.class);
    }
}
