/*
 * Snapshot of a puzzle in progress for saving: save slot, stage, a minute-precision local
 * timestamp, and each block's direction and vertex positions converted from pixels to whole cell
 * coordinates. The no-argument constructor leaves every field at its default.
 */
package com.obvadex.simplepuzzle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GameRecord {
	int saveIndex; // 存盘序号
	int stageIndex;
	int[] directions;
	int[][] points;
	String saveTime;
	
	public GameRecord() {}
	
	
	
	public GameRecord(int saveIndex, int stageIndex, PolygonBlock[] polygonBlocks) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		
		this.saveIndex = saveIndex;
		this.stageIndex = stageIndex;
		saveTime = dateFormat.format(new Date());
		
		// stageIndex must be a valid index into Constants.gameStages, or this throws.
		final int cellSize = Constants.gameStages[stageIndex].getCellSize();
		
		directions = new int[polygonBlocks.length];
		points = new int[polygonBlocks.length][];
		
		final float dx = DrawUtils.calDx(cellSize);
		
		for(int i=0;i<directions.length;i++)
			directions[i] = polygonBlocks[i].getDirection();
		
		// point positions are stored as x,y pairs and converted to cell coordinates
		for(int i=0;i<points.length;i++) {
			points[i] = new int[polygonBlocks[i].getPointPositions().length];
			for(int j=0;j<points[i].length;j+=2) {
				// x is shifted by dx before dividing and y is not. Example: with cellSize 40 and
				// dx 10, x 70 becomes round(80/40)=2 and y 118 becomes round(2.95)=3. An
				// odd-length position array would throw on j+1.
				points[i][j] = Math.round((polygonBlocks[i].getPointPositions()[j] + dx) / cellSize);
				points[i][j+1] = Math.round(polygonBlocks[i].getPointPositions()[j+1] / cellSize);
			}
		}
	}
	
	public String getSaveTime() {
		return saveTime;
	}
	
	public int[] getDirections() {
		return directions;
	}
	
	public int[][] getPoints() {
		return points;
	}
	
	public int getStageIndex() {
		return stageIndex;
	}
	
	public int getSaveIndex() {
		return saveIndex;
	}
}
