/*
 * Holds a fixed table of puzzle stages as one public static array, filled when the class is first
 * initialized and read by index elsewhere. Every entry is a GameStage built from the same literal
 * arguments: the name "Shuriken11", the two private constants, a run of numeric settings, two
 * nested int arrays and two nulls. The class declares no methods, so the array and the GameStage
 * objects in it are the only state it exposes.
 */
package com.obvadex.simplepuzzle;

/**
 * Only static members are declared, so the table is reached through the class name and no instance
 * is needed.
 */
public class GameStageConst_4 {
	/**
	 * This is private, so changing it affects only the stages below. GameStageConst_5 keeps its
	 * own copy with the same value.
	 */
	private final static float WORLD_SIZE=300.0f;
	/**
	 * Each of the nine entries passes this constant rather than a literal, so one edit here
	 * changes that argument for all of them; the literal numbers that follow it are repeated in
	 * every entry and must be edited one by one.
	 */
	private final static int CELL_SIZE=15;
	
	/**
	 * Built once during class initialization in source order, so index 0 is the first block below
	 * and the length is nine; the trailing comma after the last entry is legal Java and adds no
	 * element. final fixes only the reference, so any code can still assign into a slot, and every
	 * later reader sees that change. Each entry evaluates its own new int[][] expressions, so
	 * entries do not start out sharing array objects. Every row in both nested arrays has an even
	 * number of values, each from 0 to 9, and row lengths vary.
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
