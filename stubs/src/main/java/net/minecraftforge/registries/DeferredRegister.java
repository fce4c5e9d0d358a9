// Stand-in for Forge's net.minecraftforge.registries.DeferredRegister.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Collects suppliers by name and registers what they build when its registry's event fires. */
public class DeferredRegister<T extends ForgeRegistryEntry<T>> {
    private record Entry<T extends ForgeRegistryEntry<T>>(RegistryObject<?> object, Supplier<? extends T> supplier) {
    }

    private final IForgeRegistry<T> type;
    private final String modid;
    private final Map<ResourceLocation, Entry<T>> entries = new LinkedHashMap<>();
    private boolean seenRegisterEvent;

    private DeferredRegister(IForgeRegistry<T> type, String modid) {
        this.type = type;
        this.modid = modid;
    }

    /**
     * Unlike Forge's DeferredRegister, this stub has only this factory for an existing registry,
     * with no overload that makes a custom registry, and it has no getEntries.
     */
    public static <B extends ForgeRegistryEntry<B>> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    /** name is the path; the namespace is this register's mod id. A name used twice throws. */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (seenRegisterEvent) {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegistryEvent.Register has been fired.");
        }
        Objects.requireNonNull(name);
        Objects.requireNonNull(supplier);
        ResourceLocation key = new ResourceLocation(modid, name);
        RegistryObject<I> object = new RegistryObject<>(key);
        if (entries.putIfAbsent(key, new Entry<>(object, supplier)) != null) {
            throw new IllegalArgumentException("Duplicate registration " + name);
        }
        return object;
    }

    /** Attaches this register to a mod bus, so that its registry's RegistryEvent.Register fills it. */
    public void register(IEventBus bus) {
        bus.register(new EventDispatcher(this));
    }

    private void addEntries(RegistryEvent.Register<?> event) {
        if (event.getGenericType() != type.getRegistrySuperType()) {
            return;
        }
        seenRegisterEvent = true;
        @SuppressWarnings("unchecked")
        IForgeRegistry<T> registry = (IForgeRegistry<T>) event.getRegistry();
        for (Map.Entry<ResourceLocation, Entry<T>> e : entries.entrySet()) {
            registry.register(e.getValue().supplier().get().setRegistryName(e.getKey()));
            e.getValue().object().updateReference(registry);
        }
    }

    public static class EventDispatcher {
        private final DeferredRegister<?> register;

        public EventDispatcher(DeferredRegister<?> register) {
            this.register = register;
        }

        @SubscribeEvent
        public void handleEvent(RegistryEvent.Register<?> event) {
            register.addEntries(event);
        }
    }
}
