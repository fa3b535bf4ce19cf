// Stand-in for Fabric Loader's FabricLoader: the game directory and the entrypoints of fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class FabricLoader {
    private static FabricLoader instance;
    private final Path gameDir;

    public FabricLoader(Path gameDir) {
        this.gameDir = gameDir;
        instance = this;
    }

    public static FabricLoader getInstance() {
        return instance;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        ClassLoader loader = FabricLoader.class.getClassLoader();
        List<T> entrypoints = new ArrayList<>();
        // Takes plain class names from one fabric.mod.json and fails on a missing key; Fabric also
        // accepts adapter objects and returns an empty list for an unknown key.
        for (JsonElement name : JsonParser.parseReader(new InputStreamReader(loader.getResourceAsStream("fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            try {
                entrypoints.add(type.cast(loader.loadClass(name.getAsString()).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name, e);
            }
        }
        return entrypoints;
    }
}
