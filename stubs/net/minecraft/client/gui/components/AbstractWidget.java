// Stand-in for Minecraft's AbstractWidget: a clickable rectangle with a message.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x, y, width, height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        // Lacks Minecraft's active and visible checks, so hidden or inactive widgets still count
        // as hovered.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public abstract void onClick(double mouseX);

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        graphics.draw(String.format("button \"%s\" %d %d %d %d", message.getString(), x, y, width, height));
    }
}
