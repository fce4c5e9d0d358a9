/*
 * Registers steel versions of the mod's weapons and its bullet, all built on ModItemTiers.STEEL,
 * into a separate deferred item register under the "expandedcombat" namespace. Each static field
 * only queues a supplier when the class loads. The items themselves are created later, once
 * register() attaches the register to the mod event bus. register() also sets LOADED, so
 * getSteelTier hands out the steel tier only after registration has been set up and returns null
 * before that.
 */
package com.seldaza.expandedcombat.compat;

import com.molybdenum.alloyed.common.items.ModItemTiers;
import com.seldaza.expandedcombat.item.BattleAxeItem;
import com.seldaza.expandedcombat.item.BoomerangItem;
import com.seldaza.expandedcombat.item.BulletItem;
import com.seldaza.expandedcombat.item.ChakramItem;
import com.seldaza.expandedcombat.item.DaggerItem;
import com.seldaza.expandedcombat.item.GlaiveItem;
import com.seldaza.expandedcombat.item.HalberdItem;
import com.seldaza.expandedcombat.item.HatchetItem;
import com.seldaza.expandedcombat.item.KatanaItem;
import com.seldaza.expandedcombat.item.MaceItem;
import com.seldaza.expandedcombat.item.MacheteItem;
import com.seldaza.expandedcombat.item.SaiItem;
import com.seldaza.expandedcombat.item.ScytheItem;
import com.seldaza.expandedcombat.item.SpearItem;
import com.seldaza.expandedcombat.item.StaffItem;
import com.seldaza.expandedcombat.item.ThrowingStarItem;
import com.seldaza.expandedcombat.item.TonfaItem;
import com.seldaza.expandedcombat.item.WarHammerItem;

import javax.annotation.Nullable;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AlloyedCompat {
    /**
     * Separate from any other item register of the mod, so these entries reach the game only
     * through register() below. Because the fields that follow are static, class loading queues
     * all of them before register() can run.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "expandedcombat");

    /**
     * Starts false and becomes true only in register(). getSteelTier reads it to decide between
     * the tier and null.
     */
    private static boolean LOADED;

    // Weapons
    public static final RegistryObject<ScytheItem> STEEL_SCYTHE = ITEMS.register("steel_scythe", () -> new ScytheItem(ModItemTiers.STEEL, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)));
    /**
     * Each supplier runs only when the registry event fires, so ModItemTiers.STEEL is read then
     * and not when this class loads. Every weapon here uses the same tier and properties and
     * differs only in its item class and registry name.
     */
    public static final RegistryObject<GlaiveItem> STEEL_GLAIVE = ITEMS.register("steel_glaive", () -> new GlaiveItem(ModItemTiers.STEEL, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)));
    public static final RegistryObject<TonfaItem> STEEL_TONFA = ITEMS.register("steel_tonfa", () -> new TonfaItem(ModItemTiers.STEEL, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)));
    public static final RegistryObject<KatanaItem> STEEL_KATANA = ITEMS.register("steel_katana", () -> new KatanaItem(ModItemTiers.STEEL, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)));
    public static final RegistryObject<MaceItem> STEEL_MACE = ITEMS.register("steel_mace", () -> new MaceItem(ModItemTiers.STEEL, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)));
    public static final RegistryObject<HalberdItem> STEEL_HALBERD = ITEMS.register("steel_halberd", () -> new HalberdItem(ModItemTiers.STEEL, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)));
    public static final RegistryObject<BattleAxeItem> STEEL_BATTLEAXE = ITEMS.register("steel_battleaxe", () -> new BattleAxeItem(ModItemTiers.STEEL, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)));
    public static final RegistryObject<MacheteItem> STEEL_MACHETE = ITEMS.register("steel_machete", () -> new MacheteItem(ModItemTiers.STEEL, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)));
    public static final RegistryObject<SaiItem> STEEL_SAI = ITEMS.register("steel_sai", () -> new SaiItem(ModItemTiers.STEEL, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)));
    public static final RegistryObject<StaffItem> STEEL_STAFF = ITEMS.register("steel_staff", () -> new StaffItem(ModItemTiers.STEEL, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)));
    public static final RegistryObject<BoomerangItem> STEEL_BOOMERANG = ITEMS.register("steel_boomerang", () -> new BoomerangItem(ModItemTiers.STEEL, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)));
    public static final RegistryObject<WarHammerItem> STEEL_WARHAMMER = ITEMS.register("steel_warhammer", () -> new WarHammerItem(ModItemTiers.STEEL, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)));
    public static final RegistryObject<ChakramItem> STEEL_CHAKRAM = ITEMS.register("steel_chakram", () -> new ChakramItem(ModItemTiers.STEEL, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)));
    public static final RegistryObject<HatchetItem> STEEL_HATCHET = ITEMS.register("steel_hatchet", () -> new HatchetItem(ModItemTiers.STEEL, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)));
    public static final RegistryObject<DaggerItem> STEEL_DAGGER = ITEMS.register("steel_dagger", () -> new DaggerItem(ModItemTiers.STEEL, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)));
    public static final RegistryObject<SpearItem> STEEL_SPEAR = ITEMS.register("steel_spear", () -> new SpearItem(ModItemTiers.STEEL, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)));
    public static final RegistryObject<ThrowingStarItem> STEEL_THROWING_STAR = ITEMS.register("steel_throwing_star", () -> new ThrowingStarItem(ModItemTiers.STEEL, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)));

    // Bullet
    public static final RegistryObject<BulletItem> STEEL_BULLET = ITEMS.register("steel_bullet", () -> new BulletItem(ModItemTiers.STEEL, new Item.Properties().m_41491_(CreativeModeTab.f_40757_)));


    // Registry
    public static void register(){
        // Takes the bus from the current mod loading context, so this has to be called while that
        // context is active. The queued suppliers run later, when the bus delivers the item
        // registry event.
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());

        // Set only after the register is on the bus, so a non-null tier from getSteelTier means
        // the steel items have been queued.
        LOADED = true;
    }

    @Nullable
    public static Tier getSteelTier(){
        // ModItemTiers.STEEL is evaluated only when LOADED is true. Before register() runs,
        // callers get null and must handle it, as @Nullable marks.
        return LOADED ? ModItemTiers.STEEL : null;
    }
}
