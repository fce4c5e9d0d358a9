// Stand-in for Minecraft 1.17.1's net.minecraft.tags.TagCollection.
package net.minecraft.tags;

import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

/**
 * The tags of one registry, by name.
 */
public class TagCollection<T> {
    private final Map<ResourceLocation, Tag<T>> tags;

    public TagCollection(Map<ResourceLocation, Tag<T>> tags) {
        this.tags = Map.copyOf(tags);
    }

    @Nullable
    public Tag<T> m_13404_(ResourceLocation name) {
        return this.tags.get(name);
    }
}
