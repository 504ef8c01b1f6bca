/*
 * Names the mod loader this build targets, through one static method that uses no state and needs
 * no setup.
 */
package architectury_inject_smooth_steps_common_14cf71ade9b14720a5b22ba00109ff6c_0987054bcab24d0e7739bc32e02e455c40d16009f43a5df39f1fffdb38383eeasmooth_stepscommon110devjar;

public final class PlatformMethods {
    /**
     * 返回 "fabric"，表示当前是 Fabric 风格构建。
     */
    public static String getCurrentTarget() {
        return "fabric";
    }
}
