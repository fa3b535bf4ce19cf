/*
 * Checks F11 through the printed window lines: with borderless on, one press makes an undecorated
 * window at 0,0 and a second press restores 100 100 854 480 with decorations; with
 * borderlessEnabled false, F11 puts the window on a monitor.
 */
package dev.caldalia.simpleqol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BorderlessTest {

    @TempDir Path dir;

    @Test
    void f11TogglesBorderlessAndRestoresTheWindow() throws Exception {
        String out = Game.run(dir, "press F11", "tick", "frame", "window", "press F11", "tick", "frame", "window");
        List<String> windows = Game.values(out, "window");
        // The borderless size is matched as any digits; only its position and flags are fixed.
        assertTrue(windows.get(0).matches("0 0 \\d+ \\d+ decorated=false monitor=false"), out);
        assertEquals("100 100 854 480 decorated=true monitor=false", windows.get(1));
    }

    @Test
    void withBorderlessOffF11GivesExclusiveFullscreen() throws Exception {
        Game.config(dir, "{\"borderlessEnabled\": false}");
        String out = Game.run(dir, "press F11", "tick", "frame", "window");
        assertTrue(Game.values(out, "window").get(0).endsWith("monitor=true"), out);
    }
}
