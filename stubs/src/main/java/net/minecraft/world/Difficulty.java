// Stand-in for Minecraft 1.17.1's net.minecraft.world.Difficulty.
package net.minecraft.world;

/**
 * Unlike Minecraft's enum, this stub has no byId or byName lookup.
 */
public enum Difficulty {
    PEACEFUL(0),
    EASY(1),
    NORMAL(2),
    HARD(3);

    private final int id;

    Difficulty(int id) {
        this.id = id;
    }

    /** getId(). */
    public int m_19028_() {
        return this.id;
    }
}
