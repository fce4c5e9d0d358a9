// Stand-in for Minecraft 1.17.1's net.minecraft.core.Direction.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    private final String name;
    private final Vec3i normal;

    Direction(int x, int y, int z) {
        this.name = name().toLowerCase(Locale.ROOT);
        this.normal = new Vec3i(x, y, z);
    }

    public Direction m_122424_() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    public Vec3i m_122436_() {
        return this.normal;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
