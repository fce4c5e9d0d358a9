// Stand-in for Minecraft 1.17.1's net.minecraft.nbt.ByteTag.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private ByteTag(byte data) {
        super(data, "b");
    }

    /**
     * Minecraft hands back cached instances; this stub allocates a new tag each call.
     */
    public static ByteTag valueOf(byte data) {
        return new ByteTag(data);
    }

    public static ByteTag valueOf(boolean data) {
        return new ByteTag((byte)(data ? 1 : 0));
    }

    @Override
    public byte getId() {
        return TAG_BYTE;
    }
}
