/*
 * Client-side Forge handlers for the mod's combat items, covering hand and player rendering,
 * particles, musket tooltips, entity renderers and item model properties. The constructor
 * registers the instance on the Forge bus, and that is how the non-static handlers receive
 * hand-render, player-render, player-tick and tooltip events. The static handlers are reached
 * through the class annotation and run once, registering entity renderers and item property
 * functions. The only shared mutable state is OFFHAND_ITEMS, which onPreRenderPlayer fills and
 * onPostRenderPlayer drains, so the two must run as a pair around each player render. The tooltip
 * handler relies on getHideFlags, shouldShowInTooltip and expandBlockState.
 */
package com.seldaza.expandedcombat;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.seldaza.expandedcombat.compat.AlloyedCompat;
import com.seldaza.expandedcombat.item.BlockingWeaponItem;
import com.seldaza.expandedcombat.item.GunItem;
import com.seldaza.expandedcombat.item.MusketItem;
import com.seldaza.expandedcombat.item.ThrowableWeaponItem;
import com.seldaza.expandedcombat.item.TntBundleItem;
import com.seldaza.expandedcombat.item.TwoHanded;
import com.seldaza.expandedcombat.item.WeaponItem;
import com.seldaza.expandedcombat.renderer.BoomerangRenderer;
import com.seldaza.expandedcombat.renderer.BulletRenderer;
import com.seldaza.expandedcombat.renderer.ChakramRenderer;
import com.seldaza.expandedcombat.renderer.DaggerRenderer;
import com.seldaza.expandedcombat.renderer.HatchetRenderer;
import com.seldaza.expandedcombat.renderer.SpearRenderer;
import com.seldaza.expandedcombat.renderer.ThrowingStarRenderer;
import com.seldaza.expandedcombat.renderer.TntBundleRenderer;
import com.seldaza.expandedcombat.renderer.WarHammerRenderer;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.commands.arguments.blocks.BlockStateParser;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.Tag;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * The annotation subscribes only the static methods, on the mod bus. The instance methods get
 * nothing until a constructor call registers the object on MinecraftForge.EVENT_BUS.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ExpandedCombatClient
{
    /**
     * Set by the constructor, so it holds the most recently constructed instance and stays null
     * until one exists.
     */
    public static ExpandedCombatClient INSTANCE;

    /**
     * The tooltip compares each attribute modifier's id against these two values. A match makes
     * the modifier print as an absolute "equals" line that includes the player's own attribute,
     * not as a plus or take line.
     */
    protected static final UUID BASE_ATTACK_DAMAGE_UUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID BASE_ATTACK_SPEED_UUID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    /**
     * Holds one stashed off-hand stack per player between the Pre and Post render events. Entries
     * are added in onPreRenderPlayer and removed in onPostRenderPlayer, so the map stays empty
     * outside a player render.
     */
    private static Map<Player, ItemStack> OFFHAND_ITEMS = Maps.newHashMap();

    public ExpandedCombatClient()
    {
        MinecraftForge.EVENT_BUS.register(this);
        INSTANCE = this;
    }
    
    /**
     * Cancels the OFF_HAND hand render when the m_21205_ stack holds a TwoHanded item. Otherwise
     * it cancels the hand equal to m_7655_ when that stack is a GunItem, m_6117_ is true, m_21211_
     * equals it and GunItem.isLoaded is false. All four gun conditions must hold.
     */
    @SubscribeEvent
    @SuppressWarnings("resource")
    @OnlyIn(Dist.CLIENT)
    public void onRenderHand(RenderHandEvent event)
    {
        // The client player field can be null, for example before a world is joined, so every
        // check is skipped in that case.
        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null)
        {
            ItemStack item = player.m_21205_();
            // The else-if makes the TwoHanded test win: an off-hand event with a TwoHanded item is
            // cancelled without the gun conditions being checked.
            if (event.getHand() == InteractionHand.OFF_HAND && item.m_41720_() instanceof TwoHanded)
            {
                event.setCanceled(true);
            }
            else if (event.getHand() == player.m_7655_() && item.m_41720_() instanceof GunItem && player.m_6117_() && player.m_21211_().equals(item) && !GunItem.isLoaded(player, item))
            {
                event.setCanceled(true);
            }
        }
    }

    /**
     * Both branches test the same m_21205_ stack and are not exclusive, so an item that is both
     * TwoHanded and a GunItem gets both changes. For a given m_5737_ result the two branches write
     * different pose fields (f_102815_ versus f_102816_), so neither change overwrites the other.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public void onPreRenderPlayer(RenderPlayerEvent.Pre event)
    {
        Player player = event.getPlayer();
        ItemStack item = player.m_21205_();
        if (item.m_41720_() instanceof TwoHanded)
        {
            if (player.m_5737_() == HumanoidArm.RIGHT)
            {
                event.getRenderer().m_7200_().f_102815_ = HumanoidModel.ArmPose.EMPTY;
            }
            else
            {
                event.getRenderer().m_7200_().f_102816_ = HumanoidModel.ArmPose.EMPTY;
            }
            // The result of m_41777_ on the off-hand stack is stored before the slot is emptied,
            // so Post can put it back. Keying by player keeps entries apart when several players
            // render in the same frame.
            OFFHAND_ITEMS.put(player, player.m_21206_().m_41777_());
            player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        }
        if (item.m_41720_() instanceof GunItem && GunItem.isLoaded(player, item))
        {
            if (player.m_5737_() == HumanoidArm.RIGHT)
            {
                event.getRenderer().m_7200_().f_102816_ = HumanoidModel.ArmPose.CROSSBOW_HOLD;
            }
            else
            {
                event.getRenderer().m_7200_().f_102815_ = HumanoidModel.ArmPose.CROSSBOW_HOLD;
            }
        }
    }

    /**
     * Undoes the off-hand emptying done in onPreRenderPlayer. It decides whether to restore by
     * re-testing the m_21205_ stack for TwoHanded, the same test Pre used.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public void onPostRenderPlayer(RenderPlayerEvent.Post event)
    {
        Player player = event.getPlayer();
        ItemStack item = player.m_21205_();
        if (item.m_41720_() instanceof TwoHanded)
        {
            // If Pre stashed nothing for this player, the off-hand is set to the empty stack. The
            // entry is then removed so a stale copy is not restored on a later frame.
            ItemStack stack = OFFHAND_ITEMS.getOrDefault(player, ItemStack.f_41583_);
            player.m_21008_(InteractionHand.OFF_HAND, stack);
            OFFHAND_ITEMS.remove(player);
        }
    }
    
    /**
     * Once per tick, spawns one f_123762_ particle while a primed TNT stick is held in either
     * hand. The position is taken from m_146892_ plus a hand-dependent offset, and which offset is
     * used depends on whether firstPerson ends up true.
     */
    @SubscribeEvent
    @SuppressWarnings("resource")
    @OnlyIn(Dist.CLIENT)
    public void onTick(TickEvent.PlayerTickEvent event)
    {
        Player player = event.player;
        boolean isPrimed = (player.m_21205_().m_150930_(ExpandedCombat.TNT_STICK) && TntBundleItem.isPrimed(player.m_21205_()));
        // When both hands hold a primed TNT stick, only the main hand counts, because the off-hand
        // flag requires the main hand not to be primed.
        boolean isOffhandPrimed = (player.m_21206_().m_150930_(ExpandedCombat.TNT_STICK) && TntBundleItem.isPrimed(player.m_21206_())) && !isPrimed;
        // PlayerTickEvent fires in both START and END phases. Limiting the work to END gives one
        // particle per player per tick instead of two.
        if ((isPrimed || isOffhandPrimed) && event.phase == TickEvent.Phase.END)
        {
            boolean firstPerson = false;
            Vec3 pos = player.m_146892_();
            // Only the local client player can have firstPerson set; for every other player it
            // stays false and the body-angle offset below is used.
            if (event.player == Minecraft.m_91087_().f_91074_)
            {
                firstPerson = Minecraft.m_91087_().m_91290_().f_114360_.m_92176_().m_90612_();
            }
            
            if (firstPerson)
            {
                if (isPrimed)
                {
                    // Yaw in degrees is converted to radians by /180*PI. The starting position is
                    // moved by m_20154_ and then shifted along (cos, 0, sin) of that angle; the
                    // main hand subtracts the shift and the off-hand adds it. At yaw 0 the shift
                    // is (1, 0, 0), so the main hand moves x by -1 and the off-hand by +1.
                    pos = pos.m_82549_(player.m_20154_()).m_82546_(new Vec3(Mth.m_14089_(player.m_146908_() / 180.0F * (float)Math.PI), 0, Mth.m_14031_(player.m_146908_() / 180.0F * (float)Math.PI)));
                }
                else
                {
                    pos = pos.m_82549_(player.m_20154_()).m_82549_(new Vec3(Mth.m_14089_(player.m_146908_() / 180.0F * (float)Math.PI), 0, Mth.m_14031_(player.m_146908_() / 180.0F * (float)Math.PI)));
                }
            }
            else
            {
                if (isPrimed)
                {
                    // These offsets use f_20883_ rather than the yaw above. At an angle of 0 the
                    // main-hand offset is (-0.5, y, 0.65) and the off-hand offset is (0.5, y,
                    // 0.65), so the two hands mirror each other across the 0.65 axis. y is -0.75
                    // when m_6047_ is true and -0.5 otherwise.
                    pos = pos.m_82549_(new Vec3(-Mth.m_14089_(player.f_20883_ / 180.0F * (float)Math.PI) * 0.5F - Mth.m_14031_(player.f_20883_ / 180.0F * (float)Math.PI) * 0.65F, player.m_6047_() ? -0.75 : -0.5, -Mth.m_14031_(player.f_20883_ / 180.0F * (float)Math.PI) * 0.5F + Mth.m_14089_(player.f_20883_ / 180.0F * (float)Math.PI) * 0.65F));
                }
                else
                {
                    pos = pos.m_82549_(new Vec3(Mth.m_14089_(player.f_20883_ / 180.0F * (float)Math.PI) * 0.5F - Mth.m_14031_(player.f_20883_ / 180.0F * (float)Math.PI) * 0.65F, player.m_6047_() ? -0.75 : -0.5, Mth.m_14031_(player.f_20883_ / 180.0F * (float)Math.PI) * 0.5F + Mth.m_14089_(player.f_20883_ / 180.0F * (float)Math.PI) * 0.65F));
                }
            }
                
            player.f_19853_.m_7106_(ParticleTypes.f_123762_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0.25, 0);
        }
    }

    /**
     * For MusketItem stacks, throws away every tooltip line except the first and rebuilds the
     * tooltip in this order: the item's own lines, enchantments, dye, lore, a bayonet block,
     * attribute modifiers, unbreakable/CanDestroy/CanPlaceOn, then the advanced-only lines.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public void onItemTooltip(ItemTooltipEvent event)
    {
        ItemStack stack = event.getItemStack();
        if (stack.m_41720_() instanceof MusketItem)
        {
            Player player = event.getPlayer();
            TooltipFlag tooltipflags = event.getFlags();
            List<Component> list = event.getToolTip();
            // Relies on the incoming tooltip holding at least its first line, which is kept as the
            // name; everything after it is dropped.
            Component name = list.get(0);
            list.clear();
            list.add(name);

            // i is the musket's HideFlags bitmask. Each section below is emitted only if its
            // TooltipPart bit is clear in i.
            int i = getHideFlags(stack);
            if (shouldShowInTooltip(i, ItemStack.TooltipPart.ADDITIONAL))
            {
                // With no player the level argument passed is null.
                stack.m_41720_().m_7373_(stack, player == null ? null : player.f_19853_, list, tooltipflags);
            }

            if (stack.m_41782_())
            {
                if (shouldShowInTooltip(i, ItemStack.TooltipPart.ENCHANTMENTS))
                {
                    ListTag listtag1 = stack.m_41785_();
                    ListTag listtag = new ListTag();
                    // Enchantment compounds whose IsBayonet boolean is true are left out. The rest
                    // are copied into a fresh list and handed to ItemStack.m_41709_, which appends
                    // their lines.
                    for(int j = 0; j < listtag1.size(); ++j)
                    {
                       CompoundTag compoundtag = listtag1.m_128728_(j);
                       if (!compoundtag.m_128471_("IsBayonet"))
                       {
                          listtag.add(compoundtag);
                       }
                    }
                    ItemStack.m_41709_(list, listtag);
                 }

                // 10 is the NBT compound type id, and 99 (used for color) matches any numeric tag
                // type.
                if (stack.m_41783_().m_128425_("display", 10))
                {
                    CompoundTag compoundtag = stack.m_41783_().m_128469_("display");
                    if (shouldShowInTooltip(i, ItemStack.TooltipPart.DYE) && compoundtag.m_128425_("color", 99))
                    {
                        if (tooltipflags.m_7050_())
                        {
                            // The color is printed as six uppercase hex digits. For example,
                            // 16711680 becomes "#FF0000". Without the m_7050_ flag only the
                            // generic "item.dyed" line appears.
                            list.add((new TranslatableComponent("item.color", String.format("#%06X", compoundtag.m_128451_("color")))).m_130940_(ChatFormatting.GRAY));
                        }
                        else
                        {
                            list.add((new TranslatableComponent("item.dyed")).m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
                        }
                    }

                    // 9 is the NBT list type id and 8 the string type id, so only a list of
                    // strings is read as lore.
                    if (compoundtag.m_128435_("Lore") == 9)
                    {
                        ListTag listtag = compoundtag.m_128437_("Lore", 8);

                        for(int i1 = 0; i1 < listtag.size(); ++i1)
                        {
                            String s = listtag.m_128778_(i1);

                            try
                            {
                                // Each lore string is parsed as JSON text. A null result is
                                // skipped. A parse exception removes the whole Lore entry from the
                                // stack's display compound, but the loop keeps going over the list
                                // it already fetched.
                                MutableComponent mutablecomponent1 = Component.Serializer.m_130701_(s);
                                if (mutablecomponent1 != null)
                                {
                                    list.add(ComponentUtils.m_130750_(mutablecomponent1, Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE).m_131155_(true)));
                                }
                            }
                            catch (Exception exception)
                            {
                                compoundtag.m_128473_("Lore");
                            }
                        }
                    }
                }
            }

            // The bayonet block uses the bayonet's own hide flags (i2). Hiding a part on the
            // musket therefore doesn't hide it for the bayonet, and the reverse is also true.
            ItemStack bayonet = MusketItem.getBayonet(stack);
            if (!bayonet.m_41619_())
            {
                int i2 = getHideFlags(bayonet);
                // The header line is the "tag.expandedcombat.bayonet" text with the bayonet's
                // m_41611_ name appended to it.
                list.add((new TranslatableComponent("tag.expandedcombat.bayonet")).m_7220_(MusketItem.getBayonet(stack).m_41611_()));
                if (shouldShowInTooltip(i2, ItemStack.TooltipPart.ADDITIONAL))
                {
                    bayonet.m_41720_().m_7373_(bayonet, player == null ? null : player.f_19853_, list, tooltipflags);
                }
                if (bayonet.m_41782_())
                {
                    if (shouldShowInTooltip(i2, ItemStack.TooltipPart.ENCHANTMENTS))
                    {
                        // The same IsBayonet filter is applied to the bayonet's enchantments as to
                        // the musket's.
                        ListTag listtag1 = bayonet.m_41785_();
                        ListTag listtag = new ListTag();
                        for(int j = 0; j < listtag1.size(); ++j)
                        {
                           CompoundTag compoundtag = listtag1.m_128728_(j);
                           if (!compoundtag.m_128471_("IsBayonet"))
                           {
                              listtag.add(compoundtag);
                           }
                        }
                        ItemStack.m_41709_(list, listtag);
                     }

                    if (bayonet.m_41783_().m_128425_("display", 10))
                    {
                        CompoundTag compoundtag = bayonet.m_41783_().m_128469_("display");
                        if (shouldShowInTooltip(i2, ItemStack.TooltipPart.DYE) && compoundtag.m_128425_("color", 99))
                        {
                            if (tooltipflags.m_7050_())
                            {
                                list.add((new TranslatableComponent("item.color", String.format("#%06X", compoundtag.m_128451_("color")))).m_130940_(ChatFormatting.GRAY));
                            }
                            else
                            {
                                list.add((new TranslatableComponent("item.dyed")).m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
                            }
                        }
    
                        if (compoundtag.m_128435_("Lore") == 9)
                        {
                            ListTag listtag = compoundtag.m_128437_("Lore", 8);
    
                            for(int i1 = 0; i1 < listtag.size(); ++i1)
                            {
                                String s = listtag.m_128778_(i1);
    
                                try
                                {
                                    MutableComponent mutablecomponent1 = Component.Serializer.m_130701_(s);
                                    if (mutablecomponent1 != null)
                                    {
                                        list.add(ComponentUtils.m_130750_(mutablecomponent1, Style.f_131099_.m_131140_(ChatFormatting.DARK_PURPLE).m_131155_(true)));
                                    }
                                }
                                catch (Exception exception)
                                {
                                    compoundtag.m_128473_("Lore");
                                }
                            }
                        }
                    }
                }
            }

            // For each EquipmentSlot with a non-empty modifier multimap, adds a blank line and a
            // slot heading, then one line per modifier. Slots without modifiers add nothing.
            if (shouldShowInTooltip(i, ItemStack.TooltipPart.MODIFIERS))
            {
                for(EquipmentSlot equipmentslot : EquipmentSlot.values())
                {
                    Multimap<Attribute, AttributeModifier> multimap = stack.m_41638_(equipmentslot);
                    if (!multimap.isEmpty())
                    {
                        list.add(TextComponent.f_131282_);
                        list.add((new TranslatableComponent("item.modifiers." + equipmentslot.m_20751_())).m_130940_(ChatFormatting.GRAY));

                        for(Map.Entry<Attribute, AttributeModifier> entry : multimap.entries())
                        {
                            AttributeModifier attributemodifier = entry.getValue();
                            // baseValue starts as the modifier's amount. It decides the sign-based
                            // line choice, while d1 is the scaled figure that gets printed.
                            double baseValue = attributemodifier.m_22218_();
                            boolean isBaseAttribute = false;

                            if (player != null)
                            {
                                // The two base ids are only recognised when a player exists. With
                                // no player those modifiers fall through to the plus/take lines
                                // below. For the damage id, the player's f_22281_ value and the
                                // stack's m_44833_ enchantment bonus are added. For example,
                                // amount 5 plus 1 plus 1.25 prints as an equals line with 7.25.
                                if (attributemodifier.m_22209_().equals(BASE_ATTACK_DAMAGE_UUID))
                                {
                                    baseValue += player.m_21172_(Attributes.f_22281_);
                                    baseValue += EnchantmentHelper.m_44833_(stack, MobType.f_21640_);
                                    isBaseAttribute = true;
                                }
                                else if (attributemodifier.m_22209_().equals(BASE_ATTACK_SPEED_UUID))
                                {
                                    baseValue += player.m_21172_(Attributes.f_22283_);
                                    isBaseAttribute = true;
                                }
                            }

                            double d1;
                            // Additive operations print the value as is, except f_22278_, which is
                            // multiplied by 10. MULTIPLY_BASE and MULTIPLY_TOTAL are multiplied by
                            // 100, so an amount of 0.15 prints as 15.
                            if (attributemodifier.m_22217_() != AttributeModifier.Operation.MULTIPLY_BASE && attributemodifier.m_22217_() != AttributeModifier.Operation.MULTIPLY_TOTAL)
                            {
                                if (entry.getKey().equals(Attributes.f_22278_))
                                    d1 = baseValue * 10.0D;
                                else
                                    d1 = baseValue;
                            }
                            else
                            {
                                d1 = baseValue * 100.0D;
                            }

                            // Base-id modifiers always get the dark green equals line, whatever
                            // their sign. Other modifiers get a blue plus line when positive and a
                            // red take line when negative. A non-base modifier with amount exactly
                            // 0 produces no line.
                            if (isBaseAttribute)
                            {
                                list.add((new TextComponent(" "))
                                   .m_7220_(new TranslatableComponent("attribute.modifier.equals." + attributemodifier.m_22217_().m_22235_(),
                                   ItemStack.f_41584_.format(d1),
                                   new TranslatableComponent((entry.getKey()).m_22087_())))
                                   .m_130940_(ChatFormatting.DARK_GREEN));
                            }
                            else if (baseValue > 0)
                            {
                                list.add((new TranslatableComponent("attribute.modifier.plus." + attributemodifier.m_22217_().m_22235_(),
                                   ItemStack.f_41584_.format(d1),
                                   new TranslatableComponent((entry.getKey()).m_22087_())))
                                   .m_130940_(ChatFormatting.BLUE));
                            }
                            else if (baseValue < 0)
                            {
                                // The sign is flipped so the take line shows a magnitude. For
                                // example, -2.4 is printed as 2.4 under the "take" key.
                                d1 *= -1;
                                list.add((new TranslatableComponent("attribute.modifier.take." + attributemodifier.m_22217_().m_22235_(),
                                   ItemStack.f_41584_.format(d1),
                                   new TranslatableComponent((entry.getKey()).m_22087_())))
                                   .m_130940_(ChatFormatting.RED));
                            }
                        }
                    }
                }
            }

            if (stack.m_41782_())
            {
                if (shouldShowInTooltip(i, ItemStack.TooltipPart.UNBREAKABLE) && stack.m_41783_().m_128471_("Unbreakable"))
                {
                    list.add((new TranslatableComponent("item.unbreakable")).m_130940_(ChatFormatting.BLUE));
                }

                // CanDestroy and CanPlaceOn must be lists of strings. An empty list adds no
                // heading, and each entry can expand into several lines through expandBlockState.
                if (shouldShowInTooltip(i, ItemStack.TooltipPart.CAN_DESTROY) && stack.m_41783_().m_128425_("CanDestroy", 9))
                {
                    ListTag listtag1 = stack.m_41783_().m_128437_("CanDestroy", 8);
                    if (!listtag1.isEmpty())
                    {
                        list.add(TextComponent.f_131282_);
                        list.add((new TranslatableComponent("item.canBreak")).m_130940_(ChatFormatting.GRAY));

                        for(int k = 0; k < listtag1.size(); ++k)
                        {
                            list.addAll(expandBlockState(listtag1.m_128778_(k)));
                        }
                    }
                }

                if (shouldShowInTooltip(i, ItemStack.TooltipPart.CAN_PLACE) && stack.m_41783_().m_128425_("CanPlaceOn", 9))
                {
                    ListTag listtag2 = stack.m_41783_().m_128437_("CanPlaceOn", 8);
                    if (!listtag2.isEmpty())
                    {
                        list.add(TextComponent.f_131282_);
                        list.add((new TranslatableComponent("item.canPlace")).m_130940_(ChatFormatting.GRAY));

                        for(int l = 0; l < listtag2.size(); ++l)
                        {
                            list.addAll(expandBlockState(listtag2.m_128778_(l)));
                        }
                    }
                }
            }

            if (tooltipflags.m_7050_())
            {
                if (stack.m_41768_())
                {
                    // Shows remaining durability as m_41776_ minus m_41773_, out of m_41776_. For
                    // example, 250 and 40 give the arguments 210 and 250.
                    list.add(new TranslatableComponent("item.durability", stack.m_41776_() - stack.m_41773_(), stack.m_41776_()));
                }

                // This advanced-only section also adds the item's registry id and, when m_41782_
                // is true, the number of keys in its tag.
                list.add((new TextComponent(Registry.f_122827_.m_7981_(stack.m_41720_()).toString())).m_130940_(ChatFormatting.DARK_GRAY));
                if (stack.m_41782_())
                {
                    list.add((new TranslatableComponent("item.nbt_tags", stack.m_41783_().m_128431_().size())).m_130940_(ChatFormatting.DARK_GRAY));
                }
            }
        }
    }

    /**
     * Reads HideFlags from the stack's tag when it is stored as a numeric type (99). Otherwise it
     * falls back to the item's getDefaultTooltipHideFlags.
     */
    private static int getHideFlags(ItemStack stack)
    {
        return stack.m_41782_() && stack.m_41783_().m_128425_("HideFlags", 99) ? stack.m_41783_().m_128451_("HideFlags") : stack.m_41720_().getDefaultTooltipHideFlags(stack);
    }

    /**
     * Returns true when none of the bits of part.m_41809_() are set in flags. With flags 0, every
     * part is shown.
     */
    private static boolean shouldShowInTooltip(int flags, ItemStack.TooltipPart part)
    {
        return (flags & part.m_41809_()) == 0;
    }

    /**
     * Returns one dark gray line when the string parses to a block state, using the name of that
     * state's block. If it parses to a tag id instead, it returns one line per block in that block
     * tag. A syntax error, an unknown tag or an empty tag all end in the single "missingno" line.
     */
    private static Collection<Component> expandBlockState(String blockState) {
        try
        {
            BlockStateParser blockstateparser = (new BlockStateParser(new StringReader(blockState), true)).m_116806_(true);
            BlockState blockstate = blockstateparser.m_116808_();
            ResourceLocation resourcelocation = blockstateparser.m_116822_();
            boolean flag = blockstate != null;
            boolean flag1 = resourcelocation != null;
            // The block state is checked first, so the tag lookup runs only when the parse
            // produced no state but did produce a resource location.
            if (flag || flag1) {
                if (flag)
                {
                    return Lists.newArrayList(blockstate.m_60734_().m_49954_().m_130940_(ChatFormatting.DARK_GRAY));
                }

                Tag<Block> tag = BlockTags.m_13115_().m_13404_(resourcelocation);
                if (tag != null) {
                    Collection<Block> collection = tag.m_6497_();
                    if (!collection.isEmpty()) {
                        return collection.stream().map(Block::m_49954_).map((blockName) -> {
                            return blockName.m_130940_(ChatFormatting.DARK_GRAY);
                        }).collect(Collectors.toList());
                    }
                }
            }
        } catch (CommandSyntaxException commandsyntaxexception) {
        }
        return Lists.newArrayList((new TextComponent("missingno")).m_130940_(ChatFormatting.DARK_GRAY));
     }

    /**
     * Runs on the mod bus and pairs each of the nine entity types with its renderer constructor.
     * An entity type missing from this list would have no renderer registered here.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event)
    {
        event.registerEntityRenderer(ExpandedCombat.BOOMERANG.get(), BoomerangRenderer::new);
        event.registerEntityRenderer(ExpandedCombat.WARHAMMER.get(), WarHammerRenderer::new);
        event.registerEntityRenderer(ExpandedCombat.CHAKRAM.get(), ChakramRenderer::new);
        event.registerEntityRenderer(ExpandedCombat.HATCHET.get(), HatchetRenderer::new);
        event.registerEntityRenderer(ExpandedCombat.DAGGER.get(), DaggerRenderer::new);
        event.registerEntityRenderer(ExpandedCombat.SPEAR.get(), SpearRenderer::new);
        event.registerEntityRenderer(ExpandedCombat.THROWING_STAR.get(), ThrowingStarRenderer::new);
        event.registerEntityRenderer(ExpandedCombat.BULLET.get(), BulletRenderer::new);
        event.registerEntityRenderer(ExpandedCombat.TNT_BUNDLE.get(), TntBundleRenderer::new);
    }

    /**
     * Registers model properties for the tonfa, sai, warhammer and spear in seven tiers each, plus
     * a "bayonet" property for the musket and a "primed" property for the TNT stick.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void onFMLClientSetup(FMLClientSetupEvent event)
    {
        registerItemProperties(ExpandedCombat.WOODEN_TONFA);
        registerItemProperties(ExpandedCombat.STONE_TONFA);
        registerItemProperties(ExpandedCombat.IRON_TONFA);
        registerItemProperties(ExpandedCombat.GOLDEN_TONFA);
        registerItemProperties(ExpandedCombat.DIAMOND_TONFA);
        registerItemProperties(ExpandedCombat.NETHERITE_TONFA);
        registerItemProperties(ExpandedCombat.EMERALD_TONFA);
        
        registerItemProperties(ExpandedCombat.WOODEN_SAI);
        registerItemProperties(ExpandedCombat.STONE_SAI);
        registerItemProperties(ExpandedCombat.IRON_SAI);
        registerItemProperties(ExpandedCombat.GOLDEN_SAI);
        registerItemProperties(ExpandedCombat.DIAMOND_SAI);
        registerItemProperties(ExpandedCombat.NETHERITE_SAI);
        registerItemProperties(ExpandedCombat.EMERALD_SAI);
        
        registerItemProperties(ExpandedCombat.WOODEN_WARHAMMER);
        registerItemProperties(ExpandedCombat.STONE_WARHAMMER);
        registerItemProperties(ExpandedCombat.IRON_WARHAMMER);
        registerItemProperties(ExpandedCombat.GOLDEN_WARHAMMER);
        registerItemProperties(ExpandedCombat.DIAMOND_WARHAMMER);
        registerItemProperties(ExpandedCombat.NETHERITE_WARHAMMER);
        registerItemProperties(ExpandedCombat.EMERALD_WARHAMMER);

        registerItemProperties(ExpandedCombat.WOODEN_SPEAR);
        registerItemProperties(ExpandedCombat.STONE_SPEAR);
        registerItemProperties(ExpandedCombat.IRON_SPEAR);
        registerItemProperties(ExpandedCombat.GOLDEN_SPEAR);
        registerItemProperties(ExpandedCombat.DIAMOND_SPEAR);
        registerItemProperties(ExpandedCombat.NETHERITE_SPEAR);
        registerItemProperties(ExpandedCombat.EMERALD_SPEAR);

        // The steel variants are registered only when the "alloyed" mod is loaded, so their
        // suppliers are not queried otherwise.
        if (ModList.get().isLoaded("alloyed"))
        {
            registerItemProperties(AlloyedCompat.STEEL_TONFA.get());
            registerItemProperties(AlloyedCompat.STEEL_SAI.get());
            registerItemProperties(AlloyedCompat.STEEL_WARHAMMER.get());
            registerItemProperties(AlloyedCompat.STEEL_SPEAR.get());
        }

        // Maps the bayonet's tier to a number from 1 to 8 by reference comparison, with the first
        // match winning. An empty bayonet, a bayonet that is not a WeaponItem, or an unlisted tier
        // gives 0.
        ItemProperties.register(ExpandedCombat.MUSKET, new ResourceLocation("bayonet"), (stack, world, entity, seed) -> {
            ItemStack stack1 = MusketItem.getBayonet(stack);
            if (!stack1.m_41619_() && stack1.m_41720_() instanceof WeaponItem weapon)
            {
                Tier tier = weapon.m_43314_();
                if (tier == Tiers.WOOD)
                {
                    return 1.0F;
                }
                else if (tier == Tiers.STONE)
                {
                    return 2.0F;
                }
                else if (tier == Tiers.IRON)
                {
                    return 3.0F;
                }
                else if (tier == Tiers.GOLD)
                {
                    return 4.0F;
                }
                else if (tier == Tiers.DIAMOND)
                {
                    return 5.0F;
                }
                else if (tier == Tiers.NETHERITE)
                {
                    return 6.0F;
                }
                else if (tier == ExpandedCombat.EMERALD)
                {
                    return 7.0F;
                }
                else if (tier == AlloyedCompat.getSteelTier())
                {
                    return 8.0F;
                }
            }
            return 0.0F;
        });
        
        ItemProperties.register(ExpandedCombat.TNT_STICK, new ResourceLocation("primed"), (stack, world, entity, seed) -> {
            // Returns 0 when not primed, 1 when primed with a fuse of 60 or more, and 2 when the
            // fuse is below 60. For example, a fuse of 59 gives 2.
            return TntBundleItem.isPrimed(stack) ? TntBundleItem.getFuse(stack) < 60 ? 2.0F : 1.0F : 0.0F;
        });
    }

    /**
     * Only BlockingWeaponItem gets "guard" and only ThrowableWeaponItem gets "throw"; other items
     * get no property. Because of the else-if, an item that is both gets only "guard".
     */
    private static void registerItemProperties(Item item)
    {
        if (item instanceof BlockingWeaponItem)
        {
            ItemProperties.register(item, new ResourceLocation("guard"), (stack, world, entity, seed) -> {
                // Compares stacks by reference. The value is 1 while m_6117_ holds and m_21211_ is
                // this stack, 2 when this stack is m_21205_ and f_20911_ is true, and 0 otherwise,
                // including when entity is null.
                return entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : entity != null && entity.m_21205_() == stack && entity.f_20911_ ? 2.0F : 0.0F;
            });
        }
        else if (item instanceof ThrowableWeaponItem)
        {
            ItemProperties.register(item, new ResourceLocation("throw"), (stack, world, entity, seed) -> {
                // The value is 1 under the same m_6117_/m_21211_ condition as "guard", 2 whenever
                // no entity is supplied, and 0 for an entity that is not using this stack.
                return entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : entity == null ? 2.0F : 0.0F;
            });
        }
    }
}
