package com.weldazo.fleet.maneuverview;

import com.weldazo.services.api.directions.models.LegStep;

/**
 * Maneuver types and modifiers of a route step, as the directions service names them, and the
 * roundabout exit angle that ManeuverView draws.
 */
public class ManeuverConstants {

    public static final String TYPE_DEPART = "depart";
    public static final String TYPE_ARRIVE = "arrive";
    public static final String TYPE_ROUNDABOUT = "roundabout";
    public static final String TYPE_ROTARY = "rotary";
    public static final String TYPE_EXIT_ROUNDABOUT = "exit roundabout";
    public static final String TYPE_EXIT_ROTARY = "exit rotary";

    public static final String MODIFIER_UTURN = "uturn";
    public static final String MODIFIER_SHARP_RIGHT = "sharp right";
    public static final String MODIFIER_RIGHT = "right";
    public static final String MODIFIER_SLIGHT_RIGHT = "slight right";
    public static final String MODIFIER_STRAIGHT = "straight";
    public static final String MODIFIER_SLIGHT_LEFT = "slight left";
    public static final String MODIFIER_LEFT = "left";
    public static final String MODIFIER_SHARP_LEFT = "sharp left";

    private ManeuverConstants() {
    }

    /**
     * Where the exit of the roundabout entered at step lies, as the clockwise angle in degrees
     * (0 to 360) between the direction of travel on entry and on the exit road: 0 is straight on,
     * 90 a right exit, 270 a left exit. The entry direction is step's bearing before its maneuver.
     * The exit direction is the bearing before the next step's maneuver, reached along the exit
     * road, or that step's bearing after when it is the "exit roundabout/rotary" maneuver itself;
     * for the last step (passed as both arguments) it is step's own bearing after.
     */
    public static float roundaboutAngle(LegStep step, LegStep nextStep) {
        double entry = step.maneuver().bearingBefore();
        double exit;
        if (nextStep == step) {
            exit = step.maneuver().bearingAfter();
        } else {
            String nextType = nextStep.maneuver().type();
            if (TYPE_EXIT_ROUNDABOUT.equalsIgnoreCase(nextType) || TYPE_EXIT_ROTARY.equalsIgnoreCase(nextType)) {
                exit = nextStep.maneuver().bearingAfter();
            } else {
                exit = nextStep.maneuver().bearingBefore();
            }
        }
        double angle = (exit - entry) % 360;
        if (angle < 0) {
            angle += 360;
        }
        return (float) angle;
    }
}
