package net.valrenex.smoothsteps.mixin;

import net.valrenex.smoothsteps.IStepTracker;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Camera Mixin - applies vertical offset to camera position for VIEW smoothing
 * This moves the CAMERA (view) vertically, not the player model
 */
@Mixin(class_4184.class)
public abstract class CameraMixin {

    /**
     * @param level       渲染侧世界
     * @param entity      焦点实体（通常是本地玩家）
     * @param thirdPerson 是否第三人称
     * @param mirror      是否镜像视角
     * @param tickDelta   部分 tick 进度（0-1）
     * @param ci          回调信息
     */
    @Inject(
            method = "method_19321",
            at = @At("RETURN")
    )
    private void applySmoothing(class_1922 level, class_1297 entity, boolean thirdPerson, boolean mirror, float tickDelta, CallbackInfo ci) {
        // Only smooth the first-person view of a player
        if (!(entity instanceof class_1657) || thirdPerson) {
            return;
        }

        // This cast needs a mixin that adds IStepTracker to the entity class; without one it
        // throws ClassCastException. The tracker keeps offsets at or below 0, so only a lowering
        // passes the -0.001 check below. That threshold matches the 0.001 at which the tracker
        // snaps the offset to zero.
        IStepTracker stepTracker = (IStepTracker) entity;

        // Interpolate between previous tick offset and current tick offset for smooth rendering
        double interpolatedOffset = class_3532.method_16436(tickDelta, stepTracker.smoothSteps$getOffsetO(), stepTracker.smoothSteps$getOffset());

        // Only apply if there's an offset to move
        if (interpolatedOffset < -0.001) {
            // The mixin class is not a subtype of class_4184, so the cast must go through Object.
            // At run time this is the class_4184 instance.
            class_4184 self = (class_4184) (Object) this;

            // Get current camera position
            class_243 currentPos = self.method_19326();

            // Move CAMERA vertically down by the offset
            // This makes the view smoothly transition down when stepping up
            method_19322(new class_243(
                    currentPos.field_1352,
                    currentPos.field_1351 + interpolatedOffset,  // Negative = down
                    currentPos.field_1350
            ));
        }
    }

    /**
     * Bound to class_4184's own method_19322 when the mixin is applied, so this abstract
     * declaration is never run itself.
     */
    @Shadow
    protected abstract void method_19322(class_243 position);
}
