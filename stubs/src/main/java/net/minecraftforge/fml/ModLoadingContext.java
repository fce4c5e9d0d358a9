// Stand-in for Forge's net.minecraftforge.fml.ModLoadingContext.
package net.minecraftforge.fml;

import javax.annotation.Nullable;

import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Which mod is active: set by the loader while a mod is constructed or gets a mod-bus event. */
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    @Nullable
    private String activeModId;
    @Nullable
    private FMLJavaModLoadingContext extension;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** The active mod's id, "minecraft" when no mod is active. */
    public String getActiveNamespace() {
        return activeModId == null ? "minecraft" : activeModId;
    }

    @Nullable
    public FMLJavaModLoadingContext extension() {
        return extension;
    }

    void setActive(@Nullable String modId, @Nullable FMLJavaModLoadingContext extension) {
        this.activeModId = modId;
        this.extension = extension;
    }
}
