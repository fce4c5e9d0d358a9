/*
 * Sets up the mod's content and its combat rules. Static fields queue one entity type per
 * projectile in the ENTITIES deferred register, and build every weapon item at class load so the
 * nested RegistryEvents class can hand them to the item registry, together with the bullet-hole
 * particle and its client factory. The constructor attaches ENTITIES to the mod bus and puts this
 * instance on the game event bus, which is what lets the instance handlers below run during play.
 * Those handlers keep no state of their own. Most of them inspect the item behind an event (a held
 * stack, a musket's bayonet, a projectile's supplied stack) and then adjust or cancel that one
 * event: head drops on death, tier bonus damage, tooltips, shield blocking, knockback, off-hand
 * use and looting. onLivingDamage and onItemTooltip both compare tiers by identity, so their bonus
 * numbers must change together.
 */
package com.seldaza.expandedcombat;

import com.seldaza.expandedcombat.compat.AlloyedCompat;
import com.seldaza.expandedcombat.entity.Boomerang;
import com.seldaza.expandedcombat.entity.Bullet;
import com.seldaza.expandedcombat.entity.Chakram;
import com.seldaza.expandedcombat.entity.Dagger;
import com.seldaza.expandedcombat.entity.Hatchet;
import com.seldaza.expandedcombat.entity.Spear;
import com.seldaza.expandedcombat.entity.ThrowingStar;
import com.seldaza.expandedcombat.entity.ThrownWeapon;
import com.seldaza.expandedcombat.entity.TntBundle;
import com.seldaza.expandedcombat.entity.WarHammer;
import com.seldaza.expandedcombat.item.BattleAxeItem;
import com.seldaza.expandedcombat.item.BlockingWeaponItem;
import com.seldaza.expandedcombat.item.BlunderbussItem;
import com.seldaza.expandedcombat.item.BoomerangItem;
import com.seldaza.expandedcombat.item.BulletItem;
import com.seldaza.expandedcombat.item.ChakramItem;
import com.seldaza.expandedcombat.item.DaggerItem;
import com.seldaza.expandedcombat.item.FlintlockPistolItem;
import com.seldaza.expandedcombat.item.GlaiveItem;
import com.seldaza.expandedcombat.item.HalberdItem;
import com.seldaza.expandedcombat.item.HatchetItem;
import com.seldaza.expandedcombat.item.KatanaItem;
import com.seldaza.expandedcombat.item.MaceItem;
import com.seldaza.expandedcombat.item.MacheteItem;
import com.seldaza.expandedcombat.item.ModTier;
import com.seldaza.expandedcombat.item.MusketItem;
import com.seldaza.expandedcombat.item.Reaping;
import com.seldaza.expandedcombat.item.SaiItem;
import com.seldaza.expandedcombat.item.ScytheItem;
import com.seldaza.expandedcombat.item.SpearItem;
import com.seldaza.expandedcombat.item.StaffItem;
import com.seldaza.expandedcombat.item.ThrowingStarItem;
import com.seldaza.expandedcombat.item.TntBundleItem;
import com.seldaza.expandedcombat.item.TonfaItem;
import com.seldaza.expandedcombat.item.TwoHanded;
import com.seldaza.expandedcombat.item.WarHammerItem;
import com.seldaza.expandedcombat.item.WeaponItem;
import com.seldaza.expandedcombat.particle.BulletHoleParticle;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The id in this annotation is a separate literal from MODID. Every ResourceLocation and the
 * DeferredRegister call use MODID, so the two strings must stay identical, or the registered names
 * will not belong to the mod that Forge loads.
 */
@Mod("expandedcombat")
public class ExpandedCombat
{
    /**
     * Namespace for every registry name built in this class: the particle, the entity register and
     * each item.
     */
    public static final String MODID = "expandedcombat";
    
    /**
     * Runs once when the mod is constructed. Static fields, including ENTITIES and each
     * RegistryObject added to it, are already set by class initialization before this body runs,
     * so all nine entity entries are queued before the register is attached to the bus, even
     * though ENTITIES is declared further down.
     */
    public ExpandedCombat() {
        // Attaching the deferred register to the mod bus is what makes the queued entity suppliers
        // run when registries are filled. Without this call, none of the RegistryObject fields
        // would ever resolve.
        ENTITIES.register(FMLJavaModLoadingContext.get().getModEventBus());
        // Registers this instance, not the class, on the game event bus, so only the non-static
        // @SubscribeEvent methods from onLivingDeath to onLootingLevel are picked up here. The
        // static methods in RegistryEvents come in through that class's own annotation.
        MinecraftForge.EVENT_BUS.register(this);
        // The compatibility hook is called only when a mod with id alloyed is present, so
        // AlloyedCompat.register is not reached otherwise.
        if (ModList.get().isLoaded("alloyed")) {
            AlloyedCompat.register();
        }
    }
    
    /**
     * Custom tier shared by all EMERALD_ weapons. onLivingDamage and onItemTooltip compare tiers
     * with ==, so they recognise only this exact instance; a second ModTier built with the same
     * arguments would get neither the bonus nor the tooltip line. The last argument is a supplier,
     * so its Ingredient is built only when called, not at class load.
     */
    public static final ModTier EMERALD = new ModTier(3, 640, 10f, 3f, 25, () -> {
        return Ingredient.m_43929_(Items.f_42616_);
    });
    
