package com.seldaza.expandedcombat;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.CameraType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The stand-in client with the mod loaded, once per test JVM, on a stone floor at y 63 with the player at its
 * centre looking south.
 */
public final class TestWorld {
    public static Minecraft minecraft;
    public static Level level;
    public static ServerPlayer player;

    private TestWorld() {
    }

    public static void boot(String... mods) {
        if (minecraft == null) {
            minecraft = Main.boot(Set.of(mods));
            player = (ServerPlayer)minecraft.f_91074_;
            level = player.f_19853_;
        }
        reset();
    }

    /**
     * Removes every entity but the player and every block but the floor, clears the weather, heals, stills and
     * empties the player, ends its use, sneaking and cooldowns, and clears the records.
     */
    public static void reset() {
        level.getAllEntities().stream().filter(entity -> entity != player).forEach(Entity::m_146870_);
        level.tick();
        new ArrayList<>(level.getBlocks().keySet()).forEach(pos -> level.removeBlock(pos, false));
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState());
            }
        }
        level.setThundering(false);
        level.setRaining(false);
        player.stopUsingItem();
        player.setShiftKeyDown(false);
        player.m_20256_(Vec3.f_82478_);
        player.invulnerableTime = 0;
        player.setLastHurtByMob(null);
        ForgeRegistries.ITEMS.getValues().forEach(player.m_36335_()::removeCooldown);
        minecraft.options.setCameraType(CameraType.FIRST_PERSON);
        player.setCreative(false);
        player.setHealth(player.getMaxHealth());
        player.m_150109_().items.replaceAll(stack -> ItemStack.f_41583_);
        player.m_150109_().offhand.replaceAll(stack -> ItemStack.f_41583_);
        player.moveTo(0.5, 64, 0.5, 0, 0);
        level.getSounds().clear();
        level.getParticles().clear();
        minecraft.drawn.clear();
    }

    public static ItemStack hold(Player holder, Item item) {
        ItemStack stack = new ItemStack(item);
        holder.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /** Clicks the cursor stack onto the holder's inventory slot, as a menu offers it to the slot's item; the cursor after. */
    public static ItemStack click(Player holder, int slot, ItemStack cursor) {
        ItemStack[] carried = {cursor};
        Slot target = new Slot(holder.m_150109_(), slot, 0, 0);
        target.m_7993_().m_150932_(cursor, target, ClickAction.PRIMARY, holder, new SlotAccess() {
            public ItemStack m_142196_() {
                return carried[0];
            }

            public boolean m_142104_(ItemStack stack) {
                carried[0] = stack;
                return true;
            }
        });
        return carried[0];
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> T spawn(String name, double x, double y, double z) {
        T entity = (T)EntityType.byString(name).orElseThrow().m_20615_(level);
        entity.moveTo(x, y, z, 0, 0);
        level.m_7967_(entity);
        return entity;
    }

    /** A second player at x 0.5, the given z, turned to the given yaw. */
    public static ServerPlayer other(double z, float yRot) {
        ServerPlayer other = new ServerPlayer((ServerLevel)level, "Other");
        other.moveTo(0.5, 64, z, yRot, 0);
        level.m_7967_(other);
        return other;
    }

    /** Holds use of the player's held item for the given ticks, then lets go (a throwable is thrown). */
    public static void useAndRelease(int ticks) {
        player.startUseItem();
        tick(ticks);
        player.releaseUsingItem();
    }

    public static <T extends Entity> List<T> all(Class<T> type) {
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** Runs n game ticks and n client ticks. */
    public static void tick(int n) {
        for (int i = 0; i < n; i++) {
            level.tick();
            minecraft.tick();
        }
    }
}
