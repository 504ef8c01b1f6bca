// Stand-in for Fabric Loader's entry point (not served here).
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
