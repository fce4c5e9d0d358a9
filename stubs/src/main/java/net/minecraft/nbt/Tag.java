// Stand-in for Minecraft 1.17.1's net.minecraft.nbt.Tag.
package net.minecraft.nbt;

public interface Tag {
    /**
     * Minecraft also defines the long, float and array type ids.
     */
    int TAG_END = 0;
    int TAG_BYTE = 1;
    int TAG_SHORT = 2;
    int TAG_INT = 3;
    int TAG_DOUBLE = 6;
    int TAG_STRING = 8;
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;
    int TAG_ANY_NUMERIC = 99;

    byte getId();

    Tag m_6426_();

    String getAsString();
}
