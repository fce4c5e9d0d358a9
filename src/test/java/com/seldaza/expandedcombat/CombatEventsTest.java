/*
 * Drives the mod's combat handlers in a booted test world and then checks the rules behind each
 * one. The player and level come from TestWorld statics and are shared by every test. fresh()
 * calls reset() before each test, and hit() and thrown() call it again so that two of their
 * results can be subtracted from an equal start. Drops are found by scanning the level's live item
 * entities after each kill. Heads are compared as sets of item types, so chance only decides
 * whether a kind shows up at all in 200 kills.
 */
package com.seldaza.expandedcombat;

import static com.seldaza.expandedcombat.TestWorld.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The game-bus handlers of ExpandedCombat (head drops, tier bonus, tooltip line, blocking
 * filter, katana knockback, two-handed off hand, thrown looting), then the rules they rest on.
 */
public class CombatEventsTest {
    /**
     * The item types counted as heads; heads() drops everything else, so ordinary loot never
     * affects a head assertion.
     */
    private static final Set<Item> HEADS = Set.of(Items.f_42680_, Items.f_42682_, Items.f_42678_, Items.f_42679_, Items.f_42681_, Items.f_42683_);

    @BeforeAll
    static void start() {
        // Booted once for the class; per-test state is cleared by reset() rather than a new boot.
        boot("emmystuff");
    }

    @BeforeEach
    void fresh() {
        reset();
    }

