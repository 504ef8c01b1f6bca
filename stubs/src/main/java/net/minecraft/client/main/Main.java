// Stand-in for Minecraft's client start (not served here). It does the host's part: it creates the entry points named
// in its arguments as their mod loader does, then plays a short walk on a client-side level whose ground rises by a
// half block twice, and prints for each tick the player's y and the y of a first- and a third-person camera.
package net.minecraft.client.main;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Camera;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.List;

public class Main {
    public static void main(String[] args) throws Exception {
        List<Object> mods = new ArrayList<>();
        for (String name : args) {
            mods.add(Class.forName(name).getConstructor().newInstance());
        }
        for (Object mod : mods) {
            if (mod instanceof ModInitializer initializer) initializer.onInitialize();
        }
        for (Object mod : mods) {
            if (mod instanceof ClientModInitializer initializer) initializer.onInitializeClient();
        }

        Player player = new Player(new Level(true, x -> x < 2 ? 0 : x < 5 ? 0.5 : 1));
        player.motion = new Vec3(0.25, 0, 0);
        Camera firstPerson = new Camera();
        Camera thirdPerson = new Camera();
        for (int tick = 1; tick <= 30; tick++) {
            player.tick();
            for (float partialTicks : new float[] {0, 0.5F}) {
                firstPerson.setup(player, false, partialTicks);
                thirdPerson.setup(player, true, partialTicks);
                System.out.printf("tick %2d +%.1f  player y %.3f  first-person camera y %.3f  third-person camera y %.3f%n",
                        tick, partialTicks, player.getY(), firstPerson.position().y, thirdPerson.position().y);
            }
        }
    }
}
