// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.ai.attributes.Attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;

public class Attributes {
    public static final Attribute MAX_HEALTH = register("max_health", new RangedAttribute("attribute.name.generic.max_health", 20.0D, 1.0D, 1024.0D));
    public static final Attribute FOLLOW_RANGE = register("follow_range", new RangedAttribute("attribute.name.generic.follow_range", 32.0D, 0.0D, 2048.0D));
    /** KNOCKBACK_RESISTANCE. */
    public static final Attribute f_22278_ = register("knockback_resistance", new RangedAttribute("attribute.name.generic.knockback_resistance", 0.0D, 0.0D, 1.0D));
    public static final Attribute MOVEMENT_SPEED = register("movement_speed", new RangedAttribute("attribute.name.generic.movement_speed", 0.7D, 0.0D, 1024.0D));
    /** ATTACK_DAMAGE. */
    public static final Attribute f_22281_ = register("attack_damage", new RangedAttribute("attribute.name.generic.attack_damage", 2.0D, 0.0D, 2048.0D));
    /** ATTACK_KNOCKBACK. */
    public static final Attribute f_22282_ = register("attack_knockback", new RangedAttribute("attribute.name.generic.attack_knockback", 0.0D, 0.0D, 5.0D));
    /** ATTACK_SPEED. */
    public static final Attribute f_22283_ = register("attack_speed", new RangedAttribute("attribute.name.generic.attack_speed", 4.0D, 0.0D, 1024.0D));
    public static final Attribute ARMOR = register("armor", new RangedAttribute("attribute.name.generic.armor", 0.0D, 0.0D, 30.0D));
    public static final Attribute ARMOR_TOUGHNESS = register("armor_toughness", new RangedAttribute("attribute.name.generic.armor_toughness", 0.0D, 0.0D, 20.0D));
    public static final Attribute LUCK = register("luck", new RangedAttribute("attribute.name.generic.luck", 0.0D, -1024.0D, 1024.0D));

    /**
     * Only sets the registry name, where vanilla also puts each attribute in the attribute
     * registry and marks most of them as synced to clients.
     */
    private static Attribute register(String name, Attribute attribute) {
        attribute.setRegistryName(new ResourceLocation("minecraft", "generic." + name));
        return attribute;
    }
}
