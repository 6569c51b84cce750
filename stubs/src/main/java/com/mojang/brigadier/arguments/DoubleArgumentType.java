// Stand-in for Brigadier's DoubleArgumentType: a number with a lower bound.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class DoubleArgumentType implements ArgumentType<Double> {
    private final double minimum;

    private DoubleArgumentType(double minimum) {
        this.minimum = minimum;
    }

    /**
     * No upper bound here; Brigadier's doubleArg(min) caps the value at Double.MAX_VALUE.
     */
    public static DoubleArgumentType doubleArg(double min) {
        return new DoubleArgumentType(min);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }

    @Override
    public Double parse(String word) throws CommandSyntaxException {
        if (!word.matches("[0-9.-]+")) throw new CommandSyntaxException("Expected double, found '" + word + "'");
        double value;
        try {
            value = Double.parseDouble(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid double '" + word + "'");
        }
        if (value < minimum) {
            throw new CommandSyntaxException("Double must not be less than " + minimum + ", found " + word);
        }
        return value;
    }
}
