// Stand-in for Minecraft 1.17.1's net.minecraft.core.Registry.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Vanilla's view of a registry: here only the item registry, whose names are the ones the items
 * were registered under; an item without one is reported as air, the default entry.
 */
public abstract class Registry<T> {
    public static final Registry<Item> f_122827_ = new Registry<>() {
        @Override
        public ResourceLocation m_7981_(Item item) {
            ResourceLocation name = item.getRegistryName();
            return name != null ? name : new ResourceLocation("air");
        }
    };

    public abstract ResourceLocation m_7981_(T value);
}
