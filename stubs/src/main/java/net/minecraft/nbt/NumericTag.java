// Stand-in for Minecraft 1.17.1's net.minecraft.nbt.NumericTag.
package net.minecraft.nbt;

/**
 * A number tag. The value never changes, so a copy is the tag itself; the subclasses give the id and the suffix
 * of the text form.
 */
public abstract class NumericTag implements Tag {
    private final Number data;
    private final String suffix;

    protected NumericTag(Number data, String suffix) {
        this.data = data;
        this.suffix = suffix;
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public String getAsString() {
        return this.data + this.suffix;
    }

    public int getAsInt() {
        return this.data.intValue();
    }

    public byte getAsByte() {
        return this.data.byteValue();
    }

    public Number getAsNumber() {
        return this.data;
    }

    @Override
    public String toString() {
        return getAsString();
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && getAsNumber().equals(((NumericTag)other).getAsNumber());
    }

    @Override
    public int hashCode() {
        return getAsNumber().hashCode();
    }
}
