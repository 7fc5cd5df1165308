/*
 * Supplies a second public stage table in the same form as GameStageConst_4: one static array of
 * GameStage objects, each created from the name "Shuriken11", this class's two private constants,
 * fixed numeric settings, two ragged int arrays and two nulls. The first read of gameStages
 * triggers class initialization, which constructs every entry at that moment. Nothing in this
 * class reads or writes the table afterward, so callers index into it directly.
 */
package com.obvadex.simplepuzzle;

/**
 * Another fixed table of stage definitions, built once on class initialization. Its entries match
 * GameStageConst_4 value for value, but the two classes share no objects.
 */
public class GameStageConst_5 {
	/**
	 * This is private to this class. Editing it here does not change GameStageConst_4, which
	 * declares its own constant of the same value.
	 */
	private final static float WORLD_SIZE=300.0f;
	/**
	 * Passed as the second argument of every entry below, so an edit here moves all of them
	 * together; it is independent of the CELL_SIZE in GameStageConst_4, and changing only one of
	 * the two breaks the value-for-value match the class comment describes.
	 */
	private final static int CELL_SIZE=15;
	
	/**
	 * Entries are stored in source order, so index 0 is the first block. Being final fixes only
	 * the reference: slots stay assignable, and any replacement is visible to every later reader.
	 * Each entry evaluates fresh nested int arrays, so entries do not start out sharing array
	 * objects even though their contents are equal. Every row in both nested arrays has an even
	 * number of values from 0 to 9, while row lengths vary from row to row; the trailing comma
	 * after the last entry adds no element.
	 */
	public static final GameStage[] gameStages = new GameStage[]{
		new GameStage("Shuriken11", CELL_SIZE, 5, 5, 0.5f, 10.0f, 5.0f, WORLD_SIZE,
				new int[][] {
					{5,8,4,9,1,9,3,7,0,4,0,1,2,3},
					{5,0,8,0,6,2,9,5,9,8,7,6}
				},
				new int[][] {
					{3,5,4,5,5,6,5,8,4,9,1,9,3,7},
					{4,5,5,4,7,3,7,4,6,5,7,6,5,8,5,6},
					{6,5,7,4,7,3,9,5,9,8},
					{0,4,5,4,4,5,3,5,3,7},
					{0,1,2,3,3,3,3,4,0,4},
					{3,3,4,3,5,2,6,2,7,3,5,4,3,4},
					{2,3,5,0,8,0,6,2,5,2,4,3}
				},
				null,null),
		new GameStage("Shuriken11", CELL_SIZE, 5, 5, 0.5f, 10.0f, 5.0f, WORLD_SIZE,
				new int[][] {
					{5,8,4,9,1,9,3,7,0,4,0,1,2,3},
					{5,0,8,0,6,2,9,5,9,8,7,6}
				},
				new int[][] {
					{3,5,4,5,5,6,5,8,4,9,1,9,3,7},
					{4,5,5,4,7,3,7,4,6,5,7,6,5,8,5,6},
					{6,5,7,4,7,3,9,5,9,8},
					{0,4,5,4,4,5,3,5,3,7},
					{0,1,2,3,3,3,3,4,0,4},
					{3,3,4,3,5,2,6,2,7,3,5,4,3,4},
					{2,3,5,0,8,0,6,2,5,2,4,3}
				},
				null,null),
		new GameStage("Shuriken11", CELL_SIZE, 5, 5, 0.5f, 10.0f, 5.0f, WORLD_SIZE,
				new int[][] {
					{5,8,4,9,1,9,3,7,0,4,0,1,2,3},
					{5,0,8,0,6,2,9,5,9,8,7,6}
				},
				new int[][] {
					{3,5,4,5,5,6,5,8,4,9,1,9,3,7},
					{4,5,5,4,7,3,7,4,6,5,7,6,5,8,5,6},
					{6,5,7,4,7,3,9,5,9,8},
					{0,4,5,4,4,5,3,5,3,7},
					{0,1,2,3,3,3,3,4,0,4},
					{3,3,4,3,5,2,6,2,7,3,5,4,3,4},
					{2,3,5,0,8,0,6,2,5,2,4,3}
				},
				null,null),
		new GameStage("Shuriken11", CELL_SIZE, 5, 5, 0.5f, 10.0f, 5.0f, WORLD_SIZE,
				new int[][] {
					{5,8,4,9,1,9,3,7,0,4,0,1,2,3},
					{5,0,8,0,6,2,9,5,9,8,7,6}
				},
				new int[][] {
					{3,5,4,5,5,6,5,8,4,9,1,9,3,7},
					{4,5,5,4,7,3,7,4,6,5,7,6,5,8,5,6},
					{6,5,7,4,7,3,9,5,9,8},
					{0,4,5,4,4,5,3,5,3,7},
					{0,1,2,3,3,3,3,4,0,4},
					{3,3,4,3,5,2,6,2,7,3,5,4,3,4},
					{2,3,5,0,8,0,6,2,5,2,4,3}
				},
				null,null),
		new GameStage("Shuriken11", CELL_SIZE, 5, 5, 0.5f, 10.0f, 5.0f, WORLD_SIZE,
				new int[][] {
					{5,8,4,9,1,9,3,7,0,4,0,1,2,3},
					{5,0,8,0,6,2,9,5,9,8,7,6}
				},
				new int[][] {
					{3,5,4,5,5,6,5,8,4,9,1,9,3,7},
					{4,5,5,4,7,3,7,4,6,5,7,6,5,8,5,6},
					{6,5,7,4,7,3,9,5,9,8},
					{0,4,5,4,4,5,3,5,3,7},
					{0,1,2,3,3,3,3,4,0,4},
					{3,3,4,3,5,2,6,2,7,3,5,4,3,4},
					{2,3,5,0,8,0,6,2,5,2,4,3}
				},
				null,null),
		new GameStage("Shuriken11", CELL_SIZE, 5, 5, 0.5f, 10.0f, 5.0f, WORLD_SIZE,
				new int[][] {
					{5,8,4,9,1,9,3,7,0,4,0,1,2,3},
					{5,0,8,0,6,2,9,5,9,8,7,6}
				},
				new int[][] {
					{3,5,4,5,5,6,5,8,4,9,1,9,3,7},
					{4,5,5,4,7,3,7,4,6,5,7,6,5,8,5,6},
					{6,5,7,4,7,3,9,5,9,8},
					{0,4,5,4,4,5,3,5,3,7},
					{0,1,2,3,3,3,3,4,0,4},
					{3,3,4,3,5,2,6,2,7,3,5,4,3,4},
					{2,3,5,0,8,0,6,2,5,2,4,3}
				},
				null,null),
		new GameStage("Shuriken11", CELL_SIZE, 5, 5, 0.5f, 10.0f, 5.0f, WORLD_SIZE,
				new int[][] {
					{5,8,4,9,1,9,3,7,0,4,0,1,2,3},
					{5,0,8,0,6,2,9,5,9,8,7,6}
				},
				new int[][] {
					{3,5,4,5,5,6,5,8,4,9,1,9,3,7},
					{4,5,5,4,7,3,7,4,6,5,7,6,5,8,5,6},
					{6,5,7,4,7,3,9,5,9,8},
					{0,4,5,4,4,5,3,5,3,7},
					{0,1,2,3,3,3,3,4,0,4},
					{3,3,4,3,5,2,6,2,7,3,5,4,3,4},
					{2,3,5,0,8,0,6,2,5,2,4,3}
				},
				null,null),
		new GameStage("Shuriken11", CELL_SIZE, 5, 5, 0.5f, 10.0f, 5.0f, WORLD_SIZE,
				new int[][] {
					{5,8,4,9,1,9,3,7,0,4,0,1,2,3},
					{5,0,8,0,6,2,9,5,9,8,7,6}
				},
				new int[][] {
					{3,5,4,5,5,6,5,8,4,9,1,9,3,7},
					{4,5,5,4,7,3,7,4,6,5,7,6,5,8,5,6},
					{6,5,7,4,7,3,9,5,9,8},
					{0,4,5,4,4,5,3,5,3,7},
					{0,1,2,3,3,3,3,4,0,4},
					{3,3,4,3,5,2,6,2,7,3,5,4,3,4},
					{2,3,5,0,8,0,6,2,5,2,4,3}
				},
				null,null),
		new GameStage("Shuriken11", CELL_SIZE, 5, 5, 0.5f, 10.0f, 5.0f, WORLD_SIZE,
				new int[][] {
					{5,8,4,9,1,9,3,7,0,4,0,1,2,3},
					{5,0,8,0,6,2,9,5,9,8,7,6}
				},
				new int[][] {
					{3,5,4,5,5,6,5,8,4,9,1,9,3,7},
					{4,5,5,4,7,3,7,4,6,5,7,6,5,8,5,6},
					{6,5,7,4,7,3,9,5,9,8},
					{0,4,5,4,4,5,3,5,3,7},
					{0,1,2,3,3,3,3,4,0,4},
					{3,3,4,3,5,2,6,2,7,3,5,4,3,4},
					{2,3,5,0,8,0,6,2,5,2,4,3}
				},
				null,null),
	};
	

}
