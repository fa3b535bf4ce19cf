// Stand-in for Fabric API's VanillaHudElements: the ids of the vanilla HUD elements.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.resources.Identifier;

public final class VanillaHudElements {
    public static final Identifier CROSSHAIR = Identifier.fromNamespaceAndPath("minecraft", "crosshair");
    public static final Identifier DEMO_TIMER = Identifier.fromNamespaceAndPath("minecraft", "demo_timer");
}