    /**
     * Created and named eagerly here, then registered in RegistryEvents.registerParticles. The
     * client call in registerParticleFactories passes this same object, so both must refer to this
     * field rather than to a new instance.
     */
    public static final SimpleParticleType BULLET_HOLE = (SimpleParticleType)new SimpleParticleType(false).setRegistryName(new ResourceLocation(MODID, "bullet_hole"));
    
    /**
     * Entity types are queued here and built later, when the register fires. The items below work
     * differently: they are constructed at class load and registered by hand in registerItems.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES, MODID);
    
    /**
     * Each supplier builds its EntityType only when the register fires, and the string passed to
     * the final m_20712_ call repeats the registry name. Boomerang, warhammer, hatchet, dagger and
     * spear pass 0.5f, 1f to m_20699_. Chakram swaps the pair to 1f, 0.5f, and throwing star,
     * bullet and TNT bundle use 0.5f, 0.5f. The remaining builder arguments are the same for all
     * nine types.
     */
    public static final RegistryObject<EntityType<Boomerang>> BOOMERANG = ENTITIES.register("boomerang", () -> {
        return EntityType.Builder.<Boomerang>m_20704_(Boomerang::new, MobCategory.MISC).m_20699_(0.5f, 1f).m_20702_(4).m_20717_(20).m_20712_("boomerang");
    });
    public static final RegistryObject<EntityType<WarHammer>> WARHAMMER = ENTITIES.register("warhammer", () -> {
        return EntityType.Builder.<WarHammer>m_20704_(WarHammer::new, MobCategory.MISC).m_20699_(0.5f, 1f).m_20702_(4).m_20717_(20).m_20712_("warhammer");
    });
    public static final RegistryObject<EntityType<Chakram>> CHAKRAM = ENTITIES.register("chakram", () -> {
        // Only entry whose first m_20699_ argument is larger than its second.
        return EntityType.Builder.<Chakram>m_20704_(Chakram::new, MobCategory.MISC).m_20699_(1f, 0.5f).m_20702_(4).m_20717_(20).m_20712_("chakram");
    });
    public static final RegistryObject<EntityType<Hatchet>> HATCHET = ENTITIES.register("hatchet", () -> {
        return EntityType.Builder.<Hatchet>m_20704_(Hatchet::new, MobCategory.MISC).m_20699_(0.5f, 1f).m_20702_(4).m_20717_(20).m_20712_("hatchet");
    });
    public static final RegistryObject<EntityType<Dagger>> DAGGER = ENTITIES.register("dagger", () -> {
        return EntityType.Builder.<Dagger>m_20704_(Dagger::new, MobCategory.MISC).m_20699_(0.5f, 1f).m_20702_(4).m_20717_(20).m_20712_("dagger");
    });
    public static final RegistryObject<EntityType<Spear>> SPEAR = ENTITIES.register("spear", () -> {
        return EntityType.Builder.<Spear>m_20704_(Spear::new, MobCategory.MISC).m_20699_(0.5f, 1f).m_20702_(4).m_20717_(20).m_20712_("spear");
    });
    public static final RegistryObject<EntityType<ThrowingStar>> THROWING_STAR = ENTITIES.register("throwing_star", () -> {
        // Throwing star, bullet and TNT bundle share the square 0.5f, 0.5f pair.
        return EntityType.Builder.<ThrowingStar>m_20704_(ThrowingStar::new, MobCategory.MISC).m_20699_(0.5f, 0.5f).m_20702_(4).m_20717_(20).m_20712_("throwing_star");
    });
    public static final RegistryObject<EntityType<Bullet>> BULLET = ENTITIES.register("bullet", () -> {
        return EntityType.Builder.<Bullet>m_20704_(Bullet::new, MobCategory.MISC).m_20699_(0.5f, 0.5f).m_20702_(4).m_20717_(20).m_20712_("bullet");
    });
    /**
     * The entity is named tnt_bundle, while the item that carries the same class prefix,
     * TNT_STICK, is registered as tnt_stick, so the two names differ.
     */
    public static final RegistryObject<EntityType<TntBundle>> TNT_BUNDLE = ENTITIES.register("tnt_bundle", () -> {
        return EntityType.Builder.<TntBundle>m_20704_(TntBundle::new, MobCategory.MISC).m_20699_(0.5f, 0.5f).m_20702_(4).m_20717_(20).m_20712_("tnt_bundle");
    });

