/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package app.DALVELIA;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "app.DALVELIA.permission.C2D_MESSAGE";
    }
}
