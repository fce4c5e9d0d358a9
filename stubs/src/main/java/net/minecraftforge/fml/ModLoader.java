// Stand-in for Forge's net.minecraftforge.fml.ModLoader.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.annotation.Nullable;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Finds the mods on the class path by their META-INF/mods.toml, constructs each one's @Mod class,
 * registers the @Mod.EventBusSubscriber classes beside it, then fires the loading events on the
 * mod buses in Forge's order: the registry events, FMLClientSetupEvent, RegisterRenderers and
 * ParticleFactoryRegisterEvent. Minecraft must exist before this runs.
 */
public class ModLoader {
    /** The vanilla classes whose static fields register the vanilla entries as they load, before any mod. */
    private static final List<String> VANILLA_HOLDERS = List.of("net.minecraft.world.item.Items",
            "net.minecraft.world.entity.EntityType", "net.minecraft.core.particles.ParticleTypes");
    /** Forge's order: blocks, items, then the other registries by name. */
    private static final List<IForgeRegistry<?>> REGISTRY_ORDER = List.of(ForgeRegistries.ITEMS, ForgeRegistries.ENTITIES,
            ForgeRegistries.PARTICLE_TYPES);
    /**
     * Only a modId = "..." line inside a [[mods]] table is read; Forge parses the whole TOML file,
     * so other spellings it accepts are missed here.
     */
    private static final Pattern MOD_ID = Pattern.compile("^modId\\s*=\\s*\"([^\"]+)\"");
    /** Class files naming @Mod or @Mod.EventBusSubscriber contain this type descriptor. */
    private static final byte[] MOD_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod".getBytes(StandardCharsets.US_ASCII);

    /** A class path entry (directory or jar) holding a mods.toml, with the mod ids it declares. */
    private record ModFile(Path root, List<String> modIds) {
    }

    private record ModContainer(String modId, FMLJavaModLoadingContext context) {
    }

    private static boolean loaded;

    /**
     * Forge constructs mods and fires its setup events in parallel on worker threads; here
     * everything runs one mod after another on the calling thread.
     */
    public static void loadMods(Set<String> extraModIds) {
        if (loaded) {
            throw new IllegalStateException("Mods are already loaded");
        }
        loaded = true;
        ClassLoader classLoader = ModLoader.class.getClassLoader();
        for (String holder : VANILLA_HOLDERS) {
            load(holder, true, classLoader);
        }

        List<ModFile> files = findModFiles(classLoader);
        Set<String> ids = new LinkedHashSet<>();
        files.forEach(file -> ids.addAll(file.modIds()));
        ids.addAll(extraModIds);
        ModList.set(ids);

        List<ModContainer> mods = new ArrayList<>();
        for (ModFile file : files) {
            Map<String, Class<?>> modClasses = new LinkedHashMap<>();
            List<Class<?>> subscribers = new ArrayList<>();
            for (String className : annotatedClasses(file.root())) {
                Class<?> clazz = load(className, false, classLoader);
                Mod mod = clazz.getAnnotation(Mod.class);
                if (mod != null) {
                    modClasses.put(mod.value(), clazz);
                }
                if (clazz.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                    subscribers.add(clazz);
                }
            }
            for (String modId : file.modIds()) {
                Class<?> modClass = modClasses.get(modId);
                if (modClass == null) {
                    throw new IllegalStateException("No @Mod(\"" + modId + "\") class in " + file.root());
                }
                EventBus bus = new EventBus();
                ModContainer mod = new ModContainer(modId, new FMLJavaModLoadingContext(bus));
                mods.add(mod);
                setActive(mod);
                try {
                    construct(modId, modClass.getName(), classLoader);
                    for (Class<?> subscriber : subscribers) {
                        Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                        String owner = annotation.modid().isEmpty() ? file.modIds().get(0) : annotation.modid();
                        // Subscribers are kept only when they list Dist.CLIENT, as if the game
                        // always ran as a client; Forge compares with the side actually running.
                        if (owner.equals(modId) && Arrays.asList(annotation.value()).contains(Dist.CLIENT)) {
                            (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(subscriber);
                        }
                    }
                } finally {
                    setActive(null);
                }
            }
        }

        // Only the three registries in REGISTRY_ORDER get a Register event; Forge fires one for
        // every registry, blocks first.
        for (IForgeRegistry<?> registry : REGISTRY_ORDER) {
            postToMods(mods, registerEvent(registry));
        }
        // Forge fires FMLCommonSetupEvent before client setup, and the InterModComms and
        // load-complete events afterwards; none of them are posted here.
        postToMods(mods, new FMLClientSetupEvent());
        postToMods(mods, new EntityRenderersEvent.RegisterRenderers());
        postToMods(mods, new ParticleFactoryRegisterEvent());

        List<String> found = mods.stream().map(ModContainer::modId).toList();
        List<String> named = extraModIds.stream().filter(id -> !found.contains(id)).sorted().toList();
        System.out.println("Loaded mods: " + String.join(", ", found)
                + (named.isEmpty() ? "" : " (also present: " + String.join(", ", named) + ")"));
    }

    private static <T extends ForgeRegistryEntry<T>> RegistryEvent.Register<T> registerEvent(IForgeRegistry<T> registry) {
        return new RegistryEvent.Register<>(registry.getRegistryName(), registry);
    }

    private static void postToMods(List<ModContainer> mods, Event event) {
        for (ModContainer mod : mods) {
            setActive(mod);
            try {
                mod.context().getModEventBus().post(event);
            } finally {
                setActive(null);
            }
        }
    }

    private static void setActive(@Nullable ModContainer mod) {
        ModLoadingContext.get().setActive(mod == null ? null : mod.context());
    }

    private static void construct(String modId, String className, ClassLoader classLoader) {
        try {
            load(className, true, classLoader).getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Failed to create mod instance. ModID: " + modId, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to create mod instance. ModID: " + modId, e);
        }
    }

