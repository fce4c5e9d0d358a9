// Stand-in for Minecraft 1.17.1's net.minecraft.world.item.PlayerHeadItem.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;

/**
 * The player head; named after the player in its "SkullOwner" tag. The stand-in has no head
 * blocks, so it keeps the block's translation key itself.
 */
public class PlayerHeadItem extends Item {
    public PlayerHeadItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public String m_5524_() {
        return "block.minecraft.player_head";
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        if (stack.m_41782_()) {
            String owner = null;
            if (stack.m_41783_().m_128425_("SkullOwner", 8)) {
                owner = stack.m_41783_().m_128461_("SkullOwner");
            } else if (stack.m_41783_().m_128425_("SkullOwner", 10)) {
                owner = stack.m_41783_().m_128469_("SkullOwner").m_128461_("Name");
            }
            if (owner != null && !owner.isEmpty()) {
                return new TranslatableComponent(this.m_5524_() + ".named", owner);
            }
        }
        return super.m_7626_(stack);
    }
}
