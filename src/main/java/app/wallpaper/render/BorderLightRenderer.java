/*
 * Draws a border around the view: a rounded-rectangle path, optionally with a notch, stroked with
 * a sweep gradient whose angle advances on every onDraw. In the "line" style the gradient is
 * stroked directly. In any other style, LED images stamped along the path into a bitmap act as a
 * DST_IN mask over the gradient. The setters and onSizeChanged rebuild the path before the
 * pattern, because buildShader walks the path through pathMeasure. onSizeChanged or setColors must
 * run before onDraw or setRotation, since both of those read sweepShader.
 */
package app.wallpaper.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.Log;

import app.prefs.PrefsHelper;

public class BorderLightRenderer {

    public Paint paint;
    public Path path;



    public SweepGradient sweepShader;
    public Shader patternShader;
    public Matrix matrix;
    public Context context;
    public int viewHeight;
    public Bitmap ledBitmap, sourceLedBitmap,patternBitmap;
    // Optional background drawn behind the border, scaled to the saved screen size
    public Bitmap background;



    /**
     * Scratch arrays that PathMeasure.getPosTan fills in buildShader with the position and tangent
     * of each stamp, reused rather than allocated per stamp.
     */
    public float[] points = new float[2];
    public float[] tangent = new float[2];
    /**
     * Accumulated gradient angle in degrees; onDraw adds mRotationSpeed on every call and never
     * wraps the value.
     */
    public float rotation = 0f;

    public int[] colors;

    public String style = "line";

    public int bottomPadding;
    public int topPadding;

    /**
     * Notch controls read by buildPath when isDashed is set. The dip starts r1 + r2 from the
     * centre, curves through cc at half of depth cin, and reaches full depth at co, with ct as an
     * inner control point. setLEDConfig recomputes cc as (r1 + ct) / 2.
     */
    public int ct = 150, cc = 200, cin = 100, co = 200, r1 = 200, r2 = 200;

    /**
     * Inset of the path from the view edges; setStrokeSize sets it to half the stroke width so the
     * stroke stays inside the view.
     */
    public float strokeMargin = 35;
    public float[] gradientStops;
    /**
     * Half the scaled LED bitmap's size, subtracted from each path point so the stamp is centred
     * on it.
     */
    public int bitLedHalfWidth;
    public int bitLedHalfHeight;
    public boolean isDashed;

    /**
     * All radii are zero, so the "round" cutout that buildPath adds is a plain square.
     */
    public float[] radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Degrees added to rotation on each onDraw call.
     */
    public float mRotationSpeed = 2;


    public PathMeasure pathMeasure;
    public float mStrokeRadius = 70;

    /**
     * When true, the notch sits on the right edge at mid-height and the cutout sits near the
     * top-right corner.
     */
    public boolean mirror=false;
    public int viewWidth;
    public float stopSpacing;
    /**
     * Starts with a 70 px round-capped stroke and seven colours that begin and end with red, so
     * the sweep meets itself in the same colour; sweepShader stays null until setColors or
     * onSizeChanged runs.
     */
    public BorderLightRenderer(Context context) {
        paint = new Paint();
        paint.setStrokeWidth(mStrokeRadius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        path = new Path();
        matrix = new Matrix();

        this.context = context;

        colors = new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.parseColor("#FF03A9F4"), Color.BLUE, Color.MAGENTA, Color.RED};

        // Seven colours leave six gaps, hence 1/6, matching the formula setColors uses.
        stopSpacing = 1 / 6f;
        computeStops();
    }

    // -- Setters update visual properties; most of them rebuild the path and shader --
    public void setColors(int[] colors) {
        this.colors = colors;
        // Even spacing for any number of colours, so the last stop lands on 1.
        stopSpacing = 1f / (colors.length - 1);
        computeStops();
        // The centre comes from the current view size, which is 0 by 0 before onSizeChanged;
        // onSizeChanged always builds a new gradient, replacing this one.
        sweepShader = new SweepGradient(viewWidth / 2, viewHeight / 2, this.colors, gradientStops);
    }