    private static Class<?> load(String className, boolean initialize, ClassLoader classLoader) {
        try {
            return Class.forName(className, initialize, classLoader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Class " + className + " not found", e);
        }
    }

    private static List<ModFile> findModFiles(ClassLoader classLoader) {
        List<ModFile> files = new ArrayList<>();
        try {
            Enumeration<URL> tomls = classLoader.getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                URL toml = tomls.nextElement();
                List<String> modIds = new ArrayList<>();
                boolean inMods = false;
                try (InputStream in = toml.openStream()) {
                    for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                        line = line.trim();
                        if (line.startsWith("[")) {
                            inMods = line.equals("[[mods]]");
                        } else if (inMods) {
                            Matcher matcher = MOD_ID.matcher(line);
                            if (matcher.find()) {
                                modIds.add(matcher.group(1));
                            }
                        }
                    }
                }
                files.add(new ModFile(rootOf(toml), modIds));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return files;
    }

    /** The directory or jar that META-INF/mods.toml is in. */
    private static Path rootOf(URL toml) throws IOException {
        try {
            if (toml.getProtocol().equals("jar")) {
                return Path.of(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI());
            }
            return Path.of(toml.toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /** Names of the classes in root whose class file mentions @Mod or one of its nested annotations. */
    private static List<String> annotatedClasses(Path root) {
        List<String> names = new ArrayList<>();
        try {
            if (Files.isDirectory(root)) {
                try (Stream<Path> paths = Files.walk(root)) {
                    for (Path path : paths.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                        if (mentionsMod(Files.readAllBytes(path))) {
                            names.add(className(root.relativize(path).toString().replace('\\', '/')));
                        }
                    }
                }
            } else {
                try (ZipFile jar = new ZipFile(root.toFile())) {
                    for (ZipEntry entry : Collections.list(jar.entries())) {
                        if (entry.getName().endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                if (mentionsMod(in.readAllBytes())) {
                                    names.add(className(entry.getName()));
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        names.remove("module-info");
        return names;
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    /**
     * A raw byte search for the annotation descriptor; Forge reads annotations with a class
     * scanner, so here a class that only refers to Mod is loaded too and is sorted out by its
     * annotations afterwards.
     */
    private static boolean mentionsMod(byte[] data) {
        outer:
        for (int i = 0; i <= data.length - MOD_ANNOTATION.length; i++) {
            for (int j = 0; j < MOD_ANNOTATION.length; j++) {
                if (data[i + j] != MOD_ANNOTATION[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
