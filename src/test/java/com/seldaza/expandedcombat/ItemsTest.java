/*
 * Puts each item kind to work in the TestWorld player's hands, covering melee side effects, guns,
 * the TNT stick and creative-tab order, and then tests the edge rules. Guns keep their loaded
 * rounds under an "Ammo" compound in the stack's tag, which ammo() reads back. load() folds the
 * loaded rounds and the bullets left into one string so that a single assertion checks both. Gun
 * tests put the gun in slot 0 and the bullets in slot 8. The sorting checks map each stack to its
 * ISortedItem index and require the list to match its own ascending sort.
 */
package com.seldaza.expandedcombat;

import static com.seldaza.expandedcombat.TestWorld.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldaza.expandedcombat.entity.Bullet;
import com.seldaza.expandedcombat.entity.TntBundle;
import com.seldaza.expandedcombat.item.GunItem;
import com.seldaza.expandedcombat.item.ISortedItem;
import com.seldaza.expandedcombat.item.MusketItem;
import com.seldaza.expandedcombat.item.TntBundleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The melee kinds' specials, the guns, the TNT stick and the sorted creative tab, then the rules they
 * rest on.
 */
public class ItemsTest {
    @BeforeAll
    static void start() {
        boot();
    }

    /** reset() also ends the player's use and sneaking, stills it and clears its invulnerability and cooldowns. */
    @BeforeEach
    void each() {
        reset();
    }

    private static ItemStack ammo(ItemStack gun) {
        // Rebuilds a stack from the gun's "Ammo" compound; after the blunderbuss fires, the test
        // expects m_41619_ to hold on the result.
        return ItemStack.m_41712_(gun.m_41784_().m_128469_("Ammo"));
    }

    private static List<Integer> kinds(List<ItemStack> items) {
        // Stacks whose item is not an ISortedItem are skipped, so the list keeps only sorted
        // kinds, in the order they were given.
        return items.stream().map(ItemStack::m_41720_).filter(ISortedItem.class::isInstance).map(item -> ((ISortedItem)item).getIndex()).toList();
    }

    // ---- each kind at work

    @Test
    void meleeSpecials() {
        // Even an uncharged dagger, katana or sai hit hurts the zombie beside the target; the katana's leaves it still.
        for (Item kind : List.of(ExpandedCombat.IRON_DAGGER, ExpandedCombat.IRON_KATANA, ExpandedCombat.IRON_SAI)) {
            reset();
            hold(player, kind);
            LivingEntity target = spawn("zombie", 0.5, 64, 2);
            LivingEntity beside = spawn("zombie", 1.5, 64, 2);
            // Only one tick passes, so each hit is barely charged.
            tick(1);
            player.m_5706_(target);
            assertTrue(beside.getHealth() < 20f, kind.toString());
            // The katana's side hit leaves the neighbour's motion unchanged, while the dagger and
            // sai move it.
            assertEquals(kind == ExpandedCombat.IRON_KATANA, beside.m_20184_().equals(Vec3.f_82478_), kind.toString());
        }
        // Battleaxe and halberd disable a raised shield; a raised tonfa stops a mace's blow and stays up.
        for (Item kind : List.of(ExpandedCombat.IRON_BATTLEAXE, ExpandedCombat.IRON_HALBERD, ExpandedCombat.IRON_MACE)) {
            reset();
            hold(player, kind);
            // A second player 2 blocks ahead, facing the player, raises its guard.
            Player guard = other(2.5, 180);
            hold(guard, kind == ExpandedCombat.IRON_MACE ? ExpandedCombat.IRON_TONFA : Items.SHIELD);
            guard.startUseItem();
            tick(21);
            player.m_5706_(guard);
            // In all three cases the raised guard takes no damage, yet its item takes wear.
            assertEquals(20f, guard.getHealth(), kind.toString());
            assertTrue(guard.m_21205_().m_41773_() > 0, kind.toString());
            assertEquals(kind == ExpandedCombat.IRON_MACE, guard.m_6117_(), kind.toString());
            // A cooldown on Items.SHIELD comes only from the battleaxe and halberd; the tonfa
            // stays in use.
            assertEquals(kind != ExpandedCombat.IRON_MACE, guard.m_36335_().m_41519_(Items.SHIELD), kind.toString());
        }
    }

