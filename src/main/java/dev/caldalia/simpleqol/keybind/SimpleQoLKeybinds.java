/*
 * Creates one key-mapping category and five key mappings under it, registering each through
 * Fabric's helper. The static mapping fields stay null until register() runs, so any code that
 * reads them, such as the freelook and zoom mixins, must run after that call.
 */
package dev.caldalia.simpleqol.keybind;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

public class SimpleQoLKeybinds {

    /**
     * Registered during class initialization, before register() is called and the mappings that
     * reference it are built.
     */
    public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath("simpleqol", "simpleqol"));

    public static KeyMapping ZOOM;
    public static KeyMapping FULLBRIGHT;
    public static KeyMapping BORDERLESS;
    public static KeyMapping FREELOOK;
    public static KeyMapping COORDS_HUD;

    public static void register() {
        ZOOM = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.simpleqol.zoom",
                InputConstants.KEY_C,
                CATEGORY
        ));

        FULLBRIGHT = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.simpleqol.fullbright",
                InputConstants.KEY_B,
                CATEGORY
        ));

        BORDERLESS = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.simpleqol.borderless",
                InputConstants.KEY_F11,
                CATEGORY
        ));

        FREELOOK = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.simpleqol.freelook",
                InputConstants.KEY_V,
                CATEGORY
        ));

        // The UNKNOWN key value leaves this action with no default key, so the player has to bind
        // it before it can be used.
        COORDS_HUD = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.simpleqol.coords_hud",
                InputConstants.UNKNOWN.getValue(),
                CATEGORY
        ));
    }
}
