// Stand-in for Minecraft 1.17.1's net.minecraft.nbt.ShortTag.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private ShortTag(short data) {
        super(data, "s");
    }

    /**
     * Unlike Minecraft, small values are not cached.
     */
    public static ShortTag valueOf(short data) {
        return new ShortTag(data);
    }

    @Override
    public byte getId() {
        return TAG_SHORT;
    }
}