    public void setLEDConfig(boolean isDashed, int r1, int ct, int width, int r2, int co) {
        this.r1 = r1;
        this.r2 = r2;
        this.co = co;
        // cc is derived from the new r1 and ct rather than passed in; for example, r1 200 and ct
        // 150 give cc 175.
        this.cc = (r1 + ct) / 2;
        this.ct = ct;
        this.cin = width;
        this.isDashed = isDashed;
        // Passing "No" for type and mode selects no cutout and none of the fixed dips, so only
        // isDashed decides whether the notch is drawn.
        buildPath(viewWidth, viewHeight, isDashed, "No", "No");
        buildShader();
    }

    /**
     * buildPath uses these as corner sizes rather than edge insets: topPadding sets how far the
     * top corner curves reach, and bottomPadding sets the bottom ones.
     */
    public void setPadding(int top, int bottom) {
        this.topPadding = top;
        this.bottomPadding = bottom;
        buildPath(viewWidth, viewHeight, isDashed, "No", "No");
        buildShader();
    }

    /**
     * The original bitmap is kept so setStrokeSize can rescale it from source instead of from an
     * already-shrunk copy.
     */
    public void setImage(String style, Bitmap bitmap) {
        this.style = style;
        this.sourceLedBitmap = bitmap;

        // Scales the LED image to a square the size of the stroke width; a zero width or a null
        // bitmap leaves the previous ledBitmap in place.
        if (paint.getStrokeWidth() > 0 && bitmap != null) {
            this.ledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (paint.getStrokeWidth()), (int) (paint.getStrokeWidth()), false);
            this.bitLedHalfWidth = this.ledBitmap.getWidth() / 2;
            this.bitLedHalfHeight = this.ledBitmap.getHeight() / 2;
        }

