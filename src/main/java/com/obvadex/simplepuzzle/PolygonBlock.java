/*
 * Models one draggable puzzle piece as a polygon whose vertices are given in cell coordinates and
 * scaled by cellSize into world units. It keeps two vertex arrays: pointLocalPositions holds the
 * starting layout and pointPositions holds the current layout. Dragging follows
 * setDragStartPosition, then setDragCurrentPosition, then drag; roundToWorldCell then clamps and
 * snaps the block to the grid and refreshes the polygon and touch bounds. Overlap tests and filled
 * drawing use ear-clipping triangles whose index list is computed once, while updateTriangles
 * refills their coordinates. A second tap inside the timing window of checkDoubleClick turns the
 * block 90 degrees about its bounding-box center.
 */
package com.obvadex.simplepuzzle;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.ShortArray;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Polygon Block
 */

public class PolygonBlock extends InputAdapter {
    /**
     * Its vertices are copied from pointPositions only in updatePolygon, so hit tests through it
     * follow the last refresh, not each drag step.
     */
    Polygon polygon;
    float[] pointPositions; // current world positions
    /**
     * Only initialForScreenRotation changes these values after construction, and resetBlock copies
     * them back into pointPositions.
     */
    float[] pointLocalPositions;  // world positions, not affected by dragging

    Viewport viewport;
    EarClippingTriangulator triangulator;
    /**
     * Triples of vertex indices from ear clipping; index i addresses pointPositions[2i] and
     * pointPositions[2i+1].
     */
    ShortArray triangleArray;
    /**
     * One polygon per index triple, created on the first updateTriangles call and refilled in
     * place on later calls.
     */
    List<Polygon> triangles;
    Color fillColor;
    Color outlineColor;
    /**
     * World units per grid cell: it scales cell coordinates and is the step used for snapping and
     * for clamping moves.
     */
    int cellSize;

    Rectangle dilation; // bound for touch area
    /**
     * Measured in cells; the touch box grows by dilationRange * cellSize on every side.
     */
    float dilationRange;

    /**
     * Time of the previous checkDoubleClick call, first set to the construction time.
     */
    Date touchUpTime;
    boolean selected;
    Vector2 dragStartPosition;
    Vector2 dragCurrentPosition;
    /**
     * Copy of pointPositions taken when the drag starts; drag adds the whole offset to it, so
     * moves never add up.
     */
    float[] dragStartPointPosition;
    /**
     * When null, neither drag nor roundToWorldCell keeps the block inside bounds.
     */
    Rectangle range; // for dragging bound
    /**
     * Dilated bounds at drag start; roundToWorldCell only clamps to range once this has been set.
     */
    Rectangle dragStartBound;

    Vector2 position; // center position, could be negative
    Vector2 velocity;
    /**
     * Changed by rotateToDirection and setDirection, and reset to 0 by resetBlock.
     */
    int direction;    // north = 0, east = 1, south = 2,west = 3

