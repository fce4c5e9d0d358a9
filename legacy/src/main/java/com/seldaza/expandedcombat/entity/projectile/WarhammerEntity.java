/*
 * A thrown warhammer projectile that spins, hits one entity for 8 damage plus an enchantment
 * bonus, then bounces back with most of its speed removed. Loyalty on the thrown stack makes it
 * fly back toward its owner once it has hit something or once func_203047_q holds. The dealtDamage
 * flag links three parts: the hit handler sets it, func_213866_a then stops finding entities, and
 * the tick logic starts the return. Loyalty level and glint state are copied from the stack into
 * synced parameters so clients can read them, and they are derived again from the stack whenever
 * it is loaded.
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
import net.minecraft.entity.effect.LightningBoltEntity;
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
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkHooks;

public class WarhammerEntity extends AbstractArrowEntity {
	/**
	 * LOYALTY_LEVEL and HAS_EFFECT are derived from the stack in the thrower constructor and again
	 * in func_70037_a, so they follow the stored stack after a reload.
	 */
	private static final DataParameter<Byte> LOYALTY_LEVEL = EntityDataManager.func_187226_a(WarhammerEntity.class, DataSerializers.field_187191_a);
	private static final DataParameter<Boolean> HAS_EFFECT = EntityDataManager.func_187226_a(WarhammerEntity.class, DataSerializers.field_187198_h);
	private static final DataParameter<Float> SPIN = EntityDataManager.func_187226_a(WarhammerEntity.class, DataSerializers.field_187193_c);
	private static final DataParameter<Float> SPIN_PREV = EntityDataManager.func_187226_a(WarhammerEntity.class, DataSerializers.field_187193_c);
	private static final DataParameter<CompoundNBT> WARHAMMER_ITEM = EntityDataManager.func_187226_a(WarhammerEntity.class, DataSerializers.field_192734_n);
	/**
	 * Starts as ItemStack.field_190927_a, and only the thrower constructor and func_70037_a
	 * replace it; the hit logic reads enchantments from it and func_213281_b saves it.
	 */
	private ItemStack thrownStack = ItemStack.field_190927_a;
	private boolean dealtDamage;
	/**
	 * Counts ticks spent returning; the return sound plays only while it is still 0.
	 */
	public int returningTicks;

	
	public static final EntityType.Builder<WarhammerEntity> warhammer_entity() {
		return EntityType.Builder.func_220322_a(WarhammerEntity::create, EntityClassification.MISC);

	}
	
	
	public static WarhammerEntity create(EntityType<? extends WarhammerEntity> entityTypeIn, World worldIn) {
		return new WarhammerEntity(entityTypeIn, worldIn);
	}
	
	
	public WarhammerEntity(EntityType<? extends WarhammerEntity> type, World worldIn) {
		super(type, worldIn);
	}
	
	
	public WarhammerEntity(World worldIn, LivingEntity thrower, ItemStack thrownStackIn) {
		super(ExpandedCombat.WARHAMMER_ENTITY.get(), thrower, worldIn);
		this.thrownStack = thrownStackIn.func_77946_l();
		this.field_70180_af.func_187227_b(WARHAMMER_ITEM, this.thrownStack.func_77955_b(new CompoundNBT()));
		// The loyalty level is narrowed to a byte to fit the synced parameter's type.
		this.field_70180_af.func_187227_b(LOYALTY_LEVEL, (byte)EnchantmentHelper.func_203191_f(thrownStackIn));
		this.field_70180_af.func_187227_b(HAS_EFFECT, thrownStackIn.func_77962_s());
	}
	
	
	@OnlyIn(Dist.CLIENT)
	public WarhammerEntity(World worldIn, double x, double y, double z) {
		super(ExpandedCombat.WARHAMMER_ENTITY.get(), x, y, z, worldIn);
	}
	
	
	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		this.field_70180_af.func_187214_a(LOYALTY_LEVEL, (byte) 0);
		this.field_70180_af.func_187214_a(HAS_EFFECT, false);
		this.field_70180_af.func_187214_a(SPIN, 0.0F);
		this.field_70180_af.func_187214_a(SPIN_PREV, 0.0F);
		this.field_70180_af.func_187214_a(WARHAMMER_ITEM, new CompoundNBT());
	}
	
	
	public float getSpin() {
		return field_70180_af.func_187225_a(SPIN);
	}
	
	
	public float getSpinPrev() {
		return field_70180_af.func_187225_a(SPIN_PREV);

	}
	
	
	/**
	 * Called to update the entity's position/logic.
	 */
	@Override
	public void func_70071_h_() {
		field_70180_af.func_187227_b(SPIN_PREV, getSpin());
		// At 45 degrees per tick, SPIN reaches 180 and 360 every fourth tick, so each sound plays
		// once per full turn, eight ticks apart.
		if(this.field_184552_b > 4)
			this.dealtDamage = true;
		else {
			this.field_70180_af.func_187227_b(SPIN, getSpin() + 45.0F);
			if(field_70180_af.func_187225_a(SPIN) % 360.0F == 0.0F)
				this.field_70170_p.func_217384_a((PlayerEntity) null, this, SoundEvents.field_187546_ae, SoundCategory.PLAYERS, 1.0F, 1.0F);
			else if(field_70180_af.func_187225_a(SPIN) % 360 == 180.0F)
				this.field_70170_p.func_217384_a((PlayerEntity) null, this, SoundEvents.field_187552_ah, SoundCategory.PLAYERS, 1.0F, 1.0F);
		}
		Entity entity = this.func_234616_v_();
		// The return logic runs only when there is an owner and either damage has been dealt or
		// func_203047_q is true.
		if((this.dealtDamage || this.func_203047_q()) && entity != null) {
			int i = this.field_70180_af.func_187225_a(LOYALTY_LEVEL);
			// If the hammer is loyal but shouldReturnToThrower fails, the server passes the stack
			// to func_70099_a when pickup is ALLOWED, and the entity is removed in either case.
			if(i > 0 && !this.shouldReturnToThrower()) {
				if(!this.field_70170_p.field_72995_K && this.field_70251_a == AbstractArrowEntity.PickupStatus.ALLOWED)
					func_70099_a(this.func_184550_j(), 0.1F);
				this.func_70106_y();
			} else if (i > 0) {
				this.func_203045_n(true);
				// Offset from the hammer to the owner; its y part is measured to the owner's
				// func_226280_cw_ height.
				Vector3d vector3d = new Vector3d(entity.func_226277_ct_() - this.func_226277_ct_(), entity.func_226280_cw_() - this.func_226278_cu_(), entity.func_226281_cx_() - this.func_226281_cx_());
				// Each tick the height moves by dy × 0.015 × loyalty; for example, dy 10 at
				// loyalty 2 raises it by 0.3.
				this.func_226288_n_(this.func_226277_ct_(), this.func_226278_cu_() + vector3d.field_72448_b * 0.015D * (double) i, this.func_226281_cx_());
				if(this.field_70170_p.field_72995_K)
					this.field_70137_T = this.func_226278_cu_();
				double d0 = 0.05D * (double) i;
				// The new motion is 95% of the old motion plus the unit direction to the owner
				// scaled by 0.05 × loyalty, so loyalty 3 adds 0.15 per tick.
				this.func_213317_d(this.func_213322_ci().func_186678_a(0.95D).func_178787_e(vector3d.func_72432_b().func_186678_a(d0)));
				if(this.returningTicks == 0)
					this.func_184185_a(SoundEvents.field_203270_il, 10.0F, 1.0F);
				++this.returningTicks;
			}
		}
		super.func_70071_h_();
	}
	
	
	/**
	 * True only for a non-null owner for which func_70089_S holds, and even then false when that
	 * owner is a ServerPlayerEntity whose func_175149_v is true.
	 */
	private boolean shouldReturnToThrower() {
		Entity entity = this.func_234616_v_();
		if(entity != null && entity.func_70089_S()) {
			return !(entity instanceof ServerPlayerEntity) || !entity.func_175149_v();
		} else
			return false;
	}
	
	
	public ItemStack func_184550_j() {
		return ItemStack.func_199557_a(this.field_70180_af.func_187225_a(WARHAMMER_ITEM));
	}
	
	
	@OnlyIn(Dist.CLIENT)
	public boolean func_226572_w_() {
		return this.field_70180_af.func_187225_a(HAS_EFFECT);
	}
	
	
	@Override
	@Nullable
	protected EntityRayTraceResult func_213866_a(Vector3d startVec, Vector3d endVec) {
		return this.dealtDamage ? null : super.func_213866_a(startVec, endVec);
	}
	
	
	protected void func_213868_a(EntityRayTraceResult result) {
		Entity entity = result.func_216348_a();
		// Base damage is 8, plus EnchantmentHelper.func_152377_a for the stack against a living
		// target's func_70668_bt.
		float f = 8.0f;
		if(entity instanceof LivingEntity) {
			LivingEntity livingentity = (LivingEntity) entity;
			f += EnchantmentHelper.func_152377_a(this.func_184550_j(), livingentity.func_70668_bt());
		}
		
		Entity entity1 = this.func_234616_v_();
		DamageSource entitydamagesource = DamageSource.func_76356_a(this, entity1 == null ? this : entity1);
		// Set before the damage call, so even a rejected hit stops further entity traces through
		// func_213866_a.
		this.dealtDamage = true;
		SoundEvent soundevent = SoundEvents.field_203268_ij;
		if(entity.func_70097_a(entitydamagesource, f)) {
			// An accepted hit on EntityType.field_200803_q returns here and skips the lightning,
			// the bounce and the sound.
			if(entity.func_200600_R() == EntityType.field_200803_q) {
				return;
			}
			
			if(entity instanceof LivingEntity) {
				LivingEntity livingentity1 = (LivingEntity) entity;
				// The enchantment hooks and the fire need a living owner; func_184548_a runs for
				// every living target whose damage was accepted.
				if(entity1 instanceof LivingEntity) {
					EnchantmentHelper.func_151384_a(livingentity1, entity1);
					EnchantmentHelper.func_151385_b((LivingEntity) entity1, livingentity1);
					int j = EnchantmentHelper.func_77506_a(Enchantments.field_77334_n, this.thrownStack);
					// Fire lasts four times the enchantment level, so level 2 gives 8, and it is
					// applied only when func_70027_ad is false.
					if(j > 0 && !livingentity1.func_70027_ad()) {
						livingentity1.func_70015_d(j * 4);
					}
				}
				
				this.func_184548_a(livingentity1);
			}
		}
		
		// Lightning needs a server world, func_72911_I, func_203192_h on the stack and
		// func_226660_f_ at the target's position; when it strikes, the hit sound switches to
		// field_203275_iq.
		if(this.field_70170_p instanceof ServerWorld && this.field_70170_p.func_72911_I() && EnchantmentHelper.func_203192_h(this.thrownStack)) {
			BlockPos blockpos = entity.func_233580_cy_();
			if(this.field_70170_p.func_226660_f_(blockpos)) {
				LightningBoltEntity lightningboltentity = EntityType.field_200728_aG.func_200721_a(this.field_70170_p);
				lightningboltentity.func_233576_c_(Vector3d.func_237492_c_(blockpos));
				// The bolt records a caster only when the owner is a ServerPlayerEntity.
				lightningboltentity.func_204809_d(entity1 instanceof ServerPlayerEntity ? (ServerPlayerEntity) entity1 : null);
				this.field_70170_p.func_217376_c(lightningboltentity);
				soundevent = SoundEvents.field_203275_iq;
			}
		}
		
		// Scaling each axis reverses and damps the motion, so (0.5, -1.0, 0.2) becomes (-0.005,
		// 0.1, -0.002).
		this.func_213317_d(this.func_213322_ci().func_216372_d(-0.01D, -0.1D, -0.01D));
		this.func_184185_a(soundevent, 1.0F, 1.0F);
	}
	
	
	protected SoundEvent func_213867_k() {
		return SoundEvents.field_187545_bE;
	}
	
	
	/**
	    * Called by a player entity when they collide with an entity
	    */
	@Override
	public void func_70100_b_(PlayerEntity entityIn) {
		Entity entity = this.func_234616_v_();
		if(entity == null || entity.func_110124_au() == entityIn.func_110124_au())
			super.func_70100_b_(entityIn);
	}
	
	
	@Override
	public void func_70037_a(CompoundNBT compound) {
		super.func_70037_a(compound);
		// Tag type 10 means a compound. Without "Hammer" the stack keeps its current value, and
		// the three synced parameters below are derived from it either way.
		if(compound.func_150297_b("Hammer", 10))
			this.thrownStack = ItemStack.func_199557_a(compound.func_74775_l("Hammer"));
			
		// A missing key reads as false, so older saves restart with entity hits enabled.
		this.dealtDamage = compound.func_74767_n("DealtDamage");
		this.field_70180_af.func_187227_b(LOYALTY_LEVEL, (byte) EnchantmentHelper.func_203191_f(this.thrownStack));
		this.field_70180_af.func_187227_b(WARHAMMER_ITEM, this.thrownStack.func_77955_b(new CompoundNBT()));
		this.field_70180_af.func_187227_b(HAS_EFFECT, this.thrownStack.func_77962_s());
	}
	
	
	@Override
	public void func_213281_b(CompoundNBT compound) {
		super.func_213281_b(compound);
		// The stack is saved under "Hammer", and func_70037_a derives loyalty, item tag and glint
		// from it on load.
		compound.func_218657_a("Hammer", this.thrownStack.func_77955_b(new CompoundNBT()));
		compound.func_74757_a("DealtDamage", this.dealtDamage);
	}
	
	
	@Override
	public void func_225516_i_() {
		int i = this.field_70180_af.func_187225_a(LOYALTY_LEVEL);
		// Super's handling runs only when pickup is not ALLOWED or loyalty is 0 or less, so a
		// loyal hammer that can be picked up skips it.
		if(this.field_70251_a != AbstractArrowEntity.PickupStatus.ALLOWED || i <= 0)
			super.func_225516_i_();
	}
	
	
	@Override
	public IPacket<?> func_213297_N() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}
	
	
	@OnlyIn(Dist.CLIENT)
	public boolean func_145770_h(double x, double y, double z) {
		// Returns true for every coordinate.
		return true;
	}
	
	
	@OnlyIn(Dist.CLIENT)
	public boolean func_90999_ad() {
		return false;
	}
}
