// Stand-in for Minecraft's KeyMapping: a named, rebindable key with its held state and pending clicks.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    public static final Map<String, KeyMapping> ALL = new HashMap<>();
    private int key;
    private boolean isDown;
    private int clickCount;

    /**
     * The category is dropped and no default key is kept, unlike Minecraft's KeyMapping, which
     * stores both.
     */
    public KeyMapping(String name, int key, Category category) {
        this.key = key;
        ALL.put(name, this);
    }

    public static void set(int key, boolean down) {
        for (KeyMapping mapping : ALL.values()) {
            if (mapping.key != key) continue;
            if (down && !mapping.isDown) mapping.clickCount++;
            mapping.isDown = down;
        }
    }

    public void setKey(int key) {
        this.key = key;
    }

    public boolean isDown() {
        return isDown;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
