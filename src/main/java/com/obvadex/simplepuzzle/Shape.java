/*
 * Stores a flat x,y coordinate list and the same points as Vector2 objects, one per pair. An odd
 * count throws a RuntimeException, and points keeps the caller's array.
 */
package com.obvadex.simplepuzzle;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * Shape for puzzle blocks
 */

public class Shape {

    float[] points;
    List<Vector2> vectors;

    public Shape(float... points) {
        // point count must be even (x,y,x,y,x,y,...)
        if (points.length % 2 != 0) {
            throw new RuntimeException("point number must be even.");
        }

        this.points = points;
        vectors = new ArrayList<Vector2>();
        // Example: the values 0,0,2,0,2,1 give three vectors.
        for (int i = 0; i < points.length; i += 2) {
            Vector2 v = new Vector2(points[i], points[i + 1]);
            vectors.add(v);
        }
    }

}
