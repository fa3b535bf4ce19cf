/*
 * Lets mod code clear the game window's fullscreen flag through a cast.
 */
package dev.caldalia.simpleqol;

public interface WindowAccess {
    void simpleqol_clearFullscreen();
}
