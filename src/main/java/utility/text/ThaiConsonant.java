package utility.text;

/**
 * Thai consonants by the word that names them (the rider and flag codes are written with them):
 * so tiger, ro boat, o basin, cho cymbal, wo ring, cho dish (plate), tho soldier, pho tray,
 * kho bell.
 */
public class ThaiConsonant {

    public static final String TIGER = "ส";
    public static final String BOAT = "ร";
    public static final String BASIN = "อ";
    public static final String CYMBAL = "ฉ";
    public static final String RING = "ว";
    public static final String DISH = "จ";
    public static final String SOLDIER = "ท";
    public static final String TRAY = "พ";
    public static final String BELL = "ฆ";
}
