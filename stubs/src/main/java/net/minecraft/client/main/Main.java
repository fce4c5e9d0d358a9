// Stand-in for Minecraft 1.17.1's net.minecraft.client.main.Main.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** The start of the stand-in client: boot() for tests, main() for a console that reads one action a line and prints what happened. */
public class Main {
    private static final String HELP = "give <item> [count], offhand [item], enchant <name> [level], spawn <mob|player> [distance],"
            + " block <stone|glass|air> [distance], look <yaw> [pitch], sneak [on|off], use [ticks], swing, attack [id],"
            + " click <slot> [item] [count], tick [n], tooltip [advanced], model, render [third], creative [on|off],"
            + " weather <clear|rain|thunder>, entities, inv, tab [name], as <id> <action>, quit";
    private static final Map<Entity, Float> HEALTH = new LinkedHashMap<>();

    private static Minecraft mc;
    private static Level level;
    private static Player player;
    private static LivingEntity actor;
    private static ItemStack cursor = ItemStack.f_41583_;

    /**
     * Creates the client with its world (the integrated server's level, seen through a ClientLevel) and the player "Player",
     * then loads the mods, so Minecraft exists before the first mod event; the entity renderers are built after loading.
     */
    public static Minecraft boot(Set<String> extraMods) {
        ServerLevel world = new ServerLevel();
        ServerPlayer player = new ServerPlayer(world, "Player");
        world.m_7967_(player);
        Minecraft minecraft = new Minecraft(new ClientLevel(world), player);
        ModLoader.loadMods(extraMods);
        minecraft.m_91290_().reload();
        return minecraft;
    }

