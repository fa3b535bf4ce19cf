/*
 * Runs one tick and one frame with no config file and checks the mod's log line and the game's
 * defaults: fov 70, hand shown, gamma 0.5, no screen and the vanilla crosshair drawn.
 */
package dev.caldalia.simpleqol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartupTest {

    @TempDir Path dir;

    @Test
    void gameStartsWithTheModAndRunsATickAndAFrame() throws Exception {
        String out = Game.run(dir, "tick", "frame");
        assertTrue(out.contains("SimpleQoL initialized."), out);
        assertEquals(List.of("70.0"), Game.values(out, "fov"));
        assertEquals(List.of("shown"), Game.values(out, "hand"));
        assertEquals(List.of("0.5"), Game.values(out, "gamma"));
        assertEquals(List.of("none"), Game.values(out, "screen"));
        assertEquals(List.of("crosshair"), Game.values(out, "vanilla"));
        assertTrue(Game.values(out, "?").isEmpty(), out);
    }
}
