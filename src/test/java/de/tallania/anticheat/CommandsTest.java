/*
 * Runs each command as staff (an operator), alice or the console, and checks the German replies,
 * the refusals for non-operators, kicks, spectating and the notify file keyed by UUID.
 */
package de.tallania.anticheat;

import static de.tallania.anticheat.Server.has;
import static de.tallania.anticheat.Server.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import de.tallania.anticheat.commands.NotifyCMD;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class CommandsTest {

    private String banner;

    @Before
    public void start() throws Exception {
        // The banner is everything printed while the plug-in was loaded and enabled.
        banner = Server.start();
        run("op staff", "join staff", "join alice");
    }

    @Test
    public void startPrintsTheBannerAndTheCommandsAnswer() {
        has(banner, "Enabling Anticheat v1.2.4", "Anti-Mojang Cheats", "Developed by Kestrel");
        has(run("staff /anticheat", "staff /checking", "staff /notify"),
                "Anticheat v1.2.4", "Syntax: /checking", "Deine Benachrichtigungen sind nun an!");
    }

    @Test
    public void ac() {
        has(run("alice /ac"), "[alice] AMC ┃ » Anti-Mojang Cheats", "Copyright by Kestrel");
        has(run("staff /ac module"), "Aktive Module:", "Anti Reach (Killaura)", "Anti Waterwalk", "Anti Criticals");
        has(run("staff /ac version"), "Anticheat version 1.2.4");
        String syntax = "[staff] AMC ┃ Syntax: /ac <module/version/help/kick/spectate>";
        has(run("staff /ac help"), syntax);
        // An unknown subcommand with no argument gives the syntax line; with one argument it gives
        // the spectate usage instead.
        has(run("staff /ac foo"), syntax);
        has(run("staff /ac foo alice"), "Benutze /ac spectate <Name>");
        String denied = run("alice /ac module", "alice /ac kick staff", "alice /ac spectate staff");
        // split yields one more part than there are matches, so subtracting one counts the
        // refusals: one for each of the three commands. Each line ends in a newline, so no match
        // is lost to split's dropping of trailing empty parts.
        assertEquals(denied, 3, denied.split("Keine Rechte!").length - 1);
        // bob never joined in this test.
        has(run("staff /ac kick bob"), "Der Spieler bob ist nicht Online!");
        has(run("staff /ac kick alice"), "alice is kicked: AMC ┃ Du wurdest Gekickt!", "alice left the game");
    }

    @Test
    public void spectate() {
        has(run("staff /ac spectate bob"), "Der Spieler bob ist nicht Online!");
        // alice moves in creative so that the move is taken, giving a known spot to spectate.
        run("gamemode alice creative", "move alice 5.5 70 0.5");
        Player staff = Bukkit.getPlayer("staff");
        has(run("staff /ac spectate alice"), "Du spectatest jetzt alice");
        // staff is switched to spectator and placed at alice's position.
        assertEquals(GameMode.SPECTATOR, staff.getGameMode());
        assertEquals("5.50 70.00 0.50", staff.getLocation().toString());
        // A second spectate while staff is already spectating kicks him and leaves him in
        // survival.
        has(run("staff /ac spectate alice"),
                "staff is kicked: AMC ┃ Du wurdest gekickt da du den Spectator-Modus verlassen hast!");
        assertEquals(GameMode.SURVIVAL, staff.getGameMode());
    }

    @Test
    public void checking() {
        // Freshly joined players show no flag for any type.
        String[] types = {"fly", "glide", "nofall", "speed", "fastclick"};
        for (String type : types) {
            has(run("staff /checking alice " + type), "Keine anzeichen gefunden.");
        }
        Player alice = Bukkit.getPlayer("alice");
        // Setting the flags straight in AntiCheat's maps skips the checks, so only each positive
        // reply is under test.
        for (Map<Player, Boolean> flags : Arrays.asList(AntiCheat.checksFly, AntiCheat.checksGlide,
                AntiCheat.checksNofall, AntiCheat.checksSpeed, AntiCheat.checksFastClick)) {
            flags.put(alice, true);
        }
        for (String type : types) {
            // The reply capitalises the type, so fly gives "Fly wurde in den letzten 3 Minuten
            // erkannt!".
            has(run("staff /checking alice " + type), Character.toUpperCase(type.charAt(0)) + type.substring(1)
                    + " wurde in den letzten 3 Minuten erkannt!", "Ping von alice: 0");
        }
        has(run("staff /checking bob fly"), "Spieler nicht gefunden.");
        has(run("staff /checking alice"), "Syntax: /checking <Name> <fly, glide, nofall, speed, fastclick>");
    }

    @Test
    public void notifyIsKeptUnderTheUuid() throws Exception {
        // The file holds lines of the form "UUID: true" or "UUID: false"; Server.start deletes it,
        // so the first toggle turns notifications on.
        String key = Bukkit.getPlayer("staff").getUniqueId() + ": ";
        has(run("staff /notify"), "Deine Benachrichtigungen sind nun an!");
        has(new String(Files.readAllBytes(Paths.get(NotifyCMD.path)), "UTF-8"), key + "true");
        has(run("staff /notify"), "Deine Benachrichtigungen sind nun aus!");
        has(new String(Files.readAllBytes(Paths.get(NotifyCMD.path)), "UTF-8"), key + "false");
        // alice, who is no operator, gets no notify reply, and the console gets no output at all.
        assertFalse(run("alice /notify").contains("Benachrichtigungen"));
        assertEquals("", run("console /notify"));
    }
}
