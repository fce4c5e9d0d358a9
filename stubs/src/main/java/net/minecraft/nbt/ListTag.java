// Stand-in for Minecraft 1.17.1's net.minecraft.nbt.ListTag.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A list of tags that all have the same type, the type of the first one added.
 */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public ListTag() {
    }

    @Override
    public byte getId() {
        return TAG_LIST;
    }

    public int getElementType() {
        return this.type;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : this.list) {
            copy.add(tag.m_6426_());
        }
        return copy;
    }

    @Override
    public String getAsString() {
        return toString();
    }

    @Override
    public Tag get(int index) {
        return this.list.get(index);
    }

    @Override
    public int size() {
        return this.list.size();
    }

    @Override
    public Tag set(int index, Tag tag) {
        checkType(tag);
        return this.list.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        checkType(tag);
        this.list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        Tag removed = this.list.remove(index);
        if (this.list.isEmpty()) {
            this.type = TAG_END;
        }
        return removed;
    }

    private void checkType(Tag tag) {
        if (tag.getId() == TAG_END) {
            // Vanilla rejects an end tag too, but with the same "Trying to add tag of type"
            // message as a type mismatch.
            throw new UnsupportedOperationException("Can't add an end tag to a list");
        }
        if (this.list.isEmpty()) {
            this.type = tag.getId();
        } else if (this.type != tag.getId()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + this.type);
        }
    }

    public CompoundTag m_128728_(int index) {
        if (index >= 0 && index < this.list.size() && this.list.get(index) instanceof CompoundTag compound) {
            return compound;
        }
        return new CompoundTag();
    }

    public String m_128778_(int index) {
        if (index < 0 || index >= this.list.size()) {
            return "";
        }
        Tag tag = this.list.get(index);
        return tag.getId() == TAG_STRING ? tag.getAsString() : tag.toString();
    }

    @Override
    public String toString() {
        return this.list.stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]"));
    }
}
