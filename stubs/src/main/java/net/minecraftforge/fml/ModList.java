// Stand-in for Forge's net.minecraftforge.fml.ModList.
package net.minecraftforge.fml;

import java.util.Set;

public class ModList {
    private static ModList instance = new ModList(Set.of());
    private final Set<String> modIds;

    private ModList(Set<String> modIds) {
        this.modIds = modIds;
    }

    public static ModList get() {
        return instance;
    }

    static void set(Set<String> modIds) {
        instance = new ModList(Set.copyOf(modIds));
    }

    /** True for the mods found on the class path and for the ids named when the game started. */
    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