    @Test
    void gunsLoadAndFire() {
        ItemStack musket = new ItemStack(ExpandedCombat.MUSKET);
        player.m_150109_().items.set(0, musket);
        // click() returns an empty stack, so the dagger is taken as a bayonet.
        assertTrue(click(player, 0, new ItemStack(ExpandedCombat.IRON_DAGGER)).m_41619_());
        for (Item gun : List.of(ExpandedCombat.FLINTLOCK_PISTOL, ExpandedCombat.BLUNDERBUSS, ExpandedCombat.MUSKET)) {
            reset();
            // The bayoneted musket is reused so that the attribute check at the end reads a musket
            // with its dagger still on.
            ItemStack stack = gun == ExpandedCombat.MUSKET ? musket : hold(player, gun);
            player.m_150109_().items.set(0, stack);
            player.m_150109_().items.set(8, new ItemStack(ExpandedCombat.IRON_BULLET, 64));
            // Use is held one tick past the stack's reload time so that loading can finish.
            useAndRelease(((GunItem)gun).getReloadTime(stack) + 1);
            assertTrue(GunItem.isLoaded(player, stack), gun.toString());
            // A second use on a loaded gun fires it and empties it.
            player.startUseItem();
            assertFalse(GunItem.isLoaded(player, stack), gun.toString());
            List<Bullet> bullets = all(Bullet.class);
            // The blunderbuss fires 8 small pellets; the pistol and musket each fire one full-size
            // bullet.
            assertEquals(gun == ExpandedCombat.BLUNDERBUSS ? 8 : 1, bullets.size(), gun.toString());
            assertEquals(gun == ExpandedCombat.BLUNDERBUSS, bullets.stream().allMatch(Bullet::isSmall), gun.toString());
        }
        // With its bayonet the musket strikes as the dagger does.
        player.detectEquipmentUpdates();
        // detectEquipmentUpdates() refreshes the held item's modifiers before Attributes.f_22281_
        // is read, both here and for the bare dagger.
        double withBayonet = player.m_21133_(Attributes.f_22281_);
        hold(player, ExpandedCombat.IRON_DAGGER);
        player.detectEquipmentUpdates();
        assertEquals(player.m_21133_(Attributes.f_22281_), withBayonet, 1e-6);
    }

    @Test
    void tntStickPrimedBurnsAndIsThrown() {
        ItemStack stick = hold(player, ExpandedCombat.TNT_STICK);
        stick.m_41764_(3);
        player.startUseItem();
        assertEquals(80, TntBundleItem.getFuse(stick));
        tick(10);
        // The fuse starts at 80 and loses one per tick, so 10 ticks leave 70.
        assertEquals(70, TntBundleItem.getFuse(stick));
        player.startUseItem();
        // A second use while primed throws one stick of the three as a TntBundle.
        assertEquals(2, player.m_21205_().m_41613_(), "one stick of three thrown");
        assertEquals(1, all(TntBundle.class).size());
    }

    @Test
    void combatTabSortedByKind() {
        NonNullList<ItemStack> items = NonNullList.create();
        CreativeModeTab.f_40757_.m_6151_(items);
        List<Integer> kinds = kinds(items);
        // The tab has 112 sorted stacks, and their indexes must already be in ascending order.
        assertEquals(112, kinds.size());
        assertEquals(kinds.stream().sorted().toList(), kinds);
    }

    // ---- the rules behind them

    @Test
    void blockingWeaponOnItsLastUseIsNotRaised() {
        for (Item kind : List.of(ExpandedCombat.IRON_TONFA, ExpandedCombat.IRON_SAI)) {
            reset();
            ItemStack weapon = hold(player, kind);
            // With one use of durability left, the weapon refuses to be raised; with two left it
            // is raised.
            weapon.m_41721_(weapon.m_41776_() - 1);
            player.startUseItem();
            assertFalse(player.m_6117_(), kind.toString());
            weapon.m_41721_(weapon.m_41776_() - 2);
            player.startUseItem();
            assertTrue(player.m_6117_(), kind.toString());
        }
    }

    @Test
    void warhammerBlastNeedsSneakingAndCoolsDown() {
        ItemStack hammer = hold(player, ExpandedCombat.IRON_WARHAMMER);
        Mob near = spawn("zombie", 0.5, 64, 2);
        player.swing(InteractionHand.MAIN_HAND);
        // An unsneaking swing sets off no blast.
        assertEquals(20f, near.getHealth());
        player.setShiftKeyDown(true);
        player.swing(InteractionHand.MAIN_HAND);
        assertTrue(near.getHealth() < 20f);
        // The sneaking blast hurts the nearby zombie and wears the hammer by 2.
        assertEquals(2, hammer.m_41773_());
        tick(59);
        player.swing(InteractionHand.MAIN_HAND);
        // At 59 ticks the cooldown still holds, so the hammer stays at 2; one more tick reaches
        // 60, and the next blast takes it to 4.
        assertEquals(2, hammer.m_41773_());
        tick(1);
        player.swing(InteractionHand.MAIN_HAND);
        assertEquals(4, hammer.m_41773_());
    }

