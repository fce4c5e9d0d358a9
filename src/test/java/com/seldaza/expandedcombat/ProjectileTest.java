/*
 * Drives the mod's weapons through the shared TestWorld client. Each test holds an item, uses and
 * releases it for a set number of ticks, and advances the world. It then inspects entity health,
 * the projectile entities still present, inventory slots, and the sounds and particles the level
 * recorded. The client is booted once before all tests and reset before each; tests that loop over
 * cases also call reset at the top of every pass, since entities, blocks, weather and records
 * would otherwise carry over. The player stands at (0.5, 64, 0.5) with yaw 0, facing +z, so
 * targets are spawned along positive z.
 */
package com.seldaza.expandedcombat;

import static com.seldaza.expandedcombat.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.seldaza.expandedcombat.entity.Boomerang;
import com.seldaza.expandedcombat.entity.Bullet;
import com.seldaza.expandedcombat.entity.Dagger;
import com.seldaza.expandedcombat.entity.ThrowingStar;
import com.seldaza.expandedcombat.entity.TntBundle;
import com.seldaza.expandedcombat.item.WeaponItem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod's thrown and fired entities, spawned by their items. */
class ProjectileTest {

    /**
     * A static method named boot here hides TestWorld.boot from the static import, so the call
     * must name the class or it would recurse.
     */
    @BeforeAll
    static void boot() {
        TestWorld.boot();
    }

    /** Also stills the player and clears the weather and every block but the stone floor (explosions, walls). */
    @BeforeEach
    void reset() {
        // Qualified for the same reason: an unqualified reset() here would call this method again.
        TestWorld.reset();
    }

    private static void block(int x, int y, int z, Block block) {
        level.setBlock(new BlockPos(x, y, z), block.defaultBlockState());
    }

    /**
     * Searches every sound recorded since the last reset, so it reports a play at any point in the
     * test, not just from the last action.
     */
    private static boolean played(SoundEvent sound) {
        return level.getSounds().stream().anyMatch(played -> played.sound() == sound);
    }

    private static Item slot(int i) {
        return player.m_150109_().items.get(i).m_41720_();
    }

    @Test
    void thrownDaggerSpearAndWarhammerHitWithEnchantmentsFireAndLoyalty() {
        for (Item item : List.of(ExpandedCombat.IRON_DAGGER, ExpandedCombat.IRON_SPEAR, ExpandedCombat.IRON_WARHAMMER)) {
            reset();
            hold(player, item);
            LivingEntity creeper = spawn("creeper", 0.5, 64, 5.5);
            // Holds of 4 ticks (dagger) and 9 ticks (spear, warhammer) must throw nothing, while
            // the 11-tick hold that follows throws all three.
            useAndRelease(item == ExpandedCombat.IRON_DAGGER ? 4 : 9);
            assertSame(item, player.m_21205_().m_41720_(), "a short release throws nothing");
            useAndRelease(11);
            assertTrue(player.m_21205_().m_41619_(), "thrown from the hand");
            tick(6);
            // Unenchanted, the creeper's 20 health must drop by exactly the weapon's m_43299_
            // value.
            assertEquals(20 - ((WeaponItem)item).m_43299_(), creeper.getHealth(), 1e-4, item.toString());
        }
        reset();
        ItemStack dagger = hold(player, ExpandedCombat.IRON_DAGGER);
        dagger.m_41663_(Enchantments.f_44977_, 2);
        dagger.m_41663_(Enchantments.f_44981_, 1);
        dagger.m_41663_(Enchantments.f_44955_, 3);
        LivingEntity creeper = spawn("creeper", 0.5, 64, 5.5);
        useAndRelease(6);
        tick(5);
        // Expected health 20 - 4 - 1.5 = 14.5.
        assertEquals(20 - 4 - 1.5F, creeper.getHealth(), 1e-4, "sharpness II adds 1.5");
        // A 4-second burn is 80 ticks; the bound of 70 leaves room for the ticks already spent
        // burning.
        assertTrue(creeper.getRemainingFireTicks() > 70, "fire aspect I: 4 s");
        // 40 more ticks let the dagger fly back; its entity must be gone and the item back in slot
        // 0.
        tick(40);
        assertTrue(all(Dagger.class).isEmpty());
        assertSame(ExpandedCombat.IRON_DAGGER, slot(0), "loyalty brings it back");
        // The boomerang test expects this same sound to stay silent when the return is not from
        // the enchantment.
        assertTrue(played(SoundEvents.f_12516_));
    }

