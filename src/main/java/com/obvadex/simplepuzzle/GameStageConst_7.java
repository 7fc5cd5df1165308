/*
 * Builds a table of nine GameStage objects when the class is first initialized and exposes it
 * through the static gameStages field for callers to index. The table matches GameStageConst_11
 * entry for entry in name, scalar arguments and arrays, except that the third and fourth
 * constructor arguments here are 5 and 5 rather than 0 and 0. There are no methods. The two
 * private constants feed every constructor call, and class loading runs the array initializer
 * once, so every reader sees the same array instance.
 */
package com.obvadex.simplepuzzle;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance holds no
 * state, because the only data is static.
 */
public class GameStageConst_7 {

    /**
     * The int literal 300 widens to 300.0f. Because this is a compile-time constant, its value is
     * fixed before the gameStages initializer runs, so the declaration order of these fields does
     * not matter. Every entry passes it as the eighth constructor argument.
     */
    private static final float WORLD_SIZE = 300;
    /**
     * Passed as the second argument of all nine entries, so changing it here changes every stage
     * in this table at once. GameStageConst_11 keeps its own copy and is unaffected.
     */
    private static final int CELL_SIZE_1 = 15;

    /**
     * Indexes run from 0 to 8, and reading index 9 throws ArrayIndexOutOfBoundsException. Each
     * entry passes the name "Shuriken11", the same name used in GameStageConst_11, so the name
     * alone does not tell entries of the two tables apart. The first array has two rows of 14 and
     * 12 values. The second has seven rows of 14, 16, 10, 10, 10, 14 and 12 values, all from 0 to
     * 9. Every new int[][] expression creates separate arrays for each entry, so editing one
     * stage's rows leaves the other eight unchanged. The field is final only as a reference, so an
     * element can still be replaced, and that change is visible to all later readers. The comma
     * before the closing brace adds no element.
     */
    public static final GameStage gameStages[] = {
            new GameStage("Shuriken11", CELL_SIZE_1, 5, 5, 0.5f, 10, 5, WORLD_SIZE, new int[][]{
                    {5, 8, 4, 9, 1, 9, 3, 7, 0, 4, 0, 1, 2, 3},
                    {5, 0, 8, 0, 6, 2, 9, 5, 9, 8, 7, 6}
            }, new int[][]{
                    {3, 5, 4, 5, 5, 6, 5, 8, 4, 9, 1, 9, 3, 7},
                    {4, 5, 5, 4, 7, 3, 7, 4, 6, 5, 7, 6, 5, 8, 5, 6},
                    {6, 5, 7, 4, 7, 3, 9, 5, 9, 8},
                    {0, 4, 5, 4, 4, 5, 3, 5, 3, 7},
                    {0, 1, 2, 3, 3, 3, 3, 4, 0, 4},
                    {3, 3, 4, 3, 5, 2, 6, 2, 7, 3, 5, 4, 3, 4},
                    {2, 3, 5, 0, 8, 0, 6, 2, 5, 2, 4, 3}
            }, null, null),
            new GameStage("Shuriken11", CELL_SIZE_1, 5, 5, 0.5f, 10, 5, WORLD_SIZE, new int[][]{
                    {5, 8, 4, 9, 1, 9, 3, 7, 0, 4, 0, 1, 2, 3},
                    {5, 0, 8, 0, 6, 2, 9, 5, 9, 8, 7, 6}
            }, new int[][]{
                    {3, 5, 4, 5, 5, 6, 5, 8, 4, 9, 1, 9, 3, 7},
                    {4, 5, 5, 4, 7, 3, 7, 4, 6, 5, 7, 6, 5, 8, 5, 6},
                    {6, 5, 7, 4, 7, 3, 9, 5, 9, 8},
                    {0, 4, 5, 4, 4, 5, 3, 5, 3, 7},
                    {0, 1, 2, 3, 3, 3, 3, 4, 0, 4},
                    {3, 3, 4, 3, 5, 2, 6, 2, 7, 3, 5, 4, 3, 4},
                    {2, 3, 5, 0, 8, 0, 6, 2, 5, 2, 4, 3}
            }, null, null),
            new GameStage("Shuriken11", CELL_SIZE_1, 5, 5, 0.5f, 10, 5, WORLD_SIZE, new int[][]{
                    {5, 8, 4, 9, 1, 9, 3, 7, 0, 4, 0, 1, 2, 3},
                    {5, 0, 8, 0, 6, 2, 9, 5, 9, 8, 7, 6}
            }, new int[][]{
                    {3, 5, 4, 5, 5, 6, 5, 8, 4, 9, 1, 9, 3, 7},
                    {4, 5, 5, 4, 7, 3, 7, 4, 6, 5, 7, 6, 5, 8, 5, 6},
                    {6, 5, 7, 4, 7, 3, 9, 5, 9, 8},
                    {0, 4, 5, 4, 4, 5, 3, 5, 3, 7},
                    {0, 1, 2, 3, 3, 3, 3, 4, 0, 4},
                    {3, 3, 4, 3, 5, 2, 6, 2, 7, 3, 5, 4, 3, 4},
                    {2, 3, 5, 0, 8, 0, 6, 2, 5, 2, 4, 3}
            }, null, null),
            new GameStage("Shuriken11", CELL_SIZE_1, 5, 5, 0.5f, 10, 5, WORLD_SIZE, new int[][]{
                    {5, 8, 4, 9, 1, 9, 3, 7, 0, 4, 0, 1, 2, 3},
                    {5, 0, 8, 0, 6, 2, 9, 5, 9, 8, 7, 6}
            }, new int[][]{
                    {3, 5, 4, 5, 5, 6, 5, 8, 4, 9, 1, 9, 3, 7},
                    {4, 5, 5, 4, 7, 3, 7, 4, 6, 5, 7, 6, 5, 8, 5, 6},
                    {6, 5, 7, 4, 7, 3, 9, 5, 9, 8},
                    {0, 4, 5, 4, 4, 5, 3, 5, 3, 7},
                    {0, 1, 2, 3, 3, 3, 3, 4, 0, 4},
                    {3, 3, 4, 3, 5, 2, 6, 2, 7, 3, 5, 4, 3, 4},
                    {2, 3, 5, 0, 8, 0, 6, 2, 5, 2, 4, 3}
            }, null, null),
            new GameStage("Shuriken11", CELL_SIZE_1, 5, 5, 0.5f, 10, 5, WORLD_SIZE, new int[][]{
                    {5, 8, 4, 9, 1, 9, 3, 7, 0, 4, 0, 1, 2, 3},
                    {5, 0, 8, 0, 6, 2, 9, 5, 9, 8, 7, 6}
            }, new int[][]{
                    {3, 5, 4, 5, 5, 6, 5, 8, 4, 9, 1, 9, 3, 7},
                    {4, 5, 5, 4, 7, 3, 7, 4, 6, 5, 7, 6, 5, 8, 5, 6},
                    {6, 5, 7, 4, 7, 3, 9, 5, 9, 8},
                    {0, 4, 5, 4, 4, 5, 3, 5, 3, 7},
                    {0, 1, 2, 3, 3, 3, 3, 4, 0, 4},
                    {3, 3, 4, 3, 5, 2, 6, 2, 7, 3, 5, 4, 3, 4},
                    {2, 3, 5, 0, 8, 0, 6, 2, 5, 2, 4, 3}
            }, null, null),
            new GameStage("Shuriken11", CELL_SIZE_1, 5, 5, 0.5f, 10, 5, WORLD_SIZE, new int[][]{
                    {5, 8, 4, 9, 1, 9, 3, 7, 0, 4, 0, 1, 2, 3},
                    {5, 0, 8, 0, 6, 2, 9, 5, 9, 8, 7, 6}
            }, new int[][]{
                    {3, 5, 4, 5, 5, 6, 5, 8, 4, 9, 1, 9, 3, 7},
                    {4, 5, 5, 4, 7, 3, 7, 4, 6, 5, 7, 6, 5, 8, 5, 6},
                    {6, 5, 7, 4, 7, 3, 9, 5, 9, 8},
                    {0, 4, 5, 4, 4, 5, 3, 5, 3, 7},
                    {0, 1, 2, 3, 3, 3, 3, 4, 0, 4},
                    {3, 3, 4, 3, 5, 2, 6, 2, 7, 3, 5, 4, 3, 4},
                    {2, 3, 5, 0, 8, 0, 6, 2, 5, 2, 4, 3}
            }, null, null),
            new GameStage("Shuriken11", CELL_SIZE_1, 5, 5, 0.5f, 10, 5, WORLD_SIZE, new int[][]{
                    {5, 8, 4, 9, 1, 9, 3, 7, 0, 4, 0, 1, 2, 3},
                    {5, 0, 8, 0, 6, 2, 9, 5, 9, 8, 7, 6}
            }, new int[][]{
                    {3, 5, 4, 5, 5, 6, 5, 8, 4, 9, 1, 9, 3, 7},
                    {4, 5, 5, 4, 7, 3, 7, 4, 6, 5, 7, 6, 5, 8, 5, 6},
                    {6, 5, 7, 4, 7, 3, 9, 5, 9, 8},
                    {0, 4, 5, 4, 4, 5, 3, 5, 3, 7},
                    {0, 1, 2, 3, 3, 3, 3, 4, 0, 4},
                    {3, 3, 4, 3, 5, 2, 6, 2, 7, 3, 5, 4, 3, 4},
                    {2, 3, 5, 0, 8, 0, 6, 2, 5, 2, 4, 3}
            }, null, null),
            new GameStage("Shuriken11", CELL_SIZE_1, 5, 5, 0.5f, 10, 5, WORLD_SIZE, new int[][]{
                    {5, 8, 4, 9, 1, 9, 3, 7, 0, 4, 0, 1, 2, 3},
                    {5, 0, 8, 0, 6, 2, 9, 5, 9, 8, 7, 6}
            }, new int[][]{
                    {3, 5, 4, 5, 5, 6, 5, 8, 4, 9, 1, 9, 3, 7},
                    {4, 5, 5, 4, 7, 3, 7, 4, 6, 5, 7, 6, 5, 8, 5, 6},
                    {6, 5, 7, 4, 7, 3, 9, 5, 9, 8},
                    {0, 4, 5, 4, 4, 5, 3, 5, 3, 7},
                    {0, 1, 2, 3, 3, 3, 3, 4, 0, 4},
                    {3, 3, 4, 3, 5, 2, 6, 2, 7, 3, 5, 4, 3, 4},
                    {2, 3, 5, 0, 8, 0, 6, 2, 5, 2, 4, 3}
            }, null, null),
            new GameStage("Shuriken11", CELL_SIZE_1, 5, 5, 0.5f, 10, 5, WORLD_SIZE, new int[][]{
                    {5, 8, 4, 9, 1, 9, 3, 7, 0, 4, 0, 1, 2, 3},
                    {5, 0, 8, 0, 6, 2, 9, 5, 9, 8, 7, 6}
            }, new int[][]{
                    {3, 5, 4, 5, 5, 6, 5, 8, 4, 9, 1, 9, 3, 7},
                    {4, 5, 5, 4, 7, 3, 7, 4, 6, 5, 7, 6, 5, 8, 5, 6},
                    {6, 5, 7, 4, 7, 3, 9, 5, 9, 8},
                    {0, 4, 5, 4, 4, 5, 3, 5, 3, 7},
                    {0, 1, 2, 3, 3, 3, 3, 4, 0, 4},
                    {3, 3, 4, 3, 5, 2, 6, 2, 7, 3, 5, 4, 3, 4},
                    {2, 3, 5, 0, 8, 0, 6, 2, 5, 2, 4, 3}
            }, null, null),

            };
}
