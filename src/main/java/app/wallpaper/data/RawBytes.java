/*
 * Holds one public byte array, which stays null until a caller assigns it.
 */
package app.wallpaper.data;

public class RawBytes {
    public byte[] bytes;
}
