/*
 * Turns Chinese text into lowercase pinyin without tones through pinyin4j, one character at a
 * time, and leaves other characters unchanged.
 */
package com.sylavan.ecoach.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CharacterHelper {
    /**
     * One format object is set up in the constructor and reused for every lookup.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public CharacterHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public String toSpelling(String chinese) {
        StringBuilder spelling = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            try {
                // A character with several readings contributes only its first. A character with
                // no reading, such as a Latin letter or a digit, gives null and is copied as is,
                // so "A1" stays "A1".
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                spelling.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                spelling.append(c);
            }
        }
        return spelling.toString();
    }
}
