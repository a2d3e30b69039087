package com.caldador.eg.Utils;

/**
 * Writes numbers with Arabic-Indic digits for the Arabic interface.
 */
public class NumberUtils {

    public static String convertNumberToArabicNumber(String number) {
        StringBuilder arabic = new StringBuilder(number.length());
        for (char character : number.toCharArray()) {
            arabic.append(character >= '0' && character <= '9' ? (char) ('\u0660' + character - '0') : character);
        }
        return arabic.toString();
    }
}
