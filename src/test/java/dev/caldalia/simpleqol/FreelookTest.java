/*
 * Checks that holding V turns only the camera and that releasing it snaps the camera back; each
 * camera line gives the camera's yaw and pitch, then the player's.
 */
package dev.caldalia.simpleqol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FreelookTest {

    @TempDir Path dir;

    @Test
    void freelookTurnsTheCameraNotThePlayer() throws Exception {
        String out = Game.run(dir, "hold V", "mouse 100 20", "frame", "release V", "frame");
        // Mouse 100, 20 times 0.15 gives 15.0 and 3.0.
        assertEquals(List.of("15.0 3.0 player 0.0 0.0", "0.0 0.0 player 0.0 0.0"), Game.values(out, "camera"));

        Game.config(dir, "{\"freelookEnabled\": false}");
        out = Game.run(dir, "hold V", "mouse 100 20", "frame");
        assertEquals(List.of("15.0 3.0 player 15.0 3.0"), Game.values(out, "camera"));
    }
}
