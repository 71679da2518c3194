// Stand-in for Minecraft's Packet (net.minecraft.network.packet.Packet): a network packet for a listener kind.
package net.minecraft;

public interface class_2596<T> {
}