    /** Kills n mobs of the kind (at health 1) with one charged hit of the held item, kept unworn, each; the items they dropped. */
    private static List<Item> kill(String mob, int n) {
        List<Item> drops = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            player.m_21205_().m_41721_(0);
            LivingEntity target = spawn(mob, 0.5, 64, 2);
            target.setHealth(1);
            // Every round spends one hit, so the 21-tick wait lets the charge build again before
            // the next one.
            tick(21);
            player.m_5706_(target);
            // Asserting death here means a failed hit ends the test, instead of passing as a kill
            // that just dropped no head.
            assertTrue(target.isDeadOrDying());
            for (Entity entity : level.getAllEntities()) {
                // Only item entities not yet removed are counted.
                if (entity instanceof ItemEntity item && !entity.isRemoved()) {
                    drops.add(item.getItem().m_41720_());
                }
                // Everything but the player is discarded, so the next round's scan sees only that
                // round's drops; the player stays because it makes the next hit.
                if (entity != player) {
                    entity.m_146870_();
                }
            }
        }
        return drops;
    }

    private static Set<Item> heads(List<Item> drops) {
        // Collecting to a set merges duplicates, so the result shows which head kinds appeared,
        // not how many of each.
        return drops.stream().filter(HEADS::contains).collect(Collectors.toSet());
    }

    /** A musket with the weapon clicked onto it in slot 0, as a player attaches a bayonet. */
    private static ItemStack musket(Item bayonet) {
        ItemStack musket = new ItemStack(ExpandedCombat.MUSKET);
        // click() acts on inventory slot 0, so the musket must sit there; the same stack object,
        // now holding the weapon, is returned.
        player.m_150109_().items.set(0, musket);
        click(player, 0, new ItemStack(bayonet));
        return musket;
    }

    /** Health a fresh mob loses to one fully charged melee hit with the stack. */
    private float hit(ItemStack weapon, String mob) {
        reset();
        player.m_21008_(InteractionHand.MAIN_HAND, weapon);
        LivingEntity target = spawn(mob, 0.5, 64, 2);
        tick(21);
        player.m_5706_(target);
        // Damage is read as max minus current health; for example, a 20-health mob left at 12 has
        // taken 8.
        return target.getMaxHealth() - target.getHealth();
    }

    /** Health a fresh mob 2.5 blocks ahead loses to the item thrown at it. */
    private float thrown(Item weapon, String mob) {
        reset();
        hold(player, weapon);
        LivingEntity target = spawn(mob, 0.5, 64, 3);
        // Held 10 ticks, then released to throw; the 20 ticks after that give the weapon time to
        // fly and land.
        useAndRelease(10);
        tick(20);
        return target.getMaxHealth() - target.getHealth();
    }

    private static List<String> tooltip(Item item) {
        // Lines are turned into plain strings so tests can look for exact text.
        return new ItemStack(item).m_41651_(player, TooltipFlag.Default.NORMAL).stream().map(line -> line.getString()).toList();
    }

    private static Mob zombieFacingPlayer(Item held, double z) {
        Mob zombie = spawn("zombie", 0.5, 64, z);
        // Yaw 180 turns it toward negative z, back along the line it was spawned on.
        zombie.moveTo(0.5, 64, z, 180, 0);
        zombie.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(held));
        return zombie;
    }

    // ---- the handlers at work

    @Test
    void scytheKillDropsTheVictimsHead() {
        hold(player, ExpandedCombat.IRON_SCYTHE);
        // Each mob yields only its own head kind and the vindicator none; at the roughly 1-in-10
        // roll rate that the speed test implies, missing a head in 200 kills has chance about
        // 0.9^200, which is negligible.
        assertEquals(Set.of(Items.f_42681_), heads(kill("zombie", 200)));
        assertEquals(Set.of(Items.f_42682_), heads(kill("creeper", 200)));
        assertEquals(Set.of(Items.f_42678_), heads(kill("skeleton", 200)));
        assertEquals(Set.of(Items.f_42679_), heads(kill("wither_skeleton", 200)));
        assertEquals(Set.of(Items.f_42683_), heads(kill("ender_dragon", 200)));
        assertEquals(Set.of(), heads(kill("vindicator", 200)));
        // A player killed by a mob with a scythe drops a head that names them.
        Mob reaper = zombieFacingPlayer(ExpandedCombat.IRON_SCYTHE, 2);
        List<ItemStack> dropped = new ArrayList<>();
        // Repeats up to 200 times until something drops; resetting invulnerableTime lets each
        // doHurtTarget land instead of falling inside the previous hit's cooldown.
        for (int i = 0; i < 200 && dropped.isEmpty(); i++) {
            player.setHealth(1);
            player.invulnerableTime = 0;
            reaper.doHurtTarget(player);
            all(ItemEntity.class).forEach(item -> dropped.add(item.getItem()));
        }
        assertSame(Items.f_42680_, dropped.get(0).m_41720_());
        // The head's SkullOwner tag must carry the victim player's name.
        assertEquals("Player", dropped.get(0).m_41783_().m_128461_("SkullOwner"));
    }

    @Test
    void goldenHitsUndeadForSixMoreAndEmeraldIllagersForFour() {
        ItemStack golden = new ItemStack(ExpandedCombat.GOLDEN_KATANA);
        // Subtracting the other mob's damage removes the base damage; iron shows a difference of
        // 0, so any gap with golden or emerald comes only from the tier bonus.
        assertEquals(6f, hit(golden, "skeleton") - hit(golden, "vindicator"), 1e-4f);
        ItemStack emerald = new ItemStack(ExpandedCombat.EMERALD_KATANA);
        assertEquals(4f, hit(emerald, "vindicator") - hit(emerald, "skeleton"), 1e-4f);
        ItemStack iron = new ItemStack(ExpandedCombat.IRON_KATANA);
        assertEquals(0f, hit(iron, "vindicator") - hit(iron, "skeleton"), 1e-4f);
    }

    @Test
    void tooltipLineOnlyForGoldenAndEmerald() {
        assertTrue(tooltip(ExpandedCombat.GOLDEN_SCYTHE).contains("+6 Damage to Undead"));
        assertTrue(tooltip(ExpandedCombat.EMERALD_DAGGER).contains("+4 Damage to Raiders"));
        List<String> iron = tooltip(ExpandedCombat.IRON_SCYTHE);
        // The whole tooltip is passed as the failure message, so a stray line is visible.
        assertFalse(iron.stream().anyMatch(line -> line.contains("Damage to")), iron.toString());
    }

    @Test
    void blockingWeaponStopsMobMelee() {
        hold(player, ExpandedCombat.IRON_SAI);
        player.startUseItem();
        // Six ticks of use takes the raised sai past the short delay before a raised item counts
        // as blocking.
        tick(6);
        assertFalse(zombieFacingPlayer(Items.f_41852_, 2).doHurtTarget(player));
        // The refused melee must leave the player at its full 20 health.
        assertEquals(20f, player.getHealth());
    }

    @Test
    void katanaHitLeavesNoKnockback() {
        zombieFacingPlayer(ExpandedCombat.IRON_KATANA, 2).doHurtTarget(player);
        // After the katana's hit the player's motion must equal Vec3.f_82478_; the mace's hit must
        // give a negative f_82481_, so the mob's hit does push by default.
        assertEquals(Vec3.f_82478_, player.m_20184_());
        reset();
        zombieFacingPlayer(ExpandedCombat.IRON_MACE, 2).doHurtTarget(player);
        assertTrue(player.m_20184_().f_82481_ < 0);
    }

    @Test
    void twoHandedWeaponStopsOffHandUse() {
        hold(player, ExpandedCombat.IRON_HALBERD);
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ExpandedCombat.IRON_DAGGER));
        player.startUseItem();
        // m_6117_() stays false, so the halberd blocks the off-hand dagger's use.
        assertFalse(player.m_6117_());
    }

    @Test
    void thrownWeaponLootingCountsForItsKill() {
        hold(player, ExpandedCombat.IRON_DAGGER).m_41663_(Enchantments.f_44982_, 3);
        LivingEntity zombie = spawn("zombie", 0.5, 64, 3);
        zombie.setHealth(1);
        useAndRelease(10);
        tick(20);
        assertEquals(3, zombie.getLastLootingLevel());
    }

    // ---- the rules behind them

    @Test
    void speedFloorGivesTwoHeadRollsToTheScythe() {
        // Speed 1.2 floors to one extra roll: a kill drops a head when either roll succeeds
        // (19 in 100), where a single roll would succeed 1 in 10.
        hold(player, ExpandedCombat.NETHERITE_SCYTHE);
        // At 19 in 100, 1000 kills give about 190 heads with a spread near 12; the 140–250 window
        // excludes the single-roll 100 while leaving about four spreads of room either way.
        long heads = kill("creeper", 1000).stream().filter(HEADS::contains).count();
        assertTrue(heads >= 140 && heads <= 250, heads + " heads of 1000");
    }

    @Test
    void headsComeOnlyFromReapingMelee() {
        player.m_21008_(InteractionHand.MAIN_HAND, musket(ExpandedCombat.IRON_SCYTHE));
        // A scythe fixed on as a bayonet still reaps; a dagger bayonet and a mace do not.
        assertEquals(Set.of(Items.f_42681_), heads(kill("zombie", 200)));
        player.m_21008_(InteractionHand.MAIN_HAND, musket(ExpandedCombat.IRON_DAGGER));
        assertEquals(Set.of(), heads(kill("zombie", 200)));
        hold(player, ExpandedCombat.IRON_MACE);
        assertEquals(Set.of(), heads(kill("zombie", 200)));
        // A thrown dagger's kill gives none, even while the thrower holds a scythe.
        for (int i = 0; i < 20; i++) {
            reset();
            hold(player, ExpandedCombat.IRON_DAGGER);
            ((LivingEntity)spawn("creeper", 0.5, 64, 3)).setHealth(1);
            useAndRelease(10);
            // The scythe is taken up after release but before landing, so the kill happens while
            // the thrower holds it.
            hold(player, ExpandedCombat.IRON_SCYTHE);
            tick(20);
            assertFalse(all(ItemEntity.class).stream().anyMatch(item -> HEADS.contains(item.getItem().m_41720_())));
        }
    }

    @Test
    void tierBonusThroughBayonetAndThrownWeapon() {
        ItemStack golden = musket(ExpandedCombat.GOLDEN_DAGGER);
        // The golden dagger's undead bonus carries through the musket, and the emerald dagger's
        // raider bonus through the throw.
        assertEquals(6f, hit(golden, "skeleton") - hit(golden, "vindicator"), 1e-4f);
        assertEquals(4f, thrown(ExpandedCombat.EMERALD_DAGGER, "vindicator") - thrown(ExpandedCombat.EMERALD_DAGGER, "skeleton"), 1e-4f);
    }

    @Test
    void blockingWeaponLetsProjectilesAndExplosionsThrough() {
        // A zombie guarding with a sai stops a mace but not a thrown dagger.
        Mob guard = zombieFacingPlayer(ExpandedCombat.IRON_SAI, 3);
        guard.m_6672_(InteractionHand.MAIN_HAND);
        tick(6);
        hold(player, ExpandedCombat.IRON_MACE);
        player.m_5706_(guard);
        // The sai guard refuses the mace's blow entirely.
        assertEquals(20f, guard.getHealth());
        hold(player, ExpandedCombat.IRON_DAGGER);
        useAndRelease(10);
        tick(20);
        // The guard is still blocking, so the thrown dagger's damage is not explained by a dropped
        // guard.
        assertTrue(guard.isBlocking());
        assertTrue(guard.getHealth() < 20f);
        // A creeper's blast hurts a player guarding with a sai, not one behind a shield.
        for (Item guardItem : List.of(ExpandedCombat.IRON_SAI, Items.SHIELD)) {
            reset();
            hold(player, guardItem);
            player.startUseItem();
            tick(6);
            // The blast is centred on the creeper 3.5 blocks out, with power 3 and
            // BlockInteraction.NONE.
            level.m_46511_(spawn("creeper", 0.5, 64, 3.5), 0.5, 64, 3.5, 3, Explosion.BlockInteraction.NONE);
            // Full health must follow only from the shield; the sai guard takes blast damage.
            assertEquals(guardItem == Items.SHIELD, player.getHealth() == 20f, guardItem.toString());
        }
    }

    @Test
    void onlyOffHandUseBehindTwoHandedWeaponIsStopped() {
        hold(player, ExpandedCombat.IRON_SCYTHE);
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ExpandedCombat.IRON_DAGGER));
        player.startUseItem();
        // A scythe does not stop the off hand, so the dagger's use starts; null stands in when no
        // use started, making that failure distinct.
        assertEquals(InteractionHand.OFF_HAND, player.m_6117_() ? player.m_7655_() : null);
        reset();
        hold(player, ExpandedCombat.IRON_SPEAR);
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ExpandedCombat.IRON_DAGGER));
        player.startUseItem();
        // The spear's own use takes over, so the off-hand dagger is never reached.
        assertSame(ExpandedCombat.IRON_SPEAR, player.m_21211_().m_41720_());
    }

    @Test
    void thrownWeaponLootingReplacesTheHeldOne() {
        hold(player, ExpandedCombat.IRON_DAGGER);
        LivingEntity zombie = spawn("zombie", 0.5, 64, 3);
        zombie.setHealth(1);
        useAndRelease(10);
        hold(player, ExpandedCombat.IRON_SCYTHE).m_41663_(Enchantments.f_44982_, 3);
        tick(20);
        assertTrue(zombie.isDeadOrDying());
        // The held scythe's enchantment level 3 is not applied; the thrown dagger's own level, 0,
        // is recorded.
        assertEquals(0, zombie.getLastLootingLevel());
    }
}
