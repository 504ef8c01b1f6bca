// Stand-in for Minecraft's Entity (not served here): a position along x and y, the y of the tick before, and a motion;
// a move steps up onto ground that rises ahead by up to Minecraft's step height, and never ends below the ground.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static final double STEP_HEIGHT = 0.6;

    private final Level level;
    public double x;
    public double y;
    public double yo;
    public Vec3 motion = new Vec3(0, 0, 0);

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public double getY() {
        return y;
    }

    /**
     * Fixed here; Minecraft's varies with entity type and pose.
     */
    public float getEyeHeight() {
        return 1.62F;
    }

    public void tick() {
        yo = y;
        move(MoverType.SELF, motion);
    }

    public void move(MoverType type, Vec3 pos) {
        double ground = level.groundAt(x + pos.x);
        if (ground - y <= STEP_HEIGHT) {
            x += pos.x;
        } else {
            ground = level.groundAt(x);
        }
        y = Math.max(y + pos.y, ground);
    }
}
