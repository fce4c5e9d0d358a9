// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistryEntry.
package net.minecraftforge.registries;

import com.google.common.reflect.TypeToken;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoadingContext;

/** Base of everything kept in a Forge registry (Item, EntityType, ParticleType ...): it carries its name. */
public abstract class ForgeRegistryEntry<V extends ForgeRegistryEntry<V>> {
    @SuppressWarnings("serial")
    private final TypeToken<V> token = new TypeToken<V>(getClass()) {
    };
    @Nullable
    private ResourceLocation registryName = null;

    @SuppressWarnings("unchecked")
    public final V setRegistryName(ResourceLocation name) {
        if (getRegistryName() != null) {
            throw new IllegalStateException("Attempted to set registry name with existing registry name! New: " + name
                    + " Old: " + getRegistryName());
        }
        this.registryName = name;
        return (V) this;
    }

    /** A name without a namespace gets the namespace of the mod being loaded ("minecraft" outside of one). */
    public final V setRegistryName(String name) {
        int index = name.lastIndexOf(':');
        String prefix = index == -1 ? ModLoadingContext.get().getActiveNamespace()
                : name.substring(0, index).toLowerCase(Locale.ROOT);
        return setRegistryName(new ResourceLocation(prefix, name.substring(index + 1)));
    }

    @Nullable
    public final ResourceLocation getRegistryName() {
        return registryName;
    }

    /** The registry's type: Item for every item class, EntityType for every entity type ... */
    @SuppressWarnings("unchecked")
    public final Class<V> getRegistryType() {
        return (Class<V>) token.getRawType();
    }
}
