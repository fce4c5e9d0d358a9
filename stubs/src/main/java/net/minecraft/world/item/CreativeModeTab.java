// Stand-in for Minecraft 1.17.1's net.minecraft.world.item.CreativeModeTab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraftforge.registries.ForgeRegistries;

public class CreativeModeTab {
    private static final List<CreativeModeTab> TABS = new ArrayList<>();
    /**
     * This stub makes eight tabs, while Minecraft also has tools, transportation, brewing, hotbar
     * and inventory tabs, so tabs() lists fewer than the game has.
     */
    public static final CreativeModeTab TAB_BUILDING_BLOCKS = new CreativeModeTab("buildingBlocks");
    public static final CreativeModeTab TAB_DECORATIONS = new CreativeModeTab("decorations");
    public static final CreativeModeTab TAB_REDSTONE = new CreativeModeTab("redstone");
    public static final CreativeModeTab TAB_MISC = new CreativeModeTab("misc");
    public static final CreativeModeTab TAB_SEARCH = new CreativeModeTab("search");
    public static final CreativeModeTab TAB_FOOD = new CreativeModeTab("food");
    /** TAB_COMBAT. */
    public static final CreativeModeTab f_40757_ = new CreativeModeTab("combat");
    public static final CreativeModeTab TAB_MATERIALS = new CreativeModeTab("materials");

    private final String langId;

    public CreativeModeTab(String label) {
        this.langId = label;
        TABS.add(this);
    }

    public static List<CreativeModeTab> tabs() {
        return Collections.unmodifiableList(TABS);
    }

    public String getRecipeFolderName() {
        return this.langId;
    }

    /** fillItemList(NonNullList): every item of the registry, in registry order, adds its stacks for this tab. */
    public void m_6151_(NonNullList<ItemStack> items) {
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            item.m_6787_(this, items);
        }
    }
}
