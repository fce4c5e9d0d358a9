// Stand-in for Minecraft 1.17.1's net.minecraft.network.syncher.SynchedEntityData.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

/**
 * An entity's data entries, kept by accessor id. Ids are handed out per class: a class's first
 * id follows the last one of its nearest superclass that has any, so a subclass never reuses
 * its parents' ids.
 */
public class SynchedEntityData {
    private static final Map<Class<? extends Entity>, Integer> ENTITY_ID_POOL = new HashMap<>();
    private static final int MAX_ID_VALUE = 254;
    private final Entity entity;
    private final Map<Integer, DataItem<?>> itemsById = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        synchronized (ENTITY_ID_POOL) {
            Class<?> owner = clazz;
            while (!ENTITY_ID_POOL.containsKey(owner) && owner != Entity.class) {
                owner = owner.getSuperclass();
            }
            int id = ENTITY_ID_POOL.getOrDefault(owner, -1) + 1;
            if (id > MAX_ID_VALUE) {
                throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is " + MAX_ID_VALUE + ")");
            }
            ENTITY_ID_POOL.put(clazz, id);
            return new EntityDataAccessor<>(id, serializer);
        }
    }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        int id = accessor.getId();
        if (this.itemsById.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        }
        this.itemsById.put(id, new DataItem<>(accessor, value));
    }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> getItem(EntityDataAccessor<T> accessor) {
        DataItem<?> item = this.itemsById.get(accessor.getId());
        if (item == null) {
            throw new IllegalArgumentException("Unknown data id " + accessor.getId() + " for " + this.entity.getClass().getName());
        }
        if (item.accessor.getSerializer() != accessor.getSerializer()) {
            throw new IllegalArgumentException("Data id " + accessor.getId() + " of " + this.entity.getClass().getName()
                    + " holds another type of value");
        }
        return (DataItem<T>)item;
    }

    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        return getItem(accessor).value;
    }

    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        // Only the value is stored here, while Minecraft also marks the entry dirty for sending
        // and calls the entity's onSyncedDataUpdated when the value changes.
        getItem(accessor).value = value;
    }

    private static class DataItem<T> {
        final EntityDataAccessor<T> accessor;
        T value;

        DataItem(EntityDataAccessor<T> accessor, T value) {
            this.accessor = accessor;
            this.value = value;
        }
    }
}
