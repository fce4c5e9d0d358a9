/*
 * Boots the game with no optional mods and checks what the mod registers and what its client setup
 * hooks in. Counts taken in the mod's namespace fix the base set at 112 items and 9 entity types,
 * with neither scythe variant present. On the client side, each of the 9 entity types must have a
 * renderer provider. Four named item model properties must be registered on their items. The
 * bullet hole particle type must resolve both by name and through the client.
 */
package com.seldaza.expandedcombat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.seldaza.expandedcombat.particle.BulletHoleParticle;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/**
 * The stand-in loads the mod alone; the emerald and steel sets stay out.
 */
public class LoadingTest {
    @Test
    public void loadingRegistersEverythingAndClientSetupHooksTheClient() {
        // Calls Main.boot directly with an empty mod set instead of TestWorld.boot, which would
        // reuse any client TestWorld had already booted, with whatever mods that one was given.
        Minecraft minecraft = Main.boot(Set.of());
        // Filtering on the namespace leaves out vanilla items, so 112 counts only this mod's own;
        // adding or removing any item in the base set breaks it, and one optional set of 18 would
        // make it 130.
        assertEquals(112, ForgeRegistries.ITEMS.getKeys().stream().filter(key -> key.getNamespace().equals(ExpandedCombat.MODID)).count());
        assertFalse(ForgeRegistries.ITEMS.containsKey(new ResourceLocation(ExpandedCombat.MODID, "emerald_scythe")));
        assertFalse(ForgeRegistries.ITEMS.containsKey(new ResourceLocation(ExpandedCombat.MODID, "steel_scythe")));
        assertEquals(9, ForgeRegistries.ENTITIES.getKeys().stream().filter(key -> key.getNamespace().equals(ExpandedCombat.MODID)).count());
        assertEquals(ExpandedCombat.BULLET_HOLE, ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation(ExpandedCombat.MODID, "bullet_hole")));
        // Client setup: a renderer provider per entity type, the model properties, the particle provider.
        assertEquals(9, EntityRenderers.getProviders().keySet().stream().filter(type -> type.getRegistryName().getNamespace().equals(ExpandedCombat.MODID)).count());
        assertNotNull(ItemProperties.getProperty(ExpandedCombat.IRON_TONFA, new ResourceLocation("guard")));
        assertNotNull(ItemProperties.getProperty(ExpandedCombat.IRON_SPEAR, new ResourceLocation("throw")));
        assertNotNull(ItemProperties.getProperty(ExpandedCombat.MUSKET, new ResourceLocation("bayonet")));
        assertNotNull(ItemProperties.getProperty(ExpandedCombat.TNT_STICK, new ResourceLocation("primed")));
        // Only the class of the result is checked, so this fails on null or on any other particle
        // class made for BULLET_HOLE.
        assertInstanceOf(BulletHoleParticle.class, minecraft.f_91061_.m_107370_(ExpandedCombat.BULLET_HOLE, 0, 0, 0, 0, 1, 0));
    }
}
