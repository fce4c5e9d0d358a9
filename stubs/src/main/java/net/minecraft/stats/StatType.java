// Stand-in for Minecraft 1.17.1's net.minecraft.stats.StatType.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

/**
 * A kind of statistic kept per value; get returns the same Stat for the same value.
 */
public class StatType<T> {
    private final ResourceLocation name;
    private final Map<T, Stat<T>> map = new IdentityHashMap<>();

    public StatType(ResourceLocation name) {
        this.name = name;
    }

    public Stat<T> m_12902_(T value) {
        return this.map.computeIfAbsent(value, key -> new Stat<>(this, key));
    }

    public ResourceLocation getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name.toString();
    }
}
