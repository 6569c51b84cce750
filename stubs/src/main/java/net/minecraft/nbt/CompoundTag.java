// Stand-in for Minecraft's CompoundTag: named doubles, longs and nested compounds, written and read
// back in a plain binary form (a type byte, the name, the value; a 0 byte ends the compound).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Only LONG, DOUBLE and COMPOUND values exist in this stub, and read takes any other type byte as
 * a nested compound, unlike Minecraft's CompoundTag, which reads every tag type by its id.
 */
public class CompoundTag implements Tag {
    private static final byte LONG = 4;
    private static final byte DOUBLE = 6;
    private static final byte COMPOUND = 10;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void put(String key, Tag value) {
        values.put(key, value);
    }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public Set<String> getAllKeys() {
        return values.keySet();
    }

    public double getDouble(String key) {
        return values.get(key) instanceof Number number ? number.doubleValue() : 0.0;
    }

    public long getLong(String key) {
        return values.get(key) instanceof Number number ? number.longValue() : 0L;
    }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            out.writeByte(value instanceof Long ? LONG : value instanceof Double ? DOUBLE : COMPOUND);
            out.writeUTF(entry.getKey());
            if (value instanceof Long number) out.writeLong(number);
            else if (value instanceof Double number) out.writeDouble(number);
            else ((CompoundTag) value).write(out);
        }
        out.writeByte(0);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            if (type == LONG) tag.values.put(key, in.readLong());
            else if (type == DOUBLE) tag.values.put(key, in.readDouble());
            else tag.values.put(key, read(in));
        }
        return tag;
    }
}
