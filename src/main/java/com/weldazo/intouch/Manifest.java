package com.weldazo.intouch;

/**
 * Permission names used by the app.
 */
public final class Manifest {

    public static final class permission {

        /**
         * Named under the app's package so it stays unique among apps.
         */
        public static final String C2D_MESSAGE =
                "com.weldazo.intouch.permission.C2D_MESSAGE";

    }

}