    /** Loads the gun, enchanted as given, from the golden bullets in the inventory; "<rounds loaded>, <bullets left>". */
    private static String load(Item gun, boolean creative, int bullets, Enchantment... enchantments) {
        // Each call starts from reset(), and creative is switched back off before returning, so
        // later calls and tests begin in survival.
        reset();
        player.setCreative(creative);
        ItemStack stack = hold(player, gun);
        for (Enchantment enchantment : enchantments) {
            stack.m_41663_(enchantment, 1);
        }
        ItemStack ammo = new ItemStack(ExpandedCombat.GOLDEN_BULLET, bullets);
        player.m_150109_().items.set(8, ammo);
        // The reload time is read after enchanting, because an enchantment can shorten it.
        useAndRelease(((GunItem)gun).getReloadTime(stack) + 1);
        String loaded = ammo(stack) + ", " + ammo.m_41613_();
        player.setCreative(false);
        return loaded;
    }

    @Test
    void gunAmmunitionWithInfinityMultishotAndCreative() {
        Enchantment multishot = Enchantments.f_44959_;
        Enchantment infinity = Enchantments.f_44952_;
        // Multishot loads 2 rounds and takes 2 of 5 bullets; adding infinity loads 2 and takes
        // none; a creative player with no bullets gets 1 iron_bullet.
        assertEquals("2 golden_bullet, 3", load(ExpandedCombat.FLINTLOCK_PISTOL, false, 5, multishot));
        assertEquals("2 golden_bullet, 5", load(ExpandedCombat.FLINTLOCK_PISTOL, false, 5, multishot, infinity));
        assertEquals("1 iron_bullet, 0", load(ExpandedCombat.FLINTLOCK_PISTOL, true, 0));
        assertEquals("2 golden_bullet, 3", load(ExpandedCombat.MUSKET, false, 5, multishot));
        // A two-round load fires twice.
        player.startUseItem();
        // After one shot, one round of the two-round load is left.
        assertEquals("1 golden_bullet", ammo(player.m_21205_()).toString());
        assertEquals("1 golden_bullet, 5", load(ExpandedCombat.MUSKET, false, 5, infinity));
        assertEquals("5 golden_bullet, 0", load(ExpandedCombat.BLUNDERBUSS, false, 5));
        // The blunderbuss loads 5 rounds plainly and takes all 5 bullets; with multishot and
        // infinity it loads 16 and takes none; in creative with no bullets it gets 8 iron_bullet.
        assertEquals("16 golden_bullet, 5", load(ExpandedCombat.BLUNDERBUSS, false, 5, multishot, infinity));
        // Sixteen rounds fire as sixteen pellets and leave the blunderbuss empty.
        player.startUseItem();
        assertEquals(16, all(Bullet.class).size());
        assertTrue(ammo(player.m_21205_()).m_41619_());
        assertEquals("8 iron_bullet, 0", load(ExpandedCombat.BLUNDERBUSS, true, 0));
    }

    @Test
    void loadingTakesTheReloadTime() {
        ItemStack musket = hold(player, ExpandedCombat.MUSKET);
        player.m_150109_().items.set(8, new ItemStack(ExpandedCombat.IRON_BULLET, 4));
        useAndRelease(40);
        // 40 ticks are not enough for an unenchanted musket to load.
        assertFalse(GunItem.isLoaded(player, musket));
        musket.m_41663_(Enchantments.f_44960_, 3);
        useAndRelease(17);
        // With Enchantments.f_44960_ at level 3, 17 ticks load it.
        assertTrue(GunItem.isLoaded(player, musket));
    }

    @Test
    void withoutAmmunitionTheGunOnlyClicks() {
        hold(player, ExpandedCombat.FLINTLOCK_PISTOL);
        player.startUseItem();
        assertFalse(player.m_6117_());
        // No use starts, and SoundEvents.f_12443_ is the first sound the level records.
        assertEquals(SoundEvents.f_12443_, level.getSounds().get(0).sound());
    }

