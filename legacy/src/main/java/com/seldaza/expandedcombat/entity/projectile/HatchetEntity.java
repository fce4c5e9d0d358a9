/*
 * Defines a thrown hatchet built on the arrow entity. It spins while flying, deals 8 damage plus
 * enchantment bonuses on its first entity hit, and flies back to its thrower when the thrown stack
 * carries loyalty. The thrown item, loyalty level, glint flag and spin angle sit in synced data
 * parameters, so client and server render and steer it alike. Each tick first advances the spin.
 * Once the hatchet is spent, the tick then either drops and removes it or pulls it toward the
 * thrower, and the arrow tick runs last. The stack and hit flag round-trip through NBT.
 */
package com.seldaza.expandedcombat.entity.projectile;

import com.seldaza.expandedcombat.ExpandedCombat;

import javax.annotation.Nullable;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkHooks;

public class HatchetEntity extends AbstractArrowEntity {
	
    /**
     * Synced so the return steering, which runs on both sides, uses the same loyalty level. It is
     * set from the thrown stack at construction and on load.
     */
    private static final DataParameter<Byte> LOYALTY_LEVEL = EntityDataManager.<Byte>func_187226_a(HatchetEntity.class, DataSerializers.field_187191_a);
    private static final DataParameter<Boolean> HAS_EFFECT = EntityDataManager.<Boolean>func_187226_a(HatchetEntity.class, DataSerializers.field_187198_h);
    /**
     * Spin angle in degrees, advanced by 45 each flight tick. SPIN_PREV holds the value from the
     * start of the tick, so the two differ by one tick's turn.
     */
    private static final DataParameter<Float> SPIN = EntityDataManager.<Float>func_187226_a(HatchetEntity.class, DataSerializers.field_187193_c);
    private static final DataParameter<Float> SPIN_PREV = EntityDataManager.<Float>func_187226_a(HatchetEntity.class, DataSerializers.field_187193_c);
    /**
     * The thrown stack written as NBT, so the client can rebuild it for rendering and pickup.
     */
    private static final DataParameter<CompoundNBT> HATCHET_ITEM = EntityDataManager.<CompoundNBT>func_187226_a(HatchetEntity.class, DataSerializers.field_192734_n);
    /**
     * Server-side copy of the thrown stack. It is saved under the "Hatchet" key and read for the
     * fire enchantment level on a hit.
     */
    private ItemStack thrownStack = ItemStack.field_190927_a;
    /**
     * Set by the first entity hit or by sticking for more than four ticks. After that the entity
     * trace finds nothing and the return logic may start.
     */
    private boolean dealtDamage;
    /**
     * Counts ticks spent returning. The return sound plays only while it is still 0, so only on
     * the first returning tick.
     */
    public int returningTicks;
    
    public static final EntityType.Builder<HatchetEntity> hatchet_entity()
    {
    	 return EntityType.Builder.func_220322_a(HatchetEntity::create, EntityClassification.MISC);
    }
    
    public static HatchetEntity create(EntityType<? extends HatchetEntity> entityTypeIn, World worldIn) {
    	return new HatchetEntity(entityTypeIn, worldIn);
    }
    
    public HatchetEntity(EntityType<? extends HatchetEntity> type, World worldIn) {
    	super((EntityType<? extends AbstractArrowEntity>)type ,worldIn);
    }
    
    /**
     * The super call has already registered the data parameters, so they can be set here. The
     * stack is copied so later changes to the thrower's held stack do not alter the projectile.
     */
    public HatchetEntity(World worldIn, LivingEntity thrower, ItemStack thrownStackIn) {
    	super((EntityType<? extends AbstractArrowEntity>)(Object)ExpandedCombat.HATCHET_ENTITY.get(), thrower, worldIn);
        this.thrownStack = thrownStackIn.func_77946_l();
        this.field_70180_af.func_187227_b(HATCHET_ITEM, this.thrownStack.func_77955_b(new CompoundNBT()));
        this.field_70180_af.func_187227_b(LOYALTY_LEVEL, (byte)EnchantmentHelper.func_203191_f(thrownStackIn));
        this.field_70180_af.func_187227_b(HAS_EFFECT, thrownStackIn.func_77962_s());
    }

