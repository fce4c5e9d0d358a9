// Stand-in for Minecraft 1.17.1's net.minecraft.client.renderer.item.ItemProperties.
package net.minecraft.client.renderer.item;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The model properties registered per item.
 */
public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation name, ItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, key -> new LinkedHashMap<>()).put(name, property);
    }

    @Nullable
    public static ItemPropertyFunction getProperty(Item item, ResourceLocation name) {
        return PROPERTIES.getOrDefault(item, Collections.emptyMap()).get(name);
    }

    /** The item's properties in the order they were registered. */
    public static Map<ResourceLocation, ItemPropertyFunction> getProperties(Item item) {
        return Collections.unmodifiableMap(PROPERTIES.getOrDefault(item, Collections.emptyMap()));
    }

    /** Each of the stack's item's properties with its value, in the order they were registered. */
    public static Map<ResourceLocation, Float> values(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity holder, int seed) {
        Map<ResourceLocation, Float> values = new LinkedHashMap<>();
        getProperties(stack.m_41720_()).forEach((name, property) -> values.put(name, property.call(stack, level, holder, seed)));
        return values;
    }
}