    @Test
    void channelingStrikesOnlyInAThunderstormUnderTheSky() {
        // Pass 0 is clear weather, pass 1 thunder under open sky, and pass 2 thunder with stone at
        // (0, 70, 5), directly above the creeper at (0.5, 64, 5.5). Only pass 1 may strike.
        for (int weather = 0; weather < 3; weather++) {
            reset();
            level.setThundering(weather > 0);
            if (weather == 2) {
                block(0, 70, 5, Blocks.STONE);
            }
            hold(player, ExpandedCombat.IRON_WARHAMMER).m_41663_(Enchantments.f_44958_, 1);
            LivingEntity creeper = spawn("creeper", 0.5, 64, 5.5);
            useAndRelease(11);
            tick(6);
            assertTrue(creeper.getHealth() < 20);
            boolean struck = weather == 1;
            // A strike shows as fire on the creeper plus one sound, and the other sound plays only
            // when there was no strike.
            assertEquals(struck, creeper.getRemainingFireTicks() > 0, "weather " + weather);
            assertEquals(struck, played(SoundEvents.f_12521_));
            assertEquals(!struck, played(SoundEvents.f_12514_));
        }
    }

    @Test
    void thrownWeaponIsPickedUpByItsOwnerOnlyAndKeptInCreative() {
        hold(player, ExpandedCombat.IRON_DAGGER);
        // Pitch 60 aims the throw steeply down so the dagger lands close in front.
        player.moveTo(0.5, 64, 0.5, 0, 60);
        useAndRelease(6);
        tick(3);
        // The owner steps back to z -6 while the second player stands at z 2.5, so only the other
        // player is beside the landed dagger.
        player.moveTo(0.5, 64, -6, 0, 0);
        ServerPlayer other = other(2.5, 0);
        tick(10);
        assertEquals(1, all(Dagger.class).size(), "another player may not take it");
        other.m_146870_();
        // With the other player removed, the owner moves beside the dagger and must pick it up
        // within 2 ticks.
        player.moveTo(0.5, 64, 2.5, 0, 0);
        tick(2);
        assertTrue(all(Dagger.class).isEmpty());
        assertSame(ExpandedCombat.IRON_DAGGER, slot(0));

        reset();
        player.setCreative(true);
        ItemStack held = hold(player, ExpandedCombat.IRON_DAGGER);
        player.moveTo(0.5, 64, 0.5, 0, 60);
        useAndRelease(6);
        assertSame(held, player.m_21205_(), "a creative thrower keeps the weapon");
        tick(12);
        assertTrue(all(Dagger.class).isEmpty());
        assertEquals(1, player.m_150109_().items.stream().filter(stack -> !stack.m_41619_()).count(), "no second dagger");

        reset();
        hold(player, ExpandedCombat.IRON_DAGGER).m_41663_(Enchantments.f_44955_, 1);
        spawn("creeper", 0.5, 64, 5.5);
        useAndRelease(6);
        tick(5);
        // Killing the owner while the enchanted dagger is out must leave it as a dropped item
        // entity rather than a returning one.
        player.setHealth(0);
        tick(1);
        assertTrue(all(Dagger.class).isEmpty());
        assertSame(ExpandedCombat.IRON_DAGGER, all(ItemEntity.class).get(0).getItem().m_41720_(), "dropped when its owner is gone");
    }

    @Test
    void boomerangReturnsByItself() {
        hold(player, ExpandedCombat.IRON_BOOMERANG);
        useAndRelease(11);
        tick(6);
        // Six ticks after the throw it is past z 6, more than 5.5 blocks out; 34 ticks later it
        // must be back in slot 0 with no enchantment.
        assertTrue(all(Boomerang.class).get(0).m_20189_() > 6);
        tick(34);
        assertTrue(all(Boomerang.class).isEmpty());
        assertSame(ExpandedCombat.IRON_BOOMERANG, slot(0));
        assertFalse(played(SoundEvents.f_12516_), "inert loyalty is silent");
    }

