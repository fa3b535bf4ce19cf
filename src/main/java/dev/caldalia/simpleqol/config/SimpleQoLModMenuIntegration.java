/*
 * Gives Mod Menu a factory that builds the settings screen with the current screen as its parent.
 */
package dev.caldalia.simpleqol.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class SimpleQoLModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return SimpleQoLScreen::new;
    }
}
