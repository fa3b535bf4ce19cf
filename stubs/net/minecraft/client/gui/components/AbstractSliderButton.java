// Stand-in for Minecraft's AbstractSliderButton: a click takes the value (0 to 1) at the mouse's X.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    public void onClick(double mouseX) {
        value = Math.min(Math.max((mouseX - (x + 4)) / (width - 8), 0.0), 1.0);
        applyValue();
        updateMessage();
    }
}