    @Test
    void bayonetSwapsAndCarriesItsEnchantmentsMarked() {
        ItemStack musket = new ItemStack(ExpandedCombat.MUSKET);
        musket.m_41663_(Enchantments.f_44988_, 1);
        player.m_150109_().items.set(0, musket);
        ItemStack sharp = new ItemStack(ExpandedCombat.IRON_DAGGER);
        sharp.m_41663_(Enchantments.f_44977_, 2);
        assertTrue(click(player, 0, sharp).m_41619_());
        assertEquals(2, EnchantmentHelper.m_44843_(Enchantments.f_44977_, musket));
        List<Boolean> marked = new ArrayList<>();
        musket.m_41785_().forEach(entry -> marked.add(((CompoundTag)entry).m_128471_("IsBayonet")));
        // The musket's own enchantment comes first, unmarked, and the bayonet's enchantment is
        // appended with IsBayonet set.
        assertEquals(List.of(false, true), marked);
        // The next dagger takes its place; the first comes back whole and its enchantment leaves the musket.
        ItemStack back = click(player, 0, new ItemStack(ExpandedCombat.DIAMOND_DAGGER));
        assertSame(ExpandedCombat.IRON_DAGGER, back.m_41720_());
        assertEquals(2, EnchantmentHelper.m_44843_(Enchantments.f_44977_, back));
        // Only the marked bayonet enchantment leaves; the musket's own stays at level 1.
        assertEquals(0, EnchantmentHelper.m_44843_(Enchantments.f_44977_, musket));
        assertEquals(1, EnchantmentHelper.m_44843_(Enchantments.f_44988_, musket));
        assertSame(ExpandedCombat.DIAMOND_DAGGER, MusketItem.getBayonet(musket).m_41720_());
        // Any weapon is taken, a scythe too; a shield is not.
        assertSame(ExpandedCombat.DIAMOND_DAGGER, click(player, 0, new ItemStack(ExpandedCombat.IRON_SCYTHE)).m_41720_());
        ItemStack shield = new ItemStack(Items.SHIELD);
        // A refused item comes back as the very stack offered, and the scythe stays on as the
        // bayonet.
        assertSame(shield, click(player, 0, shield));
        assertSame(ExpandedCombat.IRON_SCYTHE, MusketItem.getBayonet(musket).m_41720_());
    }

    @Test
    void fuseBurnsOutAtItsHolderAndCreativeKeepsTheStick() {
        player.setCreative(true);
        // Standing at 10.5, 10.5 lets the blast sound's position show that the stick burned out at
        // its holder.
        player.moveTo(10.5, 64, 10.5, 0, 0);
        ItemStack stick = hold(player, ExpandedCombat.TNT_STICK);
        player.startUseItem();
        player.m_150109_().items.set(5, stick);
        // The primed stick is moved to slot 5 and slot 0 is cleared, so the fuse must keep burning
        // off the hand.
        player.m_150109_().items.set(0, ItemStack.f_41583_);
        tick(79);
        assertEquals(1, TntBundleItem.getFuse(stick));
        tick(1);
        // At tick 80 the fuse runs out, and the stick is gone from slot 5.
        assertTrue(player.m_150109_().items.get(5).m_41619_());
        assertTrue(level.getSounds().stream().anyMatch(sound -> sound.sound() == SoundEvents.f_11913_ && sound.source() == SoundSource.BLOCKS
                && sound.x() == 10.5 && sound.z() == 10.5));
        // A creative thrower keeps the stick, put out.
        stick = hold(player, ExpandedCombat.TNT_STICK);
        player.startUseItem();
        player.startUseItem();
        // The creative thrower keeps the same stack, put out, while one TntBundle is still thrown.
        assertSame(stick, player.m_21205_());
        assertFalse(TntBundleItem.isPrimed(stick));
        assertEquals(1, all(TntBundle.class).size());
        player.setCreative(false);
    }

    @Test
    void sortingByIndexAndBetween() {
        // Fed backwards, every kind still lands before the higher ones, its stacks in the order fed.
        List<Item> sorted = new ArrayList<>(ForgeRegistries.ITEMS.getValues().stream().filter(ISortedItem.class::isInstance).toList());
        // Registry order is reversed so each kind is fed after the kinds ranked above it.
        Collections.reverse(sorted);
        NonNullList<ItemStack> items = NonNullList.create();
        sorted.forEach(item -> item.m_6787_(CreativeModeTab.f_40757_, items));
        assertEquals(kinds(items).stream().sorted().toList(), kinds(items));
        // The first stack must be NETHERITE_SCYTHE.
        assertSame(ExpandedCombat.NETHERITE_SCYTHE, items.get(0).m_41720_());
        // Each kind's between puts a stack at the end of its run, before an unsorted item.
        for (Item item : sorted) {
            NonNullList<ItemStack> run = NonNullList.create();
            run.addAll(List.of(new ItemStack(item), new ItemStack(Items.f_42412_)));
            item.m_6787_(CreativeModeTab.f_40757_, run);
            // Items.f_42412_ ends up at index 2, so the kind's new stack went in at index 1: after
            // its own run and before the unsorted item.
            assertSame(Items.f_42412_, run.get(2).m_41720_(), item.toString());
        }
    }
}
