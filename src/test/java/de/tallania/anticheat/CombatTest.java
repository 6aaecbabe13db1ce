/*
 * Drives the combat and world checks with action lines: staff is an operator with notifications
 * on, and alice and bob join at 0.5 64 0.5. Each test asserts on the printed log of hits, kicks,
 * packets and staff alerts.
 */
package de.tallania.anticheat;

import static de.tallania.anticheat.Server.has;
import static de.tallania.anticheat.Server.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import io.netty.channel.ChannelPipeline;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Before;
import org.junit.Test;

/** The combat and world checks through the stand-in server, with staff notified. */
public class CombatTest {

    @Before
    public void start() throws Exception {
        // Runs before every test, so each test starts from an empty world and freshly joined
        // players.
        Server.start();
        run("op staff", "join staff", "staff /notify", "join alice", "join bob");
    }

    @Test
    public void reach() {
        // bob moves in creative so that the move is taken, then returns to survival 4 blocks from
        // alice; the check reports 4.31 for that gap.
        run("gamemode bob creative", "move bob 4.5 64 0.5", "gamemode bob survival");
        String far = run("hit alice bob");
        has(far, "alice's hit is cancelled", "[staff] AMC ┃ alice -> KillAura/Reach", "Seine Distance: 4.31");
        assertFalse(far, far.contains("bob takes"));
        // A creative attacker's hit lands, and a hit on staff lands because staff stands at
        // alice's own spot.
        has(run("gamemode alice creative", "hit alice bob"), "bob takes 1.0 damage");
        has(run("gamemode alice survival", "hit alice staff"), "staff takes 1.0 damage");
    }

    @Test
    public void criticals() {
        // alice is marked on ground, then is airborne at 65, then drops to 64, so she hits while
        // falling.
        run("block 0 63 0 stone", "move alice 0.5 65 0.5 ground", "move alice 0.5 65 0.5", "move alice 0.5 64 0.5");
        has(run("hit alice bob"), "alice's hit is cancelled", "[staff] AMC ┃ alice -> Criticals [Ping: 0]");
    }

    @Test
    public void fastBow() throws InterruptedException {
        // Two shots in a row pass, and a third full-force shot right after them is cancelled with
        // its arrow removed.
        has(run("shoot alice 0.5", "shoot alice 1"), "alice shoots\nalice shoots\n");
        has(run("shoot alice 1"), "alice's shot is cancelled, the arrow is removed", "alice -> Fastbow",
                "Aktion verweigert.");
        // The wait is real time, made with Thread.sleep rather than tick; after it one shot passes
        // again and the next is cancelled.
        Thread.sleep(600);
        has(run("shoot alice 1", "shoot alice 1"), "alice shoots", "alice's shot is cancelled");
    }

    @Test
    public void killauraBot() {
        // Hitting staff spawns the bot, shown only in alice's log, at 0.5 65 -1: one block up and
        // 1.5 blocks behind her, since yaw 0 faces +z.
        String hit = run("hit alice staff");
        has(hit, "[alice] player info ADD_PLAYER", "at 0.50 65.00 -1.00");
        assertFalse(hit, hit.contains("[staff] spawn") || hit.contains("[bob] spawn"));
        // Takes the bot's entity id from the "(entity N)" text of the spawn packet.
        Matcher bot = Pattern.compile("\\(entity (\\d+)\\)").matcher(hit);
        bot.find();
        // An attack on any id other than the bot's prints nothing.
        assertEquals("", run("attack alice 999"));
        has(run("attack alice " + bot.group(1)), "[alice] effect BLINDNESS", "[alice] effect SLOW",
                "Lightning strikes at 0.50 64.00 0.50", "[alice] subtitle: Detected Killaura");
        // After 15 ticks the bot is removed from alice's view without a kick, and her AntiCheat
        // handler is still in place; at 60 ticks she is kicked and the handler is gone.
        String despawn = run("tick 15");
        has(despawn, "[alice] destroy entities [" + bot.group(1) + "]", "player info REMOVE_PLAYER");
        assertFalse(despawn, despawn.contains("kicked"));
        ChannelPipeline pipeline = ((CraftPlayer) Bukkit.getPlayer("alice")).getHandle().playerConnection
                .networkManager.channel.pipeline();
        assertNotNull(pipeline.get("AntiCheat"));
        has(run("tick 45"), "alice is kicked: You was kicked by AMC", "alice left the game");
        assertNull(pipeline.get("AntiCheat"));
    }

    @Test
    public void fastClick() {
        run("click alice 71", "click bob 70", "tick 20");
        has(run("staff /checking alice fastclick"), "Fastclick wurde in den letzten 3 Minuten erkannt!");
        has(run("staff /checking bob fastclick"), "Keine anzeichen gefunden.");
        run("tick 3600");
        has(run("staff /checking alice fastclick"), "Keine anzeichen gefunden.");
        run("quit staff", "click alice 71", "tick 3620", "click alice", "tick 20", "join staff");
        has(run("staff /checking alice fastclick"), "Keine anzeichen gefunden.");
    }

    @Test
    public void bedFucker() {
        has(run("block 0 65 2 bed_block", "block 0 65 1 stone", "break alice 0 65 2"), "alice cannot break the BED_BLOCK",
                "[staff] AMC ┃ AntiCheat: BedFucker (alice)");
        has(run("break alice 0 65 1", "break alice 0 65 2"), "alice breaks the STONE", "alice breaks the BED_BLOCK");
    }
}
