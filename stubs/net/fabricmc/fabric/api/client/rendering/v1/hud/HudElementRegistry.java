// Stand-in for Fabric API's HudElementRegistry: the HUD's elements in drawing order, vanilla ones included.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    /**
     * Fabric API keeps its HUD layers internal; this stub exposes them as a public list.
     */
    public static final List<Map.Entry<Identifier, HudElement>> ELEMENTS = new ArrayList<>();

    public static void attachElementBefore(Identifier beforeThis, Identifier id, HudElement element) {
        ELEMENTS.add(indexOf(beforeThis), Map.entry(id, element));
    }

    public static void replaceElement(Identifier id, Function<HudElement, HudElement> replacer) {
        int index = indexOf(id);
        ELEMENTS.set(index, Map.entry(id, replacer.apply(ELEMENTS.get(index).getValue())));
    }

    private static int indexOf(Identifier id) {
        for (int i = 0; i < ELEMENTS.size(); i++) {
            if (ELEMENTS.get(i).getKey().equals(id)) return i;
        }
        throw new IllegalArgumentException("No HUD element " + id);
    }
}
