// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.EntityType.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
    /**
     * Only the types registered below exist here, so any other vanilla type is missing, whereas
     * Minecraft registers every vanilla entity type.
     */
    private static final Map<String, EntityType<?>> VANILLA = new LinkedHashMap<>();

    public static final EntityType<ArmorStand> ARMOR_STAND = register("armor_stand", Builder.<ArmorStand>m_20704_(ArmorStand::new, MobCategory.MISC).m_20699_(0.5F, 1.975F));
    public static final EntityType<Creeper> CREEPER = register("creeper", Builder.<Creeper>m_20704_(Creeper::new, MobCategory.MONSTER).m_20699_(0.6F, 1.7F));
    public static final EntityType<EnderDragon> ENDER_DRAGON = register("ender_dragon", Builder.<EnderDragon>m_20704_(EnderDragon::new, MobCategory.MONSTER).fireImmune().m_20699_(16.0F, 8.0F));
    /** ENDERMAN. */
    public static final EntityType<EnderMan> f_20566_ = register("enderman", Builder.<EnderMan>m_20704_(EnderMan::new, MobCategory.MONSTER).m_20699_(0.6F, 2.9F));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    /** LIGHTNING_BOLT. */
    public static final EntityType<LightningBolt> f_20465_ = register("lightning_bolt", Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0.0F, 0.0F));
    /**
     * Lacks the noSave and noSummon flags that Minecraft's player type has, since this Builder
     * offers neither.
     */
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>createNothing(MobCategory.MISC).m_20699_(0.6F, 1.8F));
    public static final EntityType<Skeleton> SKELETON = register("skeleton", Builder.<Skeleton>m_20704_(Skeleton::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F));
    public static final EntityType<Vindicator> VINDICATOR = register("vindicator", Builder.<Vindicator>m_20704_(Vindicator::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<WitherSkeleton> WITHER_SKELETON = register("wither_skeleton", Builder.<WitherSkeleton>m_20704_(WitherSkeleton::new, MobCategory.MONSTER).fireImmune().m_20699_(0.7F, 2.4F));
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));

    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;

    public EntityType(EntityFactory<T> factory, EntityDimensions dimensions, boolean fireImmune) {
        this.factory = factory;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(name);
        type.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.ENTITIES.register(type);
        VANILLA.put(name, type);
        return type;
    }

    /** The vanilla entity types the stand-in has, by path ("zombie") or full name ("minecraft:zombie"). */
    public static Optional<EntityType<?>> byString(String name) {
        // Only the types registered above are found, and only the minecraft namespace is stripped,
        // whereas Minecraft looks the parsed name up in the whole registry, so modded names give
        // empty here.
        return Optional.ofNullable(VANILLA.get(name.startsWith("minecraft:") ? name.substring("minecraft:".length()) : name));
    }

    /** create(Level): a new entity of this type, not yet added to the level; null for types that cannot be made (the player). */
    @Nullable
    public T m_20615_(Level level) {
        return this.factory.create(this, level);
    }

    public EntityDimensions getDimensions() {
        return this.dimensions;
    }

    public boolean fireImmune() {
        return this.fireImmune;
    }

    /** "entity.<namespace>.<path>" from the registry name. */
    public String getDescriptionId() {
        ResourceLocation name = getRegistryName();
        // An unregistered type gives entity.unregistered here, whereas Minecraft's
        // Util.makeDescriptionId gives entity.unregistered_sadface.
        return name == null ? "entity.unregistered" : "entity." + name.getNamespace() + "." + name.getPath().replace('/', '.');
    }

    public Component getDescription() {
        return new TranslatableComponent(getDescriptionId());
    }

    @Override
    public String toString() {
        return String.valueOf(getRegistryName());
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);
        private boolean fireImmune;

        /** The category only matters to natural spawning, which the stand-in has not. */
        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
        }

        /** of(EntityFactory, MobCategory). */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public static <T extends Entity> Builder<T> createNothing(MobCategory category) {
            return new Builder<>((type, level) -> null, category);
        }

        /** sized(float, float): width and height. */
        public Builder<T> m_20699_(float width, float height) {
            this.dimensions = EntityDimensions.scalable(width, height);
            return this;
        }

        public Builder<T> fireImmune() {
            this.fireImmune = true;
            return this;
        }

        /** clientTrackingRange(int): how far clients see it; the stand-in's client sees everything. */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        /** updateInterval(int): how often clients are told; the stand-in's client shares the world. */
        public Builder<T> m_20717_(int interval) {
            return this;
        }

        /** build(String): the id is only used for data fixing in the game; the name comes from the registry. */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(this.factory, this.dimensions, this.fireImmune);
        }
    }
}
