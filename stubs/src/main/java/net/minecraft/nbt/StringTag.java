// Stand-in for Minecraft 1.17.1's net.minecraft.nbt.StringTag.
package net.minecraft.nbt;

public class StringTag implements Tag {
    private final String data;

    private StringTag(String data) {
        this.data = data;
    }

    public static StringTag m_129297_(String data) {
        return new StringTag(data);
    }

    @Override
    public byte getId() {
        return TAG_STRING;
    }

    @Override
    public StringTag m_6426_() {
        return this;
    }

    @Override
    public String getAsString() {
        return this.data;
    }

    /**
     * This stub always uses double quotes and escapes quotes and backslashes. Minecraft switches
     * to single quotes for text that holds a double quote.
     */
    public static String quote(String text) {
        StringBuilder builder = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                builder.append('\\');
            }
            builder.append(c);
        }
        return builder.append('"').toString();
    }

    @Override
    public String toString() {
        return quote(this.data);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StringTag tag && this.data.equals(tag.data);
    }

    @Override
    public int hashCode() {
        return this.data.hashCode();
    }
}
