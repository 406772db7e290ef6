/*
 * Drives the plugin through the stubbed CraftServer.run, one input line per tick, and checks what
 * it prints. setUp removes the saved config and sends System.out into a buffer. The private run
 * helper then splits that buffer at its "tick N" lines and keeps only what follows the first one,
 * rewriting each entity update line as tick:id. The buffer is never cleared inside a test, so a
 * second run in the same test re-reads the first run's lines as well.
 */
package com.belrevo.nokbdelay;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Scanner;

import net.minecraft.server.level.FullChunkStatus;
import net.minecraft.world.entity.Entity;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.CraftServer;
import org.junit.Before;
import org.junit.Test;

public class NoKBDelayTest {
    private final File config = new File("plugins/NoKBDelay/config.yml");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        // Without this, a delay saved by an earlier test would replace the default of 0 ticks.
        config.delete();
        System.setOut(new PrintStream(out));
    }

    // From the first tick on, with an update as tick:entity
    private String run(String input, Entity... entities) throws Exception {
        CraftServer.run(new Scanner(input), entities);
        String tick = "", printed = "";
        for (String line : out.toString().split("\n")) {
            // Lines printed before the first tick line, such as the enable message, are dropped
            // because tick is still empty.
            if (line.startsWith("tick ")) tick = line.substring(5);
            else if (!tick.isEmpty()) printed += line.replace("update of entity ", tick + ":") + "\n";
        }
        return printed;
    }

    @Test
    public void enableRegistersOnACraftServerOnly() throws Exception {
        // A Server that is not a CraftServer and whose plugin manager is null.
        Bukkit.setServer(() -> null);
        new NoKBDelay().onEnable();
        assertEquals(false, config.exists());
        run("");
        // Only the later run's enable line is in the buffer, so the first onEnable printed
        // nothing; an empty input gives no ticks.
        assertEquals("NoKBDelay has been enabled with a delay of: 0 ticks.\n", out.toString());
    }

    @Test
    public void setKbDelayRefusesBadInputAndSetsTheRest() throws Exception {
        // The dot in the pattern stops at the line end, so only the warning's own text is trimmed.
        assertEquals("Invalid number format. Please enter a valid integer.\nDelay must be a non-negative integer.\nWarning\n"
                + "Knockback delay set to 5 ticks.\nUsage: /setkbdelay <ticks>\nCurrent Value: 5\n",
                run("setkbdelay x\nsetkbdelay -1\nsetkbdelay 5\nsetkbdelay\n").replaceFirst("Warning: .*", "Warning"));
        // The delay of 5 is read back from the config file written by the first run. Its enable
        // line is kept only because that run's tick lines are still in the buffer.
        assertEquals(true, run("").endsWith("of: 5 ticks.\n"));
    }

    // 1: interval 0, untracked below ENTITY_TICKING; 3: untracked, entity-ticking
    @Test
    public void knockbackGoesOutAtOnceOrDelayTicksLater() throws Exception {
        // Entity 0 updates by itself at ticks 3, 6 and 9. Hits at a delay of 0 show in the same
        // tick (4:2, 5:3, 7:0), but at a delay of 1 the hit in tick 10 shows as 11:0. Blank lines
        // pass a tick with no command.
        assertEquals("3:0\n4:2\n5:3\n6:0\n7:0\nKnockback delay set to 1 ticks.\n9:0\n11:0\nFailed to fetch Tick Count.\n"
                + "That's not good 0.o\n", run("\n\nhit 1\nhit 2\nhit 3\n\nhit 0\n\nsetkbdelay 1\nhit 0\nhit 1\n",
                new Entity(0, 3, 1, FullChunkStatus.ENTITY_TICKING), new Entity(1, 0, 0, FullChunkStatus.BLOCK_TICKING),
                new Entity(2, 20, 1, FullChunkStatus.FULL), new Entity(3, 20, 0, FullChunkStatus.ENTITY_TICKING)));
    }
}
