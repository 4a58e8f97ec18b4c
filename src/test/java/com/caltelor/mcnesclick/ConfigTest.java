/*
 * Checks how the config file is read: bad values fall back to defaults while their text stays in
 * the file, missing keys are written back, booleans ignore case, lists may span lines, and the
 * file is read again only when its modification time changes.
 */
package com.caltelor.mcnesclick;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.caltelor.mcnesclick.config.MCNesclickConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ConfigTest extends ModTest {
    @Test
    void invalidValuesFallBackKeepTheirTextAndMissingKeysAreAddedBack() throws Exception {
        // Each value is invalid: "yes" is no boolean, 65 is over the radius range of 1 to 64,
        // 3000000000 is too large and NaN is no chance, so each reads as its default.
        configure("[cooked_apple]\nsmoker = yes\n[campfire_protection]\nradius = 65\nvertical_radius = 3000000000\n"
                + "[apple_drops]\noak_chance = NaN\n");
        assertTrue(MCNesclickConfig.isEnabled("cooked_apple", "smoker"));
        assertEquals(16, MCNesclickConfig.getInt("campfire_protection", "radius"));
        assertEquals(8, MCNesclickConfig.getInt("campfire_protection", "vertical_radius"));
        assertEquals(0.5, MCNesclickConfig.getDouble("apple_drops", "oak_chance"));
        String text = Files.readString(MCNesclickConfig.file());
        assertTrue(text.contains("\nsmoker = yes\n") && text.contains("\nradius = 65\n") && text.contains("\noak_chance = NaN\n"));
        assertTrue(text.contains("\nfurnace = true\n") && text.contains("\nexcluded_mobs = []\n"));
    }

    @Test
    void booleansIgnoreCaseAndListsSpanLinesAroundComments() throws Exception {
        // The "]" inside the comment does not end the list, and ids are lowercased.
        configure("# Comment\n[cooked_apple]\nsmoker = FALSE # off\n[campfire_protection]\nexcluded_mobs = [\n"
                + "  \"Minecraft:Creeper\", # not the end ]\n  \"minecraft:slime\"\n]\n");
        assertFalse(MCNesclickConfig.isEnabled("cooked_apple", "smoker"));
        assertEquals(Set.of("minecraft:creeper", "minecraft:slime"), MCNesclickConfig.getStringSet("campfire_protection", "excluded_mobs"));
    }

    @Test
    void fileIsReadAgainOnlyWhenItsModificationTimeChanges() throws Exception {
        configure("[cooked_apple]\nsmoker = false\n");
        Path file = MCNesclickConfig.file();
        FileTime time = Files.getLastModifiedTime(file);
        Files.writeString(file, Files.readString(file).replace("smoker = false", "smoker = true"));
        // The old time is put back, so the edit is not seen; a time one second later makes the
        // file be read again.
        Files.setLastModifiedTime(file, time);
        assertFalse(MCNesclickConfig.isEnabled("cooked_apple", "smoker"));
        Files.setLastModifiedTime(file, FileTime.fromMillis(time.toMillis() + 1000));
        assertTrue(MCNesclickConfig.isEnabled("cooked_apple", "smoker"));
    }

    @Test
    void unknownOptionCountsAsEnabled() throws Exception {
        configure("");
        // An option with no entry, such as "oven", reads as enabled.
        assertTrue(MCNesclickConfig.isEnabled("cooked_apple", "oven"));
    }
}
