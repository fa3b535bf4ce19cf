/*
 * Runs the game in this JVM on a given game directory, feeding script lines through System.in and
 * returning everything it printed, with helpers for config/simpleqol.json and for picking named
 * values out of that output. run swaps the global streams, so two runs must not overlap.
 */
package dev.caldalia.simpleqol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.launch.Knot;

/**
 * Runs the stand-in game with the mod in this JVM, as the README's start command does, and returns what it printed.
 */
final class Game {

    static {
        // Set before the game starts logging, so log lines go to standard output and land in what
        // run captures.
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
    }

    static String run(Path gameDir, String... lines) throws Exception {
        PrintStream out = System.out;
        InputStream in = System.in;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        // Lines are joined with newlines, so an argument that itself holds newlines counts as
        // several input lines.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        try {
            Knot.main(new String[] {"--gameDir", gameDir.toString()});
        } finally {
            // Restored even when the game throws, so later output is not swallowed.
            System.setOut(out);
            System.setIn(in);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    static void config(Path gameDir, String json) throws IOException {
        // Overwrites any earlier file whole, so settings from a previous call do not carry over.
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/simpleqol.json"), json);
    }

    static String savedConfig(Path gameDir) throws IOException {
        return Files.readString(gameDir.resolve("config/simpleqol.json"));
    }

    /** What follows "NAME " on each printed line that starts with it. */
    static List<String> values(String printed, String name) {
        return printed.lines().filter(line -> line.startsWith(name + " ")).map(line -> line.substring(name.length() + 1)).toList();
    }

    static double fov(String frame) {
        return Double.parseDouble(values(frame, "fov").get(0));
    }
}
