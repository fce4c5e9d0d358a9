// Stand-in for Minecraft 1.17.1's net.minecraft.world.item.ItemCooldowns.
package net.minecraft.world.item;

import com.google.common.collect.Maps;
import java.util.Iterator;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, CooldownInstance> cooldowns = Maps.newHashMap();
    private int tickCount;

    public boolean m_41519_(Item item) {
        return this.getCooldownPercent(item, 0.0F) > 0.0F;
    }

    public float getCooldownPercent(Item item, float partialTicks) {
        CooldownInstance cooldown = this.cooldowns.get(item);
        if (cooldown != null) {
            float total = (float)(cooldown.endTime - cooldown.startTime);
            float left = (float)cooldown.endTime - ((float)this.tickCount + partialTicks);
            return Math.max(0.0F, Math.min(1.0F, left / total));
        }
        return 0.0F;
    }

    /**
     * Called once a tick by the player that owns these cooldowns; ends the cooldowns that ran out.
     */
    public void tick() {
        ++this.tickCount;
        Iterator<Map.Entry<Item, CooldownInstance>> iterator = this.cooldowns.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue().endTime <= this.tickCount) {
                iterator.remove();
            }
        }
    }

    /**
     * Unlike Minecraft, which then calls onCooldownStarted (a server player's cooldowns send it to
     * the client), this stub only stores the cooldown.
     */
    public void m_41524_(Item item, int ticks) {
        this.cooldowns.put(item, new CooldownInstance(this.tickCount, this.tickCount + ticks));
    }

    /**
     * Nothing calls onCooldownEnded, here or in tick, unlike Minecraft, which calls it whenever a
     * cooldown is removed or runs out.
     */
    public void removeCooldown(Item item) {
        this.cooldowns.remove(item);
    }

    static class CooldownInstance {
        final int startTime;
        final int endTime;

        CooldownInstance(int startTime, int endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }
}
