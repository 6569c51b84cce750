// Stand-in for Minecraft's CommandBuildContext: the registries' view handed to command arguments.
package net.minecraft.commands;

public interface CommandBuildContext {
}
