/*
 * Defines a thrown dagger projectile on AbstractArrowEntity that stores the thrown ItemStack in
 * synced data and damages at most one entity. dealtDamage becomes true on the first entity
 * contact, or once field_184552_b exceeds 4. From then on, func_213866_a reports no entity hits.
 * With an owner, func_70071_h_ then either removes the dagger or pulls it back toward the owner,
 * depending on loyalty and shouldReturnToThrower. Loyalty and glint are synced to both sides and
 * rebuilt from the stack when it is loaded from NBT.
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
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkHooks;

public class DaggerEntity extends AbstractArrowEntity {
	/**
	 * Three synced parameters: the loyalty byte, the glint flag, and the stack as NBT, from which
	 * func_184550_j rebuilds the item on either side.
	 */
	private static final DataParameter<Byte> LOYALTY_LEVEL = EntityDataManager
			.func_187226_a(DaggerEntity.class, DataSerializers.field_187191_a);
	private static final DataParameter<Boolean> HAS_EFFECT = EntityDataManager
			.func_187226_a(DaggerEntity.class, DataSerializers.field_187198_h);
	private static final DataParameter<CompoundNBT> DAGGER_ITEM = EntityDataManager
			.func_187226_a(DaggerEntity.class, DataSerializers.field_192734_n);
	private ItemStack thrownStack = ItemStack.field_190927_a;
	/**
	 * Single-hit flag, set by any entity contact in func_213868_a or by func_70071_h_ once
	 * field_184552_b exceeds 4, and saved as DealtDamage.
	 */
	private boolean dealtDamage;
	public int returningTicks;

	public static final EntityType.Builder<DaggerEntity> dagger_entity() {
		return EntityType.Builder
				.<DaggerEntity>func_220322_a(DaggerEntity::create, EntityClassification.MISC);
	}

	public static DaggerEntity create(EntityType<? extends DaggerEntity> entityTypeIn, World worldIn) {
		return new DaggerEntity(entityTypeIn, worldIn);
	}

	public DaggerEntity(EntityType<? extends DaggerEntity> type, World worldIn) {
		super((EntityType<? extends AbstractArrowEntity>) type, worldIn);
	}

	/**
	 * Loyalty and glint are read from the given stack, and dealtDamage is left false so the first
	 * contact can hurt.
	 */
	public DaggerEntity(World worldIn, LivingEntity thrower, ItemStack thrownStackIn) {
		super(ExpandedCombat.DAGGER_ENTITY.get(), thrower, worldIn);
		this.thrownStack = thrownStackIn.func_77946_l();
		this.field_70180_af.func_187227_b(DAGGER_ITEM, this.thrownStack.func_77955_b(new CompoundNBT()));
		this.field_70180_af.func_187227_b(LOYALTY_LEVEL, (byte) EnchantmentHelper.func_203191_f(thrownStackIn));
		this.field_70180_af.func_187227_b(HAS_EFFECT, thrownStackIn.func_77962_s());
	}

	@OnlyIn(Dist.CLIENT)
	public DaggerEntity(World worldIn, double x, double y, double z) {
		super(ExpandedCombat.DAGGER_ENTITY.get(), x, y, z, worldIn);
	}

	@Override
	protected void func_70088_a() {
		// Each parameter declared above gets its default here before any setter uses it.
		super.func_70088_a();
		this.field_70180_af.func_187214_a(DAGGER_ITEM, new CompoundNBT());
		this.field_70180_af.func_187214_a(LOYALTY_LEVEL, (byte) 0);
		this.field_70180_af.func_187214_a(HAS_EFFECT, false);
	}

	@Override
	public void func_70071_h_() {
		if (this.field_184552_b > 4) {
			this.dealtDamage = true;
		}
		Entity entity = this.func_234616_v_();
		// Return logic runs only when the dagger has hit or func_203047_q is true, and never
		// without an owner; otherwise only the superclass update runs.
		if ((this.dealtDamage || this.func_203047_q()) && entity != null) {
			int loyalty = this.field_70180_af.func_187225_a(LOYALTY_LEVEL).byteValue();
			// With loyalty, but with an owner that shouldReturnToThrower rejects, the server
			// passes the stack to func_70099_a when pickup is ALLOWED, and then func_70106_y runs.
			if (loyalty > 0 && !this.shouldReturnToThrower()) {
				if (!this.field_70170_p.field_72995_K && this.field_70251_a == AbstractArrowEntity.PickupStatus.ALLOWED) {
					this.func_70099_a(this.func_184550_j(), 0.1F);
				}

				this.func_70106_y();
			} else if (loyalty > 0) {
				this.func_203045_n(true);
				Vector3d toOwner = new Vector3d(entity.func_226277_ct_() - this.func_226277_ct_(), entity.func_226280_cw_() - this.func_226278_cu_(), entity.func_226281_cx_() - this.func_226281_cx_());
				// Lifts y by 1.5 percent of the vertical gap to the owner per loyalty level: a gap
				// of 2 at loyalty 3 adds 0.09.
				this.func_226288_n_(this.func_226277_ct_(), this.func_226278_cu_() + toOwner.field_72448_b * 0.015D * loyalty, this.func_226281_cx_());
				if (this.field_70170_p.field_72995_K) {
					this.field_70137_T = this.func_226278_cu_();
				}

				double returnSpeed = 0.05D * loyalty;
				// Keeps 95 percent of the velocity and adds 0.05 per loyalty level toward the
				// owner, so loyalty 1 adds 0.05 per update.
				this.func_213317_d(this.func_213322_ci().func_186678_a(0.95D).func_178787_e(toOwner.func_72432_b().func_186678_a(returnSpeed)));
				// Plays only on the first returning update, while returningTicks is still 0.
				if (this.returningTicks == 0) {
					this.func_184185_a(SoundEvents.field_203270_il, 10.0F, 1.0F);
				}
				this.returningTicks++;
			}
		} 
		super.func_70071_h_();
	}

	private boolean shouldReturnToThrower() {
		Entity entity = this.func_234616_v_();
		// A missing or not-live owner gives false; a ServerPlayerEntity owner must also have
		// func_175149_v false.
		if (entity != null && entity.func_70089_S()) {
			return !(entity instanceof ServerPlayerEntity) || !entity.func_175149_v();
		} else {
			return false;
		}
	}

	public ItemStack func_184550_j() {
		// Reads the synced NBT, since the position constructor never sets thrownStack.
		return ItemStack.func_199557_a((CompoundNBT) this.field_70180_af.func_187225_a(DAGGER_ITEM));
	}

	@OnlyIn(Dist.CLIENT)
	public boolean func_226572_w_() {
		return this.field_70180_af.func_187225_a(HAS_EFFECT).booleanValue();
	}

	@Override
	@Nullable
	protected EntityRayTraceResult func_213866_a(Vector3d startVec, Vector3d endVec) {
		// Returning null once dealtDamage is true is what limits the dagger to one victim.
		return this.dealtDamage ? null : super.func_213866_a(startVec, endVec);
	}

	protected void func_213868_a(EntityRayTraceResult entityRayTraceResult) {
		Entity entity = entityRayTraceResult.func_216348_a();
		// Base damage is 8, plus func_152377_a for the stored stack against a living victim's
		// func_70668_bt.
		float damage = 8.0F;
		if (entity instanceof LivingEntity) {
			LivingEntity hitLiving = (LivingEntity) entity;
			damage += EnchantmentHelper.func_152377_a(this.func_184550_j(), hitLiving.func_70668_bt());
		}
		
		Entity owner = this.func_234616_v_();
		DamageSource damagesource = DamageSource.func_76356_a(this, (Entity) (owner == null ? this : owner));
		// Set before the attack, so even a rejected attack uses up the dagger's one hit.
		this.dealtDamage = true;
		SoundEvent soundevent = SoundEvents.field_203268_ij;
		if (entity.func_70097_a(damagesource, damage)) {
			// A successful attack on an entity of type field_200803_q skips the motion change and
			// sound below.
			if (entity.func_200600_R() == EntityType.field_200803_q) {
				return;
			}

			if (entity instanceof LivingEntity) {
				LivingEntity hitLiving = (LivingEntity) entity;
				if (owner instanceof LivingEntity) {
					EnchantmentHelper.func_151384_a(hitLiving, owner);
					EnchantmentHelper.func_151385_b((LivingEntity) owner, hitLiving);
					// func_70015_d receives four times the func_77506_a level of the stored stack,
					// for example 4 at level 1, unless func_70027_ad is already true.
					int fireLevel = EnchantmentHelper.func_77506_a(Enchantments.field_77334_n, this.thrownStack);
					if (fireLevel > 0 && !hitLiving.func_70027_ad()) {
						hitLiving.func_70015_d(fireLevel * 4);
					}
				}

				this.func_184548_a(hitLiving);
			}
		}

		// Reverses and shrinks motion: (0.5, -1, 0) becomes (-0.005, 0.1, 0).
		this.func_213317_d(this.func_213322_ci().func_216372_d(-0.01D, -0.1D, -0.01D));
		this.func_184185_a(soundevent, 1.0F, 1.0F);
	}

	protected SoundEvent func_213867_k() {
		return SoundEvents.field_203269_ik;
	}

	@Override
	public void func_70100_b_(PlayerEntity entityIn) {
		Entity entity = this.func_234616_v_();
		// Only the owner, matched by == on func_110124_au values, or any player when there is no
		// owner, reaches the superclass handling.
		if (entity == null || entity.func_110124_au() == entityIn.func_110124_au()) {
			super.func_70100_b_(entityIn);
		}
	}

	@Override
	public void func_70037_a(CompoundNBT compound) {
		super.func_70037_a(compound);
		// 10 is the NBT compound tag id; without the tag, thrownStack keeps its current value.
		if (compound.func_150297_b("Dagger", 10)) {
			this.thrownStack = ItemStack.func_199557_a(compound.func_74775_l("Dagger"));
		}
		// A missing key reads as false, so such a save can still hit an entity.
		this.dealtDamage = compound.func_74767_n("DealtDamage");
		this.field_70180_af.func_187227_b(LOYALTY_LEVEL, (byte) EnchantmentHelper.func_203191_f(this.thrownStack));
		this.field_70180_af.func_187227_b(DAGGER_ITEM, this.thrownStack.func_77955_b(new CompoundNBT()));
		this.field_70180_af.func_187227_b(HAS_EFFECT, this.thrownStack.func_77962_s());
	}
	
	@Override
	public void func_213281_b(CompoundNBT compound) {
		super.func_213281_b(compound);
		compound.func_218657_a("Dagger", this.thrownStack.func_77955_b(new CompoundNBT()));
		compound.func_74757_a("DealtDamage", this.dealtDamage);
	}

	@Override
	public void func_225516_i_() {
		int loyalty = this.field_70180_af.func_187225_a(LOYALTY_LEVEL).byteValue();
		// The superclass call is skipped only for a dagger with loyalty whose pickup status is
		// ALLOWED.
		if (this.field_70251_a != AbstractArrowEntity.PickupStatus.ALLOWED || loyalty <= 0) {
			super.func_225516_i_();
		}
	}

	public IPacket<?> func_213297_N() {
		// Uses Forge's NetworkHooks spawn packet so the client can create this modded entity.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@OnlyIn(Dist.CLIENT)
	public boolean func_145770_h(double x, double y, double z) {
		return true;
	}

	@OnlyIn(Dist.CLIENT)
	public boolean func_90999_ad() {
		return false;
	}
}
