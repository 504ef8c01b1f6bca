/*
 * Holds the mod identifier used by the NeoForge entry point, plus a common setup hook.
 */
package net.valrenex.smoothsteps;

public final class ExampleMod {

    public static final String MOD_ID = "smooth_steps";

    public static void init() {
    }
}