    /**
     * Every weapon family follows the same pattern: one item for each vanilla tier from wood to
     * netherite, plus EMERALD. Each is built at class load with its registry name already set, and
     * is registered later in registerItems. The tier passed here is the one that onLivingDamage
     * and onItemTooltip compare against GOLD and EMERALD.
     */
    public static final Item WOODEN_SCYTHE = new ScytheItem(Tiers.WOOD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "wooden_scythe"));
    public static final Item STONE_SCYTHE = new ScytheItem(Tiers.STONE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "stone_scythe"));
    public static final Item IRON_SCYTHE = new ScytheItem(Tiers.IRON, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "iron_scythe"));
    public static final Item GOLDEN_SCYTHE = new ScytheItem(Tiers.GOLD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "golden_scythe"));
    public static final Item DIAMOND_SCYTHE = new ScytheItem(Tiers.DIAMOND, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "diamond_scythe"));
    /**
     * Netherite entries add m_41486_ to their properties before the tab call. The Netherite
     * throwing star and bullet, further down, do not.
     */
    public static final Item NETHERITE_SCYTHE = new ScytheItem(Tiers.NETHERITE, new Item.Properties().m_41486_().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "netherite_scythe"));
    /**
     * Constructed whichever mods are loaded, but registered only when emmystuff is present; see
     * registerItems.
     */
    public static final Item EMERALD_SCYTHE = new ScytheItem(EMERALD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "emerald_scythe"));

    public static final Item WOODEN_GLAIVE = new GlaiveItem(Tiers.WOOD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "wooden_glaive"));
    public static final Item STONE_GLAIVE = new GlaiveItem(Tiers.STONE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "stone_glaive"));
    public static final Item IRON_GLAIVE = new GlaiveItem(Tiers.IRON, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "iron_glaive"));
    public static final Item GOLDEN_GLAIVE = new GlaiveItem(Tiers.GOLD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "golden_glaive"));
    public static final Item DIAMOND_GLAIVE = new GlaiveItem(Tiers.DIAMOND, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "diamond_glaive"));
    public static final Item NETHERITE_GLAIVE = new GlaiveItem(Tiers.NETHERITE, new Item.Properties().m_41486_().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "netherite_glaive"));
    public static final Item EMERALD_GLAIVE = new GlaiveItem(EMERALD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "emerald_glaive"));

    public static final Item WOODEN_TONFA = new TonfaItem(Tiers.WOOD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "wooden_tonfa"));
    public static final Item STONE_TONFA = new TonfaItem(Tiers.STONE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "stone_tonfa"));
    public static final Item IRON_TONFA = new TonfaItem(Tiers.IRON, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "iron_tonfa"));
    public static final Item GOLDEN_TONFA = new TonfaItem(Tiers.GOLD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "golden_tonfa"));
    public static final Item DIAMOND_TONFA = new TonfaItem(Tiers.DIAMOND, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "diamond_tonfa"));
    public static final Item NETHERITE_TONFA = new TonfaItem(Tiers.NETHERITE, new Item.Properties().m_41486_().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "netherite_tonfa"));
    public static final Item EMERALD_TONFA = new TonfaItem(EMERALD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "emerald_tonfa"));

    /**
     * KatanaItem is the type onLivingKnockBack tests, so holding any katana here, of any tier, is
     * enough for that handler to cancel knockback.
     */
    public static final Item WOODEN_KATANA = new KatanaItem(Tiers.WOOD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "wooden_katana"));
    public static final Item STONE_KATANA = new KatanaItem(Tiers.STONE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "stone_katana"));
    public static final Item IRON_KATANA = new KatanaItem(Tiers.IRON, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "iron_katana"));
    public static final Item GOLDEN_KATANA = new KatanaItem(Tiers.GOLD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "golden_katana"));
    public static final Item DIAMOND_KATANA = new KatanaItem(Tiers.DIAMOND, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "diamond_katana"));
    public static final Item NETHERITE_KATANA = new KatanaItem(Tiers.NETHERITE, new Item.Properties().m_41486_().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "netherite_katana"));
    public static final Item EMERALD_KATANA = new KatanaItem(EMERALD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "emerald_katana"));

    public static final Item WOODEN_MACE = new MaceItem(Tiers.WOOD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "wooden_mace"));
    public static final Item STONE_MACE = new MaceItem(Tiers.STONE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "stone_mace"));
    public static final Item IRON_MACE = new MaceItem(Tiers.IRON, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "iron_mace"));
    public static final Item GOLDEN_MACE = new MaceItem(Tiers.GOLD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "golden_mace"));
    public static final Item DIAMOND_MACE = new MaceItem(Tiers.DIAMOND, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "diamond_mace"));
    public static final Item NETHERITE_MACE = new MaceItem(Tiers.NETHERITE, new Item.Properties().m_41486_().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "netherite_mace"));
    public static final Item EMERALD_MACE = new MaceItem(EMERALD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "emerald_mace"));

    public static final Item WOODEN_HALBERD = new HalberdItem(Tiers.WOOD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "wooden_halberd"));
    public static final Item STONE_HALBERD = new HalberdItem(Tiers.STONE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "stone_halberd"));
    public static final Item IRON_HALBERD = new HalberdItem(Tiers.IRON, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "iron_halberd"));
    public static final Item GOLDEN_HALBERD = new HalberdItem(Tiers.GOLD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "golden_halberd"));
    public static final Item DIAMOND_HALBERD = new HalberdItem(Tiers.DIAMOND, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "diamond_halberd"));
    public static final Item NETHERITE_HALBERD = new HalberdItem(Tiers.NETHERITE, new Item.Properties().m_41486_().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "netherite_halberd"));
    public static final Item EMERALD_HALBERD = new HalberdItem(EMERALD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "emerald_halberd"));

    public static final Item WOODEN_BATTLEAXE = new BattleAxeItem(Tiers.WOOD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "wooden_battleaxe"));
    public static final Item STONE_BATTLEAXE = new BattleAxeItem(Tiers.STONE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "stone_battleaxe"));
    public static final Item IRON_BATTLEAXE = new BattleAxeItem(Tiers.IRON, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "iron_battleaxe"));
    public static final Item GOLDEN_BATTLEAXE = new BattleAxeItem(Tiers.GOLD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "golden_battleaxe"));
    public static final Item DIAMOND_BATTLEAXE = new BattleAxeItem(Tiers.DIAMOND, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "diamond_battleaxe"));
    public static final Item NETHERITE_BATTLEAXE = new BattleAxeItem(Tiers.NETHERITE, new Item.Properties().m_41486_().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "netherite_battleaxe"));
    public static final Item EMERALD_BATTLEAXE = new BattleAxeItem(EMERALD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "emerald_battleaxe"));

    public static final Item WOODEN_MACHETE = new MacheteItem(Tiers.WOOD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "wooden_machete"));
    public static final Item STONE_MACHETE = new MacheteItem(Tiers.STONE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "stone_machete"));
    public static final Item IRON_MACHETE = new MacheteItem(Tiers.IRON, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "iron_machete"));
    public static final Item GOLDEN_MACHETE = new MacheteItem(Tiers.GOLD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "golden_machete"));
    public static final Item DIAMOND_MACHETE = new MacheteItem(Tiers.DIAMOND, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "diamond_machete"));
    public static final Item NETHERITE_MACHETE = new MacheteItem(Tiers.NETHERITE, new Item.Properties().m_41486_().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "netherite_machete"));
    public static final Item EMERALD_MACHETE = new MacheteItem(EMERALD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "emerald_machete"));

    public static final Item WOODEN_SAI = new SaiItem(Tiers.WOOD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "wooden_sai"));
    public static final Item STONE_SAI = new SaiItem(Tiers.STONE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "stone_sai"));
    public static final Item IRON_SAI = new SaiItem(Tiers.IRON, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "iron_sai"));
    public static final Item GOLDEN_SAI = new SaiItem(Tiers.GOLD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "golden_sai"));
    public static final Item DIAMOND_SAI = new SaiItem(Tiers.DIAMOND, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "diamond_sai"));
    public static final Item NETHERITE_SAI = new SaiItem(Tiers.NETHERITE, new Item.Properties().m_41486_().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "netherite_sai"));
    public static final Item EMERALD_SAI = new SaiItem(EMERALD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "emerald_sai"));

    public static final Item WOODEN_STAFF = new StaffItem(Tiers.WOOD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "wooden_staff"));
    public static final Item STONE_STAFF = new StaffItem(Tiers.STONE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "stone_staff"));
    public static final Item IRON_STAFF = new StaffItem(Tiers.IRON, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "iron_staff"));
    public static final Item GOLDEN_STAFF = new StaffItem(Tiers.GOLD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "golden_staff"));
    public static final Item DIAMOND_STAFF = new StaffItem(Tiers.DIAMOND, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "diamond_staff"));
    public static final Item NETHERITE_STAFF = new StaffItem(Tiers.NETHERITE, new Item.Properties().m_41486_().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "netherite_staff"));
    public static final Item EMERALD_STAFF = new StaffItem(EMERALD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "emerald_staff"));

    public static final Item WOODEN_BOOMERANG = new BoomerangItem(Tiers.WOOD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "wooden_boomerang"));
    public static final Item STONE_BOOMERANG = new BoomerangItem(Tiers.STONE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "stone_boomerang"));
    public static final Item IRON_BOOMERANG = new BoomerangItem(Tiers.IRON, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "iron_boomerang"));
    public static final Item GOLDEN_BOOMERANG = new BoomerangItem(Tiers.GOLD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "golden_boomerang"));
    public static final Item DIAMOND_BOOMERANG = new BoomerangItem(Tiers.DIAMOND, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "diamond_boomerang"));
    public static final Item NETHERITE_BOOMERANG = new BoomerangItem(Tiers.NETHERITE, new Item.Properties().m_41486_().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "netherite_boomerang"));
    public static final Item EMERALD_BOOMERANG = new BoomerangItem(EMERALD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "emerald_boomerang"));

    public static final Item WOODEN_WARHAMMER = new WarHammerItem(Tiers.WOOD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "wooden_warhammer"));
    public static final Item STONE_WARHAMMER = new WarHammerItem(Tiers.STONE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "stone_warhammer"));
    public static final Item IRON_WARHAMMER = new WarHammerItem(Tiers.IRON, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "iron_warhammer"));
    public static final Item GOLDEN_WARHAMMER = new WarHammerItem(Tiers.GOLD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "golden_warhammer"));
    public static final Item DIAMOND_WARHAMMER = new WarHammerItem(Tiers.DIAMOND, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "diamond_warhammer"));
    public static final Item NETHERITE_WARHAMMER = new WarHammerItem(Tiers.NETHERITE, new Item.Properties().m_41486_().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "netherite_warhammer"));
    public static final Item EMERALD_WARHAMMER = new WarHammerItem(EMERALD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "emerald_warhammer"));

    public static final Item WOODEN_CHAKRAM = new ChakramItem(Tiers.WOOD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "wooden_chakram"));
    public static final Item STONE_CHAKRAM = new ChakramItem(Tiers.STONE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "stone_chakram"));
    public static final Item IRON_CHAKRAM = new ChakramItem(Tiers.IRON, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "iron_chakram"));
    public static final Item GOLDEN_CHAKRAM = new ChakramItem(Tiers.GOLD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "golden_chakram"));
    public static final Item DIAMOND_CHAKRAM = new ChakramItem(Tiers.DIAMOND, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "diamond_chakram"));
    public static final Item NETHERITE_CHAKRAM = new ChakramItem(Tiers.NETHERITE, new Item.Properties().m_41486_().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "netherite_chakram"));
    public static final Item EMERALD_CHAKRAM = new ChakramItem(EMERALD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "emerald_chakram"));

    public static final Item WOODEN_HATCHET = new HatchetItem(Tiers.WOOD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "wooden_hatchet"));
    public static final Item STONE_HATCHET = new HatchetItem(Tiers.STONE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "stone_hatchet"));
    public static final Item IRON_HATCHET = new HatchetItem(Tiers.IRON, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "iron_hatchet"));
    public static final Item GOLDEN_HATCHET = new HatchetItem(Tiers.GOLD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "golden_hatchet"));
    public static final Item DIAMOND_HATCHET = new HatchetItem(Tiers.DIAMOND, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "diamond_hatchet"));
    public static final Item NETHERITE_HATCHET = new HatchetItem(Tiers.NETHERITE, new Item.Properties().m_41486_().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "netherite_hatchet"));
    public static final Item EMERALD_HATCHET = new HatchetItem(EMERALD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "emerald_hatchet"));

    public static final Item WOODEN_DAGGER = new DaggerItem(Tiers.WOOD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "wooden_dagger"));
    public static final Item STONE_DAGGER = new DaggerItem(Tiers.STONE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "stone_dagger"));
    public static final Item IRON_DAGGER = new DaggerItem(Tiers.IRON, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "iron_dagger"));
    public static final Item GOLDEN_DAGGER = new DaggerItem(Tiers.GOLD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "golden_dagger"));
    public static final Item DIAMOND_DAGGER = new DaggerItem(Tiers.DIAMOND, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "diamond_dagger"));
    public static final Item NETHERITE_DAGGER = new DaggerItem(Tiers.NETHERITE, new Item.Properties().m_41486_().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "netherite_dagger"));
    public static final Item EMERALD_DAGGER = new DaggerItem(EMERALD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "emerald_dagger"));

    public static final Item WOODEN_SPEAR = new SpearItem(Tiers.WOOD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "wooden_spear"));
    public static final Item STONE_SPEAR = new SpearItem(Tiers.STONE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "stone_spear"));
    public static final Item IRON_SPEAR = new SpearItem(Tiers.IRON, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "iron_spear"));
    public static final Item GOLDEN_SPEAR = new SpearItem(Tiers.GOLD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "golden_spear"));
    public static final Item DIAMOND_SPEAR = new SpearItem(Tiers.DIAMOND, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "diamond_spear"));
    public static final Item NETHERITE_SPEAR = new SpearItem(Tiers.NETHERITE, new Item.Properties().m_41486_().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "netherite_spear"));
    public static final Item EMERALD_SPEAR = new SpearItem(EMERALD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "emerald_spear"));

    public static final Item WOODEN_THROWING_STAR = new ThrowingStarItem(Tiers.WOOD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "wooden_throwing_star"));
    public static final Item STONE_THROWING_STAR = new ThrowingStarItem(Tiers.STONE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "stone_throwing_star"));
    public static final Item IRON_THROWING_STAR = new ThrowingStarItem(Tiers.IRON, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "iron_throwing_star"));
    public static final Item GOLDEN_THROWING_STAR = new ThrowingStarItem(Tiers.GOLD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "golden_throwing_star"));
    public static final Item DIAMOND_THROWING_STAR = new ThrowingStarItem(Tiers.DIAMOND, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "diamond_throwing_star"));
    public static final Item NETHERITE_THROWING_STAR = new ThrowingStarItem(Tiers.NETHERITE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "netherite_throwing_star"));
    public static final Item EMERALD_THROWING_STAR = new ThrowingStarItem(EMERALD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "emerald_throwing_star"));

    /**
     * Bullets take a tier like the melee weapons. If an entity implementing ItemSupplier reports
     * one of these stacks, onLivingDamage applies the GOLD or EMERALD bonus to its hit the same
     * way as for a held weapon.
     */
    public static final Item WOODEN_BULLET = new BulletItem(Tiers.WOOD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "wooden_bullet"));
    public static final Item STONE_BULLET = new BulletItem(Tiers.STONE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "stone_bullet"));
    public static final Item IRON_BULLET = new BulletItem(Tiers.IRON, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "iron_bullet"));
    public static final Item GOLDEN_BULLET = new BulletItem(Tiers.GOLD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "golden_bullet"));
    public static final Item DIAMOND_BULLET = new BulletItem(Tiers.DIAMOND, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "diamond_bullet"));
    public static final Item NETHERITE_BULLET = new BulletItem(Tiers.NETHERITE, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "netherite_bullet"));
    public static final Item EMERALD_BULLET = new BulletItem(EMERALD, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "emerald_bullet"));

    /**
     * The three firearms and the TNT stick take no tier argument. MusketItem affects onLivingDeath
     * and onLivingDamage through its bayonet stack instead of through a tier of its own.
     */
    public static final Item FLINTLOCK_PISTOL = new FlintlockPistolItem(new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "flintlock_pistol"));
    public static final Item BLUNDERBUSS = new BlunderbussItem(new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "blunderbuss"));
    public static final Item MUSKET = new MusketItem(new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "musket"));
    public static final Item TNT_STICK = new TntBundleItem(new Item.Properties().m_41491_(CreativeModeTab.f_40757_)).setRegistryName(new ResourceLocation(MODID, "tnt_stick"));

    /**
     * Static handlers on the mod bus, where registry and client-setup events are posted. They need
     * no instance, unlike the game handlers that the constructor registers.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class RegistryEvents {
        /**
         * Hands the eagerly built items to the item registry. The first call covers eighteen
         * families in six vanilla tiers each, then the three firearms and the TNT stick: 112 items
         * in all. Any item field that appears in neither list is never registered, so a new weapon
         * needs an entry here as well as its field.
         */
        @SubscribeEvent
        public static void registerItems(RegistryEvent.Register<Item> event) {
            event.getRegistry().registerAll(
                WOODEN_SCYTHE, STONE_SCYTHE, IRON_SCYTHE, GOLDEN_SCYTHE, DIAMOND_SCYTHE, NETHERITE_SCYTHE,
                WOODEN_GLAIVE, STONE_GLAIVE, IRON_GLAIVE, GOLDEN_GLAIVE, DIAMOND_GLAIVE, NETHERITE_GLAIVE,
                WOODEN_TONFA, STONE_TONFA, IRON_TONFA, GOLDEN_TONFA, DIAMOND_TONFA, NETHERITE_TONFA,
                WOODEN_KATANA, STONE_KATANA, IRON_KATANA, GOLDEN_KATANA, DIAMOND_KATANA, NETHERITE_KATANA,
                WOODEN_MACE, STONE_MACE, IRON_MACE, GOLDEN_MACE, DIAMOND_MACE, NETHERITE_MACE,
                WOODEN_HALBERD, STONE_HALBERD, IRON_HALBERD, GOLDEN_HALBERD, DIAMOND_HALBERD, NETHERITE_HALBERD,
                WOODEN_BATTLEAXE, STONE_BATTLEAXE, IRON_BATTLEAXE, GOLDEN_BATTLEAXE, DIAMOND_BATTLEAXE, NETHERITE_BATTLEAXE,
                WOODEN_MACHETE, STONE_MACHETE, IRON_MACHETE, GOLDEN_MACHETE, DIAMOND_MACHETE, NETHERITE_MACHETE,
                WOODEN_SAI, STONE_SAI, IRON_SAI, GOLDEN_SAI, DIAMOND_SAI, NETHERITE_SAI,
                WOODEN_STAFF, STONE_STAFF, IRON_STAFF, GOLDEN_STAFF, DIAMOND_STAFF, NETHERITE_STAFF,
                WOODEN_BOOMERANG, STONE_BOOMERANG, IRON_BOOMERANG, GOLDEN_BOOMERANG, DIAMOND_BOOMERANG, NETHERITE_BOOMERANG,
                WOODEN_WARHAMMER, STONE_WARHAMMER, IRON_WARHAMMER, GOLDEN_WARHAMMER, DIAMOND_WARHAMMER, NETHERITE_WARHAMMER,
                WOODEN_CHAKRAM, STONE_CHAKRAM, IRON_CHAKRAM, GOLDEN_CHAKRAM, DIAMOND_CHAKRAM, NETHERITE_CHAKRAM,
                WOODEN_HATCHET, STONE_HATCHET, IRON_HATCHET, GOLDEN_HATCHET, DIAMOND_HATCHET, NETHERITE_HATCHET,
                WOODEN_DAGGER, STONE_DAGGER, IRON_DAGGER, GOLDEN_DAGGER, DIAMOND_DAGGER, NETHERITE_DAGGER,
                WOODEN_SPEAR, STONE_SPEAR, IRON_SPEAR, GOLDEN_SPEAR, DIAMOND_SPEAR, NETHERITE_SPEAR,
                WOODEN_THROWING_STAR, STONE_THROWING_STAR, IRON_THROWING_STAR, GOLDEN_THROWING_STAR, DIAMOND_THROWING_STAR, NETHERITE_THROWING_STAR,
                WOODEN_BULLET, STONE_BULLET, IRON_BULLET, GOLDEN_BULLET, DIAMOND_BULLET, NETHERITE_BULLET,
                FLINTLOCK_PISTOL, BLUNDERBUSS, MUSKET,
                TNT_STICK
            );
            // Only the eighteen EMERALD items are gated on a mod with id emmystuff. The EMERALD
            // tier object exists regardless, so the tier checks in the handlers still compile and
            // run, but without this branch no emerald item of this mod is in the registry.
            if (ModList.get().isLoaded("emmystuff")) {
                event.getRegistry().registerAll(
                    EMERALD_SCYTHE, EMERALD_GLAIVE, EMERALD_TONFA, EMERALD_KATANA, EMERALD_MACE, EMERALD_HALBERD, EMERALD_BATTLEAXE,
                    EMERALD_MACHETE, EMERALD_SAI, EMERALD_STAFF, EMERALD_BOOMERANG, EMERALD_WARHAMMER, EMERALD_CHAKRAM, EMERALD_HATCHET,
                    EMERALD_DAGGER, EMERALD_SPEAR, EMERALD_THROWING_STAR, EMERALD_BULLET
                );
            }
        }

         @SubscribeEvent
         public static void registerParticles(RegistryEvent.Register<ParticleType<?>> event) {
             // The type must be registered here before the client factory below can be tied to
             // it.
             event.getRegistry().register(BULLET_HOLE);
         }

         @SubscribeEvent
         @OnlyIn(Dist.CLIENT)
         public static void registerParticleFactories(final ParticleFactoryRegisterEvent event) {
             Minecraft.m_91087_().f_91061_.m_107378_(BULLET_HOLE, BulletHoleParticle.BulletHoleProvider::new);
         }

         /**
          * Creates an ExpandedCombatClient during client setup, on the client side only. The
          * instance is not stored, so any client setup it performs must happen inside its
          * constructor.
          */
         @OnlyIn(Dist.CLIENT)
         @SubscribeEvent
         public static void onFMLClientSetup(FMLClientSetupEvent event) {
             new ExpandedCombatClient();
         }
    }
    
    /**
     * Drops a head from the victim when the killer's held weapon, or that musket's bayonet, is
     * both a WeaponItem and Reaping. Only sources that are EntityDamageSource instances whose
     * m_7640_ is a LivingEntity count, so a kill with no such entity behind it is ignored.
     */
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        DamageSource source = event.getSource();
        // The two instanceof tests guard the casts that follow. A null from m_7640_ fails the
        // second test and ends the handler.
        if (source instanceof EntityDamageSource && ((EntityDamageSource)source).m_7640_() instanceof LivingEntity) {
            LivingEntity entity = (LivingEntity)((EntityDamageSource)source).m_7640_();
            // The killer's stack from m_21205_ decides eligibility; the victim's own equipment is
            // never read.
            ItemStack weapon = entity.m_21205_();
            // Passes either when the item is a Reaping WeaponItem, or when it is a MusketItem
            // whose bayonet stack holds a Reaping WeaponItem. Anything else returns before any
            // roll is made.
            if (!((weapon.m_41720_() instanceof WeaponItem && weapon.m_41720_() instanceof Reaping) || 
                (weapon.m_41720_() instanceof MusketItem && MusketItem.getBayonet(weapon).m_41720_() instanceof WeaponItem && MusketItem.getBayonet(weapon).m_41720_() instanceof Reaping)))
                return;
            int chance;
            // If the held item is not a WeaponItem, the check above means it can only be a musket
            // with a WeaponItem bayonet. That is why the cast below cannot fail.
            if (weapon.m_41720_() instanceof WeaponItem) {
                // speed comes from the weapon and is turned by Mth.m_14143_ into the whole number
                // of extra rolls. If that yields 0, the loop makes one roll and a head drops 10%
                // of the time. If it yields 1, two rolls give 1 − 0.9 × 0.9 = 0.19.
                chance = Mth.m_14143_(((WeaponItem)weapon.m_41720_()).speed);
            } else {
                // Same computation using the bayonet's speed, so a musket's head chance follows
                // whichever blade is fitted to it.
                chance = Mth.m_14143_(((WeaponItem)MusketItem.getBayonet(weapon).m_41720_()).speed);
            }
            // The weapon's speed gives extra rolls for a head drop
            boolean drop = false;
            // The loop runs chance + 1 times, and the first roll below 0.1 ends it with a drop.
            // For example, with chance 2 there are three rolls, and no head drops only if all
            // three are 0.1 or above. A negative chance skips the loop, so nothing drops.
            for (int i = 0; i <= chance; i++) {
                // Each roll uses the generator from m_21187_ on the killer, entity, not on the
                // dying entity.
                float roll = entity.m_21187_().nextFloat();
                if (roll < 0.1) {
                    drop = true;
                    break;
                }
            }
            // A failed set of rolls ends the handler here, before the victim's type is checked.
            if (!drop) return;
            // Players are matched with instanceof. The other victims below are matched by exact
            // class, so an instance of a subclass of Creeper, Skeleton, WitherSkeleton, Zombie or
            // EnderDragon falls through every branch and drops nothing, even after a winning roll.
            if (event.getEntityLiving() instanceof Player) {
                ItemStack head = new ItemStack(Items.f_42680_);
                // The head is tagged under SkullOwner with the string from the victim's
                // m_7755_().getString(), so the dropped stack carries that player's name.
                head.m_41700_("SkullOwner", StringTag.m_129297_(event.getEntityLiving().m_7755_().getString()));
                // m_19983_ is called on the dying entity, not on the killer. Each branch below
                // does the same with its own item.
                event.getEntityLiving().m_19983_(head);
            } else if (event.getEntityLiving().getClass() == Creeper.class) {
                // These stacks are built with no tag, unlike the player head above; each branch
                // differs only in the Items field it passes.
                event.getEntityLiving().m_19983_(new ItemStack(Items.f_42682_));
            } else if (event.getEntityLiving().getClass() == Skeleton.class) {
                event.getEntityLiving().m_19983_(new ItemStack(Items.f_42678_));
            } else if (event.getEntityLiving().getClass() == WitherSkeleton.class) {
                event.getEntityLiving().m_19983_(new ItemStack(Items.f_42679_));
            } else if (event.getEntityLiving().getClass() == Zombie.class) {
                event.getEntityLiving().m_19983_(new ItemStack(Items.f_42681_));
            } else if (event.getEntityLiving().getClass() == EnderDragon.class) {
                event.getEntityLiving().m_19983_(new ItemStack(Items.f_42683_));
            }
        }
    }

    /**
     * Adds a flat bonus to the damage amount when the weapon behind the hit has one of two tiers
     * and the target's m_6336_ matches the MobType paired with that tier. The weapon is looked for
     * in three places, tried in order: a TieredItem held by a living source entity, the bayonet of
     * a held MusketItem, and the stack reported by a source entity that implements ItemSupplier.
     */
    @SubscribeEvent
    public void onLivingDamage(LivingDamageEvent event) {
        // m_7640_ may give an entity that is neither living nor an ItemSupplier, or none at all.
        // In those cases weapon stays null and the amount is left unchanged.
        Entity entity = event.getSource().m_7640_();
        LivingEntity target = event.getEntityLiving();
        // Set by at most one branch below; null means no bonus.
        TieredItem weapon = null;
        if (entity instanceof LivingEntity) {
            ItemStack item = ((LivingEntity)entity).m_21205_();
            // Besides being a TieredItem, the held stack must pass m_41763_. A stack that fails
            // either test falls through to the musket test.
            if (item.m_41720_() instanceof TieredItem && item.m_41763_()) {
                weapon = (TieredItem)item.m_41720_();
            } else if (item.m_41720_() instanceof MusketItem && !MusketItem.getBayonet(item).m_41619_() && MusketItem.getBayonet(item).m_41720_() instanceof TieredItem) {
                weapon = (TieredItem)MusketItem.getBayonet(item).m_41720_();
            }
        } else if (entity instanceof ItemSupplier) {
            // Projectiles are recognised only through ItemSupplier. The stack they report is used
            // as it is, without the m_41763_ test applied to held stacks.
            ItemStack item = ((ItemSupplier)entity).m_7846_();
            if (item.m_41720_() instanceof TieredItem) {
                weapon = (TieredItem)item.m_41720_();
            }
        }
        // Tier is compared by identity, so the two bonuses exclude each other: a GOLD weapon gets
        // +6 only against MobType.f_21641_, and an EMERALD weapon gets +4 only against
        // MobType.f_21643_. For example, a gold-tier hit carrying 5.0 ends at 11.0 against a
        // matching target and stays 5.0 against any other.
        if (weapon != null) {
            // Any TieredItem of Tiers.GOLD qualifies, including items from outside this mod, not
            // only the weapons declared above.
            if (weapon.m_43314_() == Tiers.GOLD && target.m_6336_() == MobType.f_21641_) {
                // The bonus is added to whatever amount the event holds when this listener runs,
                // so it is not scaled by the weapon's own damage.
                event.setAmount(event.getAmount() + 6f);
            } else if (weapon.m_43314_() == EMERALD && target.m_6336_() == MobType.f_21643_) {
                event.setAmount(event.getAmount() + 4f);
            }
        }
    }

    /**
     * Adds one line to the tooltip of any TieredItem whose tier is GOLD or EMERALD, with the bonus
     * passed as the translation argument. The strings 6 and 4 are typed here separately from the
     * amounts in onLivingDamage, so changing a bonus there means changing it here too.
     */
    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        ItemStack item = event.getItemStack();
        // No m_41763_ test is made here, so every gold- or emerald-tier TieredItem shows the line.
        // A musket with a tiered bayonet gets no line, because only the stack's own item is
        // checked.
        if (item.m_41720_() instanceof TieredItem) {
            TieredItem weapon = (TieredItem)item.m_41720_();
            if (weapon.m_43314_() == Tiers.GOLD) {
                // The argument is the string "6", not the float bonus; the translation text
                // decides where it appears.
                event.getToolTip().add(new TranslatableComponent("tag.expandedcombat.undead_damage", "6"));
            } else if (weapon.m_43314_() == EMERALD) {
                event.getToolTip().add(new TranslatableComponent("tag.expandedcombat.raider_damage", "4"));
            }
        }
    }

    /**
     * Cancels the block when the entity's m_21211_ stack holds a BlockingWeaponItem, and the
     * source either is not exactly an EntityDamageSource or returns true from m_19372_. So these
     * weapons block only sources whose class is EntityDamageSource itself with m_19372_ false.
     * Stacks that are not BlockingWeaponItem are left alone.
     */
    @SubscribeEvent
    public void onShieldBlock(ShieldBlockEvent event) {
        // getClass() is compared rather than instanceof. That is why a subclass of
        // EntityDamageSource, like a plain DamageSource, counts as not blockable here; switching
        // to instanceof would let subclasses be blocked.
        if (event.getEntityLiving().m_21211_().m_41720_() instanceof BlockingWeaponItem && (event.getDamageSource().getClass() != EntityDamageSource.class || event.getDamageSource().m_19372_())) {
            event.setCanceled(true);
        }
    }

    /**
     * Cancels the knockback when the LivingEntity from m_21232_ on the entity being knocked back
     * holds a KatanaItem, of any tier, in its m_21205_ stack. The attacker's stack is read at the
     * moment of knockback rather than taken from the damage source. A null from m_21232_ leaves
     * the knockback unchanged.
     */
    @SubscribeEvent
    public void onLivingKnockBack(LivingKnockBackEvent event) {
        LivingEntity attacker = event.getEntityLiving().m_21232_();
        if (attacker != null && attacker.m_21205_().m_41720_() instanceof KatanaItem) {
            event.setCanceled(true);
        }
    }

    /**
     * Cancels an event whose hand is OFF_HAND when the player's m_21206_ stack fails m_41619_ and
     * the item in the m_21205_ stack is TwoHanded. Events for the other hand pass untouched, and
     * so does an off-hand event when the m_21206_ stack passes m_41619_. The parameter is the base
     * PlayerInteractEvent type, so this same test applies to whichever interaction event reaches
     * it.
     */
    @SubscribeEvent
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.getHand() == InteractionHand.OFF_HAND && !event.getPlayer().m_21206_().m_41619_() && event.getPlayer().m_21205_().m_41720_() instanceof TwoHanded) {
            event.setCanceled(true);
        }
    }

    /**
     * Replaces the looting level with the ThrownWeapon's own getLootingLevel() when the source's
     * m_7640_ is one. Other sources, and a null source, keep the level the event already holds.
     */
    @SubscribeEvent
    public void onLootingLevel(LootingLevelEvent event) {
        // The null test guards the m_7640_ call; without it a null source would throw here.
        if (event.getDamageSource() != null && event.getDamageSource().m_7640_() instanceof ThrownWeapon) {
            // The level is set, not added, so any earlier value is discarded. For example, an
            // event holding 3 becomes 1 if getLootingLevel() returns 1.
            event.setLootingLevel(((ThrownWeapon)event.getDamageSource().m_7640_()).getLootingLevel());
        }
    }
}
