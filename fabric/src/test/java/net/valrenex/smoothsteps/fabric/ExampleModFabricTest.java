/*
 * Checks the Fabric entry point end to end. A config file written first is expected to set the
 * three platform hooks. With those values, one tick after a half-block step, a first-person camera
 * is expected to sit 0.25 below the eye, while a third-person camera, whose smoothing is off, is
 * not lowered.
 */
package net.valrenex.smoothsteps.fabric;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.valrenex.smoothsteps.platform.PlatformConfigHooks;

import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class ExampleModFabricTest {

    @Test
    void configFileDrivesSmoothing() throws Exception {
        Path config = Path.of("config", "smooth_steps.json");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "{\"smoothingAmount\": 0.5, \"useExponentialSmoothing\": false, \"smoothThirdPerson\": false}");
        new ExampleModFabric().onInitialize();
        assertEquals(0.5f, PlatformConfigHooks.getSmoothingAmount());
        assertFalse(PlatformConfigHooks.isUseExponentialSmoothing());
        assertFalse(PlatformConfigHooks.isSmoothThirdPerson());

        Player player = new Player(new Level(true, x -> x < 1 ? 0 : 0.5));
        player.x = 0.75;
        player.motion = new Vec3(0.5, 0, 0);
        player.tick();
        player.tick();
        Camera firstPerson = new Camera();
        Camera thirdPerson = new Camera();
        firstPerson.setup(player, false, 0.5f);
        thirdPerson.setup(player, true, 0.5f);
        // Both ticks end at y 0.5 (the first tick steps from x 0.75 to 1.25), so the stub camera's
        // eye is 0.5 + 1.62 = 2.12 at any frame.
        assertEquals(2.12 - 0.25, firstPerson.position().y, 1e-6);
        assertEquals(2.12, thirdPerson.position().y, 1e-6);
    }
}
