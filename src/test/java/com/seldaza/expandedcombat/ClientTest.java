/*
 * Client-side tests that boot a shared test world once, reset it before each test, then drive the
 * player through held items, uses and ticks and check what gets rendered or spawned. Most checks
 * go through frame, which empties minecraft.drawn, renders one frame and keeps the records of one
 * kind. The other helpers read tooltip lines, item model properties, smoke particles and
 * bullet-hole particles. loadMusket and musketWith build the loaded or bayonet-fitted musket that
 * several tests start from.
 */
package com.seldaza.expandedcombat;

import static com.seldaza.expandedcombat.TestWorld.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldaza.expandedcombat.entity.Bullet;
import com.seldaza.expandedcombat.entity.ThrowingStar;
import com.seldaza.expandedcombat.entity.ThrownWeapon;
import com.seldaza.expandedcombat.entity.TntBundle;
import com.seldaza.expandedcombat.particle.BulletHoleParticle;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToDoubleFunction;

import com.mojang.blaze3d.vertex.BufferBuilder;
import net.minecraft.client.CameraType;
import net.minecraft.client.model.HumanoidModel.ArmPose;
import net.minecraft.client.particle.ParticleEngine.ParticleDrawn;
import net.minecraft.client.renderer.ItemInHandRenderer.HandDrawn;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher.EntityDrawn;
import net.minecraft.client.renderer.entity.ItemRenderer.ItemDrawn;
import net.minecraft.client.renderer.entity.player.PlayerRenderer.PlayerDrawn;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Hands, poses, smoke, the musket tooltip, model properties, entity renderers, bullet holes.
 */
public class ClientTest {
    @BeforeAll
    public static void bootOnce() {
        boot();
    }

    /**
     * reset runs before every test so that held items, inventory, camera type, blocks and
     * particles left by one test do not carry into the next.
     */
    @BeforeEach
    public void clean() {
        reset();
    }

    /**
     * Emptying minecraft.drawn before rendering means the result, and the list itself afterwards,
     * holds only this frame's records. eachEntityRendererDrawsItsEntitysItem relies on this when
     * it calls frame(Object.class) and then scans the list in order.
     */
    private static <T> List<T> frame(Class<T> kind) {
        minecraft.drawn.clear();
        minecraft.renderFrame(0.0F);
        return minecraft.drawn.stream().filter(kind::isInstance).map(kind::cast).toList();
    }

    /**
     * One entry per hand the renderer drew, in drawing order; the tests treat the first entry as
     * the main hand and the second as the off hand.
     */
    private static List<Boolean> handsCancelled() {
        return frame(HandDrawn.class).stream().map(HandDrawn::cancelled).toList();
    }

    /** Holds a musket with ammunition in the inventory and keeps using it until it has loaded. */
    private static void loadMusket() {
        // Slot 9 is the first inventory slot past the hotbar. The gun loads only after its use has
        // been held long enough, and 41 ticks cover it, as the first-person test shows with the
        // gun hand coming back after 1 + 40 ticks.
        hold(player, ExpandedCombat.MUSKET);
        player.m_150109_().items.set(9, new ItemStack(ExpandedCombat.IRON_BULLET, 4));
        player.useItem(InteractionHand.MAIN_HAND);
        tick(41);
    }

    /**
     * The enchantment at level 1 shows up as the tooltip's second line. click, with slot 8 and the
     * given stack, fits the bayonet that the tooltip and bayonet-property tests then read; an
     * empty stack leaves none.
     */
    private static ItemStack musketWith(ItemStack bayonet) {
        ItemStack musket = new ItemStack(ExpandedCombat.MUSKET);
        musket.m_41663_(Enchantments.f_44952_, 1);
        player.m_150109_().items.set(8, musket);
        click(player, 8, bayonet);
        return musket;
    }

    /**
     * viewer may be null, and the modifier section then lists raw modifiers instead of the
     * player's totals.
     */
    private static List<String> tooltip(ItemStack stack, Player viewer) {
        return stack.m_41651_(viewer, TooltipFlag.Default.NORMAL).stream().map(Component::getString).toList();
    }

