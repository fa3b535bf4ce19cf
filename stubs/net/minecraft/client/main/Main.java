// Stand-in for Minecraft's Main: starts the client, then plays the input lines of stdin (shared/HOST.md).
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

import org.lwjgl.glfw.GLFW;

public class Main {
    public static void main(String[] args) throws IOException {
        int gameDir = Arrays.asList(args).indexOf("--gameDir");
        // Without --gameDir the directory is run, where Minecraft's Main defaults to the working
        // directory; no other argument is read.
        new FabricLoader(Path.of(gameDir >= 0 ? args[gameDir + 1] : "run"));
        Minecraft minecraft = new Minecraft();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                if (!play(minecraft, line.trim().split("\\s+"))) System.out.println("? " + line);
            } catch (Exception e) {
                System.out.println("? " + line);
            }
        }
        GLFW.glfwTerminate();
    }

    private static boolean play(Minecraft minecraft, String[] words) throws ReflectiveOperationException {
        int count = words.length > 1 && words[1].matches("\\d+") ? Integer.parseInt(words[1]) : 1;
        switch (words[0]) {
            case "press", "hold", "release" -> {
                int key = key(words[1]);
                if (!words[0].equals("release")) minecraft.keyPress(key);
                if (!words[0].equals("hold")) KeyMapping.set(key, false);
            }
            case "bind" -> KeyMapping.ALL.get(words[1]).setKey(key(words[2]));
            case "mouse" -> minecraft.mouseHandler.onMove(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
            case "scroll" -> minecraft.mouseHandler.onScroll(minecraft.getWindow().handle(), 0, Double.parseDouble(words[1]));
            case "tick" -> {
                for (int i = 0; i < count; i++) minecraft.tick();
            }
            case "frame" -> {
                String frame = "";
                for (int i = 0; i < count; i++) frame = minecraft.runFrame();
                System.out.print(frame);
            }
            case "player" -> minecraft.player.moveTo(Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                    Double.parseDouble(words[3]), Float.parseFloat(words[4]), Float.parseFloat(words[5]));
            case "dimension" -> minecraft.level.dimension = Stream.of(Level.OVERWORLD, Level.NETHER, Level.END)
                    .filter(dimension -> dimension.identifier().getPath().equals(words[1])).findFirst().orElseThrow();
            case "biome" -> minecraft.level.biome = Level.key(words[1]);
            case "target" -> minecraft.hitResult = new HitResult(HitResult.Type.valueOf(words[1].toUpperCase(Locale.ROOT)));
            case "open" -> {
                if (!words[1].equals("modmenu")) return false;
                minecraft.setScreen(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0)
                        .getModConfigScreenFactory().create(minecraft.screen));
            }
            case "click" -> minecraft.screen.mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
            case "window" -> {
                long window = minecraft.getWindow().handle();
                int[] x = new int[1], y = new int[1], width = new int[1], height = new int[1];
                GLFW.glfwGetWindowPos(window, x, y);
                GLFW.glfwGetWindowSize(window, width, height);
                System.out.printf("window %d %d %d %d decorated=%b monitor=%b%n", x[0], y[0], width[0], height[0],
                        GLFW.glfwGetWindowAttrib(window, GLFW.GLFW_DECORATED) == GLFW.GLFW_TRUE, GLFW.glfwGetWindowMonitor(window) != 0L);
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    private static int key(String name) throws ReflectiveOperationException {
        return InputConstants.class.getField("KEY_" + name).getInt(null);
    }
}
