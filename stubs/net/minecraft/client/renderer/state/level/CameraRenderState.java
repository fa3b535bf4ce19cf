// Stand-in for Minecraft's CameraRenderState: the camera as extracted for this frame.
package net.minecraft.client.renderer.state.level;

import org.joml.Matrix4f;

public class CameraRenderState {
    public boolean initialized;
    public final Matrix4f projectionMatrix = new Matrix4f();
    public float depthFar = 1024.0F;
}
