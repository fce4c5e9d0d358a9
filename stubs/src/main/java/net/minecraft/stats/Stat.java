// Stand-in for Minecraft 1.17.1's net.minecraft.stats.Stat.
package net.minecraft.stats;

/**
 * One statistic: a stat type applied to one value (an item, for "used").
 */
public class Stat<T> {
}
