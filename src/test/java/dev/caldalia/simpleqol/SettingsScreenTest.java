/*
 * Drives the settings screen with clicks on the printed button bounds, checks labels and layout
 * frame by frame, and confirms the saved config, its use on a later run and the fallback when the
 * file cannot be parsed.
 */
package dev.caldalia.simpleqol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsScreenTest {

    @TempDir Path dir;

    @Test
    void modMenuScreenChangesAndSavesTheConfig() throws Exception {
        // Each click lands inside printed bounds: 290,40 hits the zoom toggle at 281,34, and
        // 406,64 hits the slider at 281,58, whose value is (406 - 285) / 122, about 0.99, shown as
        // 10.
        String out = Game.run(dir, "open modmenu", "frame",
                "click 290 40", "click 406 64", "frame",
                "click 20 125", "click 290 135", "frame",
                "click 20 147", "frame",
                "click 170 212", "frame");
        String[] frames = out.split("fov ");
        // Button lines give label, x, y, width and height; the tabs sit every 22 pixels from y 32.
        assertEquals(List.of("\"Zoom\" 14 32 106 20", "\"Fullbright\" 14 54 106 20", "\"Borderless\" 14 76 106 20",
                "\"Freelook\" 14 98 106 20", "\"Coordinates\" 14 120 106 20", "\"Crosshair\" 14 142 106 20",
                "\"Done\" 163 208 100 20", "\"§aON\" 281 34 130 20", "\"4\" 281 58 130 20", "\"§aON\" 281 82 130 20",
                "\"§aON\" 281 106 130 20", "\"§aON\" 281 130 130 20"), Game.values(frames[1], "button"));
        assertTrue(frames[2].contains("button \"§cOFF\" 281 34") && frames[2].contains("button \"10\" 281 58"), frames[2]);
        assertTrue(frames[3].contains("button \"< Top Right >\" 281 130"), frames[3]);
        assertTrue(frames[4].contains("text \"Preview\""), frames[4]);
        // Done closes the screen, so the last frame shows none.
        assertEquals(List.of("SimpleQoLScreen", "SimpleQoLScreen", "SimpleQoLScreen", "SimpleQoLScreen", "none"),
                Game.values(out, "screen"));
        String saved = Game.savedConfig(dir);
        assertTrue(saved.contains("\"zoomEnabled\": false") && saved.contains("\"zoomDivisor\": 10")
                && saved.contains("\"coordsPosition\": \"TOP_RIGHT\""), saved);

        // Started again on the same game directory, the saved settings are in force
        assertEquals(70.0, Game.fov(Game.run(dir, "hold C", "frame 10")));
    }

    @Test
    void unreadableConfigFallsBackToDefaults() throws Exception {
        Game.config(dir, "not json {");
        String out = Game.run(dir, "hold C", "frame 40");
        assertTrue(out.contains("Failed to load SimpleQoL config, using defaults"), out);
        // 17.6 is the eased fov after 40 frames of zoom at the default divisor, the same value
        // ZoomTest expects.
        assertEquals(17.6, Game.fov(out));
    }
}
