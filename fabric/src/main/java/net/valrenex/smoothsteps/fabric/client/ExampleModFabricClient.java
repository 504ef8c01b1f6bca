package net.valrenex.smoothsteps.fabric.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Fabric calls onInitializeClient once, on the client, at startup.
 */
public final class ExampleModFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // This entrypoint is suitable for setting up client-specific logic, such as rendering.
    }
}
