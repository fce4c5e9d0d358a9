// Stand-in for Minecraft 1.17.1's net.minecraft.world.item.Items.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla items the project names, registered under "minecraft:" in Forge's item registry when
 * this class loads. Items that are block items in vanilla keep their block's translation key.
 */
public class Items {
    /** AIR. */
    public static final Item f_41852_ = registerBlockNamed("air", new Item.Properties());
    public static final Item OAK_PLANKS = registerBlockNamed("oak_planks", new Item.Properties().m_41491_(CreativeModeTab.TAB_BUILDING_BLOCKS));
    public static final Item COBBLESTONE = registerBlockNamed("cobblestone", new Item.Properties().m_41491_(CreativeModeTab.TAB_BUILDING_BLOCKS));
    public static final Item TNT = registerBlockNamed("tnt", new Item.Properties().m_41491_(CreativeModeTab.TAB_REDSTONE));
    /** ARROW. */
    public static final Item f_42412_ = register("arrow", new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40757_)));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties().m_41491_(CreativeModeTab.TAB_MATERIALS)));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties().m_41491_(CreativeModeTab.TAB_MATERIALS)));
    public static final Item GOLD_INGOT = register("gold_ingot", new Item(new Item.Properties().m_41491_(CreativeModeTab.TAB_MATERIALS)));
    public static final Item NETHERITE_INGOT = register("netherite_ingot", new Item(new Item.Properties().m_41491_(CreativeModeTab.TAB_MATERIALS).m_41486_()));
    public static final Item BONE = register("bone", new Item(new Item.Properties().m_41491_(CreativeModeTab.TAB_MISC)));
    /**
     * Without food properties this rotten flesh cannot be eaten, unlike the game's.
     */
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(new Item.Properties().m_41491_(CreativeModeTab.TAB_FOOD)));
    /** FLINT. */
    public static final Item f_42484_ = register("flint", new Item(new Item.Properties().m_41491_(CreativeModeTab.TAB_MATERIALS)));
    /** EMERALD. */
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties().m_41491_(CreativeModeTab.TAB_MATERIALS)));
    /** SKELETON_SKULL. */
    public static final Item f_42678_ = registerBlockNamed("skeleton_skull", new Item.Properties().m_41491_(CreativeModeTab.TAB_DECORATIONS).m_41497_(Rarity.UNCOMMON));
    /** WITHER_SKELETON_SKULL. */
    public static final Item f_42679_ = registerBlockNamed("wither_skeleton_skull", new Item.Properties().m_41491_(CreativeModeTab.TAB_DECORATIONS).m_41497_(Rarity.UNCOMMON));
    /** PLAYER_HEAD. */
    public static final Item f_42680_ = register("player_head", new PlayerHeadItem(new Item.Properties().m_41491_(CreativeModeTab.TAB_DECORATIONS).m_41497_(Rarity.UNCOMMON)));
    /** ZOMBIE_HEAD. */
    public static final Item f_42681_ = registerBlockNamed("zombie_head", new Item.Properties().m_41491_(CreativeModeTab.TAB_DECORATIONS).m_41497_(Rarity.UNCOMMON));
    /** CREEPER_HEAD. */
    public static final Item f_42682_ = registerBlockNamed("creeper_head", new Item.Properties().m_41491_(CreativeModeTab.TAB_DECORATIONS).m_41497_(Rarity.UNCOMMON));
    /** DRAGON_HEAD. */
    public static final Item f_42683_ = registerBlockNamed("dragon_head", new Item.Properties().m_41491_(CreativeModeTab.TAB_DECORATIONS).m_41497_(Rarity.UNCOMMON));
    public static final Item SHIELD = register("shield", new ShieldItem(new Item.Properties().m_41503_(336).m_41491_(CreativeModeTab.f_40757_)));
    public static final Item IRON_NUGGET = register("iron_nugget", new Item(new Item.Properties().m_41491_(CreativeModeTab.TAB_MATERIALS)));

    private static Item register(String name, Item item) {
        item.setRegistryName(new ResourceLocation(ResourceLocation.DEFAULT_NAMESPACE, name));
        ForgeRegistries.ITEMS.register(item);
        return item;
    }

    /** An item that is a block item in vanilla, for a block the stand-in does not have. */
    private static Item registerBlockNamed(String name, Item.Properties properties) {
        // The game registers a BlockItem that places its block; this plain Item only borrows the
        // block's translation key and places nothing.
        return register(name, new Item(properties) {
            @Override
            public String m_5524_() {
                return "block.minecraft." + name;
            }
        });
    }
}
