// Stand-in for Minecraft 1.17.1's net.minecraft.world.entity.item.ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A dropped stack: it falls (0.04 a tick) and a player touching it picks it up once its pickup delay is over. */
public class ItemEntity extends Entity {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.m_135353_(ItemEntity.class, EntityDataSerializers.f_135033_);
    private int age;
    private int pickupDelay;
    private int health = 5;
    /** Forge's lifespan: 5 minutes. */
    public int lifespan = 6000;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
        this.setYRot(this.f_19796_.nextFloat() * 360.0F);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        this.setPos(x, y, z);
        this.m_20334_(this.f_19796_.nextDouble() * 0.2D - 0.1D, 0.2D, this.f_19796_.nextDouble() * 0.2D - 0.1D);
        this.setItem(stack);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_ITEM, ItemStack.f_41583_);
    }

    public ItemStack getItem() {
        return this.f_19804_.m_135370_(DATA_ITEM);
    }

    public void setItem(ItemStack stack) {
        this.f_19804_.m_135381_(DATA_ITEM, stack);
    }

    public void setDefaultPickUpDelay() {
        this.pickupDelay = 10;
    }

    @Override
    public Component m_7755_() {
        return this.getItem().m_41786_();
    }

    @Override
    public void m_8119_() {
        if (this.getItem().m_41619_()) {
            this.m_146870_();
            return;
        }
        super.m_8119_();
        if (this.pickupDelay > 0 && this.pickupDelay != 32767) {
            --this.pickupDelay;
        }
        if (!this.isNoGravity()) {
            this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.04D, 0.0D));
        }
        this.move(this.m_20184_());
        float friction = this.onGround ? 0.6F * 0.98F : 0.98F;
        this.m_20256_(this.m_20184_().m_82542_(friction, 0.98D, friction));
        if (this.onGround) {
            Vec3 motion = this.m_20184_();
            if (motion.f_82480_ < 0.0D) {
                this.m_20256_(motion.m_82542_(1.0D, -0.5D, 1.0D));
            }
        }
        ++this.age;
        if (!this.f_19853_.f_46443_ && this.age >= this.lifespan) {
            this.m_146870_();
        }
    }

    /** Explosions and fire wear it out (5 health). */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Any source wears it down in this stub; Minecraft's ItemEntity ignores damage the item
        // resists, such as a nether star in an explosion.
        if (this.f_19853_.f_46443_ || this.isRemoved()) {
            return false;
        }
        this.markHurt();
        this.health = (int) (this.health - amount);
        if (this.health <= 0) {
            this.m_146870_();
        }
        return false;
    }

    /** playerTouch(Player): what fits goes into the inventory; the entity is gone when all of it did. */
    @Override
    public void m_6123_(Player player) {
        if (this.f_19853_.f_46443_ || this.pickupDelay > 0) {
            return;
        }
        ItemStack stack = this.getItem();
        int count = stack.m_41613_();
        // There is no owner check and no Forge pickup event here, unlike Minecraft with Forge.
        if (player.m_150109_().m_36054_(stack)) {
            this.m_146870_();
            stack.m_41764_(count);
        }
    }

    /**
     * This stub saves and loads nothing; Minecraft's ItemEntity keeps the stack, age, health and
     * pickup delay.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
    }

    @Override
    public void m_7378_(CompoundTag tag) {
    }
}
