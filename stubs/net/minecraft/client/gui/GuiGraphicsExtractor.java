// Stand-in for Minecraft's GuiGraphicsExtractor: records each GUI draw call as a line of the frame.
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {
    private final int guiWidth, guiHeight;
    private final StringBuilder calls = new StringBuilder();

    public GuiGraphicsExtractor(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    public int guiWidth() {
        return guiWidth;
    }

    public int guiHeight() {
        return guiHeight;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        draw(String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color));
    }

    public void text(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // Font and dropShadow are ignored, so no shadow is recorded where Minecraft would draw
        // one.
        draw(String.format("text \"%s\" %d %d #%08X", text, x, y, color));
    }

    public void draw(String call) {
        calls.append(call).append(System.lineSeparator());
    }

    @Override
    public String toString() {
        return calls.toString();
    }
}
