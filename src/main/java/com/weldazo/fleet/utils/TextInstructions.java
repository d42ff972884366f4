package com.weldazo.fleet.utils;

import android.text.TextUtils;

import com.weldazo.services.api.directions.models.LegStep;

/**
 * Turns a route step into a spoken-style instruction such as "Turn left onto MG Road" or "Enter
 * the roundabout and take the 2nd exit", from its maneuver type and modifier as the directions
 * API (v5) names them, the road name and the roundabout exit. Only English ("en") texts exist;
 * other languages get them too.
 */
public class TextInstructions {

    private final String language;
    private final String version;

    public TextInstructions(String language, String version) {
        this.language = language;
        this.version = version;
    }

    public String compile(LegStep step) {
        String type = step.maneuver().type();
        String modifier = step.maneuver().modifier();
        String direction = modifier == null ? "" : " " + modifier;
        String onto = TextUtils.isEmpty(step.name()) ? "" : " onto " + step.name();
        if ("uturn".equalsIgnoreCase(modifier))
            return "Make a U-turn" + onto;
        if (type == null)
            return "Continue" + direction + onto;
        switch (type) {
            case "depart":
                return "Head" + (modifier == null ? " out" : direction) + (TextUtils.isEmpty(step.name()) ? "" : " on " + step.name());
            case "arrive":
                return "You have arrived at your destination"
                        + (modifier == null || "straight".equals(modifier) ? "" : ", on the" + direction);
            case "turn":
                return ("straight".equals(modifier) ? "Go straight" : "Turn" + direction) + onto;
            case "merge":
                return "Merge" + direction + onto;
            case "on ramp":
                return "Take the ramp" + (modifier == null ? "" : " on the" + direction) + onto;
            case "off ramp":
                return "Take the exit" + (modifier == null ? "" : " on the" + direction) + onto;
            case "fork":
                return "Keep" + direction + " at the fork" + onto;
            case "end of road":
                return "At the end of the road, turn" + direction + onto;
            case "roundabout":
            case "rotary":
                Integer exit = step.maneuver().exit();
                return "Enter the roundabout" + (exit == null ? "" : " and take the " + ordinal(exit) + " exit") + onto;
            case "roundabout turn":
                return "At the roundabout, turn" + direction + onto;
            case "exit roundabout":
            case "exit rotary":
                return "Exit the roundabout" + onto;
            default:
                // "continue", "new name", "notification" and types not known here
                return "Continue" + direction + onto;
        }
    }

    private static String ordinal(int number) {
        if (number % 100 >= 11 && number % 100 <= 13)
            return number + "th";
        switch (number % 10) {
            case 1:
                return number + "st";
            case 2:
                return number + "nd";
            case 3:
                return number + "rd";
            default:
                return number + "th";
        }
    }
}
