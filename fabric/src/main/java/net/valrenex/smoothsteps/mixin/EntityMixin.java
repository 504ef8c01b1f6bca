package net.valrenex.smoothsteps.mixin;

import net.valrenex.smoothsteps.IStepTracker;
import net.valrenex.smoothsteps.platform.PlatformConfigHooks;
import net.minecraft.class_1297;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Entity Mixin - tracks vertical movement and applies offset
 */
@Mixin(class_1297.class)
public abstract class EntityMixin implements IStepTracker {

    @Override
    public double smoothSteps$getOffset() {
        return smooth_steps$smoothStepOffset;
    }

    @Override
    public double smoothSteps$getOffsetO() {
        return smooth_steps$smoothStepOffsetO;
    }

    /**
     * Current smoothing offset applied to view
     */
    @Unique
    private double smooth_steps$smoothStepOffset = 0.0;
    /**
     * Holds the offset from the start of the latest tick, giving two points to interpolate
     * between.
     */
    @Unique
    private double smooth_steps$smoothStepOffsetO = 0.0;
    @Unique
    private double smooth_steps$smoothStepStartY = 0;

    @Unique
    private static final double HARD_MAX_OFFSET = 0.5;

    /**
     * Inject at HEAD to record the Y position before moving
     */
    @Inject(
            method = "method_5784",
            at = @At("HEAD")
    )
    private void onMoveHead(class_1313 type, class_243 movement, CallbackInfo ci) {
        class_1297 entity = (class_1297) (Object) this;

        if (!entity.method_37908().field_9236) {
            return;
        }

        // Only track players
        if (!(entity instanceof class_1657)) {
            return;
        }

        // HEAD and RETURN use the same guards, so this value is always refreshed before RETURN
        // reads it.
        smooth_steps$smoothStepStartY = entity.method_23318();
    }

    /**
     * Inject at RETURN to track position change
     */
    @Inject(
            method = "method_5784",
            at = @At("RETURN")
    )
    private void onMoveReturn(class_1313 type, class_243 movement, CallbackInfo ci) {
        class_1297 entity = (class_1297) (Object) this;

        if (!entity.method_37908().field_9236) {
            return;
        }

        // Only track players
        if (!(entity instanceof class_1657)) {
            return;
        }

        // Calculate actual Y movement
        double actualDeltaY = entity.method_23318() - smooth_steps$smoothStepStartY;

        // Only track upward movement (stepping up)
        if (actualDeltaY > 0 && actualDeltaY > movement.field_1351 + 0.01) { // 0.01 tolerance
            // Runs only when Y rose more than 0.01 beyond the requested vertical movement, and
            // that extra rise becomes a negative offset. For example, a request of 0 with a rise
            // of 0.6 takes the offset from 0 to -0.6, which is then clamped to -0.5.
            smooth_steps$smoothStepOffset -= actualDeltaY;
            if (smooth_steps$smoothStepOffset < -HARD_MAX_OFFSET)
                smooth_steps$smoothStepOffset = -HARD_MAX_OFFSET;
        }
    }

    /**
     * Tick to smoothly reduce offset back to 0
     */
    @Inject(
            method = "method_5773",
            at = @At("HEAD")
    )
    private void onTick(CallbackInfo ci) {
        class_1297 entity = (class_1297) (Object) this;

        if (!entity.method_37908().field_9236) {
            return;
        }

        // Store previous tick's offset for interpolation
        smooth_steps$smoothStepOffsetO = smooth_steps$smoothStepOffset;

        // Snaps tiny leftovers to exactly zero so the decay stops.
        if (Math.abs(smooth_steps$smoothStepOffset) < 0.001) {
            smooth_steps$smoothStepOffset = 0.0;
        } else {
            // Decay offset back toward 0
            double offset = PlatformConfigHooks.isUseExponentialSmoothing() ? smooth_steps$calculateOffsetExponential() : smooth_steps$calculateOffsetLinear();
            // Both step functions return non-negative values, so this only moves the offset up
            // toward zero.
            smooth_steps$smoothStepOffset += offset;

            // Don't overshoot past 0
            if (smooth_steps$smoothStepOffset > 0) {
                smooth_steps$smoothStepOffset = 0;
            }
        }
    }

    /**
     * Calculates the linear offset decrement.
     */
    @Unique
    private double smooth_steps$calculateOffsetLinear() {
        // The linear step does not depend on the offset. An amount of 0.8 gives 0.2 per tick, so
        // -0.5 goes to -0.3, then -0.1, then 0 after clamping.
        return Math.abs(PlatformConfigHooks.getSmoothingAmount() - 1.00f);
    }

    /**
     * Calculates the exponential offset decrement
     */
    @Unique
    private double smooth_steps$calculateOffsetExponential() {
        // The step is |offset| times |1 - amount|, plus 0.01. With an offset of -0.5 and an amount
        // of 0.8 the step is 0.11, leaving -0.39.
        final double smoothingAmount = PlatformConfigHooks.getSmoothingAmount();

        // Calculate the offset to be added in this tick
        double offset = Math.abs(smooth_steps$smoothStepOffset - (smooth_steps$smoothStepOffset * smoothingAmount));
        // Constant extra step so the decay reaches 0 instead of only converging toward it
        offset += 0.01;

        return offset;
    }
}
