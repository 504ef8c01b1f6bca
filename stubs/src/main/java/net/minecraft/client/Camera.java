// Stand-in for Minecraft's Camera (not served here): each frame it is set at the eye of the entity it follows.
package net.minecraft.client;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Entity entity;
    private boolean detached;
    private Vec3 position;

    public void setup(Entity entity, boolean detached, float partialTicks) {
        this.entity = entity;
        this.detached = detached;
        alignWithEntity(partialTicks);
    }

    private void alignWithEntity(float partialTicks) {
        // No third-person pull-back here, unlike Minecraft.
        setPosition(new Vec3(entity.x, Mth.lerp(partialTicks, entity.yo, entity.getY()) + entity.getEyeHeight(), 0));
    }

    protected void setPosition(Vec3 pos) {
        position = pos;
    }

    public Vec3 position() {
        return position;
    }
}
