// Stand-in for Minecraft 1.17.1's net.minecraft.world.item.TieredItem.
package net.minecraft.world.item;

/**
 * Unlike Minecraft's TieredItem, this does not override the enchantment value with the tier's.
 */
public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Item.Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
        this.tier = tier;
    }

    /** getTier(). */
    public Tier m_43314_() {
        return this.tier;
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repair) {
        return this.tier.m_6282_().test(repair) || super.m_6832_(stack, repair);
    }
}
