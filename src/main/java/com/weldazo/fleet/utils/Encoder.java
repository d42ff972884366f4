package com.weldazo.fleet.utils;

public class Encoder {
    private final static String KEY = "abuvopijcd-cdwxqrklef-cdwxqrklef-efyzstmngh-ghabuvopij-mnghabuvop-efyzstmngh-ghabuvopij-ijcdwxqrkl-klefyzstmn-mnghabuvop-opijcdwxqr-qrklefyzst-ghabuvopij-stmnghabuv";

    /**
     * Decodes an encoded string back into its numeric value.
     * Each position uses its own KEY segment to map a letter to a digit; '^' stands for the decimal point.
     * @param encrypted the encoded String
     * @return the decoded number
     */
    public static double decode(String encrypted) {
        String[] words = KEY.split("-");
        int position = encrypted.length();
        char[] strArray = new char[position];
        for (int i = 0; i < position; i++) {
            if ('^' != encrypted.charAt(i)) {
                for (int j = 0; j <= 9; j++) {
                    if (encrypted.charAt(i) == words[i].charAt(j)) {
                        strArray[i] = (char) ((9 - j) + 48);
                        break;
                    }
                }
            } else {
                strArray[i] = '.';
            }
        }
        return Double.parseDouble(new String(strArray));
    }
}