        buildPath(viewWidth, viewHeight, isDashed, "No", "No");
        buildShader();
    }

    public void setStrokeSize(int size) {
        mStrokeRadius = size;
        // Integer division, so an odd size such as 71 gives a margin of 35.
        strokeMargin = (size / 2);
        paint.setStrokeWidth(size);
        // The path is rebuilt and the LED bitmap rescaled before buildShader runs, so the pattern
        // uses the new bitmap along the new path.
        buildPath(viewWidth, viewHeight, isDashed, "No", "No");
        if (size > 0 && sourceLedBitmap != null) {

            this.ledBitmap = Bitmap.createScaledBitmap(sourceLedBitmap, size, size, false);
            this.bitLedHalfWidth = this.ledBitmap.getWidth() / 2;
            this.bitLedHalfHeight = this.ledBitmap.getHeight() / 2;
        }
        buildShader();

    }
    public void setRotation(float speed) {
        this.mRotationSpeed = speed;
        // Rotates to rotation + speed without storing the result; the next onDraw resets the
        // matrix from rotation alone.
        matrix.setRotate(rotation + speed, viewWidth / 2, viewHeight / 2);
        // sweepShader exists only after setColors or onSizeChanged; calling this earlier throws.
        sweepShader.setLocalMatrix(matrix);
    }
    /**
     * Traces a closed rounded rectangle inset by strokeMargin; topPadding rounds the top corners
     * and bottomPadding the bottom. A notch sits on the top edge, or on the right edge when mirror
     * is set.
     */
    public final void buildPath(int viewWidth, int viewHeight, boolean isDashed, String type, String mode) {
        // Starts just after the top-left corner curve and runs clockwise: along the top edge, down
        // the right edge, back along the bottom edge, up the left edge.
        path.reset();
        path.moveTo(topPadding + strokeMargin, strokeMargin);
        if (!this.mirror) {
            Log.d("wallpaperdev", "drawLed: false");
            // With the defaults on a 1080 px wide view, the dip leaves the edge at x 140, reaches
            // depth cin at x 340, runs flat to x 740, and rejoins the edge at x 940.
            if (isDashed) {
                int halfW = viewWidth / 2;

                path.lineTo(halfW - r1 - r2, strokeMargin);
                path.cubicTo(halfW - r1 - r2, strokeMargin, halfW - r1, strokeMargin, halfW - cc, strokeMargin + cin / 2);
                path.cubicTo(halfW - cc, strokeMargin + cin / 2, halfW - ct, strokeMargin + cin, halfW - co, strokeMargin + cin);

                path.lineTo(halfW + co, strokeMargin + cin);
                path.cubicTo(halfW + co, strokeMargin + cin, halfW + ct, strokeMargin + cin, halfW + cc, strokeMargin + cin / 2);
                path.cubicTo(halfW + cc, strokeMargin + cin / 2, halfW + r1, strokeMargin, halfW + r1 + r2, strokeMargin);

            } else if (mode.equals("infilityV")) {

                // Fixed-size V dip: it leaves the edge 250 px left of centre, curves down to 225
                // px deep at halfW ± 50 (its middle control point 450 px down deepens the bottom),
                // and rejoins the edge 250 px right of centre.
                int halfW = viewWidth / 2;

                path.lineTo(halfW - 100 - 150, strokeMargin);
                path.cubicTo(halfW - 100 - 150, strokeMargin, halfW - 100, strokeMargin, halfW - 50, strokeMargin + 150 + 75);
                path.cubicTo(halfW - 50, strokeMargin + 150 + 75, halfW, strokeMargin + 150 + 150 + 150, halfW + 50, strokeMargin + 150 + 75);
                path.cubicTo(halfW + 50, strokeMargin + 150 + 75, halfW + 100, strokeMargin, halfW + 100 + 150, strokeMargin);
            } else if (mode.equals("infilityU")) {

                // Fixed-size U dip: straight sides at halfW ± 100 go down to 300 px below the
                // edge, joined by a rounded bottom at 400 px.
                int halfW = viewWidth / 2;

                path.lineTo(halfW - 100 - 150, strokeMargin);
                path.cubicTo(halfW - 100 - 150, strokeMargin, halfW - 100, strokeMargin, halfW - 100, strokeMargin + 150);
                path.lineTo(halfW - 100, strokeMargin + 150 + 150);
                path.cubicTo(halfW - 100, strokeMargin + 150 + 150, halfW - 100, strokeMargin + 150 + 150 + 100, halfW, strokeMargin + 150 + 150 + 100);
                path.cubicTo(halfW, strokeMargin + 150 + 150 + 100, halfW + 100, strokeMargin + 150 + 150 + 100, halfW + 100, strokeMargin + 150 + 150);
                path.lineTo(halfW + 100, strokeMargin + 150);
                path.cubicTo(halfW + 100, strokeMargin + 150, halfW + 100, strokeMargin, halfW + 100 + 150, strokeMargin);
            }

            // The top-right corner curve keeps its control points at the true corner, so it rounds
            // off the corner over topPadding pixels on each side.
            path.lineTo(viewWidth - topPadding - strokeMargin, strokeMargin);
            path.cubicTo(viewWidth - topPadding - strokeMargin, strokeMargin, viewWidth - strokeMargin, strokeMargin, viewWidth - strokeMargin, topPadding + strokeMargin);
            path.lineTo(viewWidth - strokeMargin, viewHeight - strokeMargin - bottomPadding);
            path.cubicTo(viewWidth - strokeMargin, viewHeight - strokeMargin - bottomPadding, viewWidth - strokeMargin, viewHeight - strokeMargin, viewWidth - strokeMargin - bottomPadding, viewHeight - strokeMargin);
        } else {

            // Mirrored layout: the top edge runs straight across and the dip moves to the right
            // edge, centred on halfH and pushing inward by cin.
            path.lineTo(viewWidth - topPadding - strokeMargin, strokeMargin);
            path.cubicTo(viewWidth - topPadding - strokeMargin, strokeMargin, viewWidth - strokeMargin, strokeMargin, viewWidth - strokeMargin, topPadding + strokeMargin);

            if (isDashed) {

                int halfH = viewHeight / 2;

                path.lineTo(viewWidth - strokeMargin, halfH - r1 - r2);
                path.cubicTo(viewWidth - strokeMargin, halfH - r1 - r2, viewWidth - strokeMargin, halfH - r1, viewWidth - strokeMargin - cin / 2, halfH - cc);
                path.cubicTo(viewWidth - strokeMargin - cin / 2, halfH - cc, viewWidth - strokeMargin - cin, halfH - ct, viewWidth - strokeMargin - cin, halfH - co);

                path.lineTo(viewWidth - strokeMargin - cin, halfH + co);
                path.cubicTo(viewWidth - strokeMargin - cin, halfH + co, viewWidth - strokeMargin - cin, halfH + ct, viewWidth - strokeMargin - cin / 2, halfH + cc);
                path.cubicTo(viewWidth - strokeMargin - cin / 2, halfH + cc, viewWidth - strokeMargin, halfH + r1, viewWidth - strokeMargin, halfH + r1 + r2);
            } else if (mode.equals("infilityV")) {
                int halfH = viewHeight / 2;

                path.lineTo(viewWidth - strokeMargin, halfH - 100 - 150);
                path.cubicTo(viewWidth - strokeMargin, halfH - 100 - 150, viewWidth - strokeMargin, halfH - 100, viewWidth - strokeMargin - 150 - 75, halfH - 50);
                path.cubicTo(viewWidth - strokeMargin - 150 - 75, halfH - 50, viewWidth - strokeMargin - 150 - 150 - 150, halfH, viewWidth - strokeMargin - 150 - 75, halfH + 50);
                path.cubicTo(viewWidth - strokeMargin - 150 - 75, halfH + 50, viewWidth - strokeMargin, halfH + 100, viewWidth - strokeMargin, halfH + 100 + 150);
            } else if (mode.equals("infilityU")) {
                int halfH = viewHeight / 2;

                path.lineTo(viewWidth - strokeMargin, halfH - 100 - 150);
                path.cubicTo(viewWidth - strokeMargin, halfH - 100 - 150, viewWidth - strokeMargin, halfH - 100, viewWidth - strokeMargin - 150, halfH - 100);
                path.lineTo(viewWidth - strokeMargin - 150 - 150, halfH - 100);
                path.cubicTo(viewWidth - strokeMargin - 150 - 150, halfH - 100, viewWidth - strokeMargin - 150 - 150 - 100, halfH - 100, viewWidth - strokeMargin - 150 - 150 - 100, halfH);
                path.cubicTo(viewWidth - strokeMargin - 150 - 150 - 100, halfH, viewWidth - strokeMargin - 150 - 150 - 100, halfH + 100, viewWidth - strokeMargin - 150 - 150, halfH + 100);
                path.lineTo(viewWidth - strokeMargin - 150, halfH + 100);
                path.cubicTo(viewWidth - strokeMargin - 150, halfH + 100, viewWidth - strokeMargin, halfH + 100, viewWidth - strokeMargin, halfH + 100 + 150);
            }

            path.lineTo(viewWidth - strokeMargin, viewHeight - strokeMargin - bottomPadding);
            path.cubicTo(viewWidth - strokeMargin, viewHeight - strokeMargin - bottomPadding, viewWidth - strokeMargin, viewHeight - strokeMargin, viewWidth - strokeMargin - bottomPadding, viewHeight - strokeMargin);

        }

        // The bottom edge runs left to the bottom-left corner, then the left edge climbs back up
        // to the top-left corner.
        path.lineTo(bottomPadding + strokeMargin, viewHeight - strokeMargin);
        path.cubicTo(bottomPadding + strokeMargin, viewHeight - strokeMargin, strokeMargin, viewHeight - strokeMargin, strokeMargin, viewHeight - strokeMargin - bottomPadding);
        path.lineTo(strokeMargin, topPadding + strokeMargin);
        path.cubicTo(strokeMargin, topPadding + strokeMargin, strokeMargin, strokeMargin, topPadding + strokeMargin, strokeMargin);
        // Runs 20 px past the starting point along the top edge, so the two ends of the border
        // overlap instead of leaving a gap.
        path.lineTo(topPadding + 20 + strokeMargin, strokeMargin);

        if (!this.mirror) {


            // The cutout is a radius-60 circle or square at the fixed point (200, 200), or at
            // viewWidth - 200 when mirrored; it forms a separate contour, which PathMeasure does
            // not include when measuring the first one.
            if (type.equals("circle")) {
                path.addCircle(200, 200, 60, Path.Direction.CW);
            } else if (type.equals("round")) {
                path.addRoundRect(new RectF(200 - 60, 200 - 60, 200 + 60, 200 + 60)
                        , radii, Path.Direction.CW);
            }
        } else {
            if (type.equals("circle")) {
                path.addCircle(viewWidth - 200, 200, 60, Path.Direction.CW);
            } else if (type.equals("round")) {
                path.addRoundRect(new RectF(viewWidth - 200 - 60, 200 - 60, viewWidth - 200 + 60, 200 + 60)
                        , radii, Path.Direction.CW);

            }
        }

        path.close();

        // With forceClosed false, the length follows the path as built; a new measure is made for
        // every path so buildShader stamps along the current shape.
        pathMeasure = new PathMeasure(path, false);

    }

    /**
     * Stamps the LED bitmap along the path into a bitmap the size of the view and wraps that
     * bitmap in patternShader. It returns early, keeping the old pattern, until the view has a
     * size and an LED image exists.
     */
    public final void buildShader() {
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        if (this.ledBitmap == null) {
            return;
        }

        // Distance along the path, in pixels, for the next stamp; it is an int, so each step is
        // truncated.
        int distance = 1;


        if (pathMeasure != null) {

            this.patternBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Canvas patternBitmapCanvas = new Canvas(this.patternBitmap);

            float pathLength = pathMeasure.getLength();
            double ledWidthsAlongPath;
            // For example, a 4000 px path and a 70 px LED give 57.1 widths; divided by 1.5 that is
            // 38.1, so 38 stamps are drawn 105 px apart.
            ledWidthsAlongPath = pathLength / this.ledBitmap.getWidth();

            double stampCount;

            double stampSpacing = 1.5;
            stampCount = ledWidthsAlongPath / stampSpacing;
            for (int j = 0; j < (int) (stampCount); j++) {
                pathMeasure.getPosTan(distance, points, tangent);
                patternBitmapCanvas.save();
                patternBitmapCanvas.translate(points[0] - bitLedHalfWidth, points[1] - bitLedHalfHeight);
                // Stamp one copy of the LED bitmap at this point along the border path
                patternBitmapCanvas.drawBitmap(this.ledBitmap, 0, 0, null);
                patternBitmapCanvas.restore();
                // The step is 1.5 LED widths truncated, which is never more than the spacing used
                // to count stamps, so the last stamp stays within the path length.
                distance += (int) (ledBitmap.getWidth() * stampSpacing);
            }
        }
        if (this.patternBitmap != null) {

            // CLAMP only affects drawing beyond the bitmap, which is already exactly the view's
            // size.
            patternShader = new BitmapShader(this.patternBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        }


    }
    /**
     * For seven colours with spacing 1/6, the stops come out as 1/12, 3/12, 5/12, 7/12, 9/12,
     * 11/12 and 1.
     */
    public final void computeStops() {
        gradientStops = new float[colors.length];
        for (int i = 0 ; i < colors.length; i++) {
            if (i == 0) {
                // dừng đầu tiên = nửa khoảng (offset đầu)
                gradientStops[0] = stopSpacing / 2f;
            } else if (i == colors.length - 1) {
                // dừng cuối luôn ở 1.0
                gradientStops[colors.length - 1] = 1f;
            } else {
                // các dừng giữa: cách đều nhau, bước = stopSpacing
                gradientStops[i] = gradientStops[i - 1] + stopSpacing;
            }

        }

    }



    public void onDraw(Canvas canvas) {
        // The gradient turns by mRotationSpeed degrees per call, so its speed depends on how often
        // onDraw runs.
        rotation = rotation + mRotationSpeed;
        matrix.setRotate(rotation, viewWidth / 2, viewHeight / 2);
        sweepShader.setLocalMatrix(matrix);
        // The saved screen size is read on every frame; only when both values are positive is the
        // background rescaled.
        int width = PrefsHelper.getIntOrMinusOne("width", context);

        int height = PrefsHelper.getIntOrMinusOne("height", context);

        if (this.background != null) {
            if (width > 0 && height > 0) {
                // The scaled copy replaces background, so later frames scale from that copy rather
                // than from the first image.
                this.background = Bitmap.createScaledBitmap(this.background, width, height, false);
            }
            canvas.save();
            canvas.drawBitmap(this.background, 0, 0, null);
            canvas.restore();
        }

        // In other styles nothing is drawn until buildShader has made a pattern; after that,
        // DST_IN keeps the gradient only where the LED stamps are opaque.
        if (this.style.equals("line")) {
            paint.setShader(sweepShader);
            paint.setStrokeWidth(mStrokeRadius);
        } else {
            if (this.patternShader == null || this.patternBitmap == null)
                return;
            paint.setShader(new ComposeShader(sweepShader, this.patternShader, PorterDuff.Mode.DST_IN));
        }

        canvas.drawPath(path, paint);
    }
    /**
     * Stores the view size, rebuilds the path and the pattern for it, and makes the sweep gradient
     * centred on the view with the current colours and stops.
     */
    public void onSizeChanged(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        buildPath(viewWidth, this.viewHeight, isDashed, "No", "No");


        buildShader();

        sweepShader = new SweepGradient(viewWidth / 2, viewHeight / 2, colors, gradientStops);

    }



}
