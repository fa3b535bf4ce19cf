/*
 * Settings screen with a sidebar of category tabs and, to its right, one row per option of the
 * chosen category: a label drawn at the left of the content area and a widget right-aligned on the
 * same row. Picking a tab rebuilds all widgets, and every widget writes straight into the shared
 * config object and saves it on each change. Positions come from small helpers that derive the
 * panel and content rectangles from the screen size. Rendering paints the backdrop, panel, title,
 * tab highlight and labels, then the widgets, then the live crosshair preview on the crosshair
 * tab.
 */
package dev.caldalia.simpleqol.config;

import dev.caldalia.simpleqol.hud.CrosshairHud;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SimpleQoLScreen extends Screen {

    private final Screen parent;
    /**
     * Kept across rebuilds so a tab click shows its options, but every new screen starts on ZOOM.
     */
    private Category category = Category.ZOOM;

    // --- Layout constants ---
    private static final int SIDEBAR_W = 110;
    private static final int TITLE_H   = 22;
    private static final int WIDGET_H  = 20;
    /**
     * Widget rows and drawLabels share this step, and labels sit 6 pixels down so text centres in
     * the 20-pixel widget; changing either side alone misaligns them.
     */
    private static final int ROW_STEP  = 24;
    private static final int WIDGET_W  = 130;
    private static final int MARGIN_X  = 12;
    private static final int MARGIN_Y  = 8;
    /**
     * Height reserved under the panel for the Done button, which sits 4 pixels below it.
     */
    private static final int DONE_H    = 28;

    // --- Colors ---
    private static final int COL_PANEL     = 0xE6111111;
    private static final int COL_SIDEBAR   = 0xFF0A0A0A;
    private static final int COL_DIVIDER   = 0xFF282828;
    private static final int COL_TITLEBAR  = 0xFF070707;
    private static final int COL_TAB_SEL   = 0xFF1A5276;
    private static final int COL_TAB_STRIPE= 0xFF0D3652;
    private static final int COL_TITLE_TXT = 0xFFDDDDDD;
    private static final int COL_LABEL     = 0xFFBBBBBB;
    private static final int COL_PREVIEW_BG= 0xFF080808;
    private static final int COL_PREVIEW_BD= 0xFF333333;
    private static final int COL_HINT      = 0xFF666666;

    private static final int PREVIEW_COL_W = 80;

    private enum Category {
        ZOOM("Zoom"),
        FULLBRIGHT("Fullbright"),
        BORDERLESS("Borderless"),
        FREELOOK("Freelook"),
        COORDS("Coordinates"),
        CROSSHAIR("Crosshair");

        final String label;
        Category(String label) { this.label = label; }
    }

    public SimpleQoLScreen(Screen parent) {
        super(Component.literal("SimpleQoL Settings"));
        this.parent = parent;
    }

    // --- Panel rect ---
    private int px() { return MARGIN_X; }
    private int py() { return MARGIN_Y; }
    private int pw() { return width - MARGIN_X * 2; }
    /**
     * Example on a 480x270 screen: the panel starts at 12,8 and spans 456 wide and 270 - 16 - 28 =
     * 226 high.
     */
    private int ph() { return height - MARGIN_Y * 2 - DONE_H; }

    // --- Content area derived from panel ---
    private int cx() { return px() + SIDEBAR_W + 1 + 6; }
    private int cy() { return py() + TITLE_H + 4; }
    private int cw() { return pw() - SIDEBAR_W - 1 - 10; }
    private int ch() { return ph() - TITLE_H - 8; }

    // --- Crosshair 2-column split ---
    private int xOptW() { return Math.max(60, cw() - PREVIEW_COL_W - 6); }
    private int xWw()   { return Math.min(WIDGET_W, xOptW() - 50); }
    private int xWx()   { return cx() + xOptW() - xWw(); }  // right-aligned within opt col

    @Override
    protected void init() { rebuild(); }

    private void rebuild() {
        // Removing every widget first keeps tabs and old category widgets from piling up on each
        // rebuild.
        clearWidgets();

        int tabStartY = py() + TITLE_H + 2;

        // Category tabs
        for (Category cat : Category.values()) {
            // Tabs are spaced 22 pixels apart starting TITLE_H + 2 below the panel top;
            // extractRenderState uses the same formula for the highlight, so both must change
            // together.
            addRenderableWidget(Button.builder(
                Component.literal(cat.label),
                b -> { category = cat; rebuild(); }
            ).bounds(px() + 2, tabStartY + cat.ordinal() * 22, SIDEBAR_W - 4, WIDGET_H).build());
        }

        // Done button
        addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose())
            .bounds((width - 100) / 2, py() + ph() + 4, 100, WIDGET_H)
            .build());

        buildCategoryWidgets();
    }

    private void buildCategoryWidgets() {
        SimpleQoLConfig cfg = SimpleQoLConfig.get();
        int y  = cy();
        // At least 70 pixels stay free for the label; with cw 335 the widget is 130 wide at x 334,
        // flush with the content's right edge.
        int ww = Math.min(WIDGET_W, cw() - 70);
        int wx = cx() + cw() - ww;

        // Each helper places its widget at this row and returns the next one, so the call order
        // must match the label order in drawLabels.
        int row = 0;
        switch (category) {
            case ZOOM -> {
                row = toggle(wx, y, row, ww, cfg.zoomEnabled,        v -> { cfg.zoomEnabled = v;        save(); });
                row = slider(wx, y, row, ww, cfg.zoomDivisor, 1, 10, v -> { cfg.zoomDivisor = v;       save(); });
                row = toggle(wx, y, row, ww, cfg.zoomSmoothCamera,   v -> { cfg.zoomSmoothCamera = v;   save(); });
                row = toggle(wx, y, row, ww, cfg.zoomScrollable,     v -> { cfg.zoomScrollable = v;     save(); });
                row = toggle(wx, y, row, ww, cfg.zoomHideHand,       v -> { cfg.zoomHideHand = v;       save(); });
            }
            case FULLBRIGHT -> {
                row = toggle(wx, y, row, ww, cfg.fullbrightEnabled, v -> { cfg.fullbrightEnabled = v; save(); });
            }
            case BORDERLESS -> {
                row = toggle(wx, y, row, ww, cfg.borderlessEnabled, v -> { cfg.borderlessEnabled = v; save(); });
            }
            case FREELOOK -> {
                row = toggle(wx, y, row, ww, cfg.freelookEnabled, v -> { cfg.freelookEnabled = v; save(); });
            }
            case COORDS -> {
                row = toggle(wx, y, row, ww, cfg.coordsHudEnabled,    v -> { cfg.coordsHudEnabled = v;    save(); });
                row = toggle(wx, y, row, ww, cfg.coordsShowBiome,     v -> { cfg.coordsShowBiome = v;     save(); });
                row = toggle(wx, y, row, ww, cfg.coordsShowDirection,  v -> { cfg.coordsShowDirection = v;  save(); });
                row = toggle(wx, y, row, ww, cfg.coordsShowNether,    v -> { cfg.coordsShowNether = v;    save(); });
                row = enumCycle(wx, y, row, ww, SimpleQoLConfig.CoordsPosition.class, cfg.coordsPosition,
                                v -> { cfg.coordsPosition = v; save(); });
            }
            case CROSSHAIR -> {
                int xwx = xWx(), xww = xWw();
                row = toggle(xwx, y, row, xww, cfg.crosshairCustomEnabled,           v -> { cfg.crosshairCustomEnabled = v;           save(); });
                row = enumCycle(xwx, y, row, xww, SimpleQoLConfig.CrosshairStyle.class, cfg.crosshairStyle, v -> { cfg.crosshairStyle = v; save(); });
                row = slider(xwx, y, row, xww, cfg.crosshairColorR,   0, 255,         v -> { cfg.crosshairColorR = v;                save(); });
                row = slider(xwx, y, row, xww, cfg.crosshairColorG,   0, 255,         v -> { cfg.crosshairColorG = v;                save(); });
                row = slider(xwx, y, row, xww, cfg.crosshairColorB,   0, 255,         v -> { cfg.crosshairColorB = v;                save(); });
                row = toggle(xwx, y, row, xww, cfg.crosshairOutline,                  v -> { cfg.crosshairOutline = v;                  save(); });
                row = slider(xwx, y, row, xww, cfg.crosshairSize, 1, 20,              v -> { cfg.crosshairSize = v;                    save(); });
                row = slider(xwx, y, row, xww, cfg.crosshairThickness, 1, 5,          v -> { cfg.crosshairThickness = v;              save(); });
                row = toggle(xwx, y, row, xww, cfg.crosshairHideInThirdPerson,        v -> { cfg.crosshairHideInThirdPerson = v;        save(); });
                         // The last row index is not needed, so the return value is dropped.
                         toggle(xwx, y, row, xww, cfg.crosshairHideWhenNotTargeting,  v -> { cfg.crosshairHideWhenNotTargeting = v;  save(); });
            }
        }
    }

    // --- Widget helpers (return next row index) ---

    private int toggle(int wx, int baseY, int row, int ww, boolean value, Consumer<Boolean> onChange) {
        int wy = baseY + row * ROW_STEP;
        // A one-element array gives the lambda a mutable copy of the value, so the button tracks
        // its own state between clicks without rereading the config.
        final boolean[] state = { value };
        addRenderableWidget(Button.builder(onOff(value), b -> {
            state[0] = !state[0];
            b.setMessage(onOff(state[0]));
            onChange.accept(state[0]);
        }).bounds(wx, wy, ww, WIDGET_H).build());
        return row + 1;
    }

    private int slider(int wx, int baseY, int row, int ww,
                       int value, int min, int max, Consumer<Integer> onChange) {
        int wy = baseY + row * ROW_STEP;
        addRenderableWidget(new IntSlider(wx, wy, ww, WIDGET_H, value, min, max, onChange));
        return row + 1;
    }

    private <E extends Enum<E>> int enumCycle(int wx, int baseY, int row, int ww,
                                               Class<E> cls, E current, Consumer<E> onChange) {
        E[] vals = cls.getEnumConstants();
        int wy = baseY + row * ROW_STEP;
        int startIdx = 0;
        // When current matches no constant, such as a null field, the button starts on the first
        // constant without writing it to the config.
        for (int i = 0; i < vals.length; i++) if (vals[i] == current) { startIdx = i; break; }
        final int[] idx = { startIdx };
        addRenderableWidget(Button.builder(cycleLabel(vals[startIdx]), b -> {
            // Wraps around: from BOTTOM_RIGHT, index 3, the next click gives (3 + 1) % 4 = 0,
            // TOP_LEFT.
            idx[0] = (idx[0] + 1) % vals.length;
            b.setMessage(cycleLabel(vals[idx[0]]));
            onChange.accept(vals[idx[0]]);
        }).bounds(wx, wy, ww, WIDGET_H).build());
        return row + 1;
    }

    private static Component onOff(boolean v) {
        // §a and §c are Minecraft formatting codes for green and red text.
        return v ? Component.literal("§aON") : Component.literal("§cOFF");
    }

    private static Component cycleLabel(Enum<?> v) {
        return Component.literal("< " + displayName(v) + " >");
    }

    private static String displayName(Enum<?> v) {
        if (v instanceof SimpleQoLConfig.CoordsPosition p) return p.displayName();
        if (v instanceof SimpleQoLConfig.CrosshairStyle  s) return s.displayName();
        // Other enums fall back to their constant name.
        return v.name();
    }

    private static void save() { SimpleQoLConfig.save(); }

    // --- Rendering ---

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float dt) {
        // Backdrop
        g.fill(0, 0, width, height, 0xA0000000);

        int px = px(), py = py(), pw = pw(), ph = ph();

        // Panel background
        g.fill(px, py, px + pw, py + ph, COL_PANEL);

        // Sidebar region (slightly darker)
        g.fill(px, py, px + SIDEBAR_W, py + ph, COL_SIDEBAR);

        // Sidebar / content divider
        g.fill(px + SIDEBAR_W, py, px + SIDEBAR_W + 1, py + ph, COL_DIVIDER);

        // Title bar
        g.fill(px, py, px + pw, py + TITLE_H, COL_TITLEBAR);
        g.text(font, "SimpleQoL Settings", px + 6, py + 7, COL_TITLE_TXT, false);

        // Active tab stripe
        int tabY = py + TITLE_H + 2 + category.ordinal() * 22;
        g.fill(px + 2, tabY, px + SIDEBAR_W - 2, tabY + WIDGET_H, COL_TAB_SEL);
        g.fill(px + 2, tabY, px + 3, tabY + WIDGET_H, COL_TAB_STRIPE);

        // Labels
        drawLabels(g);

        // All vanilla widgets (buttons + sliders)
        super.extractRenderState(g, mx, my, dt);

        // Crosshair live preview (after widgets so it renders on top of potential overlap)
        if (category == Category.CROSSHAIR) drawCrosshairPreview(g);
    }

    private void drawLabels(GuiGraphicsExtractor g) {
        String[] labels = switch (category) {
            // Each array has one entry per widget built for that category, in the same order: 5,
            // 1, 1, 1, 5 and 10.
            case ZOOM        -> new String[]{ "Enable Zoom", "Zoom Divisor (1-10)", "Smooth Camera", "Scroll to Adjust", "Hide Hand" };
            case FULLBRIGHT  -> new String[]{ "Enable Fullbright" };
            case BORDERLESS  -> new String[]{ "Enable Borderless Fullscreen" };
            case FREELOOK    -> new String[]{ "Enable Freelook" };
            case COORDS      -> new String[]{ "Show Coords HUD", "Show Biome", "Show Direction", "Show Nether", "Position" };
            case CROSSHAIR   -> new String[]{ "Custom Crosshair", "Style", "Red", "Green", "Blue",
                                               "Outline", "Size", "Thickness", "3rd Person", "No Targeting" };
        };

        int lx = cx();
        int ly = cy();
        for (int i = 0; i < labels.length; i++) {
            g.text(font, labels[i], lx, ly + i * ROW_STEP + 6, COL_LABEL, false);
        }
    }

    private void drawCrosshairPreview(GuiGraphicsExtractor g) {
        int previewColX = cx() + xOptW() + 6;
        int availW      = cw() - xOptW() - 6;
        // Example: availW 80 gives min(76, 72) = 72, made odd as 71; then bx = 384 + 4 = 388 and
        // by = 34 + 62 = 96, centred at 423,131.
        int size = Math.min(availW - 4, 72);
        if ((size & 1) == 0) size--;  // force odd so center is an integer pixel
        int bx = previewColX + (availW - size) / 2;
        int by = cy() + (ch() - size) / 2;

        // The larger border fill goes first so the background fill leaves a 1-pixel frame.
        g.fill(bx - 1, by - 1, bx + size + 1, by + size + 1, COL_PREVIEW_BD);
        g.fill(bx, by, bx + size, by + size, COL_PREVIEW_BG);
        g.text(font, "Preview", bx, by - 11, COL_HINT, false);

        CrosshairHud.drawPreviewAt(g, bx + size / 2, by + size / 2);
    }

    @Override
    public void onClose() { minecraft.setScreen(parent); }

    // --- Int slider ---

    private static final class IntSlider extends AbstractSliderButton {
        private final int min, max;
        private final Consumer<Integer> onChange;

        IntSlider(int x, int y, int w, int h, int value, int min, int max, Consumer<Integer> onChange) {
            // Maps the start value into the 0 to 1 range the base slider uses: a zoom divisor of 4
            // in 1 to 10 gives 3 / 9 ≈ 0.333.
            super(x, y, w, h, Component.empty(), (double)(value - min) / (max - min));
            this.min = min; this.max = max; this.onChange = onChange;
            updateMessage();
        }

        @Override protected void updateMessage() { setMessage(Component.literal(String.valueOf(get()))); }
        /**
         * Runs when the slider value changes, passing the rounded integer on to the config
         * callback.
         */
        @Override protected void applyValue()    { onChange.accept(get()); }

        /**
         * Inverts the constructor mapping with rounding: 0.333 * 9 + 1 rounds back to 4, and 0.5
         * on a 0 to 255 slider gives 127.5, rounded to 128.
         */
        int get() { return (int) Math.round(value * (max - min) + min); }
    }
}
