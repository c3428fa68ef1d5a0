/*
 * Tests HexColorsUtil under chosen server versions by setting the bukkit.version system property,
 * which Bukkit.getBukkitVersion reads, before each construction. Version 1.8.8 must leave text
 * unchanged and give no completions. Version 1.16.5 must turn #RRGGBB into §x plus six §-prefixed
 * digits, keep backslash-escaped codes and list completions.
 */
package it.obdevel.hexcolorsutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class HexColorsUtilTest {
    /**
     * The property is JVM-wide and never reset, so every test passes its own version rather than
     * relying on a value left by another test.
     */
    private HexColorsUtil util(String version) {
        System.setProperty("bukkit.version", version);
        return new HexColorsUtil();
    }

    @Test
    public void checksVersion() {
        assertTrue(util("1.16.5-R0.1-SNAPSHOT").isHexCompatible());
        HexColorsUtil old = util("1.8.8-R0.1-SNAPSHOT");
        assertFalse(old.isHexCompatible());
        assertEquals("#FF0000Red", old.translateHexColorCodes("#FF0000Red"));
        assertEquals("#FF0000Red", old.parseRainbowEffect("#FF0000Red"));
        assertTrue(old.getFormattedHexList("#FFcc").isEmpty());
    }

    @Test
    public void translatesHexColorCodes() {
        HexColorsUtil util = util("1.16.5-R0.1-SNAPSHOT");
        // Digit case is kept as written, so 00ff00 becomes §0§0§f§f§0§0.
        assertEquals("§x§F§F§0§0§0§0Red §x§0§0§f§f§0§0Green \\#FFFFFF",
                util.translateHexColorCodes("#FF0000Red #00ff00Green \\#FFFFFF"));
        assertEquals("§x§F§F§0§0§0§0Red§x§0§0§F§F§0§0Green",
                util.translateHexColorCodes("#FF0000Red#00FF00Green"));
        assertEquals("\\#FF0000§x§F§F§0§0§0§0Red",
                util.translateHexColorCodes("\\#FF0000#FF0000Red"));
    }

    @Test
    public void listsCompletions() {
        HexColorsUtil util = util("1.16.5-R0.1-SNAPSHOT");
        // Completions fill the missing two digits with AA through FF first, then 00 through 99.
        assertEquals(Arrays.asList("#FFccAA", "#FFccBB", "#FFccCC", "#FFccDD", "#FFccEE", "#FFccFF",
                "#FFcc00", "#FFcc11", "#FFcc22", "#FFcc33", "#FFcc44", "#FFcc55", "#FFcc66",
                "#FFcc77", "#FFcc88", "#FFcc99"), util.getFormattedHexList("#FFcc"));
        assertTrue(util.getFormattedHexList("FFcc").isEmpty());
    }

    @Test
    public void colorsRainbow() {
        // Each character gets its own colour: a, b and c receive FF2200, 00CC55 and 0099AA.
        assertEquals("§x§F§F§2§2§0§0a§x§0§0§C§C§5§5b§x§0§0§9§9§A§Ac",
                util("1.16.5-R0.1-SNAPSHOT").parseRainbowEffect("abc"));
    }
}