    @Test
    void boomerangHurtsOnlyWithinThreeTimesItsSpeed() {
        // At z 5.5 the creeper is in reach and drops from 20 to 16; at 9.5 it is out of reach and
        // keeps 20. The assertion splits the two cases at 6.5.
        for (double z : new double[] {5.5, 9.5}) {
            reset();
            hold(player, ExpandedCombat.IRON_BOOMERANG);
            LivingEntity creeper = spawn("creeper", 0.5, 64, z);
            useAndRelease(11);
            tick(40);
            assertEquals(z < 6.5 ? 16 : 20, creeper.getHealth(), 1e-4, "at " + z);
        }
    }

    @Test
    void chakramBouncesToAnotherEntityOfTheSameClass() {
        hold(player, ExpandedCombat.IRON_CHAKRAM);
        // The zombies are 1.5 apart along z, within the chakram's reach of 2 from the one hit
        // first.
        LivingEntity first = spawn("zombie", 0.5, 64, 3.5);
        LivingEntity second = spawn("zombie", 0.5, 64, 5);
        useAndRelease(6);
        tick(40);
        assertTrue(first.getHealth() < 20);
        assertTrue(second.getHealth() < 20, "bounced on to the other zombie");
        // Not to another kind, nor to one of the kind farther than the chakram's speed (2) from the one hit.
        for (String behind : List.of("skeleton", "creeper")) {
            reset();
            hold(player, ExpandedCombat.IRON_CHAKRAM);
            // In the skeleton case a zombie is hit first and a skeleton stands 1.5 behind it: the
            // next target is a different kind. In the creeper case both are creepers but 3 apart,
            // beyond 2.
            spawn(behind.equals("skeleton") ? "zombie" : "creeper", 0.5, 64, 3.5);
            LivingEntity next = spawn(behind, 0.5, 64, behind.equals("skeleton") ? 5 : 6.5);
            useAndRelease(6);
            tick(40);
            assertEquals(20, next.getHealth(), behind);
        }
    }

