/*
 * Checks that each bad entry in a gem apple's effect list is skipped with a warning on standard
 * error while the valid ones still apply.
 */
package com.caltelor.mcnesclick;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.caltelor.mcnesclick.feature.GemApples;

import host.ExampleHost;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

class GemAppleEffectsTest extends ModTest {
    @Test
    void badEntriesAreSkippedWithOneWarningEachAndTheOthersApply() throws Exception {
        // Entries are "id seconds level": a bare id gets "minecraft", seconds become ticks at 20
        // each and levels become amplifiers one lower, so "haste 86400 256" gives 1728000 ticks at
        // 255.
        configure("[emerald_apple]\neffects = [\"luck 10 1\", \"minecraft:speed 10\", \"minecraft:unknown 10 1\", \"minecraft:speed 0 1\","
                + " \"minecraft:speed 86401 1\", \"minecraft:speed 10 0\", \"minecraft:speed 10 257\", \"minecraft:speed ten 1\","
                + " \"minecraft:haste 86400 256\"]\n");
        PrintStream err = System.err;
        ByteArrayOutputStream warnings = new ByteArrayOutputStream();
        System.setErr(new PrintStream(warnings, true));
        try {
            List<String> expected = List.of("minecraft:luck 200 0", "minecraft:haste 1728000 255");
            assertEquals(expected, effects(ExampleHost.eat(GemApples.EMERALD_APPLE)));
            assertEquals(expected, effects(ExampleHost.eat(GemApples.EMERALD_APPLE)));
        } finally {
            System.setErr(err);
        }
        // Two meals but seven warnings, so each bad entry warns once, not once per meal.
        assertEquals(7, warnings.toString().lines().filter(line -> line.contains("Ignored effect")).count());
    }
}
