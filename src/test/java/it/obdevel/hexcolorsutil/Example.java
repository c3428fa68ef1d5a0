/*
 * Prints whether hex colours are supported, then runs each command-line argument through the three
 * HexColorsUtil transforms and prints each result.
 */
package it.obdevel.hexcolorsutil;

public class Example {
    public static void main(String[] args) {
        HexColorsUtil util = new HexColorsUtil();
        System.out.println("Hex compatible: " + util.isHexCompatible());
        for (String arg : args) {
            System.out.println(util.translateHexColorCodes(arg));
            System.out.println(util.getFormattedHexList(arg));
            System.out.println(util.parseRainbowEffect(arg));
        }
    }
}
