/*
 * Defines the fixed table of nine puzzle stages, read through gameStages. Each entry builds a
 * GameStage from literal data: a name, the cell size, zero shift, a dilation range of 0.5, the
 * text position in cells and the world size. It then gives the target outline in two parts, the
 * blocks as x,y pairs, one start direction per block and one start point list per block. The
 * GameStage constructor derives each stage's corner figure and its two closed frames when this
 * class is first initialised.
 */
package com.obvadex.simplepuzzle;

/**
 * Only holds the static stage table and has no instance state. In every stage, the two outline
 * parts begin at the same x value, for example (10,14) and (10,6) in TRAPEZOID, and (11,13) and
 * (11,7) in HAND SAW. Because of this, the seam that the constructor draws from one part's first x
 * meets the other part's first point, and the two frames meet along one vertical line at that x.
 */
public class GameStageConst_0 {

    /**
     * Cell size for every stage. The GameStage constructor divides WORLD_SIZE by it: 300.0f / 15 =
     * 20.0f, which rounds to a 20-cell world side. A size that does not divide 300 would be
     * rounded by Math.round, and the frame border would then sit up to half a cell away from the
     * true world edge. All coordinates in the table are in cells, not in this unit, so changing
     * this value alone changes the border position and leaves the outline and block coordinates as
     * they are.
     */
    private static final int CELL_SIZE_1 = 15;
    /**
     * World side length in the same unit as CELL_SIZE_1. Only its ratio to the cell size reaches
     * the stage data, as the 20-cell border of each frame. As an example of the outline data,
     * STAIRS joins (10,12),(8,12),(8,8),(4,8),(4,4) with (10,4),(16,4),(16,16),(12,16),(12,12).
     * Its seam points (10,12) and (10,4) lie on straight runs and are dropped, so its figure keeps
     * 8 corners.
     */
    private static final float WORLD_SIZE = 300.0f;