    @OnlyIn(Dist.CLIENT)
    public HatchetEntity(World worldIn, double x, double y, double z) {
    	super((EntityType<? extends AbstractArrowEntity>)(Object)ExpandedCombat.HATCHET_ENTITY.get(), x, y, z, worldIn);
    }
    
    /**
     * Each synced key must be registered here before any get or set. These defaults (empty NBT,
     * loyalty 0, zero spin, no glint) hold for entities made by the type factory until loading
     * fills them in.
     */
    protected void func_70088_a()
    {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(HATCHET_ITEM, new CompoundNBT());
        this.field_70180_af.func_187214_a(LOYALTY_LEVEL, (byte)0);
        this.field_70180_af.func_187214_a(SPIN, 0.0F);
        this.field_70180_af.func_187214_a(SPIN_PREV, 0.0F);
        this.field_70180_af.func_187214_a(HAS_EFFECT, false);
    }
    
    public float getSpin() {
    	return this.field_70180_af.func_187225_a(SPIN);
    }
    
    public float getSpinPrev() {
    	return this.field_70180_af.func_187225_a(SPIN_PREV);
    }
    
    public void func_70071_h_()
    {
    	
    	// Saved before any change, so SPIN_PREV trails SPIN by one tick and equals it once
    	// spinning stops.
    	this.field_70180_af.func_187227_b(SPIN_PREV, this.getSpin());
    	
        // More than four ticks in the ground marks the hatchet as spent. That stops the spin and
        // lets a loyal hatchet begin returning.
        if (this.field_184552_b > 4) {
            this.dealtDamage = true;
        } else {
            // At 45 degrees a tick the spin completes a full turn every 8 ticks. After 4 flight
            // ticks SPIN is 180 and the second sound plays; after 8 it is 360 and the first plays.
            // A sound therefore plays every 4 ticks.
            this.field_70180_af.func_187227_b(SPIN, this.getSpin() + 45);
            if (this.field_70180_af.func_187225_a(SPIN) % 360 == 0) {
            	this.field_70170_p.func_217384_a((PlayerEntity)null, this, SoundEvents.field_187546_ae, SoundCategory.PLAYERS, 1.0F, 1.0F);
            } else if (this.field_70180_af.func_187225_a(SPIN) % 360 == 180){
            	this.field_70170_p.func_217384_a((PlayerEntity)null, this, SoundEvents.field_187552_ah, SoundCategory.PLAYERS, 1.0F, 1.0F);
            }
        }
        
        Entity entity = this.func_234616_v_();
        // Return handling needs a known thrower and starts after a hit or a stick. It also keeps
        // running while no-clip, set below, is on.
        if ((this.dealtDamage || this.func_203047_q()) && entity != null)
        {
            int i = this.field_70180_af.<Byte>func_187225_a(LOYALTY_LEVEL);
            // The hatchet is loyal but its thrower is dead, gone or a spectating server player. On
            // the server the stack drops as an item if pickup is allowed, and the entity is
            // removed either way.
            if (i > 0 && !this.shouldReturnToThrower())
            {
                if (!this.field_70170_p.field_72995_K && this.field_70251_a == AbstractArrowEntity.PickupStatus.ALLOWED)
                {
                    this.func_70099_a(this.func_184550_j(), 0.1F);
                }

                this.func_70106_y();
            }
            else if (i > 0)
            {
                // No-clip lets it pass through blocks on the way back and keeps the condition
                // above true on later ticks.
                this.func_203045_n(true);
                // Vector from the hatchet to the thrower's eye height. Only its Y part moves the
                // position directly, by dy times 0.015 per loyalty level; with loyalty 2 and dy =
                // 10 the rise is 0.3 blocks.
                Vector3d vector3d = new Vector3d(entity.func_226277_ct_() - this.func_226277_ct_(), entity.func_226280_cw_() - this.func_226278_cu_(), entity.func_226281_cx_() - this.func_226281_cx_());
                this.func_226288_n_(this.func_226277_ct_(), this.func_226278_cu_() + vector3d.field_72448_b * 0.015D * (double)i, this.func_226281_cx_());

                if (this.field_70170_p.field_72995_K)
                {
                    // On the client, matching the previous Y to the new Y keeps rendering from
                    // interpolating across that direct jump.
                    this.field_70137_T = this.func_226278_cu_();
                }

                // The new motion keeps 95% of the old and adds a unit pull toward the thrower of
                // 0.05 per level. Loyalty 3, for example, adds 0.15 blocks per tick.
                double d0 = 0.05D * (double)i;
                this.func_213317_d(this.func_213322_ci().func_186678_a(0.95D).func_178787_e(vector3d.func_72432_b().func_186678_a(d0)));

                if (this.returningTicks == 0)
                {
                    this.func_184185_a(SoundEvents.field_203270_il, 10.0F, 1.0F);
                }

                ++this.returningTicks;
            }
        }

        // The arrow tick runs last, so it moves the hatchet with the motion set above.
        super.func_70071_h_();
    }
    
