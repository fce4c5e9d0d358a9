package com.seldaza.expandedcombat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.seldaza.expandedcombat.compat.AlloyedCompat;

import java.util.Set;

import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/**
 * Job 1: with "alloyed" the 18 steel items join the 112, with their model properties; the emerald set does not.
 */
public class LoadingWithAlloyedTest {
    @Test
    public void alloyedAddsTheSteelItems() {
        Main.boot(Set.of("alloyed"));
        assertEquals(130, ForgeRegistries.ITEMS.getKeys().stream().filter(key -> key.getNamespace().equals(ExpandedCombat.MODID)).count());
        assertSame(AlloyedCompat.STEEL_SCYTHE.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation(ExpandedCombat.MODID, "steel_scythe")));
        assertFalse(ForgeRegistries.ITEMS.containsKey(new ResourceLocation(ExpandedCombat.MODID, "emerald_scythe")));
        assertNotNull(ItemProperties.getProperty(AlloyedCompat.STEEL_SAI.get(), new ResourceLocation("guard")));
    }
}
