/*
 * Each test makes one move that a check rejects and asserts on three things: where the player ends
 * up, printed only when the move was not taken as sent; the staff alert with its figure; and the
 * flag that /checking reports afterwards. hurtASecondAgo comes first in the tests whose check
 * would otherwise pass over a freshly hit player.
 */
package de.tallania.anticheat;

import static de.tallania.anticheat.Server.has;
import static de.tallania.anticheat.Server.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Test;

/** Each movement check through the stand-in server: what it does to alice and what staff, notified, is told. */
public class MovementTest {

    private String joined;

    @Before
    public void start() throws Exception {
        Server.start();
        joined = run("op staff", "join staff", "staff /notify", "join alice");
    }

    /** A hit makes a player exempt for the second in which he takes no more damage, and no longer. */
    private void hurtASecondAgo(String name) {
        // At 20 ticks a second, the 20 ticks run that second down.
        run("hit staff " + name, "tick 20");
    }

    private void flagged(String type) {
        has(run("staff /checking alice " + type), "wurde in den letzten 3 Minuten erkannt!");
    }

    @Test
    public void flyA() {
        hurtASecondAgo("alice");
        // alice stands on the stone at 64, rises a full block without ground, is reported with
        // DistanceA 1.0 and is put back at 64.
        has(run("block 0 63 0 stone", "move alice 0.5 65 0.5"), "alice is at 0.50 64.00 0.50",
                "[staff] AMC ┃ alice -> Fly [Ping: 0]", "DistanceA: 1.0");
        flagged("fly");
    }

    @Test
    public void flyC() {
        // With no block below, a sideways step of 0.7 in one move is refused and she stays at 0.5.
        has(run("move alice 1.2 64 0.5"), "alice is at 0.50 64.00 0.50", "alice -> Fly", "Beobachten!");
        flagged("fly");
    }

    @Test
    public void glideA() {
        // A drop of 0.125 over air costs 2.0 damage and puts her at 65.125, which prints as 65.13.
        has(run("move alice 0.5 63.875 0.5"), "alice takes 2.0 damage", "alice is at 0.50 65.13 0.50",
                "alice -> Glide");
        flagged("glide");
    }

    @Test
    public void noFallAAndB() {
        // Claiming ground above the stone at x 1 is flagged, and she is lifted two blocks to 66.
        has(run("block 1 63 0 stone", "move alice 1.1 64 0.5 ground"), "alice is at 1.10 66.00 0.50",
                "alice -> Nofall");
        flagged("nofall");
        run("join bob");
        hurtASecondAgo("bob");
        // bob's first two ground claims over air raise no alert.
        String twoMoves = run("move bob 0.9 64 0.5", "move bob 0.5 63.9 0.5 ground", "move bob 0.5 63.8 0.5 ground");
        assertFalse(twoMoves, twoMoves.contains("Nofall"));
        // The third claim, at 63.7, is flagged with 63.8, the height bob came from, and he is
        // lifted two blocks to 65.70.
        has(run("move alice 1.1 64 0.5", "move bob 0.5 63.7 0.5 ground"), "bob is at 0.50 65.70 0.50", "bob -> Nofall",
                "Distance: 63.8");
        has(run("staff /checking bob nofall"), "Nofall wurde in den letzten 3 Minuten erkannt!");
    }

    @Test
    public void speedASneaking() {
        hurtASecondAgo("alice");
        // A 0.3 sideways step while sneaking is refused as SpeedSneak.
        has(run("sneak alice on", "move alice 0.8 64 0.5"), "alice is at 0.50 64.00 0.50",
                "alice -> SpeedSneak", "Distance: 0.3");
        flagged("speed");
    }

    @Test
    public void speedC() {
        hurtASecondAgo("alice");
        // Rising 0.5 is taken, but dropping 0.5 right after is refused with SpeedC -0.5, leaving
        // her at 64.5.
        has(run("move alice 0.5 64.5 0.5", "move alice 0.5 64 0.5"), "alice is at 0.50 64.50 0.50",
                "alice -> Speed [Ping: 0]", "SpeedC: -0.5");
        flagged("speed");
        // The same rise by bob passes, so the state that flagged alice is kept per player.
        String otherPlayer = run("join bob", "move bob 0.5 64.5 0.5");
        assertFalse(otherPlayer, otherPlayer.contains("Speed"));
    }

    @Test
    public void waterwalkA() {
        run("block 0 63 0 water", "block 1 63 0 stationary_water", "join bob");
        // Moves at 63.5 are inside the water and print nothing.
        assertEquals("", run("move alice 0.5 63.5 0.5", "move alice 1.0 63.5 0.5"));
        // Standing on top of the stationary water at x 1 is refused and reported.
        has(run("move bob 1.0 64 0.5"), "bob is at 0.50 64.00 0.50", "[staff] AMC ┃ bob -> Waterwalk [Ping: 0]");
        run("staff /notify");
        // With notifications off the move is still refused, but staff is told nothing.
        assertEquals("bob is at 0.50 64.00 0.50\n", run("move bob 1.0 64 0.5"));
        // In creative the same move is taken and prints nothing.
        assertEquals("", run("gamemode bob creative", "move bob 1.0 64 0.5"));
    }

    @Test
    public void joinGreetsStaffAndDeathResetsTheCounters() {
        has(joined, "[staff] AMC ┃ Anticheat-System eingeloggt.");
        assertFalse(joined, joined.contains("[alice]"));
        run("join bob");
        // Counters of 2 are set for both players; death puts alice's back to 0, so after 100 ticks
        // only bob is kicked.
        AntiCheat.speedCheck.put(Bukkit.getPlayer("bob"), 2);
        AntiCheat.speedCheck.put(Bukkit.getPlayer("alice"), 2);
        AntiCheat.bedfuckerCheck.put(Bukkit.getPlayer("alice"), 41);
        has(run("die alice"), "alice died");
        assertEquals(0, (int) AntiCheat.speedCheck.get(Bukkit.getPlayer("alice")));
        assertEquals(0, (int) AntiCheat.bedfuckerCheck.get(Bukkit.getPlayer("alice")));
        String kicks = run("tick 100");
        has(kicks, "bob is kicked: ANTICHEAT");
        assertFalse(kicks, kicks.contains("alice"));
    }
}
