// Stand-in for Minecraft's InputConstants: GLFW key codes.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_B = 66, KEY_C = 67, KEY_H = 72, KEY_V = 86, KEY_ESCAPE = 256, KEY_F3 = 292, KEY_F5 = 294, KEY_F11 = 300;
    public static final Key UNKNOWN = new Key(-1);

    public record Key(int value) {
        public int getValue() {
            return value;
        }
    }
}
