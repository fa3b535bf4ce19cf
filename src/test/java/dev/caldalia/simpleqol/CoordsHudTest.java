/*
 * Drives the coordinates HUD through a key binding, a dimension change, F3, a second run on the
 * same directory and a corner setting, checking the printed text and fill lines.
 */
package dev.caldalia.simpleqol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CoordsHudTest {

    @TempDir Path dir;

    @Test
    void boundKeyTogglesTheHudWhichShowsWhereThePlayerIs() throws Exception {
        String out = Game.run(dir, "bind key.simpleqol.coords_hud H", "press H", "tick", "player 100 64 -200 90 0", "frame",
                "dimension the_nether", "frame", "press F3", "frame");
        // Each frame prints one fov line, so splitting on it leaves frames[1] to frames[3] holding
        // the three frames' output.
        String[] frames = out.split("fov ");
        // Rows step 10 down from y 8; the nether line is 100/8 = 12.5 shown as 12 and -200/8 =
        // -25.
        assertEquals(List.of("\"XYZ: 100, 64, -200\" 8 8 #FFFFFFFF", "\"Facing: West (-X)\" 8 18 #FFFFFFFF",
                "\"Nether: 12, 64, -25\" 8 28 #FFFFFFFF", "\"Biome: Plains\" 8 38 #FFFFFFFF"), Game.values(frames[1], "text"));
        assertTrue(Game.values(frames[1], "fill").get(0).startsWith("4 4 "), frames[1]);
        assertTrue(frames[2].contains("\"Overworld: 800, 64, -1600\""), frames[2]);
        assertFalse(frames[3].contains("XYZ"), frames[3]);

        // Same directory: the first run left the HUD on, so H now turns it off, and that state is
        // written to the config.
        out = Game.run(dir, "bind key.simpleqol.coords_hud H", "press H", "tick", "frame");
        assertFalse(out.contains("XYZ"), out);
        assertTrue(Game.savedConfig(dir).contains("\"coordsHudEnabled\": false"));
    }

    @Test
    void hudGoesInTheChosenCorner() throws Exception {
        Game.config(dir, "{\"coordsHudEnabled\": true, \"coordsPosition\": \"BOTTOM_RIGHT\"}");
        String fill = Game.values(Game.run(dir, "frame"), "fill").get(0);
        // The panel ends 4 pixels from the edges of the 427x240 GUI: 427 - 4 = 423 and 240 - 4 =
        // 236.
        assertTrue(fill.endsWith(" 423 236 #80000000"), fill);
    }
}
