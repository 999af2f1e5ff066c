/*
 * Exposes the app-scoped C2D_MESSAGE permission name as a string constant.
 */
package app.com.harajhafrelbatin;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "app.com.harajhafrelbatin.permission.C2D_MESSAGE";
    }
}
