// Stand-in for Minecraft's Level (not served here): a client- or server-side world, its ground's height given along x.
package net.minecraft.world.level;

import java.util.function.DoubleUnaryOperator;

public class Level {
    private final boolean clientSide;
    private final DoubleUnaryOperator ground;

    public Level(boolean clientSide, DoubleUnaryOperator ground) {
        this.clientSide = clientSide;
        this.ground = ground;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public double groundAt(double x) {
        return ground.applyAsDouble(x);
    }
}
