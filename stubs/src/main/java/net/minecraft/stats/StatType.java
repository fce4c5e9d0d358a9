// Stand-in for Minecraft 1.17.1's net.minecraft.stats.StatType.
package net.minecraft.stats;

/**
 * A kind of statistic, applied to a value.
 */
public class StatType<T> {
    public Stat<T> m_12902_(T value) {
        return new Stat<>();
    }
}
