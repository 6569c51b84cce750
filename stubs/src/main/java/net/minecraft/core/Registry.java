// Stand-in for Minecraft's Registry: values by id, in the order they were registered.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public final class Registry<T> {
    private final Map<Identifier, T> entries = new LinkedHashMap<>();

    public T register(Identifier id, T value) {
        entries.put(id, value);
        return value;
    }

    public T getValue(Identifier id) {
        // Unknown ids give null; Minecraft's defaulted item registry gives air instead.
        return entries.get(id);
    }

    public Identifier getKey(T value) {
        for (Map.Entry<Identifier, T> entry : entries.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }

    public Stream<T> stream() {
        return entries.values().stream();
    }
}
