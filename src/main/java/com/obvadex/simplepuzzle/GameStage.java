/*
 * Holds one puzzle stage: a target outline given in two parts, in cells, plus the blocks and where
 * each block starts. The constructor joins the two parts into one closed loop and keeps only its
 * corners as the figure. It then closes each part against the world square so that the two frames
 * cover the space on either side of the outline. Every field is set once in the constructor. The
 * getters return the stored arrays themselves, so a change made through one is seen by every
 * holder of this stage.
 */
package com.obvadex.simplepuzzle;

import java.util.ArrayList;
import java.util.List;

public class GameStage {

    private final String name;
    private final int cellSize;
    private final int shiftX;
    private final int shiftY;
    private final float dilationRange;
    /**
     * The caller's outline arrays, kept as given. frames[0] followed by frames[1] forms one closed
     * loop of flat x,y pairs.
     */
    private final int[][] inputFrames;
    private final int[] figure;
    /**
     * Each input part followed by five extra points, which run along the world border and back to
     * the seam between the parts.
     */
    private final int[][] frames;
    private final float textX;
    private final float textY;
    private final int[][] blocks;
    private final int[] startBlockDirections;
    private final int[][] startBlockPoints;

    public GameStage(String name, int cellSize,
                     int shiftPixelX, int shiftPixelY,
                     float dilationRange, float textCellX, float textCellY,
                     float worldSize, int[][] frames,
                     int[][] blocks, int[] startBlockDirections, int[][] startBlockPoints) {
        this.name = name;
        this.cellSize = cellSize;
        this.shiftX = shiftPixelX;
        this.shiftY = shiftPixelY;
        this.dilationRange = dilationRange;
        this.inputFrames = frames;
        //keep only the outline points where the direction changes
        int num1 = frames[0].length;
        // The code below reads frames[0][0..1] and frames[1][0..1]. So each part must hold at
        // least one point, and each part must have an even length.
        int num2 = frames[1].length;
        int[] allFrame = new int[num1 + num2];
        int prevX, prevY, nextX, nextY;
        List<Integer> figurePoints = new ArrayList<>();
        System.arraycopy(frames[0], 0, allFrame, 0, num1);
        System.arraycopy(frames[1], 0, allFrame, num1, num2);
        // Indices wrap, so the first point's previous neighbour is the last point. A point is
        // dropped when the cross product of (next - prev) and (point - prev) is zero. In
        // TRAPEZOID, (10,14) lies between (12,14) and (8,14), which gives 0 == 0, so it is
        // dropped. (8,14) gives 16 != 0 and is kept. The figure ends as
        // (8,14),(4,6),(16,6),(12,14).
        for (int i = 0; i < allFrame.length; i += 2) {
            prevX = allFrame[i - 2 < 0 ? i - 2 + allFrame.length : i - 2];
            prevY = allFrame[i - 1 < 0 ? i - 1 + allFrame.length : i - 1];
            nextX = allFrame[i + 2 >= allFrame.length ? i + 2 - allFrame.length : i + 2];
            nextY = allFrame[i + 3 >= allFrame.length ? i + 3 - allFrame.length : i + 3];
            if ((nextY - prevY) * (allFrame[i] - prevX) !=
                    (nextX - prevX) * (allFrame[i + 1] - prevY)) {
                figurePoints.add(allFrame[i]);
                figurePoints.add(allFrame[i + 1]);
            }
        }
        this.figure = new int[figurePoints.size()];
        for (int i = 0; i < this.figure.length; i++) {
            this.figure[i] = figurePoints.get(i);
        }
        //frame0 line first row point
        //frame0 line second row point
        //frame0 bottom-left point
        //frame0 bottom-right point
        //frame0 bottom-left point
        //frame0 top-left point
        this.frames = new int[2][];
        // The ten extra ints are five points. worldSize / cellSize is the world side in cells, and
        // (-shiftX, -shiftY) is the world's origin. For TRAPEZOID, 300 / 15 = 20 and the shift is
        // 0, so frame 0 gains (10,6),(10,0),(0,0),(0,20),(10,20): the low-x side of the square.
        this.frames[0] = new int[num1 + 10];
        System.arraycopy(frames[0], 0, this.frames[0], 0, num1);
        this.frames[0][num1] = frames[1][0];
        this.frames[0][num1 + 1] = frames[1][1];
        this.frames[0][num1 + 2] = frames[1][0];
        this.frames[0][num1 + 3] = -this.shiftY;
        this.frames[0][num1 + 4] = -this.shiftX;
        this.frames[0][num1 + 5] = -this.shiftY;
        this.frames[0][num1 + 6] = -this.shiftX;
        this.frames[0][num1 + 7] = this.frames[0][num1 + 3] +
                Math.round(worldSize / cellSize);
        this.frames[0][num1 + 8] = frames[0][0];
        this.frames[0][num1 + 9] = this.frames[0][num1 + 3] +
                Math.round(worldSize / cellSize);

        // frame1 first row point
        // frame1 second row point
        // frame1 top-left point
        // frame1 top-right point
        // frame1 top-left point
        // frame1 bottom-right point
        // frame1 bottom-left point
        this.frames[1] = new int[num2 + 10];
        // For TRAPEZOID, frame 1 gains (10,14),(10,20),(20,20),(20,0),(10,0): the high-x side. Its
        // values reuse frame 0's origin entries, so both frames share one square.
        System.arraycopy(frames[1], 0, this.frames[1], 0, num2);
        this.frames[1][num2] = frames[0][0];
        this.frames[1][num2 + 1] = frames[0][1];
        this.frames[1][num2 + 2] = frames[0][0];
        this.frames[1][num2 + 3] = this.frames[0][num1 + 3] +
                Math.round(worldSize / cellSize);
        // This line adds the world side to the x origin, and the line above adds it to the y
        // origin, so a nonzero shift moves both axes of the border.
        this.frames[1][num2 + 4] = this.frames[0][num1 + 6] +
                        Math.round(worldSize / cellSize);
        this.frames[1][num2 + 5] = this.frames[1][num2 + 3];
        this.frames[1][num2 + 6] = this.frames[1][num2 + 4];
        this.frames[1][num2 + 7] = this.frames[0][num1 + 3];
        this.frames[1][num2 + 8] = frames[1][0];
        this.frames[1][num2 + 9] = this.frames[1][num2 + 7];

        this.textX = textCellX;
        this.textY = textCellY;
        this.blocks = blocks;
        this.startBlockDirections = startBlockDirections;
        this.startBlockPoints = startBlockPoints;
    }

    public float getTextX() {
        return this.textX;
    }

    public float getTextY() {
        return this.textY;
    }

    public String getName() {
        return this.name;
    }

    public int getShiftX() {
        return this.shiftX;
    }

    public int getShiftY() {
        return this.shiftY;
    }

    public int getCellSize() {
        return this.cellSize;
    }

    public float getDilationRange() {
        return this.dilationRange;
    }

    public int[][] getFrames() {
        return this.frames;
    }

    public int[][] getInputFrames() {
        return this.inputFrames;
    }

    public int[] getFigure() {
        return this.figure;
    }

    public int[][] getBlocks() {
        return this.blocks;
    }

    public int[] getStartBlockDirections() {
        return this.startBlockDirections;
    }

    public int[][] getStartBlockPoints() {
        return this.startBlockPoints;
    }
}