    /**
     * Returns true while the thrower is alive and is not a spectating player.
     */
    private boolean shouldReturnToThrower()
    {
        Entity entity = this.func_234616_v_();

        if (entity != null && entity.func_70089_S())
        {
            return !(entity instanceof ServerPlayerEntity) || !entity.func_175149_v();
        }
        else
        {
            return false;
        }
    }

    /**
     * Rebuilt from the synced NBT on every call, so it also works on the client and returns a
     * fresh stack. This is what the drop above hands out.
     */
    public ItemStack func_184550_j() {
        return ItemStack.func_199557_a(this.field_70180_af.<CompoundNBT>func_187225_a(HATCHET_ITEM));
    }

    /**
     * Whether the thrown item renders with the enchantment glint.
     */
    @OnlyIn(Dist.CLIENT)
    public boolean func_226572_w_()
    {
        return this.field_70180_af.<Boolean>func_187225_a(HAS_EFFECT);
    }

    /**
     * Finds the entity hit along the path; none once damage has been dealt.
     */
    @Nullable
    protected EntityRayTraceResult func_213866_a(Vector3d start, Vector3d end)
    {
        return this.dealtDamage ? null : super.func_213866_a(start, end);
    }
    
    /**
     * Damage is 8 plus the stack's enchantment modifier against the target's creature attribute. A
     * modifier of 2.5, for example, gives 10.5; a non-living target takes a flat 8.
     */
    protected void func_213868_a(EntityRayTraceResult result)
    {
        Entity entity = result.func_216348_a();
        float hatchetDamage = 8.0F;
        if (entity instanceof LivingEntity)
        {
            LivingEntity livingentity = (LivingEntity)entity;
            hatchetDamage += EnchantmentHelper.func_152377_a(this.func_184550_j(), livingentity.func_70668_bt());
            
        }

        Entity entity1 = this.func_234616_v_();
        // Credited to the thrower, or to the hatchet itself when no thrower is known.
        DamageSource damagesource = DamageSource.func_76356_a(this, (Entity)(entity1 == null ? this : entity1));
        // Set before the attack so later traces find nothing, whether or not the attack lands.
        this.dealtDamage = true;
        SoundEvent soundevent = SoundEvents.field_203268_ij;
        if (entity.func_70097_a(damagesource, hatchetDamage))
        {
            // For this entity type the method ends here, skipping the enchantment hooks, the
            // arrow-hit hook, the bounce and the sound.
            if (entity.func_200600_R() == EntityType.field_200803_q)
            {
                return;
            }

            if (entity instanceof LivingEntity)
            {
                LivingEntity livingentity1 = (LivingEntity)entity;

                if (entity1 instanceof LivingEntity)
                {
                    // The enchantment after-hurt hooks of target and thrower run only when the
                    // thrower is living.
                    EnchantmentHelper.func_151384_a(livingentity1, entity1);
                    EnchantmentHelper.func_151385_b((LivingEntity)entity1, livingentity1);
                    // Fire Aspect is read from the server copy. Each level sets the target burning
                    // for 4 seconds, and a target already on fire is left as it is.
                    int fireDamage = EnchantmentHelper.func_77506_a(Enchantments.field_77334_n, this.thrownStack);
                    if (fireDamage > 0 && !livingentity1.func_70027_ad())
                    {
                        livingentity1.func_70015_d(fireDamage * 4);
                    }
                }

                this.func_184548_a(livingentity1);
            }
        }

        // Reverses and damps the motion (x and z scaled by -0.01, y by -0.1), so the hatchet
        // bounces back off what it hit.
        this.func_213317_d(this.func_213322_ci().func_216372_d(-0.01D, -0.1D, -0.01D));
        this.func_184185_a(soundevent, 1.0F, 1.0F);
    }

