// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.monster.Zombie.
package net.minecraft.world.entity.monster;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // This lacks Minecraft's reinforcement-chance attribute for zombies.
        return Monster.createMonsterAttributes().add(Attributes.FOLLOW_RANGE, 35.0D).add(Attributes.MOVEMENT_SPEED, 0.23D)
                .add(Attributes.f_22281_, 3.0D).add(Attributes.ARMOR, 2.0D);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    /** 0-2 rotten flesh, plus 0-looting more. */
    @Override
    protected void dropCustomDeathLoot(DamageSource source, int looting, boolean killedByPlayer) {
        // Minecraft drops rotten flesh from the loot table instead.
        this.dropLoot(Items.ROTTEN_FLESH, 2, looting);
    }
}
