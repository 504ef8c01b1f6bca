// Stand-in for Fabric Loader's client entry point (not served here).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
