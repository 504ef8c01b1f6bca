/*
 * Reports the current platform target as the fixed string "neoforge".
 */
package architectury_inject_smooth_steps_common_14cf71ade9b14720a5b22ba00109ff6c_03e534f1789a1f46b216cf58f0d194c9788ec329cc02b5ce8543bef0dc0ae287smooth_stepscommon120devjar;

@SuppressWarnings("unused")
public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
