// Stand-in for Forge's net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext {
    private final IEventBus modEventBus;

    public FMLJavaModLoadingContext(IEventBus modEventBus) {
        this.modEventBus = modEventBus;
    }

    /** The context of the mod being constructed or receiving a mod-bus event. */
    public static FMLJavaModLoadingContext get() {
        FMLJavaModLoadingContext context = ModLoadingContext.get().extension();
        if (context == null) {
            throw new IllegalStateException("No mod is being loaded");
        }
        return context;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