    @Test
    void hatchetDisablesAShieldThatStopsOtherThrownWeapons() {
        // Yaw 180 turns the other player to face -z, toward the thrower, so the raised shield
        // faces the incoming weapons.
        ServerPlayer other = other(5.5, 180);
        other.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.SHIELD));
        other.startUseItem();
        hold(player, ExpandedCombat.IRON_DAGGER);
        useAndRelease(6);
        tick(6);
        assertEquals(20, other.getHealth(), "the dagger is blocked");
        assertTrue(other.isBlocking());
        hold(player, ExpandedCombat.IRON_HATCHET);
        useAndRelease(11);
        tick(6);
        assertTrue(other.getHealth() < 20);
        assertFalse(other.m_6117_());
        assertTrue(other.m_36335_().m_41519_(Items.SHIELD), "shield cooling down");
    }

    @Test
    void throwingStarHitsForItsDamageAndIsUsedUp() {
        ItemStack stars = hold(player, ExpandedCombat.IRON_THROWING_STAR);
        // A 1-tick use throws a single star at once, taking the stack from 3 to 2.
        stars.m_41764_(3);
        LivingEntity creeper = spawn("creeper", 0.5, 64, 5.5);
        useAndRelease(1);
        assertEquals(2, stars.m_41613_());
        tick(6);
        // 2 + iron's 2, 0.11 a step of difficulty (normal: 2), Gaussian noise of 0.25
        assertEquals(4.22, 20 - creeper.getHealth(), 0.9);
        assertTrue(all(ThrowingStar.class).isEmpty());
        assertTrue(played(SoundEvents.f_11916_));
    }

    @Test
    void throwingStarSticksInBlocksButAnyEntityHitRemovesIt() {
        ItemStack stars = hold(player, ExpandedCombat.IRON_THROWING_STAR);
        stars.m_41764_(2);
        // Pitch 20 aims slightly down so the star ends up in the floor ahead.
        player.moveTo(0.5, 64, 0.5, 0, 20);
        useAndRelease(1);
        tick(10);
        ThrowingStar star = all(ThrowingStar.class).get(0);
        // The z after 10 ticks is taken as the star's resting place; 20 more ticks must leave it
        // unchanged.
        double z = star.m_20189_();
        tick(20);
        assertTrue(star.isInGround());
        assertEquals(z, star.m_20189_());
        assertEquals(star.spin, star.spinOld, "stopped spinning");
        // The owner stands on the star; after the pickup the held stack is back to 2.
        player.moveTo(0.5, 64, z, 0, 0);
        tick(1);
        assertTrue(star.isRemoved());
        assertEquals(2, stars.m_41613_(), "picked up");

        reset();
        ServerPlayer other = other(3.5, 180);
        // A creative player takes no damage, yet the star entity must still be removed.
        other.setCreative(true);
        hold(player, ExpandedCombat.IRON_THROWING_STAR);
        useAndRelease(1);
        tick(4);
        assertEquals(20, other.getHealth());
        assertTrue(all(ThrowingStar.class).isEmpty(), "gone though the hit was refused");
    }

    /** Loads the held gun from the bullets in slot 1, then fires it. */
    private static void fire() {
        // Slot 1 is overwritten with 4 bullets on every call; the 21-tick hold loads, and the
        // final startUseItem, never released, is the shot.
        player.m_150109_().items.set(1, new ItemStack(ExpandedCombat.IRON_BULLET, 4));
        useAndRelease(21);
        player.startUseItem();
    }

    @Test
    void bulletDamageShatteredGlassAndParticles() {
        hold(player, ExpandedCombat.FLINTLOCK_PISTOL);
        // The glass at z 3 sits on the line of fire between the player and the creeper at z 6.5.
        block(0, 65, 3, Blocks.GLASS);
        LivingEntity creeper = spawn("creeper", 0.5, 64, 6.5);
        fire();
        tick(4);
        assertTrue(level.m_8055_(new BlockPos(0, 65, 3)).m_60795_(), "glass shattered");
        float taken = 20 - creeper.getHealth();
        // The damage must land between 8 and 9: the bullet's 8 rounded up, not 8 × 3 = 24.
        assertTrue(taken >= 8 && taken <= 9, "iron bullet's 8, rounded up, not times speed 3: " + taken);
        assertTrue(all(Bullet.class).isEmpty());
        List<Level.AddedParticle> particles = level.getParticles();
        assertEquals(5, particles.stream().filter(p -> p.options() instanceof BlockParticleOption && p.z() == 3).count());
        // The bullet hole is placed at z 2.975, 0.025 in front of the glass face at z 3 on the
        // shooter's side, with direction -z.
        assertTrue(particles.stream().anyMatch(p -> p.options() == ExpandedCombat.BULLET_HOLE && Math.abs(p.z() - 2.975) < 1e-9 && p.dz() == -1));
        // A bullet with no item, as one loaded without its tag, still hits for the arrow's own base.
        LivingEntity other = spawn("creeper", 5.5, 64, 6.5);
        // Built directly, so it carries no item. It is placed at (5.5, 64.5, 3), in line with the
        // second creeper 3.5 blocks ahead at z 6.5.
        Bullet bare = new Bullet(ExpandedCombat.BULLET.get(), level);
        bare.m_5602_(player);
        bare.moveTo(5.5, 64.5, 3, 0, 0);
        bare.m_20256_(new Vec3(0, 0, 3));
        level.m_7967_(bare);
        tick(4);
        assertTrue(other.getHealth() < 20);
    }

    @Test
    void bulletStopsAtABlockThatStands() {
        hold(player, ExpandedCombat.FLINTLOCK_PISTOL);
        // A 3 × 3 wall at z 2, spanning x -1 to 1 and y 64 to 66, covers the line from the player
        // to the creeper.
        for (int x = -1; x <= 1; x++) {
            for (int y = 64; y <= 66; y++) {
                block(x, y, 2, Blocks.STONE);
            }
        }
        LivingEntity creeper = spawn("creeper", 0.5, 64, 6.5);
        fire();
        tick(4);
        assertEquals(20, creeper.getHealth(), "one stone thick is enough");
        assertTrue(all(Bullet.class).isEmpty());
    }

    @Test
    void tntBundleExplodesWhereItLands() {
        hold(player, ExpandedCombat.TNT_STICK);
        player.moveTo(0.5, 64, 0.5, 0, 30);
        LivingEntity creeper = spawn("creeper", 0.5, 64, 6.5);
        // Counted before the throw, so the explosion shows as a drop in the level's recorded
        // blocks, which include reset's 33 × 33 floor of 1089.
        int blocks = level.getBlocks().size();
        // The bundle goes out on two starts of use with no release, unlike the held-and-released
        // weapons above.
        player.startUseItem();
        player.startUseItem();
        tick(4);
        assertTrue(all(TntBundle.class).isEmpty());
        assertTrue(played(SoundEvents.f_11913_));
        assertTrue(level.getBlocks().size() < blocks, "blocks broken");
        assertTrue(creeper.getHealth() < 20);
    }
}