    /**
     * Each puff becomes "options x y z" at two decimals, and the list is cleared so each call sees
     * only particles spawned since the previous call.
     */
    private static List<String> smoke() {
        List<String> puffs = level.getParticles().stream().map(p -> String.format("%s %.2f %.2f %.2f", p.options(), p.x(), p.y(), p.z())).toList();
        level.getParticles().clear();
        return puffs;
    }

    /**
     * The property function gets a null level and a seed of 0, so only the stack and holder can
     * affect its value.
     */
    private static float property(Item item, String name, ItemStack stack, LivingEntity holder) {
        return ItemProperties.getProperty(item, new ResourceLocation(name)).call(stack, null, holder, 0);
    }

    /**
     * reduce keeps the last match in iteration order, and orElseThrow fails the test if no hole
     * was spawned.
     */
    private static BulletHoleParticle newestHole() {
        return (BulletHoleParticle) minecraft.f_91061_.getParticles().stream().filter(BulletHoleParticle.class::isInstance).reduce((a, b) -> b).orElseThrow();
    }

    /** The hole's vertices as drawn, one coordinate each. */
    private static List<Double> holeVertices(BulletHoleParticle hole, ToDoubleFunction<BufferBuilder.Vertex> axis) {
        // Rounding to three decimals merges float noise, so a single distinct value means every
        // vertex lies in one plane on that axis.
        return frame(ParticleDrawn.class).stream().filter(d -> d.particle() == hole).findFirst().orElseThrow()
                .vertices().stream().map(v -> Math.round(axis.applyAsDouble(v) * 1000) / 1000.0).distinct().toList();
    }

