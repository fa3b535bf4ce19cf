/*
 * Checks zoom: holding C lowers the fov, hides the hand and lets the wheel zoom further instead of
 * changing the hotbar, and the settings turn off smoothing, scrolling, hand hiding or zoom itself.
 */
package dev.caldalia.simpleqol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZoomTest {

    @TempDir Path dir;

    @Test
    void holdingZoomEasesFovDownHidesHandAndWheelZoomsFurther() throws Exception {
        // After 40 frames the eased fov is 17.6, close to 70 / 4 = 17.5 with the default divisor
        // of 4.
        String out = Game.run(dir, "hold C", "frame 40", "scroll 1", "frame 40", "release C", "frame 60", "scroll 1");
        assertEquals(List.of("17.6", "11.7", "70.0"), Game.values(out, "fov"));
        assertEquals(List.of("hidden", "hidden", "shown"), Game.values(out, "hand"));
        // The wheel moves the hotbar only once zoom is released
        assertEquals(List.of("8"), Game.values(out, "hotbar"));
    }

    @Test
    void settingsChangeHowZoomBehaves() throws Exception {
        // Without smoothing the fov jumps; the wheel stops at 15 steps in
        Game.config(dir, "{\"zoomSmoothCamera\": false}");
        // The repeated text holds newlines, so Game.run feeds 16 scroll lines before the frame,
        // and only 15 of them take effect.
        String out = Game.run(dir, "hold C", "frame", "scroll 1\n".repeat(16) + "frame", "scroll -1", "frame");
        assertEquals(List.of("17.5", "2.1", "2.2"), Game.values(out, "fov"));

        // config replaces the whole file, so smoothing is back at its default in this run.
        Game.config(dir, "{\"zoomScrollable\": false, \"zoomHideHand\": false}");
        out = Game.run(dir, "hold C", "frame", "scroll 1");
        assertEquals(List.of("shown"), Game.values(out, "hand"));
        assertEquals(List.of("8"), Game.values(out, "hotbar"));

        Game.config(dir, "{\"zoomEnabled\": false}");
        assertEquals(70.0, Game.fov(Game.run(dir, "hold C", "frame 10")));
    }
}
