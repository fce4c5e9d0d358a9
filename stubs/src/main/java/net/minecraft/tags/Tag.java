// Stand-in for Minecraft 1.17.1's net.minecraft.tags.Tag.
package net.minecraft.tags;

import java.util.List;

/**
 * A named group of registry entries, such as blocks.
 */
public interface Tag<T> {
    List<T> m_6497_();

    static <T> Tag<T> fromList(List<T> values) {
        List<T> copy = List.copyOf(values);
        return () -> copy;
    }
}
