// Stand-in for Minecraft's HolderLookup: Provider is the registries' view handed to saved data.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
