// Stand-in for Minecraft 1.17.1's net.minecraft.stats.Stat.
package net.minecraft.stats;

/**
 * One statistic: a stat type applied to one value (an item, for "used").
 */
public class Stat<T> {
    private final StatType<T> type;
    private final T value;

    Stat(StatType<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    public StatType<T> getType() {
        return this.type;
    }

    public T getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.type + ":" + this.value;
    }
}