    /** The console (`--mods emmystuff,alloyed` adds those): a stone floor at y 63, the player at (0.5, 64, 0.5) looking south. */
    public static void main(String[] args) {
        // Minecraft's own Main parses launch options such as --username and opens the game window;
        // here only a leading --mods with a comma-separated list is read, every other argument is
        // ignored, and the game runs as a text console on standard input.
        mc = boot(args.length > 1 && args[0].equals("--mods") ? Set.of(args[1].split(",")) : Set.of());
        actor = player = mc.f_91074_;
        level = player.f_19853_;
        for (int x = -32; x <= 32; x++) {
            for (int z = -32; z <= 32; z++) {
                level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState());
            }
        }
        player.moveTo(0.5, 64, 0.5, 0, 0);
        MinecraftForge.EVENT_BUS.register(new Events());
        say("expandedcombat: " + count(ForgeRegistries.ITEMS.getKeys()) + " items, " + count(ForgeRegistries.ENTITIES.getKeys()) + " entity types, "
                + count(ForgeRegistries.PARTICLE_TYPES.getKeys()) + " particle type; type help");
        Scanner in = new Scanner(System.in);
        report("");
        for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("quit"); ) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            say(System.console() == null ? "> " + line : null);
            String hands = hands();
            try {
                actor = player;
                act(line.split("\\s+"));
            } catch (IllegalArgumentException e) {
                say(e.getMessage());
            } catch (Exception e) {
                say("error: " + e);
            }
            report(hands);
        }
    }

    private static long count(Set<ResourceLocation> keys) {
        return keys.stream().filter(key -> key.getNamespace().equals("expandedcombat")).count();
    }

    private static void act(String[] a) {
        switch (a[0]) {
            case "help" -> say(HELP);
            case "give", "offhand" -> {
                InteractionHand hand = a[0].equals("give") ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
                ItemStack old = actor.m_21120_(hand);
                if (a.length == 1 && hand == InteractionHand.OFF_HAND) {
                    actor.m_21008_(hand, actor.m_21205_());
                    actor.m_21008_(InteractionHand.MAIN_HAND, old);
                    return;
                }
                actor.m_21008_(hand, new ItemStack(item(need(a, 1)), (int) num(a, 2, 1)));
                if (actor instanceof Player p) {
                    p.m_150109_().m_36054_(old);
                }
            }
            case "enchant" -> {
                Enchantment enchantment = Enchantment.byName(new ResourceLocation(need(a, 1)));
                ItemStack stack = actor.m_21205_();
                check(enchantment != null, "unknown enchantment '" + a[1] + "'");
                check(!stack.m_41619_(), "nothing in the main hand");
                stack.m_41663_(enchantment, (int) num(a, 2, 1));
            }
            case "spawn" -> {
                EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(need(a, 1)));
                Entity entity = a[1].equals("player") ? new ServerPlayer((ServerLevel) level, "Steve") : type == null ? null : type.m_20615_(level);
                check(entity != null, "unknown mob '" + a[1] + "'");
                double distance = num(a, 2, 2);
                double yaw = Math.toRadians(actor.getYRot());
                entity.moveTo(actor.getX() - Math.sin(yaw) * distance, actor.getY(), actor.getZ() + Math.cos(yaw) * distance, actor.getYRot() + 180, 0);
                level.m_7967_(entity);
            }
            case "block" -> {
                Block block = Blocks.byName(new ResourceLocation(need(a, 1)));
                check(block != null, "unknown block '" + a[1] + "'");
                BlockPos pos = new BlockPos(actor.m_146892_().m_82549_(actor.m_20154_().m_82490_(num(a, 2, 2))));
                level.setBlock(pos, block.defaultBlockState());
                say(a[1] + " at " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_());
            }
            case "look" -> actor.moveTo(actor.getX(), actor.getY(), actor.getZ(), (float) num(a, 1, Double.NaN), (float) num(a, 2, 0));
            case "sneak" -> actor.setShiftKeyDown(a.length < 2 || a[1].equals("on"));
            case "use" -> {
                if (a.length < 2 || !actor.m_6117_()) {
                    say("use: " + player().startUseItem());
                }
                if (a.length > 1) {
                    for (int i = 0; i < num(a, 1, 0) && actor.m_6117_(); i++) {
                        tick();
                    }
                    if (actor.m_6117_()) {
                        say("released after " + a[1] + " ticks");
                        actor.releaseUsingItem();
                    }
                }
                say(actor.m_6117_() ? "using " + actor.m_21211_() + (actor.isBlocking() ? ", blocking" : "") : "not using");
            }
            case "swing" -> actor.swing(InteractionHand.MAIN_HAND);
            case "attack" -> {
                Entity target = a.length > 1 ? level.getEntity((int) num(a, 1, 0)) : inFront();
                check(target != null, "nothing to attack");
                if (actor instanceof Player p) {
                    say("attack " + name(target) + f(" (charge %.2f)", p.getAttackStrengthScale(0.5F)));
                    p.m_5706_(target);
                } else if (actor instanceof Mob mob) {
                    say(name(mob) + " attacks " + name(target));
                    mob.doHurtTarget(target);
                }
                actor.swing(InteractionHand.MAIN_HAND);
            }
            case "click" -> {
                Player p = player();
                if (a.length > 2) {
                    cursor = new ItemStack(item(a[2]), (int) num(a, 3, 1));
                }
                Slot slot = new Slot(p.m_150109_(), (int) num(a, 1, Double.NaN), 0, 0);
                ItemStack onSlot = slot.m_7993_();
                SlotAccess carried = new SlotAccess() {
                    public ItemStack m_142196_() {
                        return cursor;
                    }

                    public boolean m_142104_(ItemStack stack) {
                        cursor = stack;
                        return true;
                    }
                };
                // The items' own handling first, else the stacks swap.
                if (!cursor.m_150926_(slot, ClickAction.PRIMARY, p) && !onSlot.m_150932_(cursor, slot, ClickAction.PRIMARY, p, carried)) {
                    slot.m_5852_(cursor);
                    cursor = onSlot;
                }
                say("slot " + slot.getContainerSlot() + ": " + stack(slot.m_7993_()) + "; cursor: " + stack(cursor));
            }
            case "tick" -> {
                for (int i = 0; i < num(a, 1, 1); i++) {
                    tick();
                }
            }
            case "tooltip" -> player().m_21205_().m_41651_(player(), a.length > 1 ? TooltipFlag.Default.ADVANCED : TooltipFlag.Default.NORMAL)
                    .forEach(line -> say("  " + line.getString()));
            case "model" -> ItemProperties.values(actor.m_21205_(), mc.f_91073_, actor, actor.m_142049_())
                    .forEach((key, value) -> say("  " + key + " = " + value));
            case "render" -> {
                mc.options.setCameraType(a.length > 1 ? CameraType.THIRD_PERSON_BACK : CameraType.FIRST_PERSON);
                mc.renderFrame(1.0F);
                group(mc.drawn, drawn -> "  " + drawn);
            }
            case "creative" -> player().setCreative(a.length < 2 || a[1].equals("on"));
            case "weather" -> {
                check(need(a, 1).matches("clear|rain|thunder"), "weather is clear, rain or thunder");
                level.setThundering(a[1].equals("thunder"));
                level.setRaining(!a[1].equals("clear"));
            }
            case "entities" -> level.getAllEntities().forEach(entity -> say("  " + describe(entity)));
            case "inv" -> {
                Inventory inventory = player().m_150109_();
                for (int i = 0; i < inventory.getContainerSize(); i++) {
                    ItemStack stack = inventory.getItem(i);
                    say(stack.m_41619_() ? null : "  " + i + ": " + stack(stack) + (stack.m_41763_() ? ", damage " + stack.m_41773_() : ""));
                }
                say("  cursor: " + stack(cursor) + " (slot 0 is the main hand, 40 the off hand)");
            }
            case "tab" -> {
                NonNullList<ItemStack> items = NonNullList.create();
                CreativeModeTab.tabs().stream().filter(tab -> tab.getRecipeFolderName().equals(a.length > 1 ? a[1] : "combat"))
                        .forEach(tab -> tab.m_6151_(items));
                say(items.size() + " items: " + String.join(" ", items.stream().map(stack -> stack.m_41720_().toString()).toList()));
            }
            case "as" -> {
                Entity entity = level.getEntity((int) num(a, 1, Double.NaN));
                check(entity instanceof LivingEntity, "no living entity " + a[1]);
                actor = (LivingEntity) entity;
                need(a, 2);
                act(Arrays.copyOfRange(a, 2, a.length));
            }
            default -> throw new IllegalArgumentException("unknown action '" + a[0] + "' (try help)");
        }
    }

    private static void tick() {
        level.tick();
        mc.tick();
    }

    /** The nearest pickable entity whose box the actor's line of sight meets within 5 blocks. */
    private static Entity inFront() {
        Vec3 from = actor.m_146892_();
        Vec3 to = from.m_82549_(actor.m_20154_().m_82490_(5));
        return level.getAllEntities().stream().filter(entity -> entity != actor && entity.isPickable() && entity.m_142469_().clip(from, to).isPresent())
                .min(Comparator.comparingDouble(entity -> entity.m_142469_().clip(from, to).get().distanceTo(from))).orElse(null);
    }

    private static Player player() {
        check(actor instanceof Player, name(actor) + " is not a player");
        return (Player) actor;
    }

    private static Item item(String name) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(name.contains(":") ? name : "expandedcombat:" + name));
        item = item != null ? item : ForgeRegistries.ITEMS.getValue(new ResourceLocation(name));
        check(item != null, "unknown item '" + name + "'");
        return item;
    }

    private static void check(boolean ok, String message) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    private static String need(String[] a, int i) {
        check(a.length > i, "missing argument (try help)");
        return a[i];
    }

    /** Argument i as a number, otherwise when it is missing (NaN: it may not be). */
    private static double num(String[] a, int i, double otherwise) {
        try {
            return a.length > i || Double.isNaN(otherwise) ? Double.parseDouble(need(a, i)) : otherwise;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: '" + a[i] + "'");
        }
    }

    /** Health changes, new entities (drops among them) and removed ones, the player's hands, sounds and particles since the last report. */
    private static void report(String hands) {
        List<Entity> now = level.getAllEntities();
        HEALTH.forEach((entity, before) -> {
            if (entity instanceof LivingEntity living && living.getHealth() != before) {
                say(f("health %s %.2f -> %.2f", name(entity), before, living.getHealth()));
            }
            if (!now.contains(entity)) {
                say("gone " + name(entity));
            }
        });
        now.stream().filter(entity -> !HEALTH.containsKey(entity) && !hands.isEmpty())
                .forEach(entity -> say((entity instanceof ItemEntity drop ? "drop " + stack(drop.getItem()) + " " : "new ") + describe(entity)));
        String after = hands();
        if (!after.equals(hands) && !hands.isEmpty()) {
            say("hands: " + after);
        }
        group(level.getSounds(), s -> "sound " + s.sound() + at(s.x(), s.y(), s.z()));
        group(level.getParticles(), p -> "particle " + p.options() + at(p.x(), p.y(), p.z()));
        level.getSounds().clear();
        level.getParticles().clear();
        mc.drawn.clear();
        if (player.isDeadOrDying()) {
            say(name(player) + " died and respawns");
            player.setHealth(player.getMaxHealth());
        }
        HEALTH.clear();
        now.forEach(entity -> HEALTH.put(entity, entity instanceof LivingEntity living ? living.getHealth() : null));
    }

    /** One line a kind (the text before " at "), with how many there were and the first one's place. */
    private static <T> void group(List<T> records, Function<T, String> line) {
        Map<String, List<String>> kinds = new LinkedHashMap<>();
        records.stream().map(line).forEach(text -> kinds.computeIfAbsent(text.split(" at ")[0], kind -> new ArrayList<>()).add(text));
        kinds.forEach((kind, texts) -> say(texts.size() > 1 ? texts.get(0).replace(kind, kind + " x" + texts.size()) : texts.get(0)));
    }

    private static String hands() {
        return stack(player.m_21205_()) + " | off hand " + stack(player.m_21206_());
    }

    /** The stack with its tag but for the damage, which inv shows. */
    private static String stack(ItemStack stack) {
        CompoundTag tag = stack.m_41782_() ? stack.m_41783_().m_6426_() : new CompoundTag();
        tag.m_128473_("Damage");
        return stack.m_41619_() ? "empty" : stack + (tag.m_128456_() ? "" : " " + tag);
    }

    private static String describe(Entity entity) {
        String text = name(entity) + at(entity.getX(), entity.getY(), entity.getZ());
        if (entity instanceof LivingEntity living) {
            text += f(" health %.2f/%.0f", living.getHealth(), living.getMaxHealth()) + (living.m_21205_().m_41619_() ? "" : " holding " + living.m_21205_())
                    + (living.m_6117_() ? " using" + (living.isBlocking() ? ", blocking" : "") : "")
                    + (living instanceof Player p && p.m_36335_().m_41519_(p.m_21205_().m_41720_()) ? ", cooling down" : "");
        }
        return text;
    }

    static String name(Entity entity) {
        return entity.m_6095_().getRegistryName().getPath() + "#" + entity.m_142049_();
    }

    private static String source(DamageSource source) {
        Entity direct = source.m_7640_();
        Entity owner = source.m_7639_();
        return source.getMsgId() + (direct == null ? "" : " by " + name(direct)) + (owner == null || owner == direct ? "" : " of " + name(owner));
    }

    private static String at(double x, double y, double z) {
        return f(" at %.2f %.2f %.2f", x, y, z);
    }

    private static String f(String format, Object... args) {
        return String.format(Locale.ROOT, format, args);
    }

    private static void say(String text) {
        if (text != null) {
            System.out.println(text);
        }
    }

    /** Prints the Forge events the mod handles, after every other listener, with the values they were posted with. */
    public static class Events {
        private final Map<Event, Float> posted = new HashMap<>();

        @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
        public void first(Event event) {
            if (event instanceof LivingDamageEvent || event instanceof LootingLevelEvent) {
                this.posted.put(event, event instanceof LivingDamageEvent e ? e.getAmount() : (float) ((LootingLevelEvent) event).getLootingLevel());
            }
        }

        @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
        public void last(Event event) {
            Float posted = this.posted.remove(event);
            String text = event instanceof LivingDamageEvent e
                    ? f("damage %s from %s: %.2f -> %.2f", name(e.getEntityLiving()), source(e.getSource()), posted, e.getAmount())
                    : event instanceof ShieldBlockEvent e
                    ? f("shield block %s blocks %.2f from %s", name(e.getEntityLiving()), e.getBlockedDamage(), source(e.getDamageSource()))
                    : event instanceof LivingKnockBackEvent e ? f("knockback %s strength %.2f", name(e.getEntityLiving()), e.getStrength())
                    : event instanceof LivingDeathEvent e ? "death " + name(e.getEntityLiving()) + " from " + source(e.getSource())
                    : event instanceof LootingLevelEvent e ? f("looting %s level %.0f -> %d", name(e.getEntityLiving()), posted, e.getLootingLevel())
                    : event instanceof PlayerInteractEvent.RightClickItem e
                    ? "right click " + name(e.getPlayer()) + " " + e.getHand() + " " + e.getPlayer().m_21120_(e.getHand()) : null;
            if (text != null) {
                say(text + (event.isCanceled() ? " (cancelled)" : ""));
            }
        }
    }
}
