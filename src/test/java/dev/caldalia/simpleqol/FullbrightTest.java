/*
 * Checks that B toggles gamma between 16.0 and the default 0.5, and that with fullbrightEnabled
 * false the key leaves it at 0.5, since the gamma hook needs both the toggle and the setting.
 */
package dev.caldalia.simpleqol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FullbrightTest {

    @TempDir Path dir;

    @Test
    void fullbrightKeyRaisesAndRestoresGamma() throws Exception {
        String out = Game.run(dir, "press B", "tick", "frame", "press B", "tick", "frame");
        assertEquals(List.of("16.0", "0.5"), Game.values(out, "gamma"));

        Game.config(dir, "{\"fullbrightEnabled\": false}");
        out = Game.run(dir, "press B", "tick", "frame");
        assertEquals(List.of("0.5"), Game.values(out, "gamma"));
    }
}
