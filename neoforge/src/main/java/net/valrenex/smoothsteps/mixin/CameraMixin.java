/*
 * After the camera aligns with its entity each frame, lowers it by the player's step offset,
 * interpolated between the previous and current tick, so a sudden step-up shows as a gradual rise.
 * Only player entities are affected, and a detached camera only when the third-person option is
 * on. The offsets come from the step tracker that the entity mixin adds to every Entity.
 */
package net.valrenex.smoothsteps.mixin;

import net.valrenex.smoothsteps.IStepTracker;
import net.valrenex.smoothsteps.platform.PlatformConfigHooks;
import net.minecraft.client.Camera;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraMixin {

    @Shadow private Entity entity;
    @Shadow private boolean detached;
    @Shadow protected abstract void setPosition(Vec3 pos);

    @Inject(method = "alignWithEntity", at = @At("RETURN"))
    private void applySmoothing(float partialTicks, CallbackInfo ci) {
        if (!(entity instanceof Player player)) return;
        if (detached && !PlatformConfigHooks.isSmoothThirdPerson()) return;

        IStepTracker tracker = (IStepTracker) player;
        // partialTicks 0 gives the previous-tick offset and 1 the current one; with O = -0.4,
        // current = -0.2 and partialTicks 0.5 the result is -0.3.
        double lerpedOffset = Mth.lerp(partialTicks, tracker.smoothSteps$getOffsetO(), tracker.smoothSteps$getOffset());

        // Offsets are never positive after a tick, and the threshold matches the tick handler's
        // snap to zero, so tiny leftovers don't move the camera.
        if (lerpedOffset < -0.001) {
            Camera self = (Camera) (Object) this;
            Vec3 currentPos = self.position();
            setPosition(new Vec3(currentPos.x, currentPos.y + lerpedOffset, currentPos.z));
        }
    }
}
