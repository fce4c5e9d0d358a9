// Stand-in for Minecraft 1.17.1's net.minecraft.world.level.GameRules.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The boolean rules the mod and the stand-in read, with the game's defaults. */
public class GameRules {
    private static final List<Key<BooleanValue>> KEYS = new ArrayList<>();

    /** RULE_MOBGRIEFING. */
    public static final Key<BooleanValue> f_46132_ = register("mobGriefing", true);
    /** RULE_DOMOBLOOT. */
    public static final Key<BooleanValue> RULE_DOMOBLOOT = register("doMobLoot", true);

    private final Map<Key<?>, BooleanValue> values = new LinkedHashMap<>();

    public GameRules() {
        for (Key<BooleanValue> key : KEYS) {
            values.put(key, new BooleanValue(key.defaultValue));
        }
    }

    private static Key<BooleanValue> register(String id, boolean defaultValue) {
        Key<BooleanValue> key = new Key<>(id, defaultValue);
        KEYS.add(key);
        return key;
    }

    public BooleanValue getRule(Key<BooleanValue> key) {
        return values.get(key);
    }

    /** getBoolean(Key). */
    public boolean m_46207_(Key<BooleanValue> key) {
        return getRule(key).get();
    }

    public static final class Key<T> {
        private final String id;
        private final boolean defaultValue;

        Key(String id, boolean defaultValue) {
            this.id = id;
            this.defaultValue = defaultValue;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    /**
     * Values here have no setter, so every rule keeps its default for the life of the object;
     * Minecraft's BooleanValue can be changed, as by the gamerule command.
     */
    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }
    }
}
