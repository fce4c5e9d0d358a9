// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.ai.attributes.DefaultAttributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

/** The attribute supplier of each living entity type. */
public class DefaultAttributes {
    private static Map<EntityType<?>, AttributeSupplier> suppliers;

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = suppliers().get(type);
        // A type with no entry gets plain living-entity attributes here, where vanilla returns
        // null; the map also lists only eight types, where vanilla covers every living type.
        return supplier != null ? supplier : LivingEntity.createLivingAttributes().build();
    }

    private static synchronized Map<EntityType<?>, AttributeSupplier> suppliers() {
        if (suppliers == null) {
            Map<EntityType<?>, AttributeSupplier> map = new HashMap<>();
            map.put(EntityType.CREEPER, Creeper.createAttributes().build());
            map.put(EntityType.f_20566_, EnderMan.createAttributes().build());
            map.put(EntityType.ENDER_DRAGON, EnderDragon.createAttributes().build());
            map.put(EntityType.PLAYER, Player.createAttributes().build());
            map.put(EntityType.SKELETON, AbstractSkeleton.createAttributes().build());
            map.put(EntityType.VINDICATOR, Vindicator.createAttributes().build());
            map.put(EntityType.WITHER_SKELETON, AbstractSkeleton.createAttributes().build());
            map.put(EntityType.ZOMBIE, Zombie.createAttributes().build());
            suppliers = map;
        }
        return suppliers;
    }

    private DefaultAttributes() {
    }
}
