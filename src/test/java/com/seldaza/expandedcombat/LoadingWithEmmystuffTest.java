/*
 * Boots its own client with only "emmystuff" and checks three things: 130 mod items,
 * emerald_bullet mapping to ExpandedCombat.EMERALD_BULLET, and no steel scythe.
 */
package com.seldaza.expandedcombat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Set;

import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/**
 * With "emmystuff" the 18 emerald items join the 112; the steel set does not.
 */
public class LoadingWithEmmystuffTest {
    @Test
    public void emmystuffAddsTheEmeraldItems() {
        // Bypasses TestWorld, so the mod set is exactly this one whatever other tests in the JVM
        // booted.
        Main.boot(Set.of("emmystuff"));
        assertEquals(130, ForgeRegistries.ITEMS.getKeys().stream().filter(key -> key.getNamespace().equals(ExpandedCombat.MODID)).count());
        assertSame(ExpandedCombat.EMERALD_BULLET, ForgeRegistries.ITEMS.getValue(new ResourceLocation(ExpandedCombat.MODID, "emerald_bullet")));
        assertFalse(ForgeRegistries.ITEMS.containsKey(new ResourceLocation(ExpandedCombat.MODID, "steel_scythe")));
    }
}