    protected SoundEvent func_213867_k()
    {
        return SoundEvents.field_203269_ik;
    }
    
    /**
     * Only the thrower can pick it up; when no thrower is known, any player can.
     */
    public void func_70100_b_(PlayerEntity entityIn)
    {
        Entity entity = this.func_234616_v_();
        if (entity == null || entity.func_110124_au() == entityIn.func_110124_au()){
            super.func_70100_b_(entityIn);
        }
    }

    /**
     * The stack is replaced only if "Hatchet" holds a compound tag (type 10); otherwise the empty
     * default stays. The synced values are then recomputed from it, so loyalty and glint survive a
     * reload.
     */
    public void func_70037_a(CompoundNBT compound)
    {
        super.func_70037_a(compound);
        if (compound.func_150297_b("Hatchet", 10))
        {
            this.thrownStack = ItemStack.func_199557_a(compound.func_74775_l("Hatchet"));
        }

        this.dealtDamage = compound.func_74767_n("DealtDamage");
        this.field_70180_af.func_187227_b(LOYALTY_LEVEL, (byte)EnchantmentHelper.func_203191_f(this.thrownStack));
        this.field_70180_af.func_187227_b(HATCHET_ITEM, this.thrownStack.func_77955_b(new CompoundNBT()));
        this.field_70180_af.func_187227_b(HAS_EFFECT, this.thrownStack.func_77962_s());
    }

    /**
     * These keys must match the ones read on load.
     */
    public void func_213281_b(CompoundNBT compound)
    {
        super.func_213281_b(compound);
        compound.func_218657_a("Hatchet", this.thrownStack.func_77955_b(new CompoundNBT()));
        compound.func_74757_a("DealtDamage", this.dealtDamage);
    }

    /**
     * A loyal hatchet that allows pickup skips the base despawn countdown, so it never ages out.
     * Any other hatchet despawns normally.
     */
    public void func_225516_i_()
    {
        int i = this.field_70180_af.<Byte>func_187225_a(LOYALTY_LEVEL);
        if (this.field_70251_a != AbstractArrowEntity.PickupStatus.ALLOWED || i <= 0)
        {
            super.func_225516_i_();
        }
    }

    /**
     * The Forge spawn packet lets the client create this modded entity type.
     */
    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * Always rendered, regardless of distance.
     */
    @OnlyIn(Dist.CLIENT)
    public boolean func_145770_h(double x, double y, double z)
    {
        return true;
    }
    
    /**
     * Never drawn with the burning overlay.
     */
    @OnlyIn(Dist.CLIENT)
    public boolean func_90999_ad()
    {
        return false;
    }        

}
