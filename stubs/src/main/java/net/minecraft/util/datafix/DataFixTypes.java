// Stand-in for Minecraft's DataFixTypes: which upgrader old saved data goes through (none here).
package net.minecraft.util.datafix;

public enum DataFixTypes {
}
