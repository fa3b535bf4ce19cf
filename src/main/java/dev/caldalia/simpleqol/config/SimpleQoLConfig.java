/*
 * Holds every user option as public fields with defaults and persists them as pretty-printed JSON
 * named simpleqol.json in Fabric's config directory through Gson. One static instance is created
 * lazily by get or eagerly by load; callers change its fields directly and then call save, which
 * writes the whole object. Loading falls back to defaults when the file is missing, unreadable,
 * malformed or parses to null.
 */
package dev.caldalia.simpleqol.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.caldalia.simpleqol.SimpleQoL;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class SimpleQoLConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Null until the first load or get; save does nothing while it is null.
     */
    private static SimpleQoLConfig instance;

    // --- Zoom ---
    public boolean zoomEnabled = true;
    /**
     * The settings slider offers 1 to 10; load applies whatever number the file holds.
     */
    public int zoomDivisor = 4;
    public boolean zoomSmoothCamera = true;
    public boolean zoomScrollable = true;
    public boolean zoomHideHand = true;

    // --- Fullbright ---
    public boolean fullbrightEnabled = true;

    // --- Borderless ---
    public boolean borderlessEnabled = true;

    // --- Freelook ---
    public boolean freelookEnabled = true;

    // --- Coords HUD ---
    public boolean coordsHudEnabled = false;
    public boolean coordsShowBiome = true;
    public boolean coordsShowDirection = true;
    public boolean coordsShowNether = true;
    /**
     * Gson writes enum fields by constant name.
     */
    public CoordsPosition coordsPosition = CoordsPosition.TOP_LEFT;

    public enum CoordsPosition {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT;

        public String displayName() {
            return switch (this) {
                case TOP_LEFT     -> "Top Left";
                case TOP_RIGHT    -> "Top Right";
                case BOTTOM_LEFT  -> "Bottom Left";
                case BOTTOM_RIGHT -> "Bottom Right";
            };
        }
    }

    // --- Crosshair ---
    public boolean crosshairCustomEnabled   = false;
    public CrosshairStyle crosshairStyle    = CrosshairStyle.CROSS;
    public int crosshairColorR              = 255;
    public int crosshairColorG              = 255;
    public int crosshairColorB              = 255;
    public boolean crosshairOutline         = true;
    public int crosshairSize                = 5;
    public int crosshairThickness           = 2;
    public boolean crosshairHideInThirdPerson      = true;
    public boolean crosshairHideWhenNotTargeting   = false;

    public enum CrosshairStyle {
        DEFAULT, CROSS, DOT, CIRCLE, CIRCLE_DOT;

        public String displayName() {
            return switch (this) {
                case DEFAULT    -> "Default";
                case CROSS      -> "Cross";
                case DOT        -> "Dot";
                case CIRCLE     -> "Circle";
                case CIRCLE_DOT -> "Circle + Dot";
            };
        }
    }

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("simpleqol.json");
    }

    public static void load() {
        Path path = configPath();
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                // Gson builds the object through the no-arg constructor, so keys missing from the
                // file keep their field defaults.
                SimpleQoLConfig loaded = GSON.fromJson(reader, SimpleQoLConfig.class);
                if (loaded != null) { instance = loaded; return; }
            } catch (Exception e) {
                SimpleQoL.LOGGER.error("Failed to load SimpleQoL config, using defaults", e);
            }
        }
        // Defaults reached here are not written to disk until save is called.
        instance = new SimpleQoLConfig();
    }

    public static void save() {
        if (instance == null) return;
        try {
            Path path = configPath();
            // Creates the config directory if needed; an existing one is fine.
            Files.createDirectories(path.getParent());
            // newBufferedWriter truncates any existing file, so the JSON replaces the old contents
            // rather than being appended.
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(instance, writer);
            }
        } catch (Exception e) {
            SimpleQoL.LOGGER.error("Failed to save SimpleQoL config", e);
        }
    }

    public static SimpleQoLConfig get() {
        if (instance == null) load();
        return instance;
    }
}