    @Test
    public void firstPersonHidesOffHandWithTwoHandedAndGunHandWhileLoading() {
        // The halberd is two-handed, so the off-hand dagger is drawn but cancelled.
        hold(player, ExpandedCombat.IRON_HALBERD);
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ExpandedCombat.IRON_DAGGER));
        assertEquals(List.of(false, true), handsCancelled());
        hold(player, ExpandedCombat.MUSKET);
        player.m_150109_().items.set(9, new ItemStack(ExpandedCombat.IRON_BULLET));
        assertEquals(List.of(false, false), handsCancelled());
        // While the musket is loading, the main hand is hidden instead; once 41 ticks have passed
        // it has loaded and both hands are drawn again.
        player.useItem(InteractionHand.MAIN_HAND);
        tick(1);
        assertEquals(List.of(true, false), handsCancelled());
        tick(40);
        assertEquals(List.of(false, false), handsCancelled());
    }

    @Test
    public void thirdPersonStashesOffHandForTwoHandedAndHoldsLoadedGunLikeACrossbow() {
        minecraft.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        hold(player, ExpandedCombat.IRON_HALBERD);
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ExpandedCombat.IRON_DAGGER));
        // In third person the off-hand arm is posed EMPTY and only the halberd is drawn with a
        // THIRD transform, though the dagger is still held.
        assertEquals(List.of(ArmPose.EMPTY, ArmPose.ITEM), frame(PlayerDrawn.class).stream().flatMap(b -> List.of(b.leftArmPose(), b.rightArmPose()).stream()).toList());
        assertEquals(List.of(ExpandedCombat.IRON_HALBERD), minecraft.drawn.stream().filter(d -> d instanceof ItemDrawn item && item.transform().name().startsWith("THIRD"))
                .map(d -> ((ItemDrawn) d).stack().m_41720_()).toList());
        assertTrue(player.m_21206_().m_150930_(ExpandedCombat.IRON_DAGGER));
        loadMusket();
        player.releaseUsingItem();
        assertEquals(ArmPose.CROSSBOW_HOLD, frame(PlayerDrawn.class).get(0).rightArmPose());
    }

    @Test
    public void primedTntStickSmokesAtTheHandOncePerTick() {
        // An unlit stick makes no smoke; after lighting, one tick yields exactly one puff.
        hold(player, ExpandedCombat.TNT_STICK);
        tick(1);
        assertEquals(List.of(), smoke());
        player.useItem(InteractionHand.MAIN_HAND);
        tick(1);
        assertEquals(List.of("minecraft:smoke -0.50 65.62 1.50"), smoke());
    }

    @Test
    public void smokeFollowsTheHandInEachViewAndTheMainHandWins() {
        // The off-hand puff in first person sits at x 1.50, opposite the main hand's -0.50 in the
        // previous test.
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ExpandedCombat.TNT_STICK));
        player.useItem(InteractionHand.OFF_HAND);
        tick(1);
        assertEquals(List.of("minecraft:smoke 1.50 65.62 1.50"), smoke());
        minecraft.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        tick(1);
        assertEquals(List.of("minecraft:smoke 1.00 65.12 1.15"), smoke());
        // Sneaking for the tick lowers the third-person puff by 0.25, from 65.12 to 64.87.
        player.setShiftKeyDown(true);
        tick(1);
        player.setShiftKeyDown(false);
        assertEquals(List.of("minecraft:smoke 1.00 64.87 1.15"), smoke());
        // With both hands holding lit sticks, only one puff appears, at the main hand's position.
        hold(player, ExpandedCombat.TNT_STICK);
        player.useItem(InteractionHand.MAIN_HAND);
        tick(1);
        assertEquals(List.of("minecraft:smoke 0.00 65.12 1.15"), smoke());
    }

    @Test
    public void musketTooltipShowsItsBayonetHidesCopiedEnchantmentsAndTotalsTheModifiers() {
        ItemStack dagger = new ItemStack(ExpandedCombat.GOLDEN_DAGGER);
        dagger.m_41663_(Enchantments.f_44977_, 3);
        // With a player, the modifier section shows totals with a leading space instead of signed
        // values.
        assertEquals(List.of("Musket", "Infinity", "Bayonet: [Golden Dagger]", "Sweeping Attack", "Throwable", "Sharpness III",
                "", "When in Main Hand:", " 5 Attack Damage", " 1 Attack Speed"), tooltip(musketWith(dagger), player));
    }

    @Test
    public void modifierTotalsNeedAPlayerAndEachSectionKeepsItsOwnHideFlags() {
        ItemStack dagger = new ItemStack(ExpandedCombat.GOLDEN_DAGGER);
        dagger.m_41663_(Enchantments.f_44977_, 3);
        ItemStack musket = musketWith(dagger);
        // subList(6, 10) skips the six name and enchantment lines; with no viewer the raw "+2" and
        // "-3" modifiers appear.
        assertEquals(List.of("", "When in Main Hand:", "+2 Attack Damage", "-3 Attack Speed"), tooltip(musket, null).subList(6, 10));
        // By the vanilla HideFlags bits, 1 hides the dagger's enchantment line and 2 hides the
        // musket's modifier section; the bayonet line and its other lines stay.
        dagger.m_41784_().m_128405_("HideFlags", 1);
        musket = musketWith(dagger);
        musket.m_41784_().m_128405_("HideFlags", 2);
        assertEquals(List.of("Musket", "Infinity", "Bayonet: [Golden Dagger]", "Sweeping Attack", "Throwable"), tooltip(musket, player));
        assertEquals(List.of("Musket", "Infinity"), tooltip(musketWith(ItemStack.f_41583_), player));
    }

    @Test
    public void modelPropertiesOfARaisedSaiAChargingSpearADiamondBayonetAndAPrimedStick() {
        ItemStack sai = hold(player, ExpandedCombat.IRON_SAI);
        player.useItem(InteractionHand.MAIN_HAND);
        // Using the sai right away already gives guard 1, without any ticks in between.
        assertEquals(1.0F, property(ExpandedCombat.IRON_SAI, "guard", sai, player));
        reset();
        ItemStack spear = hold(player, ExpandedCombat.IRON_SPEAR);
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1.0F, property(ExpandedCombat.IRON_SPEAR, "throw", spear, player));
        assertEquals(5.0F, property(ExpandedCombat.MUSKET, "bayonet", musketWith(new ItemStack(ExpandedCombat.DIAMOND_DAGGER)), null));
        hold(player, ExpandedCombat.TNT_STICK);
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1.0F, property(ExpandedCombat.TNT_STICK, "primed", player.m_21205_(), null));
    }

    @Test
    public void guardThrowBayonetAndPrimedBranches() {
        ItemStack sai = hold(player, ExpandedCombat.IRON_SAI);
        // guard is 0 when idle or with no holder, 2 right after a swing, and 0 for a copy of the
        // stack in use, since the copy is not the stack being used.
        assertEquals(0.0F, property(ExpandedCombat.IRON_SAI, "guard", sai, player));
        assertEquals(0.0F, property(ExpandedCombat.IRON_SAI, "guard", sai, null));
        player.swing(InteractionHand.MAIN_HAND);
        assertEquals(2.0F, property(ExpandedCombat.IRON_SAI, "guard", sai, player));
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(0.0F, property(ExpandedCombat.IRON_SAI, "guard", sai.m_41777_(), player));

        ItemStack spear = hold(player, ExpandedCombat.IRON_SPEAR);
        tick(1);
        assertEquals(0.0F, property(ExpandedCombat.IRON_SPEAR, "throw", spear, player));
        // With no holder, the spear's throw property is 2 rather than 0.
        assertEquals(2.0F, property(ExpandedCombat.IRON_SPEAR, "throw", spear, null));

        List<Float> bayonets = new ArrayList<>();
        for (Item bayonet : List.of(Items.SHIELD, ExpandedCombat.WOODEN_DAGGER, ExpandedCombat.GOLDEN_DAGGER, ExpandedCombat.NETHERITE_DAGGER)) {
            bayonets.add(property(ExpandedCombat.MUSKET, "bayonet", musketWith(new ItemStack(bayonet)), null));
        }
        // A shield gives 0; the wooden, golden and netherite daggers give 1, 4 and 6, and diamond
        // gives 5 in the previous test.
        assertEquals(List.of(0.0F, 1.0F, 4.0F, 6.0F), bayonets);

        ItemStack stick = hold(player, ExpandedCombat.TNT_STICK);
        assertEquals(0.0F, property(ExpandedCombat.TNT_STICK, "primed", stick, null));
        player.useItem(InteractionHand.MAIN_HAND);
        // The primed property changes from 1 to 2 between the twentieth and twenty-first tick
        // after lighting.
        tick(20);
        assertEquals(1.0F, property(ExpandedCombat.TNT_STICK, "primed", player.m_21205_(), null));
        tick(1);
        assertEquals(2.0F, property(ExpandedCombat.TNT_STICK, "primed", player.m_21205_(), null));
    }

    @Test
    public void eachEntityRendererDrawsItsEntitysItem() {
        List<Item> items = List.of(ExpandedCombat.IRON_BOOMERANG, ExpandedCombat.IRON_WARHAMMER, ExpandedCombat.IRON_CHAKRAM, ExpandedCombat.IRON_HATCHET,
                ExpandedCombat.IRON_DAGGER, ExpandedCombat.IRON_SPEAR, ExpandedCombat.IRON_THROWING_STAR, ExpandedCombat.GOLDEN_BULLET, ExpandedCombat.TNT_STICK);
        // The last three entities are built through instance with their stacks; the loop gives the
        // remaining thrown weapons theirs.
        List<Entity> entities = List.of(ExpandedCombat.BOOMERANG.get().m_20615_(level), ExpandedCombat.WARHAMMER.get().m_20615_(level),
                ExpandedCombat.CHAKRAM.get().m_20615_(level), ExpandedCombat.HATCHET.get().m_20615_(level), ExpandedCombat.DAGGER.get().m_20615_(level),
                ExpandedCombat.SPEAR.get().m_20615_(level), new ThrowingStar(ExpandedCombat.THROWING_STAR.get(), level).instance(player, new ItemStack(items.get(6))),
                new Bullet(ExpandedCombat.BULLET.get(), level).instance(player, new ItemStack(items.get(7))),
                new TntBundle(ExpandedCombat.TNT_BUNDLE.get(), level).instance(player));
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i) instanceof ThrownWeapon weapon) {
                weapon.instance(player, new ItemStack(items.get(i)));
            }
            // Spaced one block apart along x with gravity off, so each stays put and is drawn.
            entities.get(i).moveTo(i - 3.5, 70.0, 8.5, 0.0F, 0.0F);
            entities.get(i).setNoGravity(true);
            level.m_7967_(entities.get(i));
        }
        tick(2);
        List<Item> drawn = new ArrayList<>();
        frame(Object.class);
        // The assertion needs each of these entities to be followed directly by an item record,
        // with the items in the same order as the list.
        for (int i = 1; i < minecraft.drawn.size(); i++) {
            if (minecraft.drawn.get(i - 1) instanceof EntityDrawn entity && entities.contains(entity.entity()) && minecraft.drawn.get(i) instanceof ItemDrawn item) {
                drawn.add(item.stack().m_41720_());
            }
        }
        assertEquals(items, drawn);
    }

    @Test
    public void bulletLeavesAHoleWhereItHitsThatFadesOverItsLastTicks() {
        // A pitch of 90 faces straight down, so the shot hits the floor under the player.
        player.moveTo(0.5, 64.0, 0.5, 0.0F, 90.0F);
        loadMusket();
        player.releaseUsingItem();
        player.useItem(InteractionHand.MAIN_HAND);
        tick(1);
        BulletHoleParticle hole = newestHole();
        assertEquals(0.5, hole.getX(), 0.1);
        // The hole sits 0.025 above the floor, and its vertices share one y, so it lies flat on
        // it.
        assertEquals(64.025, hole.getY(), 1e-6);
        assertEquals(0.5, hole.getZ(), 0.1);
        assertEquals(1, holeVertices(hole, BufferBuilder.Vertex::y).size());
        List<Float> alphas = new ArrayList<>();
        while (hole.isAlive()) {
            alphas.add(hole.getAlpha());
            tick(1);
        }
        // Alpha is still full after 100 ticks, passes through the middle and ends near 0 in the
        // hole's final tick.
        assertEquals(1.0F, alphas.get(100));
        assertTrue(alphas.stream().anyMatch(alpha -> alpha > 0.4F && alpha < 0.6F));
        assertEquals(0.0F, alphas.get(alphas.size() - 1), 0.03F);
    }

    @Test
    public void holeLiesOnTheWallItHitAndGoesWithIt() {
        level.setBlock(new BlockPos(0, 65, 3), Blocks.STONE.defaultBlockState());
        Bullet bullet = new Bullet(ExpandedCombat.BULLET.get(), level).instance(player, new ItemStack(ExpandedCombat.IRON_BULLET));
        bullet.moveTo(0.5, 65.5, 1.5, 0.0F, 0.0F);
        // Moving +2 along z per tick from z 1.5, the bullet reaches the stone face at z 3 within
        // the first tick.
        bullet.m_20256_(new Vec3(0.0, 0.0, 2.0));
        level.m_7967_(bullet);
        tick(1);
        BulletHoleParticle hole = newestHole();
        // The hole is placed 0.025 in front of the face it hit.
        assertEquals(2.975, hole.getZ(), 1e-6);
        assertEquals(1, holeVertices(hole, BufferBuilder.Vertex::z).size());
        tick(1);
        assertTrue(hole.isAlive());
        // Removing the block the hole lies on ends the hole on the next tick.
        level.m_46961_(new BlockPos(0, 65, 3), false);
        tick(1);
        assertFalse(hole.isAlive());
    }
}
