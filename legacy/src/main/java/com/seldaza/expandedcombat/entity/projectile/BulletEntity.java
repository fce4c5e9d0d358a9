/*
 * A projectile that stores a copy of its ammo item in synced data. On a hit it deals that item's
 * damage times a multiplier, then removes itself. It also removes itself at the start of the first
 * tick after field_184552_b turns positive. Damage is computed at hit time by getAttackDamage from
 * the synced item. The multiplier comes from the four-argument constructor, and every other
 * constructor leaves it at 1.0.
 */
package com.seldaza.expandedcombat.entity.projectile;

import com.seldaza.expandedcombat.ExpandedCombat;
import com.seldaza.expandedcombat.item.AmmoItem;

import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;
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
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkHooks;

public class BulletEntity extends AbstractArrowEntity {
	private static final DataParameter<CompoundNBT> BULLET_ITEM = EntityDataManager.func_187226_a(BulletEntity.class, DataSerializers.field_192734_n);
	/**
	 * This stays null for entities built by the type factory or the world-only constructors; only
	 * the thrower constructors set it.
	 */
	private ItemStack thrownStack;
	/**
	 * This value multiplies the ammo item's own damage inside getAttackDamage.
	 */
	private float damage = 1.0F;
	
	public static final EntityType.Builder<BulletEntity> bullet_entity(){
		return EntityType.Builder.func_220322_a(BulletEntity::create, EntityClassification.MISC).func_200705_b();
	}
	
	public static BulletEntity create(EntityType<? extends BulletEntity> entityTypeIn, World worldIn) {
		return new BulletEntity(entityTypeIn, worldIn);
	}
	
	protected BulletEntity(EntityType<? extends BulletEntity> type, World worldIn) {
		super(type, worldIn);
	}
	
	public BulletEntity(World worldIn) {
		super(ExpandedCombat.BULLET_ENTITY.get(), worldIn);
	}
	
	public BulletEntity(World worldIn, LivingEntity thrower, ItemStack thrownStackIn, float damageIn) {
		super(ExpandedCombat.BULLET_ENTITY.get(), thrower, worldIn);
		this.thrownStack = thrownStackIn.func_77946_l();
		// The synced compound is what func_184550_j rebuilds from, so hit damage depends on it
		// rather than on thrownStack.
		this.field_70180_af.func_187227_b(BULLET_ITEM, this.thrownStack.func_77955_b(new CompoundNBT()));
		this.damage = damageIn;
	}
	
	public BulletEntity(World worldIn, LivingEntity thrower, ItemStack thrownStackIn) {
		super(ExpandedCombat.BULLET_ENTITY.get(), thrower, worldIn);
		this.thrownStack = thrownStackIn.func_77946_l();
		this.field_70180_af.func_187227_b(BULLET_ITEM, this.thrownStack.func_77955_b(new CompoundNBT()));
	}

	@OnlyIn(Dist.CLIENT)
	public BulletEntity(World worldIn, double x, double y, double z) {
		super(ExpandedCombat.BULLET_ENTITY.get(), worldIn);
		// The position is set after construction, because this constructor uses the world-only
		// form of the base constructor.
		this.func_226286_f_(x, y, z);
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		this.field_70180_af.func_187214_a(BULLET_ITEM, new CompoundNBT());
	}

	@Override
	public void func_70071_h_() {
		// Bullets vanish as soon as they land
		if (this.field_184552_b > 0) {
			// The check runs before the base tick, so a landed bullet is removed without another
			// base movement step.
			this.func_70106_y();
		} else {
			super.func_70071_h_();
		}
	}
	
	public ItemStack func_184550_j() {
		return ItemStack.func_199557_a(this.field_70180_af.func_187225_a(BULLET_ITEM));
	}
	
	/**
	 * A stack that is not an AmmoItem, such as one rebuilt from the empty default compound, gives
	 * 0. With a damage of 1.5 and ammo damage of 4 the result is 6.
	 */
	private float getAttackDamage(){
		ItemStack stack = this.func_184550_j();
		if(stack.func_77973_b() instanceof AmmoItem){
			return this.damage * ((AmmoItem)stack.func_77973_b()).getAttackDamage();
		}
		return 0.0F;
	}
	
	@Override
	protected void func_213868_a(EntityRayTraceResult hitResult){
		Entity entity = hitResult.func_216348_a();
		
		// Striking another bullet returns without removal, so bullets pass through each other.
		if(entity instanceof BulletEntity){
			return;
		}else{
			// Player targets receive func_190777_m(true) before the damage is applied.
			if(entity instanceof PlayerEntity){
				((PlayerEntity)entity).func_190777_m(true);
			}
			Entity entityProjectile = this.func_234616_v_();
			DamageSource source = DamageSource.func_76353_a(this, entityProjectile == null ? this : entityProjectile);
			float f = 0.0F;
			// GOLDEN_BULLET adds 4 against a MobEntity whose func_70668_bt is field_223223_b_. For
			// example, ammo damage 4 at multiplier 1 then deals 8.
			if(this.func_184550_j().func_77973_b() == ExpandedCombat.GOLDEN_BULLET){
				if (entity instanceof MobEntity && ((MobEntity) entity).func_70668_bt() == CreatureAttribute.field_223223_b_) {
					f += 4.0F;
				}
			}
			if(entity.func_70097_a(source, this.getAttackDamage() + f)){
				// After a successful hit on entity type field_200803_q the method returns without
				// removal. Every other outcome, including a hit that deals no damage, reaches the
				// removal below.
				if (entity.func_200600_R() == EntityType.field_200803_q) {
					return;
				}
			}
		}
		this.func_70106_y();
	}

	@Override
	protected SoundEvent func_213867_k() {
		return SoundEvents.field_187545_bE;
	}

	@Override
	public void func_70100_b_(PlayerEntity entityIn) {
		Entity entity = this.func_234616_v_();
		// The base call runs only for the owner, matched by func_110124_au, or for any player when
		// there is no owner.
		if (entity == null || entity.func_110124_au() == entityIn.func_110124_au()) {
			super.func_70100_b_(entityIn);
		}
	}

	@Override
	public IPacket<?> func_213297_N() {
		// A Forge spawn packet is used, so the client builds this class through the registered
		// type.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@OnlyIn(Dist.CLIENT)
    public boolean func_145770_h(double x, double y, double z) {
		return true;
	}
}
