// Stand-in for Minecraft 1.17.1's net.minecraft.network.PacketListener.
package net.minecraft.network;

public interface PacketListener {
}
