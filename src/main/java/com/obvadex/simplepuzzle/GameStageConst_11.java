package com.obvadex.simplepuzzle;

/**
 * Holds a fixed table of stage definitions with the same layout as GameStageConst_7. It has only
 * static members, so callers read gameStages directly.
 */
public class GameStageConst_11 {

    /**
     * This is a private copy, separate from the constant of the same name in GameStageConst_7, so
     * editing one class leaves the other unchanged. The int literal 300 is widened to float.
     */
    private static final float WORLD_SIZE = 300;
    /**
     * This is a private copy, separate from GameStageConst_7. Every entry below receives it as
     * its second constructor argument.
     */
    private static final int CELL_SIZE_1 = 15;

    /**
     * Nine entries, so gameStages.length is 9 and valid indexes run from 0 to 8. Every entry
     * repeats the same name, scalar arguments and arrays as the others, and as every entry in
     * GameStageConst_7 but its shift. The arrays are separate objects, so entries here share no array
     * with each other or with that class. Because the field is final only as a reference, any code
     * can still overwrite an element, and that change persists for every later reader. Every row
     * in both groups has an even count of values from 0 to 9. The last two arguments are always
     * null here. The comma after the last entry adds no element.
     */
    public static final GameStage gameStages[] = {
            new GameStage("Shuriken11", CELL_SIZE_1, 0, 0, 0.5f, 10, 5, WORLD_SIZE, new int[][]{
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
            new GameStage("Shuriken11", CELL_SIZE_1, 0, 0, 0.5f, 10, 5, WORLD_SIZE, new int[][]{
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
            new GameStage("Shuriken11", CELL_SIZE_1, 0, 0, 0.5f, 10, 5, WORLD_SIZE, new int[][]{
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
            new GameStage("Shuriken11", CELL_SIZE_1, 0, 0, 0.5f, 10, 5, WORLD_SIZE, new int[][]{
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
            new GameStage("Shuriken11", CELL_SIZE_1, 0, 0, 0.5f, 10, 5, WORLD_SIZE, new int[][]{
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
            new GameStage("Shuriken11", CELL_SIZE_1, 0, 0, 0.5f, 10, 5, WORLD_SIZE, new int[][]{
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
            new GameStage("Shuriken11", CELL_SIZE_1, 0, 0, 0.5f, 10, 5, WORLD_SIZE, new int[][]{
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
            new GameStage("Shuriken11", CELL_SIZE_1, 0, 0, 0.5f, 10, 5, WORLD_SIZE, new int[][]{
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
            new GameStage("Shuriken11", CELL_SIZE_1, 0, 0, 0.5f, 10, 5, WORLD_SIZE, new int[][]{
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