    /**
     * In every stage, the row counts and row lengths line up. Each blocks row and the start points
     * row at the same index hold the same number of ints; TRAPEZOID's third block and third start
     * both hold 14 ints, which is 7 points. The directions array has one entry per block: four in
     * the first four stages, five in TURN LEFT, TURN RIGHT and DUO ARROW, and six in UFO and HAND
     * SAW. Direction values are 0 to 3, and all coordinates stay inside the 20-cell square.
     */
    public static final GameStage[] gameStages = new GameStage[]{
            new GameStage("TRAPEZOID", CELL_SIZE_1,0,
                    0,0.5f, 10.0f, 9.0f, WORLD_SIZE,
                    new int[][]{new int[]{10, 14, 8, 14, 4, 6},
                                new int[]{10, 6, 16, 6, 12, 14}},
                    new int[][]{new int[]{8, 14, 10, 14, 10, 10, 9, 9, 6, 10},
                                new int[]{10, 14, 12, 14, 14, 10, 10, 10},
                                new int[]{6, 10, 9, 9, 10, 10, 11, 10, 12, 8, 11, 6, 4, 6},
                                new int[]{11, 10, 14, 10, 16, 6, 11, 6, 12, 8}},
                    new int[]{2, 1, 1, 2},
                    new int[][]{new int[]{3, 10, 1, 10, 1, 14, 2, 15, 5, 14},
                                new int[]{2, 1, 2, 3, 6, 5, 6, 1},
                                new int[]{15, 9, 16, 12, 15, 13, 15, 14, 17, 15, 19, 14, 19, 7},
                                new int[]{17, 1, 14, 1, 12, 5, 17, 5, 16, 3}}),
            new GameStage("STAIRS", CELL_SIZE_1,0,
                    0,0.5f, 10.0f, 6.0f, WORLD_SIZE,
                    new int[][]{new int[]{10, 12, 8, 12, 8, 8, 4, 8, 4, 4},
                                new int[]{10, 4, 16, 4, 16, 16, 12, 16, 12, 12}},
                    new int[][]{new int[]{4, 8, 8, 8, 8, 6, 10, 6, 10, 4, 4, 4},
                                new int[]{10, 4, 10, 6, 12, 6, 12, 8, 16, 8, 16, 4},
                                new int[]{8, 6, 8, 12, 12, 12, 12, 10, 14, 10, 14, 8, 12, 8, 12, 6},
                                new int[]{12, 16, 16, 16, 16, 8, 14, 8, 14, 10, 12, 10}},
                    new int[]{3, 3, 1, 2},
                    new int[][]{new int[]{10, 18, 10, 14, 8, 14, 8, 12, 6, 12, 6, 18},
                                new int[]{1, 7, 3, 7, 3, 5, 5, 5, 5, 1, 1, 1},
                                new int[]{15, 5, 9, 5, 9, 9, 11, 9, 11, 11, 13, 11, 13, 9, 15, 9},
                                new int[]{5, 10, 1, 10, 1, 18, 3, 18, 3, 16, 5, 16}}),
            new GameStage("BOOMERANG", CELL_SIZE_1,0,
                    0,0.5f, 10.0f, 12.0f, WORLD_SIZE,
                    new int[][]{new int[]{6, 11, 2, 6},
                                new int[]{6, 8, 10, 10, 18, 6, 10, 16}},
                    new int[][]{new int[]{10, 16, 10, 10, 6, 11},
                                new int[]{2, 6, 6, 11, 10, 10},
                                new int[]{10, 10, 10, 16, 14, 11, 12, 9},
                                new int[]{12, 9, 14, 11, 18, 6}},
                    new int[]{3, 2, 2, 3},
                    new int[][]{new int[]{17, 4, 11, 4, 12, 8},
                                new int[]{10, 8, 6, 3, 2, 4},
                                new int[]{17, 15, 17, 9, 13, 14, 15, 16},
                                new int[]{6, 17, 8, 15, 3, 11}}),
            new GameStage("ARROW", CELL_SIZE_1,0,
                    0,0.5f, 11.0f, 11.0f, WORLD_SIZE,
                    new int[][]{new int[]{8, 13, 6, 13, 6, 7},
                                new int[]{8, 7, 10, 7, 10, 4, 16, 10, 10, 16, 10, 13}},
                    new int[][]{new int[]{6, 13, 8, 13, 8, 10, 10, 10, 10, 7, 6, 7},
                                new int[]{8, 13, 10, 13, 10, 16, 13, 13, 11, 10, 8, 10},
                                new int[]{10, 10, 11, 10, 13, 13, 16, 10, 14, 8, 10, 8},
                                new int[]{10, 8, 14, 8, 10, 4}},
                    new int[]{2, 3, 2, 0},
                    new int[][]{new int[]{18, 11, 16, 11, 16, 14, 14, 14, 14, 17, 18, 17},
                                new int[]{5, 8, 5, 6, 8, 6, 5, 3, 2, 5, 2, 8},
                                new int[]{7, 15, 6, 15, 4, 12, 1, 15, 3, 17, 7, 17},
                                new int[]{15, 8, 19, 8, 15, 4}}),
            new GameStage("TURN LEFT", CELL_SIZE_1,0,
                    0,0.5f, 10.0f, 13.0f, WORLD_SIZE,
                    new int[][]{new int[]{9, 15, 7, 15, 7, 17, 3, 13, 7, 9, 7, 11},
                                new int[]{9, 11, 11, 11, 11, 4, 15, 4, 15, 13, 13, 15}},
                    new int[][]{new int[]{3, 13, 5, 15, 9, 11, 7, 11, 7, 9},
                                new int[]{5, 15, 7, 17, 7, 15, 9, 15, 7, 13},
                                new int[]{7, 13, 9, 15, 13, 15, 11, 13, 11, 11, 9, 11},
                                new int[]{13, 15, 15, 13, 15, 8, 11, 10, 11, 13},
                                new int[]{11, 10, 15, 8, 15, 4, 11, 4}},
                    new int[]{2, 0, 0, 2, 0},
                    new int[][]{new int[]{19, 14, 17, 12, 13, 16, 15, 16, 15, 18},
                                new int[]{1, 16, 3, 18, 3, 16, 5, 16, 3, 14},
                                new int[]{8, 18, 10, 20, 14, 20, 12, 18, 12, 16, 10, 16},
                                new int[]{8, 2, 6, 4, 6, 9, 10, 7, 10, 4},
                                new int[]{1, 11, 5, 9, 5, 5, 1, 5}}),
            new GameStage("TURN RIGHT", CELL_SIZE_1,0,
                    0,0.5f, 12.0f, 11.0f, WORLD_SIZE,
                    new int[][]{new int[]{9, 14, 3, 14, 7, 10, 3, 6},
                                new int[]{9, 6, 13, 6, 17, 10, 13, 14}},
                    new int[][]{new int[]{3, 14, 9, 14, 9, 12, 7, 12, 7, 10},
                                new int[]{7, 10, 7, 12, 9, 12, 9, 14, 11, 14, 11, 10},
                                new int[]{11, 10, 11, 14, 13, 14, 17, 10, 15, 8},
                                new int[]{3, 6, 7, 10, 9, 10, 9, 6},
                                new int[]{9, 10, 11, 10, 15, 8, 13, 6, 9, 6}},
                    new int[]{2, 3, 2, 0, 2},
                    new int[][]{new int[]{9, 15, 3, 15, 3, 17, 5, 17, 5, 19},
                                new int[]{1, 13, 3, 13, 3, 11, 5, 11, 5, 9, 1, 9},
                                new int[]{19, 16, 19, 12, 17, 12, 13, 16, 15, 18},
                                new int[]{11, 2, 15, 6, 17, 6, 17, 2},
                                new int[]{8, 1, 6, 1, 2, 3, 4, 5, 8, 5}}),
            new GameStage("DUO ARROW", CELL_SIZE_1,0,
                    0,0.5f, 10.0f, 12.0f, WORLD_SIZE,
                    new int[][]{new int[]{10, 16, 6, 10, 9, 11, 6, 5},
                                new int[]{10, 7, 14, 5, 11, 11, 14, 10}},
                    new int[][]{new int[]{6, 10, 8, 13, 10, 12, 9, 11},
                                new int[]{8, 13, 10, 16, 14, 10, 11, 11, 10, 12},
                                new int[]{8, 9, 9, 11, 10, 12, 11, 11, 12, 9, 11, 8},
                                new int[]{6, 5, 8, 9, 11, 8, 10, 7},
                                new int[]{10, 7, 12, 9, 14, 5}},
                    new int[]{0, 2, 1, 3, 1},
                    new int[][]{new int[]{15, 10, 17, 13, 19, 12, 18, 11},
                                new int[]{19, 6, 17, 3, 13, 9, 16, 8, 17, 7},
                                new int[]{5, 5, 3, 6, 2, 7, 3, 8, 5, 9, 6, 8},
                                new int[]{12, 17, 16, 15, 15, 12, 14, 13},
                                new int[]{5, 13, 3, 15, 7, 17}}),
            new GameStage("UFO", CELL_SIZE_1,0,
                    0,0.5f, 10.0f, 10.0f, WORLD_SIZE,
                    new int[][]{new int[]{10, 13, 8, 13, 7, 12, 7, 11, 5, 11, 4, 10, 4, 9, 5, 8, 7, 8, 6, 7, 9, 7, 8, 8},
                                new int[]{10, 8, 12, 8, 11, 7, 14, 7, 13, 8, 15, 8, 16, 9, 16, 10, 15, 11, 13, 11, 13, 12, 12, 13}},
                    new int[][]{new int[]{4, 10, 5, 11, 8, 11, 8, 9, 7, 9, 7, 8, 5, 8, 4, 9},
                                new int[]{7, 9, 8, 9, 8, 8, 9, 7, 6, 7, 7, 8},
                                new int[]{7, 11, 7, 12, 8, 13, 10, 13, 10, 8, 8, 8, 8, 11},
                                new int[]{10, 13, 12, 13, 13, 12, 13, 9, 12, 8, 10, 8},
                                new int[]{11, 7, 13, 9, 13, 8, 14, 7},
                                new int[]{13, 11, 15, 11, 16, 10, 16, 9, 15, 8, 13, 8}},
                    new int[]{3, 2, 3, 3, 2, 3},
                    new int[][]{new int[]{18, 14, 19, 13, 19, 10, 17, 10, 17, 11, 16, 11, 16, 13, 17, 14},
                                new int[]{7, 13, 6, 13, 6, 14, 5, 15, 8, 15, 7, 14},
                                new int[]{16, 6, 17, 6, 18, 5, 18, 3, 13, 3, 13, 5, 16, 5},
                                new int[]{12, 6, 12, 4, 11, 3, 8, 3, 7, 4, 7, 6},
                                new int[]{15, 15, 13, 13, 13, 14, 12, 15},
                                new int[]{5, 6, 5, 4, 4, 3, 3, 3, 2, 4, 2, 6}}),
            new GameStage("HAND SAW", CELL_SIZE_1,0,
                    0,0.5f, 10.0f, 10.0f, WORLD_SIZE,
                    new int[][]{new int[]{11, 13, 7, 9, 5, 8, 6, 7, 8, 6, 9, 5, 10, 6, 8, 8, 9, 9},
                                new int[]{11, 7, 12, 7, 12, 9, 13, 9, 13, 11, 14, 11, 14, 13, 15, 13, 15, 15, 16, 15, 16, 16, 15, 17}},
                    new int[][]{new int[]{5, 8, 7, 9, 10, 6, 9, 5, 8, 6, 6, 7},
                                new int[]{7, 9, 10, 12, 12, 11, 9, 9, 8, 8},
                                new int[]{9, 9, 12, 11, 13, 11, 13, 9, 12, 9, 12, 7, 11, 7},
                                new int[]{10, 12, 12, 14, 12, 11},
                                new int[]{12, 11, 12, 14, 13, 15, 14, 13, 14, 11},
                                new int[]{13, 15, 15, 17, 16, 16, 16, 15, 15, 15, 15, 13, 14, 13}},
                    new int[]{3, 2, 3, 1, 2, 2},
                    new int[][]{new int[]{10, 16, 11, 14, 8, 11, 7, 12, 8, 13, 9, 15},
                                new int[]{18, 6, 15, 3, 13, 4, 16, 6, 17, 7},
                                new int[]{17, 12, 19, 9, 19, 8, 17, 8, 17, 9, 15, 9, 15, 10},
                                new int[]{8, 2, 6, 4, 9, 4},
                                new int[]{5, 6, 5, 3, 4, 2, 3, 4, 3, 6},
                                new int[]{13, 4, 11, 2, 10, 3, 10, 4, 11, 4, 11, 6, 12, 6}})
    };

}
