// Stand-in for Minecraft 1.17.1's net.minecraft.world.item.ItemStack.
package net.minecraft.world.item;

import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * An item with a count and an optional tag. The damage value lives in the tag ("Damage") and the
 * enchantments in its "Enchantments" list of {id, lvl} compounds, as in the game.
 */
public final class ItemStack {
    /** ATTRIBUTE_MODIFIER_FORMAT. */
    public static final DecimalFormat f_41584_ = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
    /** EMPTY. */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike)null);

    private int count;
    @Nullable
    private final Item item;
    @Nullable
    private CompoundTag tag;

    public ItemStack(@Nullable ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        if (this.item != null && this.item.isDamageable(this)) {
            this.m_41721_(this.m_41773_());
        }
    }

    private ItemStack(CompoundTag compound) {
        // An id that does not parse gives air in this stub, while the game builds the id with the
        // ResourceLocation constructor, which throws, so of returns EMPTY there.
        ResourceLocation name = ResourceLocation.tryParse(compound.m_128461_("id"));
        Item found = name == null ? null : ForgeRegistries.ITEMS.getValue(name);
        this.item = found == null ? Items.f_41852_ : found;
        this.count = compound.m_128445_("Count");
        if (compound.m_128425_("tag", Tag.TAG_COMPOUND)) {
            // This stub copies the saved tag and ignores any ForgeCaps entry; the game keeps the
            // compound it reads and restores capabilities from ForgeCaps.
            this.tag = compound.m_128469_("tag").m_6426_();
        }
        if (this.item.isDamageable(this)) {
            this.m_41721_(this.m_41773_());
        }
    }

    /** of(CompoundTag): the stack saved by save, EMPTY when it can't be read. */
    public static ItemStack m_41712_(CompoundTag compound) {
        try {
            return new ItemStack(compound);
        } catch (RuntimeException e) {
            return f_41583_;
        }
    }

    /** isEmpty(). */
    public boolean m_41619_() {
        return this == f_41583_ || this.item == null || this.item == Items.f_41852_ || this.count <= 0;
    }

    /** split(int). */
    public ItemStack m_41620_(int amount) {
        int i = Math.min(amount, this.count);
        ItemStack stack = this.m_41777_();
        stack.m_41764_(i);
        this.m_41774_(i);
        return stack;
    }

    /** getItem(). */
    public Item m_41720_() {
        return this.m_41619_() ? Items.f_41852_ : this.item;
    }

    /** is(Item). */
    public boolean m_150930_(Item item) {
        return this.m_41720_() == item;
    }

    /** use(Level, Player, InteractionHand). */
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return this.m_41720_().m_7203_(level, player, hand);
    }

    /** finishUsingItem(Level, LivingEntity). */
    public ItemStack m_41671_(Level level, LivingEntity entity) {
        return this.m_41720_().m_5922_(this, level, entity);
    }

    /** save(CompoundTag): the item's registry name, the count and a copy of the tag. */
    public CompoundTag m_41739_(CompoundTag compound) {
        ResourceLocation name = this.m_41720_().getRegistryName();
        // Unlike the game, this stub writes no ForgeCaps entry, so capability data is not saved.
        compound.m_128359_("id", name == null ? "minecraft:air" : name.toString());
        compound.m_128344_("Count", (byte)this.count);
        if (this.tag != null) {
            compound.m_128365_("tag", this.tag.m_6426_());
        }
        return compound;
    }

    /** getMaxStackSize(). */
    public int m_41741_() {
        return this.m_41720_().getItemStackLimit(this);
    }

    /** isStackable(). */
    public boolean m_41753_() {
        return this.m_41741_() > 1 && (!this.m_41763_() || !this.m_41768_());
    }

    /** isDamageableItem(). */
    public boolean m_41763_() {
        if (!this.m_41619_() && this.m_41720_().isDamageable(this)) {
            return this.tag == null || !this.tag.m_128471_("Unbreakable");
        }
        return false;
    }

    /** isDamaged(). */
    public boolean m_41768_() {
        return this.m_41763_() && this.m_41773_() > 0;
    }

    /** getDamageValue(). */
    public int m_41773_() {
        return this.tag == null ? 0 : this.tag.m_128451_("Damage");
    }

    /** setDamageValue(int). */
    public void m_41721_(int damage) {
        this.m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    /** getMaxDamage(). */
    public int m_41776_() {
        return this.m_41720_().getMaxDamage(this);
    }

    /**
     * hurt(int, Random, ServerPlayer): adds damage, each point of which Unbreaking may cancel;
     * true when the stack reached its maximum damage.
     */
    public boolean m_41629_(int amount, Random random, @Nullable ServerPlayer player) {
        if (!this.m_41763_()) {
            return false;
        }
        if (amount > 0) {
            int level = EnchantmentHelper.m_44843_(Enchantments.UNBREAKING, this);
            int ignored = 0;
            // This stub gives armor the same odds as tools. In the game a point on armor is kept
            // outright with chance 0.6 before this roll. The stub also never fires the
            // durability-changed advancement trigger, so the player argument goes unused.
            for (int k = 0; level > 0 && k < amount; ++k) {
                // An unbreaking level of n ignores a point with chance n / (n + 1) (tools and weapons).
                if (random.nextInt(level + 1) > 0) {
                    ++ignored;
                }
            }
            amount -= ignored;
            if (amount <= 0) {
                return false;
            }
        }
        int damage = this.m_41773_() + amount;
        this.m_41721_(damage);
        return damage >= this.m_41776_();
    }

    /**
     * hurtAndBreak(int, LivingEntity, Consumer): damages the stack unless the entity is on the
     * client or a creative player; at maximum damage it calls onBroken and shrinks by one.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (!entity.f_19853_.f_46443_ && (!(entity instanceof Player player) || !player.m_150110_().f_35937_)) {
            if (this.m_41629_(amount, entity.m_21187_(), entity instanceof ServerPlayer serverPlayer ? serverPlayer : null)) {
                onBroken.accept(entity);
                // The game first lets Forge's item damageItem hook change the amount and awards a
                // player the item-broken statistic here; this stub does neither.
                this.m_41774_(1);
                this.m_41721_(0);
            }
        }
    }

    /** hurtEnemy(LivingEntity, Player). */
    public void m_41640_(LivingEntity target, Player attacker) {
        Item item = this.m_41720_();
        if (item.m_7579_(this, target, attacker)) {
            attacker.m_36246_(Stats.f_12982_.m_12902_(item));
        }
    }

    /** overrideStackedOnOther(Slot, ClickAction, Player): this stack is carried and clicked onto the slot. */
    public boolean m_150926_(Slot slot, ClickAction action, Player player) {
        return this.m_41720_().m_142207_(this, slot, action, player);
    }

    /** overrideOtherStackedOnMe(ItemStack, Slot, ClickAction, Player, SlotAccess): the carried stack is clicked onto this one. */
    public boolean m_150932_(ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess carried) {
        return this.m_41720_().m_142305_(this, other, slot, action, player, carried);
    }

    /** copy(). */
    public ItemStack m_41777_() {
        if (this.m_41619_()) {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(this.m_41720_(), this.count);
        if (this.tag != null) {
            stack.tag = this.tag.m_6426_();
        }
        return stack;
    }

    /** tagMatches(ItemStack, ItemStack). */
    public static boolean m_41658_(ItemStack a, ItemStack b) {
        if (a.m_41619_() && b.m_41619_()) {
            return true;
        }
        if (!a.m_41619_() && !b.m_41619_()) {
            return Objects.equals(a.tag, b.tag);
        }
        return false;
    }

    /** matches(ItemStack, ItemStack): same item, count and tag. */
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (a.m_41619_() && b.m_41619_()) {
            return true;
        }
        return !a.m_41619_() && !b.m_41619_() && a.count == b.count && a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    /** isSameItemSameTags(ItemStack, ItemStack). */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && m_41658_(a, b);
    }

    @Override
    public String toString() {
        return this.count + " " + this.m_41720_();
    }

    /** inventoryTick(Level, Entity, int, boolean). */
    public void m_41666_(Level level, Entity entity, int slot, boolean selected) {
        if (this.item != null) {
            // This stub ticks the raw item, so a stack whose count fell to zero still ticks it.
            // The game goes through getItem, which gives air for an empty stack, and also counts
            // pop time down.
            this.item.m_6883_(this, level, entity, slot, selected);
        }
    }

    /** getUseDuration(). */
    public int m_41779_() {
        return this.m_41720_().m_8105_(this);
    }

    /** getUseAnimation(). */
    public UseAnim m_41780_() {
        return this.m_41720_().m_6164_(this);
    }

    /** releaseUsing(Level, LivingEntity, int). */
    public void m_41674_(Level level, LivingEntity entity, int timeLeft) {
        this.m_41720_().m_5551_(this, level, entity, timeLeft);
    }

    /** onUseTick(Level, LivingEntity, int). */
    public void m_41731_(Level level, LivingEntity entity, int remainingTicks) {
        this.m_41720_().m_5929_(level, entity, this, remainingTicks);
    }

    /** hasTag(). */
    public boolean m_41782_() {
        return !this.m_41619_() && this.tag != null && !this.tag.m_128456_();
    }

    /** getTag(). */
    @Nullable
    public CompoundTag m_41783_() {
        return this.tag;
    }

    /** getOrCreateTag(). */
    public CompoundTag m_41784_() {
        if (this.tag == null) {
            this.tag = new CompoundTag();
        }
        return this.tag;
    }

    /** getTagElement(String). */
    @Nullable
    public CompoundTag m_41737_(String key) {
        return this.tag != null && this.tag.m_128425_(key, Tag.TAG_COMPOUND) ? this.tag.m_128469_(key) : null;
    }

    /** getEnchantmentTags(): the "Enchantments" list, a new empty one when there is none. */
    public ListTag m_41785_() {
        return this.tag != null ? this.tag.m_128437_("Enchantments", Tag.TAG_COMPOUND) : new ListTag();
    }

    /** getHoverName(): the custom name in display.Name, else the item's name. */
    public Component m_41786_() {
        CompoundTag display = this.m_41737_("display");
        if (display != null && display.m_128425_("Name", Tag.TAG_STRING)) {
            try {
                Component name = Component.Serializer.m_130701_(display.m_128461_("Name"));
                if (name != null) {
                    return name;
                }
                display.m_128473_("Name");
            } catch (Exception e) {
                display.m_128473_("Name");
            }
        }
        return this.m_41720_().m_7626_(this);
    }

    /** hasCustomHoverName(). */
    public boolean m_41788_() {
        CompoundTag display = this.m_41737_("display");
        return display != null && display.m_128425_("Name", Tag.TAG_STRING);
    }

    /**
     * getTooltipLines(Player, TooltipFlag): the name, the item's own lines, the enchantments, the
     * lore, the attribute modifiers of each slot (base attack damage and speed as totals for the
     * player), unbreakable, and when advanced the durability, the registry id and the tag count.
     * Posts Forge's ItemTooltipEvent over the finished list.
     */
    public List<Component> m_41651_(@Nullable Player player, TooltipFlag flag) {
        List<Component> list = Lists.newArrayList();
        MutableComponent name = new TextComponent("").m_7220_(this.m_41786_()).m_130940_(this.m_41791_().f_43022_);
        if (this.m_41788_()) {
            name.m_130940_(ChatFormatting.ITALIC);
        }
        list.add(name);
        int hideFlags = this.getHideFlags();
        if (shouldShowInTooltip(hideFlags, TooltipPart.ADDITIONAL)) {
            this.m_41720_().m_7373_(this, player == null ? null : player.f_19853_, list, flag);
        }
        if (this.m_41782_()) {
            if (shouldShowInTooltip(hideFlags, TooltipPart.ENCHANTMENTS)) {
                m_41709_(list, this.m_41785_());
            }
            if (this.tag.m_128425_("display", Tag.TAG_COMPOUND)) {
                CompoundTag display = this.tag.m_128469_("display");
                if (shouldShowInTooltip(hideFlags, TooltipPart.DYE) && display.m_128425_("color", Tag.TAG_ANY_NUMERIC)) {
                    if (flag.m_7050_()) {
                        list.add(new TranslatableComponent("item.color", String.format("#%06X", display.m_128451_("color"))).m_130940_(ChatFormatting.GRAY));
                    } else {
                        list.add(new TranslatableComponent("item.dyed").m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
                    }
                }
                if (display.m_128435_("Lore") == Tag.TAG_LIST) {
                    ListTag lore = display.m_128437_("Lore", Tag.TAG_STRING);
                    for (int i = 0; i < lore.size(); ++i) {
                        try {
                            MutableComponent line = Component.Serializer.m_130701_(lore.m_128778_(i));
                            if (line != null) {
                                list.add(ComponentUtils.m_130750_(line, Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE).m_131155_(true)));
                            }
                        } catch (Exception e) {
                            display.m_128473_("Lore");
                        }
                    }
                }
            }
        }
        if (shouldShowInTooltip(hideFlags, TooltipPart.MODIFIERS)) {
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                Multimap<Attribute, AttributeModifier> multimap = this.m_41638_(slot);
                if (!multimap.isEmpty()) {
                    list.add(TextComponent.f_131282_);
                    list.add(new TranslatableComponent("item.modifiers." + slot.m_20751_()).m_130940_(ChatFormatting.GRAY));
                    for (Map.Entry<Attribute, AttributeModifier> entry : multimap.entries()) {
                        AttributeModifier modifier = entry.getValue();
                        double amount = modifier.m_22218_();
                        boolean total = false;
                        if (player != null) {
                            if (modifier.m_22209_().equals(Item.f_41374_)) {
                                amount += player.m_21172_(Attributes.f_22281_);
                                amount += EnchantmentHelper.m_44833_(this, MobType.f_21640_);
                                total = true;
                            } else if (modifier.m_22209_().equals(Item.f_41375_)) {
                                amount += player.m_21172_(Attributes.f_22283_);
                                total = true;
                            }
                        }
                        double shown;
                        if (modifier.m_22217_() != AttributeModifier.Operation.MULTIPLY_BASE && modifier.m_22217_() != AttributeModifier.Operation.MULTIPLY_TOTAL) {
                            shown = entry.getKey().equals(Attributes.f_22278_) ? amount * 10.0D : amount;
                        } else {
                            shown = amount * 100.0D;
                        }
                        Component attributeName = new TranslatableComponent(entry.getKey().m_22087_());
                        int operation = modifier.m_22217_().m_22235_();
                        if (total) {
                            list.add(new TextComponent(" ").m_7220_(new TranslatableComponent("attribute.modifier.equals." + operation, f_41584_.format(shown), attributeName)).m_130940_(ChatFormatting.DARK_GREEN));
                        } else if (amount > 0.0D) {
                            list.add(new TranslatableComponent("attribute.modifier.plus." + operation, f_41584_.format(shown), attributeName).m_130940_(ChatFormatting.BLUE));
                        } else if (amount < 0.0D) {
                            list.add(new TranslatableComponent("attribute.modifier.take." + operation, f_41584_.format(-shown), attributeName).m_130940_(ChatFormatting.RED));
                        }
                    }
                }
            }
        }
        // This stub adds no CanDestroy or CanPlaceOn lines, which the game lists after unbreakable
        // under the CAN_DESTROY and CAN_PLACE hide bits.
        if (this.m_41782_() && shouldShowInTooltip(hideFlags, TooltipPart.UNBREAKABLE) && this.tag.m_128471_("Unbreakable")) {
            list.add(new TranslatableComponent("item.unbreakable").m_130940_(ChatFormatting.BLUE));
        }
        if (flag.m_7050_()) {
            if (this.m_41768_()) {
                list.add(new TranslatableComponent("item.durability", this.m_41776_() - this.m_41773_(), this.m_41776_()));
            }
            list.add(new TextComponent(Registry.f_122827_.m_7981_(this.m_41720_()).toString()).m_130940_(ChatFormatting.DARK_GRAY));
            if (this.m_41782_()) {
                list.add(new TranslatableComponent("item.nbt_tags", this.tag.m_128431_().size()).m_130940_(ChatFormatting.DARK_GRAY));
            }
        }
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, list, flag));
        return list;
    }

    private static boolean shouldShowInTooltip(int hideFlags, TooltipPart part) {
        return (hideFlags & part.m_41809_()) == 0;
    }

    private int getHideFlags() {
        return this.m_41782_() && this.tag.m_128425_("HideFlags", Tag.TAG_ANY_NUMERIC) ? this.tag.m_128451_("HideFlags") : this.m_41720_().getDefaultTooltipHideFlags(this);
    }

    /** appendEnchantmentNames(List, ListTag): each enchantment's name with its level. */
    public static void m_41709_(List<Component> lines, ListTag enchantments) {
        for (int i = 0; i < enchantments.size(); ++i) {
            CompoundTag compound = enchantments.m_128728_(i);
            Enchantment enchantment = Enchantment.byName(EnchantmentHelper.getEnchantmentId(compound));
            if (enchantment != null) {
                lines.add(enchantment.m_44700_(EnchantmentHelper.getEnchantmentLevel(compound)));
            }
        }
    }

    /** hasFoil(). */
    public boolean m_41790_() {
        return this.m_41720_().m_5812_(this);
    }

    /** getRarity(). */
    public Rarity m_41791_() {
        return this.m_41720_().m_41460_(this);
    }

    /** enchant(Enchantment, int): appends {id, lvl} to the "Enchantments" list. */
    public void m_41663_(Enchantment enchantment, int level) {
        this.m_41784_();
        if (!this.tag.m_128425_("Enchantments", Tag.TAG_LIST)) {
            this.tag.m_128365_("Enchantments", new ListTag());
        }
        ListTag list = this.tag.m_128437_("Enchantments", Tag.TAG_COMPOUND);
        list.add(EnchantmentHelper.storeEnchantment(enchantment.getRegistryName(), level));
    }

    /** isEnchanted(). */
    public boolean m_41793_() {
        return !this.m_41785_().isEmpty();
    }

    /** addTagElement(String, Tag). */
    public void m_41700_(String key, Tag value) {
        this.m_41784_().m_128365_(key, value);
    }

    /** getAttributeModifiers(EquipmentSlot): through Forge's item hook, which defaults to the item's. */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        // This stub ignores an AttributeModifiers list in the tag and posts no Forge
        // attribute-modifier event; the game reads that list when present and lets the event
        // change the result.
        return this.m_41720_().getAttributeModifiers(slot, this);
    }

    /** getDisplayName(): the hover name in brackets, in the rarity's colour. */
    public Component m_41611_() {
        MutableComponent name = new TextComponent("").m_7220_(this.m_41786_());
        if (this.m_41788_()) {
            name.m_130940_(ChatFormatting.ITALIC);
        }
        MutableComponent bracketed = new TextComponent("[").m_7220_(name).m_7220_(new TextComponent("]"));
        if (!this.m_41619_()) {
            // The game also adds a hover event that shows the item; this stub only colours the
            // brackets.
            bracketed.m_130940_(this.m_41791_().f_43022_);
        }
        return bracketed;
    }

    /** getCount(). */
    public int m_41613_() {
        return this.m_41619_() ? 0 : this.count;
    }

    /** setCount(int). */
    public void m_41764_(int count) {
        this.count = count;
    }

    /** grow(int). */
    public void m_41769_(int amount) {
        this.m_41764_(this.count + amount);
    }

    /** shrink(int). */
    public void m_41774_(int amount) {
        this.m_41769_(-amount);
    }

    // Forge's IForgeItemStack members.

    public boolean isShield(@Nullable LivingEntity entity) {
        return this.m_41720_().isShield(this, entity);
    }

    public boolean canDisableShield(ItemStack shield, LivingEntity entity, LivingEntity attacker) {
        return this.m_41720_().canDisableShield(this, shield, entity, attacker);
    }

    public boolean onEntitySwing(LivingEntity entity) {
        return this.m_41720_().onEntitySwing(this, entity);
    }

    public static enum TooltipPart {
        ENCHANTMENTS,
        MODIFIERS,
        UNBREAKABLE,
        CAN_DESTROY,
        CAN_PLACE,
        ADDITIONAL,
        DYE;

        private final int mask = 1 << this.ordinal();

        /** getMask(). */
        public int m_41809_() {
            return this.mask;
        }
    }
}
