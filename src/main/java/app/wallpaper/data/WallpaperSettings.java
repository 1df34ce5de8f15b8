/*
 * Serializable bundle of border settings that holds both the plain values and their finish_
 * counterparts. It is filled only through its constructor and then read through public fields.
 */
package app.wallpaper.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing
 * fields makes instances serialized beforehand fail to read back.
 */
public class WallpaperSettings implements Serializable {
    /**
     * Stored by reference, not copied, so later changes to the caller's array show up here.
     */
    public int[] colors;
    public boolean checkNotch;
    public int id;
    public String imageKey;
    public String imageName;
    public int notchBottom;
    public int notchHeight;
    public int notchTop;
    public int notchRadiusTop;
    public int notchRadiusBottom;
    public int speed;
    public int size;
    public int top;
    public int bottom;
    public int finishSpeed;
    public int finishSize;
    public int finishTop;
    public int finishBottom;
    public int finishNotchBottom;
    public int finishNotchTop;
    public int finishNotchRadiusTop;
    public int finishNotchRadiusBottom;
    /**
     * Unlike notchHeight, this value is held as a String.
     */
    public String finishNotchHeight;
    public String finishShape;
    public String shape;
    public int version;

    // The first two arguments are accepted but not stored.
    public WallpaperSettings(int id, String name, int speed, int size, int top, int bottom, int[] colors, String shape, int notchtop, String imagename, String imagekey, int notchradiustop, int notchradiusbottom, int notchbottom, int notchheight, int finishSpeed, boolean checknotch, int finishSize, int finishTop, int finishBottom, int version, int versions, String finishshape, int finishnotchtop, int finishnotchradiust, int finishnotchradiusb, int finishnotchbottom, String finishnotchheight) {
        this.speed = speed;
        this.size = size;
        this.top = top;
        this.bottom = bottom;
        this.colors = colors;
        this.shape = shape;
        this.notchTop = notchtop;
        this.imageName = imagename;
        this.imageKey = imagekey;
        this.notchRadiusTop = notchradiustop;
        this.notchRadiusBottom = notchradiusbottom;
        this.notchBottom = notchbottom;
        this.notchHeight = notchheight;
        this.finishSpeed = finishSpeed;
        this.checkNotch = checknotch;
        this.finishSize = finishSize;
        this.finishTop = finishTop;
        this.finishBottom = finishBottom;
        // id takes the parameter named version and version takes the one named versions, so
        // callers must pass them in that positional order.
        this.id = version;
        this.version = versions;
        this.finishShape = finishshape;
        this.finishNotchTop = finishnotchtop;
        this.finishNotchRadiusTop = finishnotchradiust;
        this.finishNotchRadiusBottom = finishnotchradiusb;
        this.finishNotchBottom = finishnotchbottom;
        this.finishNotchHeight = finishnotchheight;

    }
}
