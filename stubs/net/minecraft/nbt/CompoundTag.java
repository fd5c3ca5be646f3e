// Stand-in for Minecraft's CompoundTag
package net.minecraft.nbt;

public class CompoundTag extends java.util.LinkedHashMap<String, Number> {
    public boolean contains(String key) { return containsKey(key); }
    public void putInt(String key, int value) { put(key, value); }
    public void putLong(String key, long value) { put(key, value); }
    public int getIntOr(String key, int defaultValue) { return get(key) instanceof Integer value ? value : defaultValue; }
    public long getLongOr(String key, long defaultValue) { return get(key) instanceof Long value ? value : defaultValue; }
    public void remove(String key) { super.remove(key); }
}
