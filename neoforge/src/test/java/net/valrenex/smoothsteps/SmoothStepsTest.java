/*
 * Tests the NeoForge side against the stubbed game. The entry point is expected to load
 * config/smooth_steps.json into the platform hooks. A player walking over a half-block rise is
 * expected to have a camera that starts below the stub eye and catches up over the next ticks. The
 * hook fields are static and shared by every test, so defaults resets them before each one.
 */
package net.valrenex.smoothsteps;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.valrenex.smoothsteps.neoforge.ExampleModNeoForge;
import net.valrenex.smoothsteps.platform.PlatformConfigHooks;
import net.valrenex.smoothsteps.platform.neoforge.PlatformConfigHooksImpl;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.DoubleUnaryOperator;

import static org.junit.jupiter.api.Assertions.*;

class SmoothStepsTest {

    private static final Path CONFIG = Path.of("config", "smooth_steps.json");
    // The ground rises by a half block at x = 1; a walker starts at 0.75 and steps up on its first tick.
    private static final DoubleUnaryOperator STEP = x -> x < 1 ? 0 : 0.5;
    private static final Level CLIENT = new Level(true, STEP);

    @BeforeEach
    void defaults() {
        PlatformConfigHooksImpl.smoothingAmount = 0.7f;
        PlatformConfigHooksImpl.useExponentialSmoothing = true;
        PlatformConfigHooksImpl.smoothThirdPerson = true;
    }

    /**
     * Restarts at x 0.75 but keeps the entity's y, so a second walk carries on from the height
     * already reached.
     */
    private static <T extends Entity> T walk(T entity, double speed, int ticks) {
        entity.x = 0.75;
        entity.motion = new Vec3(speed, 0, 0);
        for (int i = 0; i < ticks; i++) entity.tick();
        return entity;
    }

    private static double cameraY(Entity entity, boolean detached, float partialTicks) {
        Camera camera = new Camera();
        camera.setup(entity, detached, partialTicks);
        return camera.position().y;
    }

    /**
     * The cast succeeds only if IStepTracker has been added to the entity class at runtime,
     * because the stub Entity does not declare it.
     */
    private static double offset(Entity entity) {
        return ((IStepTracker) entity).smoothSteps$getOffset();
    }

    @Test
    void entryPointReadsConfigFile() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "{\"smoothingAmount\": 0.4, \"useExponentialSmoothing\": false, \"smoothThirdPerson\": false}");
        new ExampleModNeoForge();
        assertEquals(0.4f, PlatformConfigHooks.getSmoothingAmount());
        assertFalse(PlatformConfigHooks.isUseExponentialSmoothing());
        assertFalse(PlatformConfigHooks.isSmoothThirdPerson());
    }

    @Test
    void missingKeyOrBrokenFileKeepsDefaults() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "{\"smoothingAmount\": 0.4}");
        new ExampleModNeoForge();
        assertEquals(0.4f, PlatformConfigHooks.getSmoothingAmount());
        assertTrue(PlatformConfigHooks.isSmoothThirdPerson());
        // The stub config writes every entry back, so the missing key is filled from the current
        // field value.
        assertTrue(Files.readString(CONFIG).contains("\"smoothThirdPerson\": true"));

        // Unparsable content is ignored, so the values from the previous load stay.
        Files.writeString(CONFIG, "not json");
        new ExampleModNeoForge();
        assertEquals(0.4f, PlatformConfigHooks.getSmoothingAmount());
    }

    @ParameterizedTest
    @CsvSource({"true, 0.42", "false, 0.35"})
    void firstPersonCameraGlidesUpAfterStep(boolean exponential, double loweredBy) {
        PlatformConfigHooksImpl.useExponentialSmoothing = exponential;
        Player player = walk(new Player(CLIENT), 0.5, 1);
        assertEquals(0.5, player.getY());
        // After one tick y is 0.5 and yo is 0. The stub camera alone would give 1.87 at half a
        // tick, yet both frames are expected to stay at the old eye height of 1.62.
        assertEquals(1.62, cameraY(player, false, 0), 1e-6);
        assertEquals(1.62, cameraY(player, false, 0.5f), 1e-6);

        player.tick();
        assertEquals(1.62, cameraY(player, false, 0), 1e-6);
        // Now yo is 0.5, so the stub eye is 2.12 at both frames. At frame 0 the camera is expected
        // to be lowered by the full half block. At frame 0.5 the expected lag depends only on the
        // mode, with amount 0.7.
        assertEquals(2.12 - loweredBy, cameraY(player, false, 0.5f), 1e-6);

        walk(player, 0.5, 10);
        assertEquals(2.12, cameraY(player, false, 0), 1e-6);
    }

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void thirdPersonCameraIsSmoothedOnlyWhenConfigured(boolean smoothThirdPerson) {
        PlatformConfigHooksImpl.smoothThirdPerson = smoothThirdPerson;
        Player player = walk(new Player(CLIENT), 0.5, 2);
        // 1.70 is 2.12 - 0.42, the same lag as the exponential first-person case, because defaults
        // leaves exponential smoothing on.
        assertEquals(smoothThirdPerson ? 1.70 : 2.12, cameraY(player, true, 0.5f), 1e-6);
    }

    @Test
    void offsetOnlyForClientPlayerSteppingUpAndHeldAtHalfBlock() {
        assertEquals(0, offset(walk(new Player(new Level(false, STEP)), 0.5, 1)));
        assertEquals(0, offset(walk(new Entity(CLIENT), 0.5, 1)));

        Player jumper = new Player(CLIENT);
        // A rise of 0.42 with no sideways motion is not a step up, so no offset is expected.
        jumper.move(MoverType.SELF, new Vec3(0, 0.42, 0));
        assertEquals(0.42, jumper.getY());
        assertEquals(0, offset(jumper));

        // The ground floor(x)/2 rises a half block at x 1 and again at x 2. At speed 1 the climber
        // steps up on both ticks and reaches y 1, but the offset is expected to stay at -0.5.
        Player climber = walk(new Player(new Level(true, x -> Math.floor(x) / 2)), 1, 2);
        assertEquals(1, climber.getY());
        assertEquals(-0.5, offset(climber));
    }
}
