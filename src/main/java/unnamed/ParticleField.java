/*
 * Draws a layered circular ornament on a Canvas: a shadow disc, ring bands, two glow circles and a
 * ring of 90 small polygons, one of them highlighted. setup must run before draw or rotate. It
 * fixes the center from the width and height given, creates every paint and builds every path from
 * bounds through AppUtils scaling helpers. Each rotate call moves the highlight to the next
 * polygon and wraps at the end, so rotate followed by draw on each frame makes the highlight
 * travel around the ring.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

public class ParticleField {

    private RectF bounds;
    /**
     * Taken from the width and height passed to setup, not from bounds. rotate pivots on this
     * point and the polygons are centered on it.
     */
    private float centerX, centerY;
    public Paint shadowPaint,
            blurStrokePaint,
            glowFillPaint,
            ringFillPaint,
            outerEdgePaint,
            highlightPaint,
            trackStrokePaint,
            segmentPaint,
            sweepBlurPaint,
            unusedFillPaint;

    private Path innerGlowPath,
            basePath,
            rotatedPath,
            middleRingPath,
            outerRingPath,
            outerGlowPath;

    private RectF innerBounds;
    /**
     * Half the width of the 0.92-scaled rect from buildBasePath; draw uses it for the shadow disc.
     */
    private float radius;
    private ArrayList<Path> segmentPaths;
    /**
     * Index into segmentPaths of the highlighted polygon; it starts at 0 and wraps in rotate.
     */
    private int segmentIndex;

    public void setup(final RectF bounds, float width, float height) {

        this.bounds = bounds;
        centerX = width / 2F;
        centerY = height / 2F;

        // Paints are created first, then paths; buildOuterRing also records innerBounds.
        createPaints();
        buildBasePath();
        buildOuterRing();
        buildMiddleRing();

        innerGlowPath = new Path();
        // Both glow paths use the same 0.75 rect, so they coincide and differ only in the paint
        // draw gives them.
        final RectF innerGlowRect = AppUtils.scaleRectFromEdge(this.bounds, 0.75F, true);
        innerGlowPath.addArc(innerGlowRect, 0F, 360F);

        outerGlowPath = new Path();
        final RectF outerGlowRect = AppUtils.scaleRectFromEdge(this.bounds, 0.75F, true);
        outerGlowPath.addArc(outerGlowRect, 0F, 360F);

        segmentPaths = new ArrayList<>();

        // A step of 4 over 0–356 degrees yields 90 polygons, each placed at angle i with a radius
        // of 0.39 times the bounds width.
        for (int i = 0; i < 360; i += 4) {
            Path path = AppUtils.createPolygonPath(i, bounds.width() *0.39f, centerX, centerY, 0.89f, 3);
            segmentPaths.add(path);
        }
    }

    private void buildMiddleRing() {
        middleRingPath = new Path();
        middleRingPath.setFillType(Path.FillType.EVEN_ODD);
        final RectF rect = AppUtils.scaleRect(bounds, 0.85F);
        middleRingPath.addArc(rect, 0F, 360F);


    }

    private void buildOuterRing() {
        outerRingPath = new Path();
        // With EVEN_ODD, the area inside both circles is a hole, so a fill covers only the band
        // between the 0.90 and 0.80 rects.
        outerRingPath.setFillType(Path.FillType.EVEN_ODD);
        final RectF rect = AppUtils.scaleRect(bounds, 0.90F);
        outerRingPath.addArc(rect, 0F, 360F);
        final RectF inner = AppUtils.scaleRect(bounds, 0.80F);
        outerRingPath.addArc(inner, 0F, 360F);
        innerBounds = inner;
    }

    /**
     * Traces a jagged outline: each arcTo covers a short span at a scale between 0.92 and 0.97 and
     * is joined to the previous arc's end by a straight line. After the outline is closed, a full
     * circle at 0.91 is added, and EVEN_ODD fills the area between the circle and the outline.
     */
    private void buildBasePath() {
        basePath = new Path();
        basePath.setFillType(Path.FillType.EVEN_ODD);

        RectF rect = AppUtils.scaleRect(bounds, 0.96F);
        basePath.addArc(rect, 0, 30);
        rect = AppUtils.scaleRect(bounds, 0.94F);
        basePath.arcTo(rect, 33, 20);
        rect = AppUtils.scaleRect(bounds, 0.92F);
        basePath.arcTo(rect, 55, 20);
        rect = AppUtils.scaleRect(bounds, 0.94F);
        basePath.arcTo(rect, 78, 10);
        rect = AppUtils.scaleRect(bounds, 0.92F);
        basePath.arcTo(rect, 91, 25);
        rect = AppUtils.scaleRect(bounds, 0.95F);
        basePath.arcTo(rect, 120, 10);
        rect = AppUtils.scaleRect(bounds, 0.92F);
        basePath.arcTo(rect, 132, 5);
        rect = AppUtils.scaleRect(bounds, 0.95F);
        basePath.arcTo(rect, 139, 15);
        rect = AppUtils.scaleRect(bounds, 0.92F);
        basePath.arcTo(rect, 158, 32);
        rect = AppUtils.scaleRect(bounds, 0.95F);
        basePath.arcTo(rect, 195, 15);
        rect = AppUtils.scaleRect(bounds, 0.97F);
        basePath.arcTo(rect, 212, 10);
        rect = AppUtils.scaleRect(bounds, 0.92F);
        basePath.arcTo(rect, 225, 30);
        rect = AppUtils.scaleRect(bounds, 0.95F);
        basePath.arcTo(rect, 258, 25);
        rect = AppUtils.scaleRect(bounds, 0.97F);
        basePath.arcTo(rect, 285, 35);
        rect = AppUtils.scaleRect(bounds, 0.92F);
        basePath.arcTo(rect, 325, 30);
        // rect is a 0.92 rect at this point, so radius matches the smallest scale in the outline.
        radius = rect.width() / 2F;
        basePath.close();

        rect = AppUtils.scaleRect(bounds, 0.91F);
        basePath.addArc(rect, 0, 360);
    }

    /**
     * Allocates a new Matrix and Path on every call. segmentIndex advances by exactly one whatever
     * degrees is; e.g. with 90 polygons, a call at index 89 sends it back to 0.
     */
    public void rotate(float degrees) {
        Matrix transform = new Matrix();
        rotatedPath = new Path();
        transform.postRotate(degrees, centerX, centerY);
        basePath.transform(transform, rotatedPath);

        segmentIndex++;
        if (segmentIndex > segmentPaths.size()-1) {
            segmentIndex = 0;
        }
    }

    /**
     * Later calls paint on top, so the highlighted polygon, drawn last, sits over the uniform
     * segments.
     */
    public void draw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, shadowPaint);
        canvas.drawPath(outerRingPath, ringFillPaint);
        canvas.drawPath(middleRingPath, outerEdgePaint);
        canvas.drawPath(innerGlowPath, trackStrokePaint);

        canvas.drawPath(outerGlowPath, sweepBlurPaint);

        for (Path path : segmentPaths) {
            canvas.drawPath(path, segmentPaint);
        }

        canvas.drawPath(segmentPaths.get(segmentIndex), highlightPaint);
    }

    /**
     * Replaces every paint on each call. Colors come from AppUtils.parseColorWithAlpha, given an
     * alpha string and a base color; the three BlurMaskFilter paints get blur radii of 5, 9 and 8.
     */
    public void createPaints() {
        shadowPaint = new Paint();
        shadowPaint.setColor(AppUtils.parseColorWithAlpha("64", Color.BLACK));
        shadowPaint.setStyle(Paint.Style.FILL);

        blurStrokePaint = new Paint();
        blurStrokePaint.setStrokeWidth(10F);
        blurStrokePaint.setColor(AppUtils.parseColorWithAlpha("44", 0xff4da9de));
        blurStrokePaint.setMaskFilter(new BlurMaskFilter(5F, BlurMaskFilter.Blur.NORMAL));
        blurStrokePaint.setStyle(Paint.Style.STROKE);

        glowFillPaint = new Paint();
        glowFillPaint.setDither(true);
        glowFillPaint.setColor(AppUtils.parseColorWithAlpha("88", 0xff4da9de));
        glowFillPaint.setStyle(Paint.Style.FILL);
        glowFillPaint.setAntiAlias(true);

        ringFillPaint = new Paint();
        ringFillPaint.setDither(true);
        ringFillPaint.setColor(AppUtils.parseColorWithAlpha("44", 0xff4da9de));
        ringFillPaint.setStyle(Paint.Style.FILL);
        ringFillPaint.setAntiAlias(true);

        outerEdgePaint = new Paint();
        outerEdgePaint.setDither(true);
        outerEdgePaint.setColor(AppUtils.parseColorWithAlpha("88", 0xff4da9de));
        outerEdgePaint.setStrokeWidth(1F);
        outerEdgePaint.setStyle(Paint.Style.STROKE);
        outerEdgePaint.setStrokeCap(Paint.Cap.ROUND);
        outerEdgePaint.setAntiAlias(true);

        unusedFillPaint = new Paint();
        unusedFillPaint.setDither(true);
        unusedFillPaint.setColor(AppUtils.parseColorWithAlpha("88", 0xff4da9de));
        unusedFillPaint.setStyle(Paint.Style.FILL);
        unusedFillPaint.setAntiAlias(true);

        highlightPaint = new Paint();
        highlightPaint.setColor(AppUtils.parseColorWithAlpha("99", 0xffa6e7ff));
        highlightPaint.setMaskFilter(new BlurMaskFilter(9F, BlurMaskFilter.Blur.NORMAL));
        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        trackStrokePaint = new Paint();
        trackStrokePaint.setDither(true);
        trackStrokePaint.setColor(AppUtils.parseColorWithAlpha("11", 0xff4da9de));
        trackStrokePaint.setStyle(Paint.Style.STROKE);
        trackStrokePaint.setAntiAlias(true);

        sweepBlurPaint = new Paint();
        sweepBlurPaint.setStrokeWidth(5F);
        sweepBlurPaint.setColor(AppUtils.parseColorWithAlpha("44", 0xff4da9de));
        sweepBlurPaint.setMaskFilter(new BlurMaskFilter(8F, BlurMaskFilter.Blur.NORMAL));
        sweepBlurPaint.setStrokeCap(Paint.Cap.ROUND);
        sweepBlurPaint.setStyle(Paint.Style.STROKE);


        segmentPaint = new Paint();
        segmentPaint.setDither(true);
        segmentPaint.setColor(AppUtils.parseColorWithAlpha("22", 0xff4da9de));
        segmentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        segmentPaint.setAntiAlias(true);

    }
}
