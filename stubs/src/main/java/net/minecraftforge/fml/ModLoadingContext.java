// Stand-in for Forge's net.minecraftforge.fml.ModLoadingContext.
package net.minecraftforge.fml;

import javax.annotation.Nullable;

import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Which mod is active: set by the loader while a mod is constructed or gets a mod-bus event. */
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    @Nullable
    private FMLJavaModLoadingContext extension;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    @Nullable
    public FMLJavaModLoadingContext extension() {
        return extension;
    }

    void setActive(@Nullable FMLJavaModLoadingContext extension) {
        this.extension = extension;
    }
}
