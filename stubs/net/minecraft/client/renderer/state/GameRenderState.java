// Stand-in for Minecraft's GameRenderState: what a frame is drawn from.
package net.minecraft.client.renderer.state;

import net.minecraft.client.renderer.state.level.CameraRenderState;

public class GameRenderState {
    public final LevelRenderState levelRenderState = new LevelRenderState();
    public final WindowRenderState windowRenderState = new WindowRenderState();

    public static class LevelRenderState {
        public final CameraRenderState cameraRenderState = new CameraRenderState();
    }

    public static class WindowRenderState {
        public int width, height;
    }
}
