// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.monster.AbstractSkeleton.
package net.minecraft.world.entity.monster;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class AbstractSkeleton extends Monster {
    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes().add(Attributes.MOVEMENT_SPEED, 0.25D);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    /** 0-2 bones, plus 0-looting more. */
    @Override
    protected void dropCustomDeathLoot(DamageSource source, int looting, boolean killedByPlayer) {
        // Minecraft drops skeleton bones from loot tables, not from this method.
        this.dropLoot(Items.BONE, 2, looting);
    }
}
