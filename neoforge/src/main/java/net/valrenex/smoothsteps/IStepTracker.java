/*
 * Exposes an entity's current and previous-tick step offsets so the camera can interpolate between
 * them.
 */
package net.valrenex.smoothsteps;

public interface IStepTracker {

    double smoothSteps$getOffset();

    double smoothSteps$getOffsetO();
}
