// Stand-in for Minecraft: the four horizontal directions.
package net.minecraft.core;

public enum Direction {
    NORTH(0, -1), SOUTH(0, 1), EAST(1, 0), WEST(-1, 0);

    final int dx;
    final int dz;

    Direction(int dx, int dz) {
        this.dx = dx;
        this.dz = dz;
    }
}
