package com.weldazo.services.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Small helpers shared by the map-services builders.
 */
public class MapmyIndiaUtils {

    private MapmyIndiaUtils() {
    }

    /**
     * A REST API key counts as valid only when one is set: null or empty text is refused.
     */
    public static boolean isAccessTokenValid(String accessToken) {
        return !isEmpty(accessToken);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Joins the tokens' texts with the delimiter between them, e.g. join("|", {"a", "b"}) gives
     * "a|b".
     */
    public static String join(String delimiter, Object[] tokens) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < tokens.length; i++) {
            if (i > 0) {
                builder.append(delimiter);
            }
            builder.append(tokens[i]);
        }
        return builder.toString();
    }

    /**
     * A coordinate with at most six decimals and a dot as separator on any device locale, e.g.
     * 28.6139 stays "28.6139" and 77.20902345 becomes "77.209023".
     */
    public static String formatCoordinate(double coordinate) {
        DecimalFormat format = new DecimalFormat("0.######", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(coordinate);
    }
}
