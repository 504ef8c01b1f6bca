/*
 * Measures on the client how far a player is lifted by step-ups during movement and decays that
 * amount back to zero over the following ticks. The Y position is recorded at the head of move,
 * and at its return any extra rise is added to a negative offset. Each tick first saves the old
 * offset for interpolation, then moves it toward zero by the configured curve.
 */
package net.valrenex.smoothsteps.mixin;

import net.valrenex.smoothsteps.IStepTracker;
import net.valrenex.smoothsteps.platform.PlatformConfigHooks;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class EntityMixin implements IStepTracker {

    @Override public double smoothSteps$getOffset() { return smooth_steps$smoothStepOffset; }
    @Override public double smoothSteps$getOffsetO() { return smooth_steps$smoothStepOffsetO; }

    /**
     * Lower bound on the offset, so several step-ups in quick succession never drop the camera
     * more than half a block.
     */
    @Unique private static final double HARD_MAX_OFFSET = 0.5;

    @Unique private double smooth_steps$smoothStepOffset = 0.0;
    @Unique private double smooth_steps$smoothStepOffsetO = 0.0;
    @Unique private double smooth_steps$smoothStepStartY = 0.0;

    @Inject(method = "move", at = @At("HEAD"))
    private void onMoveHead(MoverType type, Vec3 pos, CallbackInfo ci) {
        Entity entity = (Entity) (Object) this;
        if (!entity.level().isClientSide()) return;
        if (entity instanceof Player) {
            smooth_steps$smoothStepStartY = entity.getY();
        }
    }

    @Inject(method = "move", at = @At("RETURN"))
    private void onMoveReturn(MoverType type, Vec3 pos, CallbackInfo ci) {
        Entity entity = (Entity) (Object) this;
        if (!entity.level().isClientSide()) return;
        if (entity instanceof Player) {
            double dy = entity.getY() - smooth_steps$smoothStepStartY;

            // A rise beyond the requested vertical motion means collision stepped the player up:
            // requested 0 and rose 0.6 gives an offset of -0.6, clamped to -0.5.
            if (dy > 0 && dy > pos.y + 0.01) {
                smooth_steps$smoothStepOffset -= dy;
                if (smooth_steps$smoothStepOffset < -HARD_MAX_OFFSET) {
                    smooth_steps$smoothStepOffset = -HARD_MAX_OFFSET;
                }
            }
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        Entity entity = (Entity) (Object) this;
        if (!entity.level().isClientSide()) return;

        // Saved before the update so the camera interpolates between this tick's start and end
        // values.
        smooth_steps$smoothStepOffsetO = smooth_steps$smoothStepOffset;
        if (Math.abs(smooth_steps$smoothStepOffset) < 0.001) {
            smooth_steps$smoothStepOffset = 0.0;
        } else {
            double offset = PlatformConfigHooks.isUseExponentialSmoothing()
                    ? smooth_steps$calculateOffsetExponential()
                    : smooth_steps$calculateOffsetLinear();

            smooth_steps$smoothStepOffset += offset;

            // The added step can overshoot past zero; this clamp stops the offset from turning
            // into an upward shift.
            if (smooth_steps$smoothStepOffset > 0) {
                smooth_steps$smoothStepOffset = 0;
            }
        }
    }

    @Unique
    private double smooth_steps$calculateOffsetLinear() {
        // Fixed step of 1 - amount per tick; the default 0.7 closes 0.3 each tick, so -0.5 becomes
        // -0.2 and then 0.
        return Math.abs(PlatformConfigHooks.getSmoothingAmount() - 1.0F);
    }

    @Unique
    private double smooth_steps$calculateOffsetExponential() {
        double amount = PlatformConfigHooks.getSmoothingAmount();
        // Removes the fraction 1 - amount of what remains, plus 0.01 so it reaches zero in finite
        // ticks; the default 0.7 on -0.5 adds 0.16, leaving -0.34.
        double offset = Math.abs(smooth_steps$smoothStepOffset - smooth_steps$smoothStepOffset * amount);

        return offset + 0.01;
    }
}
