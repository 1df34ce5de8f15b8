/*
 * Subclass of PermissionChecker that only adds the constant string KEY.
 */
package app.permission;

public class PermissionKeys extends PermissionChecker {

    public final static String KEY = "a";

}
