// Stand-in for Minecraft 1.17.1's net.minecraft.nbt.CompoundTag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.annotation.Nullable;

/**
 * Named tags. A getter whose key is missing or holds another type returns the default: 0, "",
 * false, or a new empty compound or list that is not stored.
 */
public class CompoundTag implements Tag {
    private static final Pattern SIMPLE_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
    private final Map<String, Tag> tags;

    public CompoundTag() {
        // Insertion order is kept, so toString lists keys as they were added. Minecraft backs the
        // compound with a HashMap, whose order is not fixed.
        this(new LinkedHashMap<>());
    }

    private CompoundTag(Map<String, Tag> tags) {
        this.tags = tags;
    }

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    @Override
    public CompoundTag m_6426_() {
        Map<String, Tag> copy = new LinkedHashMap<>();
        this.tags.forEach((key, tag) -> copy.put(key, tag.m_6426_()));
        return new CompoundTag(copy);
    }

    @Override
    public String getAsString() {
        return toString();
    }

    public Set<String> m_128431_() {
        return this.tags.keySet();
    }

    public boolean m_128456_() {
        return this.tags.isEmpty();
    }

    @Nullable
    public Tag m_128365_(String key, Tag tag) {
        if (tag == null) {
            throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        }
        return this.tags.put(key, tag);
    }

    public void m_128344_(String key, byte value) {
        this.tags.put(key, ByteTag.valueOf(value));
    }

    public void m_128376_(String key, short value) {
        this.tags.put(key, ShortTag.valueOf(value));
    }

    public void m_128405_(String key, int value) {
        this.tags.put(key, IntTag.valueOf(value));
    }

    public void m_128359_(String key, String value) {
        this.tags.put(key, StringTag.m_129297_(value));
    }

    public void m_128379_(String key, boolean value) {
        this.tags.put(key, ByteTag.valueOf(value));
    }

    /**
     * The type id of the tag under the key, 0 when there is none.
     */
    public byte m_128435_(String key) {
        Tag tag = this.tags.get(key);
        return tag == null ? TAG_END : tag.getId();
    }

    public boolean m_128441_(String key) {
        return this.tags.containsKey(key);
    }

    /**
     * Whether the key holds a tag of the given type; type 99 accepts any number.
     */
    public boolean m_128425_(String key, int type) {
        int actual = m_128435_(key);
        if (actual == type) {
            return true;
        }
        return type == TAG_ANY_NUMERIC && actual >= TAG_BYTE && actual <= TAG_DOUBLE;
    }

    private NumericTag number(String key) {
        return m_128425_(key, TAG_ANY_NUMERIC) ? (NumericTag)this.tags.get(key) : null;
    }

    public byte m_128445_(String key) {
        NumericTag tag = number(key);
        return tag == null ? 0 : tag.getAsByte();
    }

    public int m_128451_(String key) {
        NumericTag tag = number(key);
        return tag == null ? 0 : tag.getAsInt();
    }

    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    public String m_128461_(String key) {
        return m_128425_(key, TAG_STRING) ? this.tags.get(key).getAsString() : "";
    }

    public CompoundTag m_128469_(String key) {
        return m_128425_(key, TAG_COMPOUND) ? (CompoundTag)this.tags.get(key) : new CompoundTag();
    }

    /**
     * The list under the key when its elements have the given type (or it is empty), otherwise a
     * new empty list.
     */
    public ListTag m_128437_(String key, int type) {
        if (m_128435_(key) == TAG_LIST) {
            ListTag list = (ListTag)this.tags.get(key);
            if (list.isEmpty() || list.getElementType() == type) {
                return list;
            }
        }
        return new ListTag();
    }

    public void m_128473_(String key) {
        this.tags.remove(key);
    }

    @Override
    public String toString() {
        return this.tags.entrySet().stream()
                .map(entry -> (SIMPLE_KEY.matcher(entry.getKey()).matches() ? entry.getKey() : StringTag.quote(entry.getKey())) + ":" + entry.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof CompoundTag compound && this.tags.equals(compound.tags);
    }

    @Override
    public int hashCode() {
        return this.tags.hashCode();
    }
}
