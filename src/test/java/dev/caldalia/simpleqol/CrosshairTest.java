/*
 * Checks the custom crosshair through its fill lines: its position and colour, a distinct shape
 * for each style with the outline drawn first, and hiding in third person or when nothing is
 * targeted.
 */
package dev.caldalia.simpleqol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CrosshairTest {

    @TempDir Path dir;

    /**
     * Writes a config with the custom crosshair on, crosshairColorG 0 and any extra fields, which
     * must begin with a comma; asserts the vanilla crosshair was not drawn, then returns the
     * fills.
     */
    private List<String> crosshairFills(String style, String settings, String... lines) throws Exception {
        Game.config(dir, "{\"crosshairCustomEnabled\": true, \"crosshairStyle\": \"" + style + "\", \"crosshairColorG\": 0" + settings + "}");
        String out = Game.run(dir, lines);
        assertTrue(Game.values(out, "vanilla").isEmpty(), out);
        return Game.values(out, "fill");
    }

    @Test
    void customCrosshairIsCentredInItsColourAndEachStyleDiffers() throws Exception {
        List<String> cross = crosshairFills("CROSS", ", \"crosshairOutline\": false", "frame");
        // Starting at the extremes lets the first fill set every bound.
        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
        for (String fill : cross) {
            String[] f = fill.split(" ");
            assertEquals("#FFFF00FF", f[4]);
            minX = Math.min(minX, Integer.parseInt(f[0]));
            minY = Math.min(minY, Integer.parseInt(f[1]));
            maxX = Math.max(maxX, Integer.parseInt(f[2]));
            maxY = Math.max(maxY, Integer.parseInt(f[3]));
        }
        // GUI 427x240: centre pixel 213,120
        assertEquals(List.of(208, 115, 219, 126), List.of(minX, minY, maxX, maxY));

        // Collects each style's fill list; a set of size 4 means no two styles drew the same
        // fills.
        Set<List<String>> shapes = new HashSet<>();
        for (String style : List.of("CROSS", "DOT", "CIRCLE", "CIRCLE_DOT")) {
            List<String> fills = crosshairFills(style, "", "frame");
            assertTrue(fills.get(0).endsWith("#FF000000"), "outline first: " + fills);
            shapes.add(fills);
        }
        assertEquals(4, shapes.size());
    }

    @Test
    void crosshairHidesInThirdPersonAndWhenNotTargeting() throws Exception {
        String targeting = ", \"crosshairHideWhenNotTargeting\": true";
        // No crosshairHideInThirdPerson is given, so hiding after F5 is the default; without a
        // target line the crosshair counts as targeting, as the third call shows by drawing.
        assertTrue(crosshairFills("DOT", targeting, "press F5", "frame").isEmpty());
        assertTrue(crosshairFills("DOT", targeting, "target miss", "frame").isEmpty());
        // The dot is two fills: the outline, then the dot.
        assertEquals(2, crosshairFills("DOT", targeting + ", \"crosshairHideInThirdPerson\": false", "press F5", "frame").size());
    }
}
