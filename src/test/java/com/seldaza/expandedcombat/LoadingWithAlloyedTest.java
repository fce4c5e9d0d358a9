/*
 * Boots the shared TestWorld client with "alloyed" present. One test checks that the steel items
 * join the base ones, that the emerald set stays out, and that the steel sai carries the guard
 * model property. A second test clicks a steel dagger onto a musket in the inventory. It then
 * reads back the player's attack damage and the musket's bayonet model value, enchantability and
 * repair item.
 */
package com.seldaza.expandedcombat;

import static com.seldaza.expandedcombat.TestWorld.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldaza.expandedcombat.compat.AlloyedCompat;
import com.seldaza.expandedcombat.item.MusketItem;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * With "alloyed": the 18 steel items join the 112, with their model properties, and the emerald set does not,
 * and a steel dagger as a musket's bayonet brings the steel tier.
 */
public class LoadingWithAlloyedTest {
    @BeforeAll
    static void start() {
        // TestWorld boots only once per JVM, so "alloyed" takes effect only if no earlier test in
        // this JVM booted it with other mods; later TestWorld users then share this alloyed
        // client.
        boot("alloyed");
    }

    @Test
    public void alloyedAddsTheSteelItems() {
        assertEquals(130, ForgeRegistries.ITEMS.getKeys().stream().filter(key -> key.getNamespace().equals(ExpandedCombat.MODID)).count());
        assertSame(AlloyedCompat.STEEL_SCYTHE.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation(ExpandedCombat.MODID, "steel_scythe")));
        assertFalse(ForgeRegistries.ITEMS.containsKey(new ResourceLocation(ExpandedCombat.MODID, "emerald_scythe")));
        assertNotNull(ItemProperties.getProperty(AlloyedCompat.STEEL_SAI.get(), new ResourceLocation("guard")));
    }

    /** The steel dagger's damage, bayonet model 8, the tiers' enchantability averaged, repair with steel's material. */
    @Test
    public void steelDaggerAsBayonet() {
        ItemStack musket = new ItemStack(ExpandedCombat.MUSKET);
        player.m_150109_().items.set(0, musket);
        // The dagger is offered to the musket in slot 0 as a primary cursor click would offer it;
        // the cursor stack left over is not checked.
        click(player, 0, new ItemStack(AlloyedCompat.STEEL_DAGGER.get()));
        // Equipment is re-read so the modified musket's attribute changes reach the player before
        // the attribute is read on the next line.
        player.detectEquipmentUpdates();
        // Expected total 5.5; the 1e-6 tolerance absorbs floating-point error in the summed
        // attribute.
        assertEquals(1 + 2 + 2.5, player.m_21133_(Attributes.f_22281_), 1e-6);
        assertEquals(8f, ItemProperties.getProperty(ExpandedCombat.MUSKET, new ResourceLocation("bayonet")).call(musket, null, player, 0));
        // (8 + 12) / 2 is int arithmetic, giving 10; an odd sum would round down.
        assertEquals((8 + 12) / 2, ((MusketItem)ExpandedCombat.MUSKET).getItemEnchantability(musket));
        // The musket fitted with a steel bayonet must accept a plain iron ingot as repair
        // material.
        assertTrue(ExpandedCombat.MUSKET.m_6832_(musket, new ItemStack(Items.IRON_INGOT)));
    }
}
