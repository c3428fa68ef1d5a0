package it.obdevel.hexcolorsutil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;

public class HexColorsUtil {
    private final boolean hexCompatible;
    private final Pattern pattern;

    public HexColorsUtil() {
        // A "#" preceded by a backslash is not matched, so "\#FFFFFF" stays literal.
        this.pattern = Pattern.compile("(?<!\\\\)(#[a-fA-F0-9]{6})");

        String ver = Bukkit.getBukkitVersion();
        // On "1.16.5-R0.1-SNAPSHOT" this gives "16.5": the cut index is taken from the unsliced
        // string, so the minus 2 offsets the dropped "1." prefix; "1.8.8-R0.1-SNAPSHOT" gives "8",
        // which fails the check.
        ver = ver.substring(ver.indexOf('.') + 1, ver.length())
                .substring(0, ver.indexOf("-") - 2);
        this.hexCompatible = Integer.parseInt(ver.substring(0,
                ver.contains(".") ? ver.indexOf('.') : ver.length())) >= 16;
    }

    /**
     * Gets if the server version is compatible with hex colors.
     *
     * @return true if the version is 1.16+
     */
    public boolean isHexCompatible() {
        return hexCompatible;
    }

    /**
     * Translates the hex color codes in the String.
     * If the hex colors are not supported, this method just returns the string without changing anything.
     *
     * @param string the string
     * @return the string translated with hex color codes
     */
    public String translateHexColorCodes(String string) {
        if (!hexCompatible) return string;
        String finalMessage = "";
        for (String s : string.split(" ")) {
            final Matcher matcher = pattern.matcher(s);
            final StringBuffer buffer = new StringBuffer();
            while (matcher.find()) {
                final String color = matcher.group();
                matcher.appendReplacement(buffer, "" + ChatColor.of(color));
            }
            s = matcher.appendTail(buffer).toString();
            finalMessage += s + " ";
        }
        // Removes every double space, so spaces typed twice in the input vanish;
        // parseRainbowEffect relies on this to drop its separators.
        finalMessage = finalMessage.replace("  ", "");
        return finalMessage.substring(0, finalMessage.length() - 1);
    }

    /**
     * Gets a list of strings completing a partial hex color at the end of the given string.
     * The missing characters after the last "#" are filled with the same hex digit,
     * giving one string for each digit from A to F and from 0 to 9.
     * e.g.
     * "#FFcc" will return a list of 16 strings ("#FFccAA", "#FFccBB", ... "#FFcc99")
     *
     * @param string the string ending with a partial hex color (e.g: "#FFcc").
     * @return the list of strings, or an empty list if there is no partial hex color
     */
    public List<String> getFormattedHexList(String string) {
        if (!hexCompatible) return new ArrayList<>();
        // This counts the characters after the last "#"; for "#FFcc" it is 4, so 2 digits get
        // appended.
        int positionOfHex = StringUtils.reverse(string).indexOf("#");
        // A trailing bare "#" leaves an empty tail, which fails the "+" match and yields an empty
        // list.
        if (string.contains("#") && positionOfHex < 7
                && string.substring(string.length() - positionOfHex).matches("[a-fA-F0-9]+")) {
            // With six digits already present, this is 0 and all 16 entries equal the input.
            positionOfHex = 6 - positionOfHex;
            List<String> list = new ArrayList<>(Arrays.asList(
                    string + this.repeat('A', positionOfHex),
                    string + this.repeat('B', positionOfHex),
                    string + this.repeat('C', positionOfHex),
                    string + this.repeat('D', positionOfHex),
                    string + this.repeat('E', positionOfHex),
                    string + this.repeat('F', positionOfHex)
            ));
            for (int i = 0; i < 10; i++)
                list.add(string + this.repeat(String.valueOf(i).charAt(0), positionOfHex));
            return list;
        } else return new ArrayList<>();
    }

    /**
     * Calculates a string formatted in a rainbow gradient for the given string.
     *
     * @param string the string to colorize
     * @return the formatted string
     */
    public String parseRainbowEffect(String string) {
        if (!hexCompatible) return string;
        char[] chars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        int lastIndex = chars.length - 1;
        String[] strings = string.split("");
        String finalString = "";
        for (int i = 0; i < strings.length; i++) {
            // Red starts at 15, falls to 0 by about the middle, then the reflection below raises
            // it again near the end.
            int red = Math.min((strings.length - i) * lastIndex / Math.max(strings.length / 4, 1) - lastIndex * 2, lastIndex);
            // Red is never below -30 here, so the reflected value stays within 0..15 and the index
            // is valid.
            red = red < -lastIndex ? -red - lastIndex : red;
            red = Math.max(red, 0);
            int green = i * lastIndex / strings.length;
            green = Math.min(lastIndex, green >= lastIndex / 5 * 2 ?
                    green >= lastIndex / 5 * 4 ? 0 : (lastIndex - green + 4) : (green * 2 + 2));
            green = Math.max(green, 0);
            int blue = lastIndex - ((strings.length - i) * lastIndex / strings.length);
            blue = Math.max(blue, 0);
            // Each index 0..15 is doubled into a channel, e.g. 10 becomes "AA".
            finalString += String.format("#%s%s%s",
                    this.repeat(chars[red], 2),
                    this.repeat(chars[green], 2),
                    this.repeat(chars[blue], 2)) + strings[i] + "  ";
        }
        return this.translateHexColorCodes(finalString.substring(0, finalString.length() - 1));
    }

    private String repeat(char character, int times) {
        String string = "";
        for (int i = 0; i < times; i++) string += character;
        return string;
    }
}
