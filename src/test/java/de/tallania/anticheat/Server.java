/*
 * Resets the server and loads the plug-in from its compiled classes, then lets tests run action
 * lines and get back everything printed meanwhile. capture swaps System.out for a buffer and fails
 * the test when the output contains "Error", which is how Main reports a failed action or a
 * plug-in that could not load.
 */
package de.tallania.anticheat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.tallania.anticheat.commands.NotifyCMD;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import org.bukkit.craftbukkit.Main;

/** The stand-in server with the plug-in loaded through its plugin.yml, driven by the README's input lines. */
public class Server {

    /** A new server with the plug-in enabled and no settings.yml; returns what it printed. */
    public static String start() throws Exception {
        // Toggles saved by an earlier test would otherwise carry over into this one.
        new File(NotifyCMD.path).delete();
        // The code source of AntiCheat is the classes folder, which must also hold plugin.yml for
        // Main.load to read it as a plug-in.
        File classes = new File(AntiCheat.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        return capture(() -> {
            Main.start();
            Main.load(classes);
        });
    }

    public static String run(String... lines) {
        return capture(() -> {
            for (String line : lines) {
                Main.run(line);
            }
        });
    }

    private static String capture(Runnable action) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            System.setOut(new PrintStream(out, true, "UTF-8"));
            action.run();
            String printed = out.toString("UTF-8");
            // A caught action failure is only printed, so this check is what turns it into a
            // failed test.
            assertFalse(printed, printed.contains("Error"));
            return printed;
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        } finally {
            // Restoring in finally keeps a failed assertion from leaving System.out on the buffer.
            System.setOut(console);
        }
    }

    public static void has(String printed, String... parts) {
        for (String part : parts) {
            assertTrue("no \"" + part + "\" in:\n" + printed, printed.contains(part));
        }
    }
}