    /**
     * Null means render falls back to Constants.POLYGON_LINE_WIDTH.
     */
    Float outlineWidth = null;

    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }

    public PolygonBlock(Viewport viewport, Color fillColor,
                        Color outlineColor, Float fillAlpha,
                        int cellSize,
                        int offsetX, int offsetY,
                        float dilationRange,
                        Rectangle range,
                        float outlineWidth,
                        int... points) {
        // The base constructor sets outlineColor to null, so the outline fields must be assigned
        // after it returns.
        this(viewport, fillColor, fillAlpha, cellSize, offsetX, offsetY, dilationRange, range, points);
        // A non-null outlineColor is what turns on outline drawing in render; the alpha comes from
        // the fillColor argument, not from fillAlpha.
        this.outlineColor = new Color(outlineColor.r, outlineColor.g, outlineColor.b, fillColor.a);
        this.outlineWidth = outlineWidth;
    }

    public PolygonBlock(Viewport viewport, Color fillColor,
                        Color outlineColor, Float fillAlpha,
                        int cellSize,
                        int offsetX, int offsetY,
                        float dilationRange,
                        Rectangle range,
                        int... points) {
        // outlineWidth stays null here, so the default line width is used.
        this(viewport, fillColor, fillAlpha, cellSize, offsetX, offsetY, dilationRange, range, points);
        this.outlineColor = new Color(outlineColor.r, outlineColor.g, outlineColor.b, fillColor.a);
    }

    public PolygonBlock(Viewport viewport, Color fillColor,
                        Float fillAlpha,
                        int cellSize,
                        int offsetX, int offsetY,
                        float dilationRange,
                        Rectangle range,
                        int... points) {

        // points are x,y pairs in cells, and offsetX and offsetY are also in cells; both are
        // scaled by cellSize.
        this.viewport = viewport;
        this.dilationRange = dilationRange;
        this.range = range;

        int pLen = points.length;
        // With an odd count the last value is dropped, for example 7 values give three vertices.
        if (pLen % 2 != 0) { // points length must be even
            pLen--;             // make it even
        }
        // local points never change
        pointLocalPositions = new float[pLen];
        // actual position, will change when dragged
        pointPositions = new float[pLen];
        // move to global position from Cell Coordinate.
        for (int a = 0; a < pLen; a += 2) {
            // Example: point (2,3) with offset (1,0) and cellSize 40 becomes (120,120).
            pointLocalPositions[a] = (points[a] + offsetX) * cellSize;
            pointLocalPositions[a + 1] = (points[a + 1] + offsetY) * cellSize;
            pointPositions[a] = pointLocalPositions[a];
            pointPositions[a + 1] = pointLocalPositions[a + 1];
        }

        polygon = new Polygon();
        // The polygon must exist before updatePolygon, which also builds the first dilation box.
        updatePolygon();

        triangulator = new EarClippingTriangulator();
        // Triangulated once from the starting shape; the indices stay valid because moves and
        // rotations keep the vertex count and order.
        triangleArray = triangulator.computeTriangles(pointPositions);

        this.fillColor = new Color();
        // A null fillAlpha falls back to the default block alpha; the alpha of fillColor itself is
        // ignored.
        this.fillColor.set(fillColor.r, fillColor.g, fillColor.b, fillAlpha == null ? Constants.BLOCK_FILLED_COLOR_ALPHA : fillAlpha);
        this.outlineColor = null;
        this.cellSize = cellSize;

        touchUpTime = new Date(TimeUtils.millis());

        this.direction = 0;  // default direction : North

        // Creates the triangle list so getTriangles and isOverlap never see null.
        updateTriangles();
    }

    /**
     * Restores the starting layout and north direction, then snaps it, which also refreshes the
     * polygon and touch box.
     */
    public void resetBlock() {
        for (int p = 0; p < pointPositions.length; p++) {
            pointPositions[p] = pointLocalPositions[p];
        }
        direction = 0;
        roundToWorldCell();
    }

    /**
     * Must follow any change to pointPositions before hit tests; drag and move leave this to a
     * later roundToWorldCell.
     */
    public void updatePolygon() {
        polygon.setVertices(pointPositions);
        dilation = updateDilation(polygon);
    }

    // this rectangle is used for touch event. The touch is easier.
    private Rectangle updateDilation(Polygon polygonIn) {
        // Example: with dilationRange 0.5 and cellSize 40, delta is 20, so a 100x60 box at (0,0)
        // becomes (-20,-20,140,100).
        float delta = dilationRange * cellSize;
        Rectangle rectPolygon = polygonIn.getBoundingRectangle();
        Rectangle rectBig = new Rectangle(rectPolygon.x - delta, rectPolygon.y - delta,
                rectPolygon.width + delta * 2, rectPolygon.height + delta * 2);
        rectPolygon.set(rectBig);
        return rectPolygon;
    }

    public Polygon getPolygon() {
        return polygon;
    }

    public float[] getPointPositions() {
        return pointPositions;
    }

    /**
     * A quick whole-polygon test comes first, then a pairwise triangle test, so concave shapes
     * only count as overlapping when some convex pieces overlap by at least the margin.
     */
    public boolean isOverlap(PolygonBlock pb) {
        // 1. check overlap
        boolean stat = Intersector.intersectPolygons(
                new FloatArray(pointPositions),
                new FloatArray(pb.getPointPositions()));

        if (!stat) {
            return stat;
        }

        // update triangles
        updateTriangles();
        pb.updateTriangles();

        // 2. overlap exists while triangles overlap
        for (Polygon t1 : triangles) {
            for (Polygon t2 : pb.getTriangles()) {
                if (PolygonBlock.isTriangleOverlap(t1, t2)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Separating-axis test on two convex triangles; overlaps shallower than
     * Constants.OVERLAP_MARGIN count as no overlap, so blocks that share an edge are not flagged.
     */
    public static boolean isTriangleOverlap(Polygon t1, Polygon t2) {
        boolean stat;
        Intersector.MinimumTranslationVector minimumTranslationVector = new Intersector.MinimumTranslationVector();
        stat = Intersector.overlapConvexPolygons(t1, t2, minimumTranslationVector);
        if (stat && minimumTranslationVector.depth < Constants.OVERLAP_MARGIN) {
            stat = false;
        }
        return stat;
    }

    public void init() {
        position = new Vector2(viewport.getWorldWidth() / 2f, viewport.getWorldHeight() / 2f);
    }

    /**
     * Example: a five-vertex shape gives nine indices, so t runs 0, 3, 6 while cnt fills triangles
     * 0 to 2.
     */
    public void updateTriangles() {
        if (triangles == null) { // init triangles
            triangles = new ArrayList<Polygon>();
        }
        float[] tXY;
        int cnt = 0;
        for (int t = 0; t < triangleArray.size; t += 3, cnt++) {
            tXY = new float[6]; // create Polygon data
            tXY[0] = pointPositions[triangleArray.get(t) * 2];
            tXY[1] = pointPositions[triangleArray.get(t) * 2 + 1];
            tXY[2] = pointPositions[triangleArray.get(t + 1) * 2];
            tXY[3] = pointPositions[triangleArray.get(t + 1) * 2 + 1];
            tXY[4] = pointPositions[triangleArray.get(t + 2) * 2];
            tXY[5] = pointPositions[triangleArray.get(t + 2) * 2 + 1];
            // The list grows only on the first pass; after that each slot cnt is overwritten in
            // place.
            if (triangles.size() < triangleArray.size / 3) { // first time
                triangles.add(new Polygon(tXY));
            } else { // modify existed triangle
                triangles.get(cnt).setVertices(tXY);
            }
        }
    }

    public void render(ShapeRenderer shapeRenderer, PuzzleState puzzleState) {
        render(shapeRenderer, puzzleState, null);
    }

    /**
     * With a corner list of at least one pair, only dashed guide lines are drawn and the block
     * itself is skipped.
     */
    public void render(ShapeRenderer shapeRenderer, PuzzleState puzzleState, float[] corner) {
        shapeRenderer.set(ShapeRenderer.ShapeType.Filled);

        if (corner != null && corner.length >= 2) {
            // draw dashed lines along the two edges meeting at the first
            // local point that is not listed in corner

            Color color = Color.BLACK;

            shapeRenderer.setColor(color);

            // find out corner index : brute force N^2

            int cornerIndex = -1;

            // Uses pointLocalPositions, not the current points, and matches within 0.1 world
            // units; the first vertex not found in corner becomes the anchor.
            for (int pl = 0; pl < pointLocalPositions.length; pl += 2) {
                boolean match = false;
                for (int c = 0; c < corner.length; c += 2) {
                    if (Math.abs(pointLocalPositions[pl] - corner[c]) < 0.1f
                            && Math.abs(pointLocalPositions[pl + 1] - corner[c + 1]) < 0.1f) {
                        match = true;
                        break;
                    }
                }
                if (!match) {
                    cornerIndex = pl;
                    break;
                }
            }

            // Every vertex matched a corner pair, so there is no anchor and nothing is drawn.
            if (cornerIndex == -1) return;

            // find out prev and next corner.
            int iPrev = 0, iNext = 0;
            // Neighbors wrap around: vertex 0's previous neighbor is the last vertex, and the last
            // vertex's next neighbor is vertex 0.
            if (cornerIndex == 0) {
                iPrev = pointLocalPositions.length - 2;
            } else {
                iPrev = cornerIndex - 2;
            }
            if (cornerIndex == pointLocalPositions.length - 2) {
                iNext = 0;
            } else {
                iNext = cornerIndex + 2;
            }

            // number of parts each edge is divided into
            int edgeCount = 11;

            // Example: anchor (0,0) and previous vertex (110,0) give a step of (10,0), so dashes
            // cover 0-10, 20-30 and so on up to 100-110.
            float lineVecXPrev = pointLocalPositions[iPrev] - pointLocalPositions[cornerIndex];
            lineVecXPrev /= (edgeCount);
            float lineVecYPrev = pointLocalPositions[iPrev + 1] - pointLocalPositions[cornerIndex + 1];
            lineVecYPrev /= (edgeCount);

            float lineVecXNext = pointLocalPositions[iNext] - pointLocalPositions[cornerIndex];
            lineVecXNext /= (edgeCount);
            float lineVecYNext = pointLocalPositions[iNext + 1] - pointLocalPositions[cornerIndex + 1];
            lineVecYNext /= (edgeCount);


            float x1 = pointLocalPositions[cornerIndex];
            float y1 = pointLocalPositions[cornerIndex + 1];
            float x2 = x1;
            float y2 = y1;

            for (int lc = 0; lc < edgeCount; lc += 2) {
                // draw every other part of both edges
                shapeRenderer.rectLine(x1, y1, x1 + lineVecXPrev, y1 + lineVecYPrev, 1f);
                shapeRenderer.rectLine(x2, y2, x2 + lineVecXNext, y2 + lineVecYNext, 1f);
                x1 += lineVecXPrev * 2;
                y1 += lineVecYPrev * 2;
                x2 += lineVecXNext * 2;
                y2 += lineVecYNext * 2;
            }
            return;
        }

        shapeRenderer.setColor(fillColor);

        // Refills the triangles so the fill matches the current points, including positions set by
        // drag but not yet snapped.
        updateTriangles();
        for (Polygon tp : triangles) {
            float[] tpVertices = tp.getVertices();
            shapeRenderer.triangle(tpVertices[0], tpVertices[1], tpVertices[2], tpVertices[3], tpVertices[4], tpVertices[5]);
        }


        // draw outline
        // outline color is a shade of fillColor
        if (outlineColor != null) {
            float ow = outlineWidth == null ? Constants.POLYGON_LINE_WIDTH : outlineWidth;

            // The two branches differ only in the boolean passed to DrawUtils.drawEdge; both use a
            // shade of fillColor, not outlineColor.
            if (cellSize <= 5) {
                // small grid
                DrawUtils.drawEdge(shapeRenderer, DrawUtils.shadeColor(fillColor, Constants.COLOR_SHADE_FACTOR), fillColor, pointPositions, true, ow, selected);
            } else {
                // large grid
                DrawUtils.drawEdge(shapeRenderer, DrawUtils.shadeColor(fillColor, Constants.COLOR_SHADE_FACTOR), fillColor, pointPositions, false, ow, selected);
            }

        }

    }


    // not used any more
    private void drawOutline(ShapeRenderer shapeRenderer, float radius, Color color) {
        // draw each line segment one by one
        int pointsLength = pointPositions.length;
        for (int a = 0; a < pointsLength; a += 2) {
            shapeRenderer.set(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(color);

            // The last vertex wraps back to vertex 0 so the outline is closed.
            float x2 = a + 2 >= pointsLength ? pointPositions[0] : pointPositions[a + 2];
            float y2 = a + 3 >= pointsLength ? pointPositions[1] : pointPositions[a + 3];
            shapeRenderer.rectLine(pointPositions[a], pointPositions[a + 1],
                    x2, y2, radius);
            // circle for corner.
            shapeRenderer.circle(pointPositions[a], pointPositions[a + 1], radius / 2);
        }

    }

    public boolean containScreenPoint(int screenX, int screenY) {
        // Screen coordinates are unprojected through the viewport; the polygon test uses the
        // vertices from the last updatePolygon.
        Vector2 wp = viewport.unproject(new Vector2(screenX, screenY));
        if (polygon.contains(wp)) {
            return true;
        }
        return false;
    }

    /**
     * Looser test against the dilated bounding box, so touches just outside the shape still hit.
     */
    public boolean containScreenPointInDilation(int screenX, int screenY) {
        Vector2 wp = viewport.unproject(new Vector2(screenX, screenY));
        if (dilation.contains(wp)) {
            return true;
        }
        return false;
    }

    // init start position and points when drag start.
    public void setDragStartPosition(int screenX, int screenY) {
        // Records the world start point, a copy of the vertices and their dilated bounds, which
        // drag and roundToWorldCell read later.
        dragStartPosition = viewport.unproject(new Vector2(screenX, screenY));
        dragStartPointPosition = pointPositions.clone();
        dragStartBound = updateDilation(new Polygon(dragStartPointPosition));
    }

    public void setDragCurrentPosition(int screenX, int screenY) {
        dragCurrentPosition = viewport.unproject(new Vector2(screenX, screenY));
    }

    // if the touched position is very close to drag start position, I think it is not dragging.
    public boolean isDrag() {
        // Example: with cellSize 40, moves of 8 world units or less count as a tap.
        if (dragCurrentPosition.dst(dragStartPosition) > cellSize * 0.2) return true;
        else return false;
    }

    // for demo, touch down, move up, no click
    public boolean isDemoDragCompleted() {
        if (dragCurrentPosition.dst(dragStartPosition) > cellSize * Constants.DEMO_DRAG_CELL_NUM) return true;
        else return false;
    }

    /**
     * Moves the vertices to the start copy plus the pointer offset, clamped so the dilated start
     * bounds stay inside range; the polygon and triangles are not refreshed here.
     */
    public void drag() {
        if (!isDrag()) {
            return;
        }

        // Vector2.sub changes dragCurrentPosition itself and returns it, so setDragCurrentPosition
        // must be called before each drag.
        Vector2 vector = dragCurrentPosition.sub(dragStartPosition);
        if (range != null && dragStartBound != null) {

            float left = range.x;
            float right = range.x + range.width;
            float bottom = range.y;
            float top = range.y + range.height;
            Rectangle rect = new Rectangle(dragStartBound.x + vector.x, dragStartBound.y + vector.y, dragStartBound.width, dragStartBound.height);
            // Example: left 0 and a shifted box at x -15 add 15 to vector.x; only one side per
            // axis is corrected, and left and bottom take priority.
            if (rect.x < left) {
                vector.x = vector.x + left - rect.x;
            } else if (rect.x + rect.width > right) {
                vector.x = vector.x + right - rect.x - rect.width;
            }

            if (rect.y < bottom) {
                vector.y = vector.y + bottom - rect.y;
            } else if (rect.y + rect.height > top) {
                vector.y = vector.y + top - rect.y - rect.height;
            }
        }

        for (int p = 0; p < pointPositions.length; p += 2) {
            pointPositions[p] = dragStartPointPosition[p] + vector.x;
            pointPositions[p + 1] = dragStartPointPosition[p + 1] + vector.y;
        }
    }


    /**
     * The interval since the previous call must lie strictly between the two limits to rotate; the
     * time is recorded on every call either way.
     */
    public boolean checkDoubleClick() {


        boolean rotate = false;
        Date now = new Date(TimeUtils.millis());
        long dist = Math.abs(now.getTime() - touchUpTime.getTime());
        if (dist < Constants.DOUBLE_CLICK_MAX_TIMESPAN_MS && dist > Constants.DOUBLE_CLICK_MIN_TIMESPAN_MS) { // rotate 90, double click 100-300 milliseconds
            rotate = true;
            rotate();
        }
        touchUpTime = now;

        return rotate;
    }

    // rotate 90 based on direction
    public void rotate() {
        // After 3 (west) the next direction wraps back to 0 (north).
        int dNext = direction + 1;
        if (dNext > 3) {
            dNext = 0;
        }
        rotateToDirection(dNext);
    }

    // rotate to certain direction, for initializing blocks.
    // North = 0, East = 1, South = 2, West = 3
    public void rotateToDirection(int direction) {
        // Only the difference in quarter turns matters: going from 3 to 1 gives -2, which becomes
        // 2 turns, so 180 degrees.
        int ds = direction - this.direction;
        if (ds == 0) return;

        int degree;

        if (ds < 0) {
            ds += 4;
        }
        degree = ds * 90;

        // center is the point of rotate
        // using global position to calculate, (may be negative)
        Vector2 center = getCenter();
        float cx = center.x;
        float cy = center.y;

        // when the center lies on the cell grid in only one axis,
        // shift it by half a cell so the rotated points stay on the grid
        float Rx = Math.abs(Math.round(cx / cellSize) - cx / cellSize);
        float Ry = Math.abs(Math.round(cy / cellSize) - cy / cellSize);
        // Example: with cellSize 40 and center (60,80), Rx is 0.5 and Ry is 0, so center.x becomes
        // 40; cellSize / 2 uses integer division.
        if ((Rx > 0.001f && Ry < 0.001f) || (Rx < 0.001f && Ry > 0.001f)) {
            center.x = cx - cellSize / 2;
        }

        // perform rotate
        for (int p = 0; p < pointPositions.length; p += 2) {
            Vector2 pvec = new Vector2(pointPositions[p], pointPositions[p + 1]);
            pvec.rotateAround(center, degree);
            pointPositions[p] = pvec.x;
            pointPositions[p + 1] = pvec.y;
        }

        // change direction status
        this.direction = direction;

        // adjust block position
        roundToWorldCell();
    }

    /**
     * Shifts both the current and the starting layout, so a later resetBlock returns to the
     * shifted place.
     */
    public void initialForScreenRotation(float blockPositionXMax) {
        // shift x positions by blockPositionXMax
        for (int p = 0; p < pointPositions.length; p += 2) {
            pointPositions[p] += blockPositionXMax;
            pointLocalPositions[p] += blockPositionXMax;
        }

        // adjust block position
        roundToWorldCell();
        updateTriangles();

    }

    // center position of block could be negative
    public Vector2 getCenter() {
        // Collections.min throws on an empty list, so a block needs at least one vertex here.
        List<Float> x = new ArrayList<Float>(), y = new ArrayList<Float>();
        for (int p = 0; p < pointPositions.length; p += 2) {
            x.add(pointPositions[p]);
            y.add(pointPositions[p + 1]);
        }
        return new Vector2((Collections.min(x) + Collections.max(x)) / 2,
                (Collections.min(y) + Collections.max(y)) / 2);
    }


    /**
     * locations are in cells; xPosition, in world units, shifts only x; locations must not be
     * longer than pointPositions.
     */
    public void moveToLocations(int[] locations, float xPosition) {
        for (int i = 0; i < locations.length; i += 2) {
            pointPositions[i] = locations[i] * cellSize + xPosition;
            pointPositions[i + 1] = locations[i + 1] * cellSize;
        }
        roundToWorldCell();
    }

    /**
     * Unlike move, this snaps to the grid and refreshes the polygon afterwards.
     */
    public void shift(float x, float y) {
        int p;
        for (p = 0; p < pointPositions.length; p += 2) {
            pointPositions[p] += x;
            pointPositions[p + 1] += y;
        }
        // use the logic of rounding to cells
        roundToWorldCell();
    }

    /**
     * Raw move with no snapping and no polygon or touch-box refresh.
     */
    public void move(float dx, float dy) {
        int p;
        for (p = 0; p < pointPositions.length; p += 2) {
            pointPositions[p] += dx;
            pointPositions[p + 1] += dy;
        }
    }

    public void roundToWorldCell() {
        // move the point inside bound when released.
        if (range != null && dragStartBound != null) {

            float left = range.x;
            float right = range.x + range.width;
            float bottom = range.y;
            float top = range.y + range.height;
            Rectangle rect = updateDilation(new Polygon(pointPositions));
            int p;
            while (rect.x < left) {
                for (p = 0; p < pointPositions.length; p += 2) {
                    pointPositions[p] += cellSize;
                }
                rect = updateDilation(new Polygon(pointPositions));
            }

            while (rect.x + rect.width > right) {
                for (p = 0; p < pointPositions.length; p += 2) {
                    pointPositions[p] -= cellSize;
                }
                rect = updateDilation(new Polygon(pointPositions));
            }

            while (rect.y < bottom) {
                for (p = 0; p < pointPositions.length; p += 2) {
                    pointPositions[p + 1] += cellSize;
                }
                rect = updateDilation(new Polygon(pointPositions));
            }

            while (rect.y + rect.height > top) {
                for (p = 0; p < pointPositions.length; p += 2) {
                    pointPositions[p + 1] -= cellSize;
                }
                rect = updateDilation(new Polygon(pointPositions));
            }

        }

        // keep the relative loc of each point the same.
        float[] pointPositionsDelta0 = new float[pointPositions.length / 2 - 1];
        float[] pointPositionsDelta1 = new float[pointPositions.length / 2 - 1];
        // init relative loc
        for (int p = 2; p < pointPositions.length; p += 2) {
            pointPositionsDelta0[p / 2 - 1] = pointPositions[p] - pointPositions[0];
            pointPositionsDelta1[p / 2 - 1] = pointPositions[p + 1] - pointPositions[1];
        }


        // calculate the cellSize location
        for (int p = 0; p < pointPositions.length; p += 2) {
            // Example: with cellSize 40, x 57 gives 1.425, which rounds to 1, so x becomes 40.
            float ix0 = pointPositions[p] / cellSize;
            float iy0 = pointPositions[p + 1] / cellSize;
            pointPositions[p] = Math.round(ix0) * cellSize;
            pointPositions[p + 1] = Math.round(iy0) * cellSize;

            // keep the relative loc of each point the same.
            if (p > 1) {
                float px = pointPositions[p] - pointPositions[0];
                if (Math.abs(px - pointPositionsDelta0[p / 2 - 1]) > 0.1f) {
                    pointPositions[p] = pointPositions[0] + pointPositionsDelta0[p / 2 - 1];
                }
                px = pointPositions[p + 1] - pointPositions[1];
                if (Math.abs(px - pointPositionsDelta1[p / 2 - 1]) > 0.1f) {
                    pointPositions[p + 1] = pointPositions[1] + pointPositionsDelta1[p / 2 - 1];
                }
            }
        }
        // Pushes the snapped vertices into the polygon and rebuilds the touch box.
        updatePolygon();
    }

    public void update(float deltaTime) {

    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getSelected() {
        return selected;
    }


    public List<Polygon> getTriangles() {
        return triangles;
    }


    public int getDirection() {
        return direction;
    }

    /**
     * Changes only the stored value without moving any vertex; later rotations are measured from
     * it.
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public float[] getPointLocalPositions() {
        return pointLocalPositions;
    }
}
