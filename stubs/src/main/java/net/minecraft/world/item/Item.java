// Stand-in for Minecraft 1.17.1's net.minecraft.world.item.Item.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements ItemLike {
    /** BASE_ATTACK_DAMAGE_UUID. */
    protected static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    /** BASE_ATTACK_SPEED_UUID. */
    protected static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    /** category. */
    @Nullable
    protected final CreativeModeTab f_41377_;
    private final Rarity rarity;
    private final int maxStackSize;
    private final int maxDamage;
    @Nullable
    private String descriptionId;

    /**
     * Only tab, rarity, stack size and durability are kept here, whereas Minecraft's Item also
     * takes its food, crafting remainder and fire resistance from the properties.
     */
    public Item(Item.Properties properties) {
        this.f_41377_ = properties.category;
        this.rarity = properties.rarity;
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }

    /** asItem(). */
    @Override
    public Item m_5456_() {
        return this;
    }

    /** onUseTick(Level, LivingEntity, ItemStack, int). */
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingTicks) {
    }

    /** canAttackBlock(BlockState, Level, BlockPos, Player). */
    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) {
        return true;
    }

    /** use(Level, Player, InteractionHand). */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Always passes in this stub, whereas Minecraft's Item first starts the player eating when
        // the item is food.
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** finishUsingItem(ItemStack, Level, LivingEntity). */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Hands the stack back untouched here, whereas Minecraft's Item makes the entity eat it
        // when it is food.
        return stack;
    }

    /** getMaxStackSize(). */
    public final int m_41459_() {
        return this.maxStackSize;
    }

    /** getMaxDamage(). */
    public final int m_41462_() {
        return this.maxDamage;
    }

    /** canBeDepleted(). */
    public boolean m_41465_() {
        return this.maxDamage > 0;
    }

    /** overrideStackedOnOther(ItemStack, Slot, ClickAction, Player): this stack is carried onto the slot. */
    public boolean m_142207_(ItemStack stack, Slot slot, ClickAction action, Player player) {
        return false;
    }

    /** overrideOtherStackedOnMe(ItemStack, ItemStack, Slot, ClickAction, Player, SlotAccess): the carried stack is put onto this one. */
    public boolean m_142305_(ItemStack stack, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess carried) {
        return false;
    }

    /** hurtEnemy(ItemStack, LivingEntity, LivingEntity). */
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    @Override
    public String toString() {
        ResourceLocation name = this.getRegistryName();
        return name == null ? super.toString() : name.getPath();
    }

    /** getOrCreateDescriptionId(): "item.<namespace>.<path>". */
    protected String m_41467_() {
        if (this.descriptionId == null) {
            ResourceLocation name = this.getRegistryName();
            this.descriptionId = name == null ? "item.unregistered_sadface" : "item." + name.getNamespace() + "." + name.getPath().replace('/', '.');
        }
        return this.descriptionId;
    }

    /** getDescriptionId(). */
    public String m_5524_() {
        return this.m_41467_();
    }

    /** getDescriptionId(ItemStack). */
    public String m_5671_(ItemStack stack) {
        return this.m_5524_();
    }

    /** getUseAnimation(ItemStack). */
    public UseAnim m_6164_(ItemStack stack) {
        // NONE for every item here, whereas Minecraft gives EAT to food.
        return UseAnim.NONE;
    }

    /** getUseDuration(ItemStack). */
    public int m_8105_(ItemStack stack) {
        // Zero for every item here, whereas Minecraft gives food a use time of 32 ticks, or 16 for
        // fast food.
        return 0;
    }

    /** releaseUsing(ItemStack, Level, LivingEntity, int). */
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    /** inventoryTick(ItemStack, Level, Entity, int, boolean). */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    /** appendHoverText(ItemStack, Level, List, TooltipFlag). */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** getName(ItemStack). */
    public Component m_7626_(ItemStack stack) {
        return new TranslatableComponent(this.m_5671_(stack));
    }

    /** isFoil(ItemStack). */
    public boolean m_5812_(ItemStack stack) {
        return stack.m_41793_();
    }

    /** getRarity(ItemStack): enchanting raises common and uncommon to rare, rare to epic. */
    public Rarity m_41460_(ItemStack stack) {
        if (!stack.m_41793_()) {
            return this.rarity;
        }
        return switch (this.rarity) {
            case COMMON, UNCOMMON -> Rarity.RARE;
            case RARE, EPIC -> Rarity.EPIC;
        };
    }

    /** getEnchantmentValue(). */
    public int m_6473_() {
        return 0;
    }

    /** fillItemCategory(CreativeModeTab, NonNullList). */
    public void m_6787_(CreativeModeTab tab, NonNullList<ItemStack> items) {
        if (this.m_41389_(tab)) {
            items.add(new ItemStack(this));
        }
    }

    /** allowdedIn(CreativeModeTab): the item's own tab, and the search tab for every item with a tab. */
    protected boolean m_41389_(CreativeModeTab tab) {
        CreativeModeTab category = this.m_41471_();
        return category != null && (tab == CreativeModeTab.TAB_SEARCH || tab == category);
    }

    /** getItemCategory(). */
    @Nullable
    public final CreativeModeTab m_41471_() {
        return this.f_41377_;
    }

    /** isValidRepairItem(ItemStack, ItemStack). */
    public boolean m_6832_(ItemStack stack, ItemStack repair) {
        return false;
    }

    /** getDefaultAttributeModifiers(EquipmentSlot). */
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    // Forge's IForgeItem members.

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return this.m_7167_(slot);
    }

    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        return false;
    }

    public boolean isShield(ItemStack stack, @Nullable LivingEntity entity) {
        return stack.m_150930_(Items.SHIELD);
    }

    /** Vanilla lets axes disable shields; the stand-in has no axe, so no item does by default. */
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
        return false;
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return enchantment.f_44672_.canEnchant(stack.m_41720_());
    }

    public int getItemStackLimit(ItemStack stack) {
        return this.m_41459_();
    }

    public int getMaxDamage(ItemStack stack) {
        return this.m_41462_();
    }

    public boolean isDamageable(ItemStack stack) {
        return this.m_41465_();
    }

    public int getDefaultTooltipHideFlags(ItemStack stack) {
        return 0;
    }

    public static class Properties {
        private int maxStackSize = 64;
        private int maxDamage;
        @Nullable
        private CreativeModeTab category;
        private Rarity rarity = Rarity.COMMON;

        /** defaultDurability(int): the durability unless one was set. */
        public Item.Properties m_41499_(int durability) {
            return this.maxDamage == 0 ? this.m_41503_(durability) : this;
        }

        /** durability(int). */
        public Item.Properties m_41503_(int durability) {
            this.maxDamage = durability;
            this.maxStackSize = 1;
            return this;
        }

        /** tab(CreativeModeTab). */
        public Item.Properties m_41491_(CreativeModeTab tab) {
            this.category = tab;
            return this;
        }

        /** rarity(Rarity). */
        public Item.Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        /** fireResistant(). */
        public Item.Properties m_41486_() {
            // Returns the builder unchanged in this stub, whereas Minecraft marks the item as one
            // that fire and lava do not destroy.
            return this;
        }
    }
}
