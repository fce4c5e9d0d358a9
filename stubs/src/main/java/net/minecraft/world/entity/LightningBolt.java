// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.LightningBolt.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * A lightning strike. While it lasts (two ticks, and a few flashes more) every living entity
 * within 3 blocks of it (9 above) is struck: 5 damage and set on fire.
 */
public class LightningBolt extends Entity {
    private int life = 2;
    private int flashes;
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
        this.flashes = this.f_19796_.nextInt(3) + 1;
    }

    /** setVisualOnly(boolean): a bolt that hurts nobody. */
    public void m_20874_(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    /** setCause(ServerPlayer): the stand-in keeps no cause. */
    public void m_20879_(@Nullable ServerPlayer cause) {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        --this.life;
        if (this.life < 0) {
            if (this.flashes == 0) {
                this.m_146870_();
            } else if (this.life < -this.f_19796_.nextInt(10)) {
                --this.flashes;
                this.life = 1;
            }
        }
        if (this.life >= 0 && !this.visualOnly && !this.f_19853_.f_46443_) {
            AABB area = new AABB(this.getX() - 3.0D, this.getY() - 3.0D, this.getZ() - 3.0D, this.getX() + 3.0D, this.getY() + 6.0D + 3.0D, this.getZ() + 3.0D);
            for (Entity entity : this.f_19853_.getEntities(this, area, Entity::m_6084_)) {
                entity.thunderHit(this);
            }
        }
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_7378_(CompoundTag tag) {
    }

    @Override
    public void m_7380_(CompoundTag tag) {
    }
}
