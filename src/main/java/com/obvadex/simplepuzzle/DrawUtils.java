/*
 * Static drawing helpers for a libGDX puzzle game. ShapeRenderer routines build seven-segment
 * numbers, rounded rectangles, a faceted gem, a lock, a check mark, a blinking hand hint and
 * beveled polygon borders. SpriteBatch and scene2d routines tile textures and lay out save-slot
 * tables, dialog text and paged stage-selection grids. Geometry is in world units where the
 * shorter screen side spans Constants.WORLD_SIZE; calDx, getScreenInWorld, getPageArea and
 * calDialogArea derive the visible extent from the current screen size, and the layout methods
 * build on them. Most shape helpers draw into a renderer the caller has already begun, while
 * drawTextureDialogBackground begins and ends its batch and renderer itself.
 */
package com.obvadex.simplepuzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DrawUtils {
	/**
	 * Draws each character of number left to right from p and returns the x just past the last
	 * one, so callers can place something after it. Colons advance 16*scale and every other
	 * character 24*scale, even ones drawOneDigital draws nothing for; "12:3" at scale 1 moves
	 * 24+24+16+24 = 88, returning p.x + 88.
	 */
	public static float drawNumber(ShapeRenderer shapeRenderer, String number, Vector2 p,
			Color color1, Color color2, float scale) {
		int length = number.length();
		// A copy, so advancing the pen never moves the caller's p.
		Vector2 startPosition = new Vector2(p.x, p.y);
		
		//draw digitals
		for (int i=0; i<length; i++) {
			char c=number.charAt(i);
			
			drawOneDigital(shapeRenderer, c, startPosition, color1, color2, scale);
			
			if(c == ':') {
				startPosition.x += 16 * scale;
			} else {
				startPosition.x += 24 * scale;
			}
		} 
		
		return startPosition.x;
	}
	
	/**
	 * Draws one character with its lower-left at position in a cell 20 by 36 units at scale 1:
	 * horizontal segments at y 0, 16 and 32, vertical ones at x 0 and 16, inset by 3 so the
	 * pointed ends of neighbours meet. Characters other than digits and ':' draw nothing.
	 */
	private static void drawOneDigital(ShapeRenderer shapeRenderer, char number, Vector2 position, 
			Color color1, Color color2, float scale) {
		if(number >= '0' && number <= '9') {
			// One seven-bit mask per digit, indexed by number - '0'; each bit tested below turns
			// on the segment named in its comment.
			int[] numBits = {0x77, 0x12, 0x3d, 0x3b, 0x5a, 0x6b, 0x6f, 0x32, 0x7f, 0x7b};
			int bits = numBits[number - '0'];
			
			if((bits & 0x01) != 0) {
				//bottom segment
				drawDigitalSegment(shapeRenderer, new Vector2(position.x + 3*scale, position.y), 
						false, color1, color2, scale);
			}
			
			if((bits & 0x02) != 0) {
				//right bottom segment
				drawDigitalSegment(shapeRenderer, new Vector2(position.x + 16*scale, position.y + 3*scale), 
						true, color1, color2, scale);
			}
			
			if((bits & 0x04) != 0) {
				//left bottom segment
				drawDigitalSegment(shapeRenderer, new Vector2(position.x , position.y + 3*scale), 
						true, color1, color2, scale);
			}
			
			if((bits & 0x08) != 0) {
				//center segment
				drawDigitalSegment(shapeRenderer, new Vector2(position.x + 3*scale, position.y + 16*scale), 
						false, color1, color2, scale);
			}
			
			if((bits & 0x10) != 0) {
				//right top segment
				drawDigitalSegment(shapeRenderer, new Vector2(position.x + 16*scale, position.y + 19*scale), 
						true, color1, color2, scale);
			}
			
			if((bits & 0x20) != 0) {
				//top segment
				drawDigitalSegment(shapeRenderer, new Vector2(position.x + 3*scale, position.y + 32*scale), 
						false, color1, color2, scale);
			}
			
			if((bits & 0x40) != 0) {
				//left top segment
				drawDigitalSegment(shapeRenderer, new Vector2(position.x, position.y + 19*scale), 
						true, color1, color2, scale);
			}	
			
		} else if(number == ':') {
			// The colon is two squares per dot: a 4.4*scale square in color2, then a 4*scale
			// square in color1 inset 0.2*scale on top, leaving a thin color2 rim.
			shapeRenderer.setColor(color2);
			shapeRenderer.rect(position.x+3.8f*scale, position.y+9.8f*scale, 4.4f*scale, 4.4f*scale);
			shapeRenderer.rect(position.x+3.8f*scale, position.y+21.8f*scale, 4.4f*scale, 4.4f*scale);
			
			shapeRenderer.setColor(color1);
			shapeRenderer.rect(position.x+4f*scale, position.y+10f*scale, 4f*scale, 4f*scale);
			shapeRenderer.rect(position.x+4f*scale, position.y+22f*scale, 4f*scale, 4f*scale);
		}
	}
	
	/**
	 * Builds a six-point hexagon 14 by 4 units at scale 1 (4 by 14 when vertical), pointed at both
	 * ends, and fills it in color1 as four triangles: (0,1,5), (1,2,5), (2,4,5) and (2,3,4).
	 */
	private static void drawDigitalSegment(ShapeRenderer shapeRenderer, Vector2 position, boolean isVertical,
			Color color1, Color color2, float scale) {
		
		Vector2[] p=new Vector2[6];
		
		if(!isVertical) {
			p[0] = new Vector2(position.x, position.y+2*scale);
			p[1] = new Vector2(position.x+2*scale, position.y);
			p[2] = new Vector2(position.x+12*scale, position.y);
			p[3] = new Vector2(position.x+14*scale, position.y+2*scale);
			p[4] = new Vector2(position.x+12*scale, position.y+4*scale);
			p[5] = new Vector2(position.x+2*scale, position.y+4*scale);
		} else {
			p[0] = new Vector2(position.x+2*scale, position.y);
			p[1] = new Vector2(position.x+4*scale, position.y+2*scale);
			p[2] = new Vector2(position.x+4*scale, position.y+12*scale);
			p[3] = new Vector2(position.x+2*scale, position.y+14*scale);
			p[4] = new Vector2(position.x, position.y+12*scale);
			p[5] = new Vector2(position.x, position.y+2*scale);
		}
		
		shapeRenderer.setColor(color1);
		
		shapeRenderer.triangle(p[0].x, p[0].y, p[1].x, p[1].y, p[5].x, p[5].y);
		shapeRenderer.triangle(p[1].x, p[1].y, p[2].x, p[2].y, p[5].x, p[5].y);
		shapeRenderer.triangle(p[2].x, p[2].y, p[4].x, p[4].y, p[5].x, p[5].y);
		shapeRenderer.triangle(p[2].x, p[2].y, p[3].x, p[3].y, p[4].x, p[4].y);
	}
	
	/**
	 * Fills the triangle in color1, strokes its sides with color2 bars length wide, and caps each
	 * vertex with a circle of diameter length so the bars join without notches. Vector2.add
	 * changes the vectors passed in, so callers hand over copies, as drawDiamond does; the
	 * renderer is left in Filled mode.
	 */
	public static void drawTraiange(ShapeRenderer shapeRenderer, Vector2 p1, Vector2 p2, Vector2 p3, 
			Vector2 offset, Color color1, Color color2, float length) {
		// add shifts p1 itself and returns it; the assignment only keeps the same object.
		p1 = p1.add(offset);
		p2 = p2.add(offset);
		p3 = p3.add(offset);
		
		shapeRenderer.set(ShapeType.Filled);
		shapeRenderer.setColor(color1);
		shapeRenderer.triangle(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
		
		shapeRenderer.setColor(color2);
		shapeRenderer.rectLine(p1, p2, length);
		shapeRenderer.rectLine(p2, p3, length);
		shapeRenderer.rectLine(p3, p1, length);
		shapeRenderer.circle(p1.x, p1.y, length/2);
		shapeRenderer.circle(p2.x, p2.y, length/2);
		shapeRenderer.circle(p3.x, p3.y, length/2);
	}
	
	/**
	 * Draws a rounded rectangle with its lower-left at position, filled in color1, with a color2
	 * border lineWidth wide centred on the outline. Each corner is a color2 quarter disc of radius
	 * + lineWidth/2 under a color1 one of radius - lineWidth/2, leaving a ring. Needs width and
	 * height of at least 2*radius; for 10 by 10 with radius 2 the corner centres sit 2 in from
	 * each corner and the straight runs are 6 long.
	 */
	public static void drawRoundRectangle(ShapeRenderer shapeRenderer, Vector2 position, float width, float height, 
			float radius, float lineWidth, Color color1, Color color2) {
		Vector2[] centerPos = new Vector2[4];
		
		float newWidth = width - radius * 2f;
		float newHeight = height - radius * 2f;
		
		// Corner centres in arc order: index i starts its quarter arc at i*90 degrees, so 0 is top
		// right, 1 top left, 2 bottom left and 3 bottom right.
		centerPos[0] = new Vector2(position.x + width - radius, position.y + height - radius);
		centerPos[1] = new Vector2(position.x + radius, position.y + height - radius);
		centerPos[2] = new Vector2(position.x + radius, position.y + radius);
		centerPos[3] = new Vector2(position.x + width - radius, position.y + radius);
		
		for (int i=0; i<centerPos.length; i++) {
			shapeRenderer.setColor(color2);
			shapeRenderer.arc(centerPos[i].x, centerPos[i].y, radius + lineWidth/2f, i*90f, 90f, 200);
			
			shapeRenderer.setColor(color1);
			shapeRenderer.arc(centerPos[i].x, centerPos[i].y, radius - lineWidth/2f, i*90f, 90f, 200);
		}
		
		//center block
		shapeRenderer.rect(position.x, centerPos[2].y, width, newHeight);
		shapeRenderer.rect(centerPos[2].x, position.y, newWidth, height);
		
		//draw edges
		shapeRenderer.setColor(color2);

		// Border bars run between corner centres along the top, left, bottom and right sides,
		// meeting the rings where those are full width.
		shapeRenderer.rectLine(new Vector2(centerPos[0].x, centerPos[0].y + radius), new Vector2(centerPos[1].x, centerPos[1].y + radius), lineWidth);
		shapeRenderer.rectLine(new Vector2(position.x, centerPos[1].y), new Vector2(position.x, centerPos[2].y), lineWidth);
		shapeRenderer.rectLine(new Vector2(centerPos[2].x, position.y), new Vector2(centerPos[3].x, position.y), lineWidth);
		shapeRenderer.rectLine(new Vector2(position.x+width, centerPos[3].y), new Vector2(position.x+width, centerPos[0].y), lineWidth);
	}
	
	/**
	 * Draws a gem from eight outlined triangles on a grid 6*s wide and 5*s tall, with its point at
	 * the bottom, then gemNumber to its right from 6.5*s. The outline width and the digit scale
	 * are both s/10, so the digits stand 3.6*s tall.
	 */
	public static float[] drawDiamond(ShapeRenderer shapeRenderer, float s, Vector2 offset, int gemNumber) {
		
		Vector2[] p1=new Vector2[4];
		
		float length = s/10f;
		
		// Left end, two inner points at height 3*s and the bottom tip at (3*s, 0); the lower
		// facets share the tip and the upper ones rise to 5*s.
		p1[0]=new Vector2(0, 3*s);
		p1[1]=new Vector2(2*s, 3*s);
		p1[2]=new Vector2(3*s, 0);
		
		p1[3]=new Vector2(4*s, 3*s);
		
		// Fresh copies each time, because drawTraiange shifts its arguments by offset in place.
		drawTraiange(shapeRenderer, new Vector2(p1[0]), new Vector2(p1[1]), new Vector2(p1[2]), offset, Constants.DIAMOND_COLOR_1, Constants.DIAMOND_OUTLINE_COLOR, length);
		drawTraiange(shapeRenderer, new Vector2(p1[1]), new Vector2(p1[3]), new Vector2(p1[2]), offset, Constants.DIAMOND_COLOR_2, Constants.DIAMOND_OUTLINE_COLOR, length);
		drawTraiange(shapeRenderer, new Vector2(6*s, 3*s), new Vector2(4*s,3*s), new Vector2(3*s, 0), offset, Constants.DIAMOND_COLOR_1, Constants.DIAMOND_OUTLINE_COLOR, length);
		
		//left
		drawTraiange(shapeRenderer, new Vector2(0, 3*s), new Vector2(s, 5*s), new Vector2(2*s, 3*s), offset,  Constants.DIAMOND_COLOR_2, Constants.DIAMOND_OUTLINE_COLOR, length);
		drawTraiange(shapeRenderer, new Vector2(s, 5*s), new Vector2(2*s, 3*s), new Vector2(3*s, 5*s), offset,  Constants.DIAMOND_COLOR_2, Constants.DIAMOND_OUTLINE_COLOR, length);
		drawTraiange(shapeRenderer, new Vector2(3*s, 5*s), new Vector2(2*s, 3*s), new Vector2(4*s, 3*s), offset, Constants.DIAMOND_COLOR_1, Constants.DIAMOND_OUTLINE_COLOR, length);
		
		//draw right
		drawTraiange(shapeRenderer, new Vector2(3*s, 5*s), new Vector2(5*s, 5*s), new Vector2(4*s, 3*s), offset, Constants.DIAMOND_COLOR_2, Constants.DIAMOND_OUTLINE_COLOR, length);
		drawTraiange(shapeRenderer, new Vector2(4*s, 3*s), new Vector2(5*s, 5*s), new Vector2(6*s, 3*s), offset, Constants.DIAMOND_COLOR_2, Constants.DIAMOND_OUTLINE_COLOR, length);
	
		
		float numberEnd = DrawUtils.drawNumber(shapeRenderer, Integer.toString(gemNumber), 
				new Vector2(offset.x + 6.5f*s, offset.y), Constants.DIAMOND_COLOR_2, Constants.DIAMOND_COLOR_2, length);
		
		// Corners of the box around gem and number as x,y pairs: bottom-left, top-left, top-right,
		// bottom-right, ending at the number's right edge.
		return new float[]{offset.x, offset.y, offset.x, offset.y + 5*s, numberEnd, offset.y + 5*s, numberEnd, offset.y};
		
	}
	
	/**
	 * Fills table with a scroll pane listing the save slots of gameMode and adds it to stage,
	 * sized and placed by tableSize. load needs SAVE_RECORD_NUMBER + 1 buttons, the last being the
	 * exit button under the list; a slot's delete button is added only when loadGame returns a
	 * record for it.
	 */
	public static void drawSaveTable(Rectangle tableSize, Stage stage, Table table, int gameMode,
			TextButton[] load, TextButton[] delete, boolean needHeader) {
		LabelStyle labelStyle=new LabelStyle(Constants.smallTextFont, Color.BLACK);
				
		Table tmp=new Table();
		
		// Column header row spanning all three columns, added whether or not needHeader is set.
		Label record = new Label("STAGE               TIME            ", labelStyle);
		record.setWrap(true);
		record.setAlignment(Align.left);
		tmp.add(record).width(tableSize.width * 0.75f).height(tableSize.height * 0.1f).colspan(3);
		tmp.row().padBottom(tableSize.height * 0.02f);
		
		//draw load/save record area
		String recordTitle="";
		for(int i=0; i<Constants.SAVE_RECORD_NUMBER; i++) {
			GameRecord record1 = PersistenceUtils.loadGame(i, gameMode);
			
			if(record1 == null) {
				// An empty slot gets a placeholder text and a load button but no delete button.
				record = new Label("      (NO RECORD)                    ", labelStyle);
			} else {
				recordTitle = Constants.gameStages[record1.getStageIndex()].getName();
				// Right-aligns the stage name in a field of length/2 + 6 characters so its middle
				// lands near column 6, then pads the time with the remaining 6 - length/2 spaces.
				// A four-letter name "ABCD" gives "    ABCD", four spaces, the time and a trailing
				// space.
				String recordContent = String.format("%" + ((recordTitle.length() / 2) + 6) + "s", recordTitle) +
					String.format("%" + ((6 - recordTitle.length() / 2) + record1.getSaveTime().length()) + "s ", 
							record1.getSaveTime());
				
				record = new Label(recordContent, labelStyle);
			}
			
			record.setAlignment(Align.right);
			
			// Slot 0 is always listed, in a taller row (0.15 of the height); with needHeader
			// false, blank rows are placed above and below it.
			if(i==0) {
				if(!needHeader) {
					tmp.add(new Label("", labelStyle)).width(tableSize.width * 0.5f).height(tableSize.height * 0.1f);
					tmp.row();
				}
				
				tmp.add(record).width(tableSize.width * 0.5f).height(tableSize.height * 0.15f);
				tmp.add(load[i]).width(tableSize.width * 0.15f).height(tableSize.height * 0.15f).padLeft(tableSize.width * 0.02f);
				if(record1 != null) {
					tmp.add(delete[i]).width(tableSize.width * 0.15f).height(tableSize.height * 0.15f).padLeft(tableSize.width * 0.02f);
				}
				
				if(!needHeader) {	
					tmp.row();
					tmp.add(new Label("", labelStyle)).width(tableSize.width * 0.5f).height(tableSize.height * 0.2f);
				}
			} else {
				// Slots after the first are listed only when needHeader is true.
				if(needHeader) {
					tmp.add(record).width(tableSize.width * 0.5f).height(tableSize.height * 0.1f);
					tmp.add(load[i]).width(tableSize.width * 0.15f).height(tableSize.height * 0.1f).padLeft(tableSize.width * 0.02f);
					if(record1 != null) {
						tmp.add(delete[i]).width(tableSize.width * 0.15f).height(tableSize.height * 0.1f).padLeft(tableSize.width * 0.02f);
					}
				}
			}
			
			tmp.row().padBottom(tableSize.height * 0.02f);
		}
		
		//draw exit button
		tmp.add(load[Constants.SAVE_RECORD_NUMBER]).width(tableSize.width * 0.2f).height(tableSize.height * 0.1f).colspan(3);
		
	
		ScrollPane scroll=new ScrollPane(tmp);
		
		// The outer table takes tableSize's size and position in stage coordinates, and the scroll
		// pane fills it.
		table.setSize(tableSize.width, tableSize.height);
		table.setPosition(tableSize.x, tableSize.y);
		table.add(scroll).fill().expand();
		
		stage.addActor(table);
	}
	
	/**
	 * On landscape screens returns WORLD_SIZE minus the visible world width rounded to a multiple
	 * of margin, otherwise 0. On a 16:9 landscape screen with margin 1 the visible width is about
	 * 16/9 of WORLD_SIZE, so the result is about -7/9 of WORLD_SIZE; getPageArea and drawStagePage
	 * subtract it to reach the right edge of the visible world.
	 */
	public static float calDx(int margin) {
		int screenWidth=Gdx.app.getGraphics().getWidth();
		int screenHeight=Gdx.app.getGraphics().getHeight();
		
		if(screenWidth > screenHeight) {
			float dx=Constants.WORLD_SIZE * screenWidth/screenHeight;
			
			dx=Math.round(dx/margin) * margin;
			
			return Constants.WORLD_SIZE - dx;
		} else {
			return 0;
		}
	}
	
	/**
	 * Covers the visible world outside the square play area with a translucent fill whose alpha is
	 * transparent, or 0.25 when that is null. In landscape it fills a left strip as wide as the
	 * rounded visible width beyond WORLD_SIZE, plus the sliver between the rounded and true right
	 * edges. In portrait it fills the band above y = WORLD_SIZE. The renderer must already be
	 * begun.
	 */
	public static void fillBlank(ShapeRenderer shapeRenderer, Color filledColor, int margin, Float transparent){
		int screenWidth=Gdx.app.getGraphics().getWidth();
		int screenHeight=Gdx.app.getGraphics().getHeight();
		
		shapeRenderer.set(ShapeType.Filled);
	
		shapeRenderer.setColor(new Color(filledColor.r, filledColor.g, filledColor.b, (transparent == null ? 0.25f : transparent)));
		
		float dx;
		
		if(screenWidth > screenHeight) {
			float worldWidth=Constants.WORLD_SIZE * screenWidth/screenHeight;
			
			dx=Math.round(worldWidth/margin) * margin;
			
			shapeRenderer.rect(dx, 0, worldWidth-dx, Constants.WORLD_SIZE);
			shapeRenderer.rect(0, 0, dx - Constants.WORLD_SIZE, Constants.WORLD_SIZE);
		} else {
			dx = (Constants.WORLD_SIZE - Constants.WORLD_SIZE * screenHeight/screenWidth);
			// In portrait dx is negative, so the height -dx is positive and the rectangle grows
			// upward from WORLD_SIZE to the top of the visible world; a square screen gives height
			// 0.
			shapeRenderer.rect(0, Constants.WORLD_SIZE, Constants.WORLD_SIZE, -dx);
		}
	}

	/**
	 * The visible world as a rectangle at the origin: the shorter screen side spans WORLD_SIZE and
	 * the longer one WORLD_SIZE times the aspect ratio. A square screen takes the portrait branch
	 * and yields WORLD_SIZE by WORLD_SIZE.
	 */
	public static Rectangle getScreenInWorld() {
		int screenWidth=Gdx.app.getGraphics().getWidth();
		int screenHeight=Gdx.app.getGraphics().getHeight();
		
		Rectangle r = new Rectangle();
		
		r.setPosition(0, 0);
		
		if(screenWidth > screenHeight) {
			r.setWidth(Constants.WORLD_SIZE * screenWidth/screenHeight);
			r.setHeight(Constants.WORLD_SIZE);
		} else {
			r.setWidth(Constants.WORLD_SIZE);
			r.setHeight(Constants.WORLD_SIZE * screenHeight/screenWidth);
		}
		
		return r;
	}
	
	/**
	 * dialogInfo's width and height are fractions of WORLD_SIZE. The box is centred on the middle
	 * of the visible world's longer axis and at 150 on the other axis, and the rectangle's x,y is
	 * its lower-left corner. A width fraction of 0.8 gives a box 0.8*WORLD_SIZE wide starting
	 * 0.4*WORLD_SIZE left of the centre.
	 */
	public static Rectangle calDialogArea(DialogInfo dialogInfo) {
		float dialogWidth = dialogInfo.getWidth() * Constants.WORLD_SIZE;
		float dialogHeight = dialogInfo.getHeight() * Constants.WORLD_SIZE;
		
		int screenWidth=Gdx.app.getGraphics().getWidth();
		int screenHeight=Gdx.app.getGraphics().getHeight();
		
		Vector2 center = new Vector2((screenWidth > screenHeight?  Constants.WORLD_SIZE * screenWidth/screenHeight/2f : 150f),
				(screenWidth <= screenHeight?  Constants.WORLD_SIZE * screenHeight/screenWidth/2f : 150f));
		
		center = center.sub(new Vector2(dialogWidth/2f, dialogHeight/2f));
		
		return new Rectangle(center.x, center.y, dialogWidth, dialogHeight);
	}
	
	/**
	 * Scales every font in bitmapFonts so the longest button label, counted in characters, fills
	 * 80% of the first button's width. layout.width already includes registedFont's scale, and
	 * multiplying by oldScaleX cancels it: a 100-wide button and a label 50 wide at scale 1 give
	 * 100*1*0.8/50 = 1.6, and at scale 2 (label 100 wide) the result is also 1.6. textButtons must
	 * not be empty.
	 */
	public static void resetButtonTextScale(TextButton[] textButtons, BitmapFont registedFont, BitmapFont ...bitmapFonts) {
		CharSequence maxStringLenth="";
		
		for(int i=0; i<textButtons.length; i++) {
			if(textButtons[i].getText().length() > maxStringLenth.length()) {
				maxStringLenth=textButtons[i].getText();
			}
		}
		
		GlyphLayout layout=new GlyphLayout();
		layout.setText(registedFont, maxStringLenth);
		
		float textWidth = layout.width;
		float oldScaleX = registedFont.getScaleX();
		
		// Leaves the fonts alone while the first button has almost no width, which would give a
		// scale near zero.
		if(textButtons[0].getWidth() * oldScaleX > 0.05f) {
			for(BitmapFont bitmapFont:bitmapFonts) {
				bitmapFont.getData().setScale(textButtons[0].getWidth() * oldScaleX * 0.8f/textWidth);
			}
		}
	}
	
	/**
	 * Shortcut for messageType 0, where the message is chosen from dialogInfo, the score and the
	 * state.
	 */
	public static void drawDialogMessage(SpriteBatch batch, DialogInfo[] dialogInfos, int dialogIndex,
			boolean superUser, int score, PuzzleState puzzleState, float imageSize) {
		
		drawDialogMessage(batch, dialogInfos, dialogIndex, superUser, score, puzzleState, imageSize, 0);
	}
	
	//messageType 1: no piece selected, 2: the selected piece already fits
	public static void drawDialogMessage(SpriteBatch batch, DialogInfo[] dialogInfos, int dialogIndex,
			boolean superUser, int score, PuzzleState puzzleState, float imageSize, int messageType) {
		
		// Draws the text and images of dialogInfos[dialogIndex] inside the area from
		// calDialogArea; batch must be begun. Nothing is drawn with no dialog (-1) or in the
		// COLLECTING or MOVING state.
		DialogInfo dialogInfo;

		if(dialogIndex == -1 || puzzleState == PuzzleState.COLLECTING || puzzleState == PuzzleState.MOVING) {
			return;
		}
		
		dialogInfo = dialogInfos[dialogIndex];
		if(dialogInfo == null) {
			return;
		}
		
		String displayMessage;
		
		// Priority order: the fixed hints for messageType 1 and 2; then the super-user text; then,
		// in any state but READY, a dialog with a super-user or buy-score text is treated as a
		// card purchase; otherwise the plain message.
		if(messageType == 1) {
			displayMessage = Constants.BLOCK_NOT_SELECTED;
		} else if(messageType == 2) {
			displayMessage = Constants.BLOCK_IS_SOLVED;
		} else if(superUser && dialogInfo.getSuperUserMessage() != null) {
			displayMessage = dialogInfo.getSuperUserMessage();
		} else if(puzzleState != PuzzleState.READY &&  
				(dialogInfo.getSuperUserMessage() != null || dialogInfo.getBuyScoreMessage() != null)
				) {//buy cards
			//check score,
			if(score < Constants.CARD_COSTS[dialogIndex-1]) {
				// Card dialogs start at index 1 and CARD_COSTS at 0, so dialog n costs
				// CARD_COSTS[n-1]; a lower score shows the buy-score text.
				displayMessage = dialogInfo.getBuyScoreMessage();
			} else {
				displayMessage = dialogInfo.getMessage();
			}
		}else {
			displayMessage = dialogInfo.getMessage();
		}
		
		Rectangle dialogArea = calDialogArea(dialogInfo);
		
		//draw messages
		float textWidth = dialogArea.width - 0.2f * dialogArea.width;
		
		GlyphLayout glyphLayout=new GlyphLayout();
		glyphLayout.setText(Constants.dialogFont, "M");
		float letterHeight=glyphLayout.height;
		
		// Text starts 10% in from the left and 15% down from the top in an 80% wide column; lines
		// are two heights of "M" in dialogFont apart.
		float x = dialogArea.x + 0.1f * dialogArea.width; 
		float y = dialogArea.y + dialogArea.height - 0.15f * dialogArea.height;
		
		if(dialogInfo.getImages() != null) {
			
			// One image is an icon beside the first line with its name after it; three form a row
			// six line heights down; any other count draws five smaller icons from images 0, 1, 2,
			// 1, 2, which needs at least three images.
			if(dialogInfo.getImages().length == 1) {
				batch.draw(dialogInfo.getImages()[0], x, (y-letterHeight), imageSize, imageSize);
				Constants.dialogFont.draw(batch, dialogInfo.getImageName(), x + imageSize * 1.5f, y);
			} else if(dialogInfo.getImages().length == 3) {
				batch.draw(dialogInfo.getImages()[0], x + 85, (y - letterHeight*6), imageSize, imageSize);
				batch.draw(dialogInfo.getImages()[1], x + 85 + imageSize * 1.2f, (y - letterHeight*6), imageSize, imageSize);
				batch.draw(dialogInfo.getImages()[2], x + 85 + imageSize * 2.4f, (y - letterHeight*6), imageSize, imageSize);
			} else {
				float smallImageSize=imageSize * 0.8f;
				
				batch.draw(dialogInfo.getImages()[0], x + 25, y - letterHeight * 10, 
						smallImageSize, smallImageSize);
					
				batch.draw(dialogInfo.getImages()[1], x + 25 + smallImageSize * 1.2f, y - letterHeight * 10, 
						smallImageSize, smallImageSize);
				
				batch.draw(dialogInfo.getImages()[2], x + 25 + smallImageSize * 2.4f, y - letterHeight * 10, 
						smallImageSize, smallImageSize);
				
				batch.draw(dialogInfo.getImages()[1], x + 25 + smallImageSize * 3.6f, y - letterHeight * 10, 
						smallImageSize, smallImageSize);
				
				batch.draw(dialogInfo.getImages()[2], x + 25 + smallImageSize * 4.8f, y - letterHeight * 10, 
						smallImageSize, smallImageSize);
			}
		}
		
		// Dialog 5 shows only its images.
		if(dialogIndex == 5) {
			return;
		}
		
		int lineNumber=0;
		
		// Except for the three-image row, images take the first line, so text starts one line
		// lower.
		if(dialogInfo.getImages() != null && dialogInfo.getImages().length != 3) {
			lineNumber=1;
		}
		
		//get every line
		String restMessage=displayMessage;
		int lastIndex=0;
		
		// Greedy word wrap: at each space or the last character the prefix before it is measured.
		// If it is wider than textWidth, text up to the last space that fit is drawn, that text
		// and space are dropped, and i = -1 restarts the scan on the rest. For "AB CD EF" where
		// only "AB CD" fits, i=2 and 5 fit, at i=7 "AB CD E" is too wide, so "AB CD" is drawn and
		// "EF" is left.
		for(int i=0; i<restMessage.length(); i++) {
			char c=restMessage.charAt(i);
			
			if(c != ' ' && i != restMessage.length()-1) {//not space
				continue;
			}
			
			//draw the message until hit a space; 
			String message = restMessage.substring(0, i);
			
			glyphLayout.setText(Constants.dialogFont, message);
			
			if(glyphLayout.width > textWidth) {//New line
				message = restMessage.substring(0, lastIndex);
				Constants.dialogFont.draw(batch, message, x, y - lineNumber * letterHeight * 2);
				lineNumber++;
				
				restMessage=restMessage.substring(lastIndex + 1);
				i=-1;
			} else {
				lastIndex=i;
			}
		}//end of for
		
		// The remainder fits on one line and goes below the lines already drawn.
		Constants.dialogFont.draw(batch, restMessage, x, y - letterHeight * lineNumber * 2);
	}
	
	//Draw a stage figure according to the cell size
	public static void drawStageFigure(Viewport viewport, ShapeRenderer shapeRenderer, int selectedIndex, Rectangle areaInWorld) {
		// Draws the figure of stage selectedIndex into areaInWorld. The cell size is reduced by
		// 60/300 in integer arithmetic, multiplying first, so a cell size of 15 becomes 3.
		List<PolygonBlock> drawedStarList=new ArrayList<PolygonBlock>();
		
		int cellSize=Constants.gameStages[selectedIndex].getCellSize() * 60 / 300;
		
		GameStage oldStage = Constants.gameStages[selectedIndex];
		// A stage built with the reduced cell size and the area's width, so the figure comes out
		// at thumbnail size; oldStage is not changed here.
		GameStage tmpStage = new GameStage(oldStage.getName(), cellSize, oldStage.getShiftX(),oldStage.getShiftY(),
				oldStage.getDilationRange(), oldStage.getTextX(), oldStage.getTextY(), areaInWorld.width, oldStage.getInputFrames(),
				oldStage.getBlocks(), oldStage.getStartBlockDirections(), oldStage.getStartBlockPoints());
				
		// The grid origin is the area's corner in cells plus the stage's own shift; the fill comes
		// from the background palette by index, wrapping around, with the outline at half shade.
		PolygonBlock star=new PolygonBlock(viewport,
				Constants.PUZZLE_BACKGROUND[selectedIndex%Constants.PUZZLE_BACKGROUND.length],
				shadeColor(Constants.PUZZLE_BACKGROUND[selectedIndex%Constants.PUZZLE_BACKGROUND.length], 0.5f), 
				Constants.STAGE_FIGURE_APLHA, cellSize, Math.round(areaInWorld.x/cellSize)+tmpStage.getShiftX(),
				Math.round(areaInWorld.y/cellSize)+tmpStage.getShiftY(), 0, null, Constants.POLYGON_STAGE_SELECT_LINE_WIDTH, tmpStage.getFigure());
		
		drawedStarList.add(star);
		
		for(PolygonBlock tmpStar:drawedStarList) {
			tmpStar.render(shapeRenderer, PuzzleState.ACTIVE);
		}
		
	}
	
	/**
	 * Draws a padlock icon 10*s square: a rounded background with corner radius 2*s and a black
	 * border, a 6*s by 5*s body with a keyhole, and a shackle above. openLock places the body at x
	 * + 2*s instead of x + s and the shackle at x + 3*s instead of x + 5*s.
	 */
	public static void drawLock(ShapeRenderer shapeRenderer, float s, Vector2 position, boolean openLock) {
		Vector2 p;
		
		float labelSize=s * 10;
		float bottomHeight=s * 5;
		float bottomWidth=s * 6;
		float lineWidth=s * 2;
		
		drawRoundRectangle(shapeRenderer, position, labelSize, labelSize, lineWidth, s * 0.8f, Constants.LOCK_BACKGROUND_COLOR, Color.BLACK);
		
		if(openLock) {
			p=new Vector2(position.x + lineWidth, position.y + s);
		} else {
			p=new Vector2(position.x + s, position.y + s);
		}
		
		drawRoundRectangle(shapeRenderer, p, bottomWidth, bottomHeight, s, s*0.1f, Constants.LOCK_BOTTOM_COLOR, Constants.LOCK_BOTTOM_COLOR);
		
		// Keyhole: a circle and a slot below it in the background colour, drawn over the body.
		shapeRenderer.setColor(Constants.LOCK_BACKGROUND_COLOR);
		shapeRenderer.circle(p.x + s*3, p.y + s*3, s);
		shapeRenderer.rect(p.x + s*2.5f, p.y + s, s, lineWidth);
		
		if(openLock) {
			p=new Vector2(position.x + s*3, position.y + bottomWidth);
		} else {
			p=new Vector2(position.x + bottomHeight, position.y + bottomWidth);
		}
		
		// Shackle: a 4*s by s bar with a half ring of radius 2*s on top, then a
		// background-coloured bar and half disc of radius s cut out the inside, leaving a band s
		// thick.
		shapeRenderer.setColor(Constants.LOCK_TOP_COLOR);
		shapeRenderer.rect(p.x, p.y, s*4, s);
		shapeRenderer.arc(p.x + lineWidth, p.y + s, lineWidth, 0f, 180f);
		
		shapeRenderer.setColor(Constants.LOCK_BACKGROUND_COLOR);
		
		shapeRenderer.rect(p.x + s, p.y, lineWidth, s);
		shapeRenderer.arc(p.x + lineWidth, p.y + s, s, 0f, 180f);
	}
	
	/**
	 * Draws a check mark in SOLVED_LABEL_COLOR on a 10*s rounded square; the mark is four
	 * triangles fanned from its bottom point p0 at (5*s, 2*s).
	 */
	public static void drawSolvedLabel(ShapeRenderer shapeRenderer, float s, Vector2 position) {
		Vector2 p0, p1, p2, p3, p4, p5;
		
		float labelSize=s * 10;
		
		p0=new Vector2(position.x + s * 5, position.y + s * 2);
		p1=new Vector2(position.x + s * 9, position.y + s * 8);
		
		p2=new Vector2(position.x + s * 7, position.y + s * 8);
		
		p3=new Vector2(position.x + s * 5, position.y + s * 4);
		p4=new Vector2(position.x + s * 4, position.y + s * 5);
		p5=new Vector2(position.x + s * 2, position.y + s * 5);
		
		drawRoundRectangle(shapeRenderer, position, labelSize, labelSize, s*2, s * 0.8f, Constants.SOLVED_LABEL_BACKGROUND_COLOR, Color.BLACK);
		
		shapeRenderer.setColor(Constants.SOLVED_LABEL_COLOR);
		
		shapeRenderer.triangle(p0.x, p0.y, p1.x, p1.y, p2.x, p2.y);
		shapeRenderer.triangle(p0.x, p0.y, p1.x, p1.y, p3.x, p3.y);
		shapeRenderer.triangle(p0.x, p0.y, p4.x, p4.y, p3.x, p3.y);
		shapeRenderer.triangle(p0.x, p0.y, p4.x, p4.y, p5.x, p5.y);
	}
	
	/**
	 * Draws one page of up to pageRow*pageColumn stage tiles from firstIndex. Pages sit side by
	 * side, so page pageIndex is shifted right by that many page widths plus leftPadding. Each
	 * tile gets a beveled border and its stage figure, and optionally diamond, lock or solved, and
	 * name actors added to stage and kept in the lists, plus its hit box in stageRects. Any list
	 * may be null to skip that kind of actor.
	 */
	public static void drawStagePage(Viewport viewport, ShapeRenderer shapeRenderer, int pageRow, int pageColumn, 
			Color edgeColor, Stage stage, int firstIndex, int pageIndex, float leftPadding, 
			List<Label> stageNameLabels, List<Image> diamondImages, List<Image> lockImages, Rectangle[] stageRects) {
		
		// The last page may hold fewer stages than it has cells.
		int stageNumberOfPage=Math.min(pageRow*pageColumn, Constants.gameStages.length - firstIndex);
		int lastIndex=firstIndex + stageNumberOfPage - 1;
		
		Rectangle pageArea = getPageArea(pageRow, pageColumn);
		
		float areaWidth = pageArea.width;
		float areaHeight = pageArea.height;
		
		float unitWidth = areaWidth/pageColumn;
		float unitHeight = areaHeight/pageRow;
		
		float pageLeft = pageArea.x;
		float pageBottom = pageArea.y;
		
		float xPadding, yPadding;
		
		// padding are only applied to the left, right, bottom of a unit, top padding is fixed.
		xPadding = (unitWidth - 60f) * 0.5f;
		// Each tile centres a 60 by 60 figure: xPadding is half the spare width, and 70% of the
		// spare height goes below the figure for the name and diamonds. With 100 by 100 cells
		// xPadding is 20 and yPadding 28.
		yPadding = (unitHeight - 60f) * 0.7f;
		
		float xOffset = pageIndex * areaWidth;
		
		float bottom, left;
		
		//remove old labels
		if(stageNameLabels != null) {
			// Actors from the previous call are removed from the stage and the lists cleared
			// before new ones are made, so repeated calls do not pile them up.
			for(Label stageNameLabel:stageNameLabels) {
				stageNameLabel.remove();
			}
			
			stageNameLabels.clear();
		}
		
		if(diamondImages != null) {
			for(Image diamondImage:diamondImages) {
				diamondImage.remove();
			}
			
			diamondImages.clear();
		}
		
		if(lockImages != null) {
			for(Image lockImage:lockImages) {
				lockImage.remove();
			}
			
			lockImages.clear();
		}
		
		LabelStyle labelStyle=new LabelStyle(Constants.stageNameFont, null);
		GlyphLayout glyphLayout=new GlyphLayout();

		int stageRectIndex=0;
		
		// Rows run top down, row 0 taking the highest band; firstIndex counts up as each cell is
		// visited.
		for(int row=0; row < pageRow && firstIndex <= lastIndex; row++) {
			for(int column=0; column < pageColumn && firstIndex <= lastIndex; column++) {
				//first is the left bottom of center of one stage
				left = column * unitWidth + pageLeft + xPadding + xOffset + leftPadding;
				// left and bottom are the lower-left corner of the 60-unit figure.
				bottom = (pageRow - row - 1) * unitHeight + pageBottom + yPadding;
				
				//Skip stages outside the visible area
				if(left + 60 <= pageLeft + xPadding * 0.5f ||
						left >= areaWidth - calDx(1) - xPadding * 0.5f) {
					// A tile whose figure lies wholly left of the page's inner edge, or starts
					// past the right edge of the visible world, is skipped, but both indexes still
					// advance so later tiles keep their stage and stageRects slot.
					firstIndex++;
					stageRectIndex++;
					continue;
				}
				
				// The tile box reaches xPadding/2 either side of the figure; with 100-unit cells
				// it is 80 wide and 88.8 tall, from 28 below the figure to 0.8 above its top.
				Rectangle stageRect = new Rectangle(left - xPadding * 0.5f, bottom - yPadding, unitWidth - xPadding, unitHeight - yPadding*0.4f);
				
				if(stageRects != null) {
					// stageRects needs an entry for every cell of the page; skipped tiles leave
					// theirs unchanged.
					stageRects[stageRectIndex] = stageRect;
				}
				
				//draw stage border
				{
					float x, y, width, height;
					
					x = stageRect.x;
					y = stageRect.y;
					width = stageRect.width;
					height = stageRect.height;
					
					// Border corners go bottom-left, top-left, top-right, bottom-right, the same
					// order the dialog background uses.
					Color color=shadeColor(edgeColor, Constants.COLOR_SHADE_FACTOR);
					
					float[] edge=new float[8];
					edge[0] = x;
					edge[1] = y;
					edge[2] = x;
					edge[3] = y + height;
					edge[4] = x + width;
					edge[5] = y + height;
					edge[6] = x + width;
					edge[7] = y;
					
					drawEdge(shapeRenderer, color, edgeColor, edge, false, 3f, false);
				}
				
				//Draw figure
				drawStageFigure(viewport, shapeRenderer, firstIndex, 
						new Rectangle(left, bottom, 60, 60));
				
				//Draw the number of diamond correctly
				if(diamondImages != null) {
					// Diamonds from the block count: under 10 gives 1, 10 to 15 gives 2, 16 to 19
					// gives 3, 20 or more gives 4.
					int diamondNumber = Constants.gameStages[firstIndex].getBlocks().length;
					
					if(diamondNumber < 10) {
						diamondNumber = 1;
					} else if(diamondNumber <= 15) {
						diamondNumber = 2;
					} else if(diamondNumber < 20) {
						diamondNumber = 3;
					} else {
						diamondNumber = 4;
					}
					
					for(int i=0; i < diamondNumber; i++) {
						Image image=new Image(Constants.diamondTexure);
						
						image.setSize(10, 10);
						
						// 10-unit diamonds every 12 units from the figure's left edge, just below
						// its bottom.
						image.setPosition( 60*0.2f*i + left, bottom - yPadding * 0.1f);
						
						diamondImages.add(image);
						stage.addActor(image);
					}
				}
				
				//draw locked or solved image
				if(lockImages != null) {
					// A solved stage shows the solved image even if it is also locked; the image
					// covers the whole tile box.
					boolean isSolved = PersistenceUtils.isStageSolved(firstIndex);
					boolean isLocked = PersistenceUtils.isStageLocked(firstIndex);
					
					if(isLocked || isSolved) {
						Image image;
						
						if(isSolved) {
							image=new Image(Constants.solvedTexure);
						} else {
							image=new Image(Constants.lockTexure);
						}
						
						image.setSize(stageRect.width, stageRect.height);
						image.setPosition(stageRect.x, stageRect.y);
						
						lockImages.add(image);
						stage.addActor(image);
					}
				}
	
				//Draw the stage label correctly
				if(stageNameLabels != null) {
					String stageName = Constants.gameStages[firstIndex].getName();
					
					Label stageNameLabel=new Label(stageName, labelStyle);
					
					glyphLayout.setText(Constants.stageNameFont, stageName);
	
					float stageNameWidth = glyphLayout.width;
					
					float maxStageNameHeight = 0.7f * yPadding;
					
					// A name taller than 70% of yPadding is scaled down to that height.
					if(glyphLayout.height > maxStageNameHeight) {
						stageNameLabel.setScale(maxStageNameHeight / glyphLayout.height);
					}
					
					// Centred horizontally in the tile box, 0.2*yPadding above its bottom.
					stageNameLabel.setPosition(stageRect.x + stageRect.width * 0.5f - stageNameWidth * 0.5f, 
							stageRect.y + 0.2f * yPadding);
					
					stageNameLabels.add(stageNameLabel);
					stage.addActor(stageNameLabel);
				}

				// Next stage and next stageRects slot.
				firstIndex++;
				stageRectIndex++;
			}
		}
	}
	


	/**
	 * Returns the page rectangle, starting 60 units up. When rows do not exceed columns the page
	 * is WORLD_SIZE*pageColumn/pageRow wide, and x is chosen so x + width equals WORLD_SIZE -
	 * calDx(1), the right edge of the visible world. Otherwise it is WORLD_SIZE wide at x 0 and
	 * 240*pageRow/pageColumn tall. A 2 by 2 page is WORLD_SIZE wide and 240 tall.
	 */
	public static Rectangle getPageArea(int pageRow, int pageColumn) {
		Rectangle pageArea;
		float widthOffset, heightOffset, areaWidth, areaHeight;

		areaHeight = 240;
		areaWidth = Constants.WORLD_SIZE;
		widthOffset = 0;
		
		if(pageRow <= pageColumn) {
			widthOffset = Constants.WORLD_SIZE - Constants.WORLD_SIZE * pageColumn/pageRow - calDx(1);
			
			areaWidth = Constants.WORLD_SIZE - widthOffset - calDx(1);
		} else{ 
			areaHeight = 240f * pageRow / pageColumn;
		}
			
		pageArea = new Rectangle(widthOffset, 60, areaWidth, areaHeight);
		
		return pageArea;
	}
	
	//touchState 1: rotate hint, 2: drag hint
	public static void drawHandFlash(ShapeRenderer shapeRenderer, Vector2 stageXY, int touchState, Color touchPointColor) {
		// Draws the hand hint at stageXY only in the second half of each 1000 ms period, so it
		// blinks; other touchState values draw nothing. The renderer must already be begun.
		if(touchState != 1 && touchState != 2) {
			return;
		}
		
		//draw first touch image
		float startX = stageXY.x, startY = stageXY.y;
		Color mainColor=Constants.HAND_COLOR;
		
		//set the hand color
		shapeRenderer.setColor(mainColor);
		
		//draw the fingure
		Date currentDate = new Date();
		int timeLength = 1000;
		
		if(currentDate.getTime() % timeLength > timeLength/2) {
			if(touchState == 1) {
				// Rotate hint: two outline rings around (x+9, y+33), drawn in Line mode before
				// switching back to Filled.
				shapeRenderer.set(ShapeType.Line);
				shapeRenderer.circle(startX + 9, startY + 33, 10.5f, 100);
				shapeRenderer.circle(startX + 9, startY + 33, 7.5f, 100);
				shapeRenderer.set(ShapeType.Filled);
			} else if(touchState == 2) {
				// Drag hint: four small arrowheads pointing left, up, right and down around (x,
				// y+39).
				shapeRenderer.triangle(startX - 9, startY+39, startX - 6, startY+42, startX - 6, startY+36);
				shapeRenderer.triangle(startX - 3, startY+45, startX + 3, startY+45, startX, startY + 48);
				shapeRenderer.triangle(startX + 6, startY+42, startX + 9, startY+39, startX + 6, startY+36);
				shapeRenderer.triangle(startX - 3, startY+33, startX, startY + 30, startX + 3, startY + 33);
			}
			
			drawHand(shapeRenderer, stageXY, Constants.HAND_CELL_SIZE);
		}
	}
	
	/**
	 * Draws the hand on a grid of s units, 10*s wide. The order is filled circles and ellipses,
	 * their outlines, then filled rectangles over the inner strokes, then the remaining straight
	 * strokes. The first shapes use whatever mode and colour the caller left (Filled with
	 * HAND_COLOR from drawHandFlash); Filled and the main colour are restored at the end.
	 */
	private static void drawHand(ShapeRenderer shapeRenderer, Vector2 startPoint, float s) {
		float startX = startPoint.x, startY = startPoint.y;
		
		Color mainColor=Constants.HAND_COLOR;
		Color outlineColor=Constants.HAND_OUTLINE_COLOR;
		
		shapeRenderer.arc(startX + s, startY + 6*s, s, 0, 360);
		shapeRenderer.arc(startX + 5*s, startY + 8*s, s, 0, 360);
		shapeRenderer.arc(startX + 7*s, startY + 8*s, s, 0, 360);
		shapeRenderer.arc(startX + 9*s, startY + 8*s, s, 0, 360);
		
		shapeRenderer.ellipse(startX, startY, 10*s, 4*s);
		shapeRenderer.ellipse(startX + 2*s, startY + 8*s, 2*s, 4*s);
		
		//set line color and draw the outline
		shapeRenderer.setColor(outlineColor);
		shapeRenderer.set(ShapeType.Line);
		
		shapeRenderer.arc(startX + s, startY + 6*s, s, 0, 360);
		shapeRenderer.arc(startX + 5*s, startY + 8*s, s, 0, 360);
		shapeRenderer.arc(startX + 7*s, startY + 8*s, s, 0, 360);
		shapeRenderer.arc(startX + 9*s, startY + 8*s, s, 0, 360);
		
		shapeRenderer.ellipse(startX, startY, 10*s, 4*s);
		shapeRenderer.ellipse(startX + 2*s, startY + 8*s, 2*s, 4*s);
		
		//reset line color and fill the area
		shapeRenderer.setColor(mainColor);
		shapeRenderer.set(ShapeType.Filled);
		shapeRenderer.rect(startX, startY + 2*s, 10*s, 4*s);
		shapeRenderer.rect(startX + 2*s, startY + 6*s, 8*s, 2*s);
		shapeRenderer.rect(startX + 2*s, startY + 8*s, 2*s, 2*s);
		
		//draw outline again
		shapeRenderer.setColor(outlineColor);
		shapeRenderer.set(ShapeType.Line);
		
		shapeRenderer.line(startX, startY + 2*s, startX, startY + 6*s);
		shapeRenderer.line(startX+10*s, startY + 2*s, startX+10*s, startY + 6*s);
		shapeRenderer.line(startX+10*s, startY + 2*s, startX+10*s, startY + 6*s);
		
		shapeRenderer.line(startX+2*s, startY + 8*s, startX+2*s, startY + 10*s);
		shapeRenderer.line(startX+4*s, startY + 8*s, startX+4*s, startY + 10*s);
		
		shapeRenderer.line(startX+2*s, startY + 6*s, startX+2*s, startY + 8*s);
		shapeRenderer.line(startX+10*s, startY + 6*s, startX+10*s, startY + 8*s);
		
		shapeRenderer.setColor(mainColor);
		shapeRenderer.set(ShapeType.Filled);
	}

	/**
	 * Draws the hint caption for touchState during the same half period the hand shows, centred
	 * horizontally on position.x + 15 and half a line below position.y; batch must be begun.
	 */
	public static void drawHandMessage(SpriteBatch batch, Vector2 position, int touchState) {
		if(touchState != 1 && touchState != 2) {
			return;
		}
		
		Date currentDate = new Date();
		int timeLength = 1000;
		
		if(currentDate.getTime() % timeLength <= timeLength/2) {
			return;
		}
		
		String message;
		
		if(touchState == 1) {
			message=Constants.DOUBLE_TAP_MESSAGE;
		} else if (touchState == 2) {
			message=Constants.DRAG_MESSAGE;
		} else {
			message="";
		}
		
		GlyphLayout layout=new GlyphLayout();
		layout.setText(Constants.tapNextFont, message);
		
		float letterHeight = layout.height;
		float letterWidth = layout.width;
		
		float x = position.x + 15 - letterWidth/2;
		float y = position.y - letterHeight/2;	
		
		Constants.tapNextFont.draw(batch, message, x, y);
	}

	/**
	 * Draws a dialog background: texture tiled over dialogArea, then a beveled border from
	 * drawEdge. The world area is converted to pixels by the shorter screen side over WORLD_SIZE,
	 * the scale getScreenInWorld uses, and the tiles are placed at those pixel coordinates. It
	 * begins and ends the batch and the renderer itself, so neither may be active when it is
	 * called.
	 */
	public static void drawTextureDialogBackground(SpriteBatch batch, ShapeRenderer shapeRenderer,
			Texture texture, Rectangle dialogArea, Color mainColor, Color outlineColor, float edgeSize) {

		float[] edge=new float[8];
		edge[0] = dialogArea.x;
		edge[1] = dialogArea.y;
		edge[2] = dialogArea.x;
		edge[3] = dialogArea.y + dialogArea.height;
		edge[4] = dialogArea.x + dialogArea.width;
		edge[5] = dialogArea.y + dialogArea.height;
		edge[6] = dialogArea.x + dialogArea.width;
		edge[7] = dialogArea.y;
		
		//calculate dialog position after scale;
		int minScreenSize=Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		// With a 1080-pixel shorter side, a world x of WORLD_SIZE/2 becomes pixel 540.
		int fixedEdge0=Math.round(edge[0] * minScreenSize/Constants.WORLD_SIZE);
		int fixedEdge1=Math.round(edge[1] * minScreenSize/Constants.WORLD_SIZE);
		int dialogWidth = Math.round(dialogArea.width * minScreenSize/Constants.WORLD_SIZE);
		int dialogHeight = Math.round(dialogArea.height * minScreenSize/Constants.WORLD_SIZE);

		batch.begin();
		drawTextureRectangle(batch, texture, fixedEdge0, fixedEdge1, 
				dialogWidth, dialogHeight);
		batch.end();
		
		//draw edges
		shapeRenderer.begin(ShapeType.Filled);
		drawEdge(shapeRenderer, mainColor, outlineColor, edge, false, edgeSize, false);
		shapeRenderer.end();
	}
	
	/**
	 * Tiles texture at natural size from (left, bottom) across rectWidth by rectHeight, cropping
	 * the last column and row. With rectWidth 250 and a 100-wide texture the columns start at 0,
	 * 100 and 200, the last 50 wide; a zero or negative size draws nothing.
	 */
	public static void drawTextureRectangle(SpriteBatch batch, Texture texture, 
			int left, int bottom, int rectWidth, int rectHeight) {
		int textureWidth = texture.getWidth();
		int textureHeight = texture.getHeight();
		TextureRegion textureRegion;
		
		for(int x=left; x<left+rectWidth; x+= textureWidth) {
			for(int y=bottom; y<bottom+rectHeight; y+= textureHeight) {
				//clip the last tile to the rectangle
				textureRegion = new TextureRegion(texture, 
						0, 
						0, 
						x + textureWidth > left+rectWidth ? left + rectWidth - x : textureWidth,
						y + textureHeight > bottom+rectHeight  ? bottom + rectHeight - y : textureHeight);
			
				batch.draw(textureRegion, x, y);
			}
		}
	}
	
	/**
	 * Tiles the whole screen in pixel coordinates.
	 */
	public static void drawTextureBackground(SpriteBatch batch, Texture texture) {
		drawTextureRectangle(batch, texture, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}
	
	/**
	 * On landscape screens fills columns of texture leftward from lastPage: the first column ends
	 * at lastPage, and columns stop once one would start below -textureWidth. Each column repeats
	 * up the full screen height. With lastPage 250 and width 100 the columns start at 150, 50 and
	 * -50; portrait screens draw nothing.
	 */
	public static void fillBlank(SpriteBatch batch, Texture texture, int textureWidth,
			int textureHeight, int lastPage) {
		
		if(Gdx.graphics.getWidth() > Gdx.graphics.getHeight()) {
			for(int pageRight = lastPage - textureWidth; pageRight >= -textureWidth; pageRight -= textureWidth) {
				for(int y=0; y < Gdx.graphics.getHeight(); y+=textureHeight) {
					batch.draw(texture, pageRight, y, textureWidth, textureHeight);
				}
			}
		}
	}
	
	/**
	 * Draws a shaded band edgeSize wide along one side of each edge of the closed polygon pairs
	 * (x0, y0, x1, y1, ...) with mitred corners, then a thin outline. Where the band's direction
	 * lies between BRIGHT_SIDE_ANGLE_MIN and MAX it blends toward edgeB, elsewhere toward edgeCA.
	 * csg flips which corners count as convex, for the opposite winding. The renderer must be
	 * begun, and it ends in Filled mode.
	 */
	public static void drawEdge(ShapeRenderer shapeRenderer, Color mainColor, Color outlineColor,
			float[] pairs, boolean csg, float edgeSize, boolean fill_with_white) {
		int length=pairs.length;
		//four points per corner, stored at offsets 0, length, 2*length and 3*length
		float[] calculatedPoint=new float[2 * 2 * length];
		//squared length (at i) and length (at i+1) of the edge starting at point i
		float[] edgeLengths=new float[length];
	
		// An outline with alpha under 0.95 makes edgeA fully transparent and edgeB 80% as opaque;
		// an opaque outline keeps edgeA opaque.
		float newEdgeAlphaF = (outlineColor.a < 0.95f) ? 1.0f : 0;
		Color edgeA = new Color(outlineColor.r, outlineColor.g, outlineColor.b, (1 - newEdgeAlphaF) * outlineColor.a);
		Color edgeB = shadeColor(outlineColor, 0.8f);
		Color edgeCA = new Color(mainColor.r, mainColor.g, mainColor.b, 1f);
		
		if(newEdgeAlphaF == 1) {
			edgeB.a *= 0.8f;
		}
		
		if(fill_with_white) {
			edgeCA = Color.WHITE;
			edgeB = Color.WHITE;
		}
		
		// Edge i runs from point i to the next point, the last wrapping to the first.
		for(int i=0; i < length; i+=2) {
			int indexX1 = i;
			int indexY1 = i+1;
			int indexX2 = i + 2;
			int indexY2 = i + 3;
			
			if(indexX2 >= length) {
				indexX2 = indexX2 - length;
			}
			
			if(indexY2 >= length) {
				indexY2 = indexY2 - length;
			}
			
			float x1 = pairs[indexX1];
			float y1 = pairs[indexY1];
			float x2 = pairs[indexX2];
			float y2 = pairs[indexY2];
			
			float diffX = x1 - x2;
			float diffY = y1 - y2;
			
			// Even slot holds the squared length, odd slot the length.
			edgeLengths[i] = diffX*diffX + diffY*diffY;
			edgeLengths[i+1] = (float)Math.sqrt(edgeLengths[i]);
		}
		
		//Triangle and outlines
		for(int i=0; i<length; i+=2) {
			// m indexes the previous point and n the next, wrapping at both ends.
			int m1 = i - 2;
			int m2 = i - 1;
			int n1 = i + 2;
			int n2 = i + 3;
			
			if(m1 < 0) {
				m1 = m1 + length;
			}
			
			if(m2 < 0) {
				m2 = m2 + length;
			}
			
			if(n1 >= length) {
				n1 = n1 - length;
			}
			
			if(n2 >= length) {
				n2 = n2 - length;
			}
		
			float pX = pairs[i];
			float pY = pairs[i+1];
			float pmX = pairs[m1];
			float pmY = pairs[m2];
			float pnX = pairs[n1];
			float pnY = pairs[n2];
			
			float diffNmMX= (pmX - pnX);
			float diffNmMY= (pmY - pnY);
			
			// Squared distance between the two neighbours: the third side of the triangle at this
			// corner.
			float e_nm=diffNmMX*diffNmMX + diffNmMY*diffNmMY;
			
			float e_p = edgeLengths[i];
			float e_n = edgeLengths[i+1];
			float e_m = edgeLengths[m1];
			float e_pmn = edgeLengths[m2];
			
			// With a and b the two edge lengths, the law of cosines gives e_p + e_m - e_nm =
			// 2ab*cos(angle), so the ratio below is (1+cos)/(1-cos) and its root is cot(angle/2).
			// Times edgeSize this is how far along each edge the inner mitre starts: a right angle
			// gives edgeSize, a sharper corner more.
			float edge_r_n = 2 * e_n * e_pmn;
			//save a;
			float constant_a4= (float)Math.sqrt((edge_r_n + e_p + e_m - e_nm)/ (edge_r_n - (e_p + e_m - e_nm)));
		
			constant_a4 = constant_a4 * edgeSize;
			
			//delta to the previous point
			float diffX = (pmX - pX);
			float diffY = (pmY - pY);
			
			float e_p_mn_sqrt = (float)Math.sqrt(diffX*diffX + diffY*diffY);
			
			//point on the previous edge
			float outX = pX + diffX*constant_a4/e_pmn;
			float outY = pY + diffY*constant_a4/e_pmn;
			
			// The previous edge's direction turned a quarter clockwise and scaled to edgeSize;
			// out1 and in lie that far either side of out, and the next edge gets the same
			// treatment below.
			float dX = diffY * edgeSize / e_p_mn_sqrt;
			float dY = -diffX * edgeSize / e_p_mn_sqrt;
			
			float out1X= outX + dX;
			float out1Y= outY + dY;
			
			float inX = 2*outX - out1X;
			float inY = 2*outY - out1Y;
			
			Vector2 vPMP=new Vector2(diffX, diffY);
			
			//delta to the next point
			diffX = (pnX - pX);
			diffY = (pnY - pY);
			
			Vector2 vPPN=new Vector2(diffX, diffY);
			float edge_ppn_sqrt = (float)Math.sqrt(diffX*diffX + diffY*diffY);
			
			//point on the next edge
			float nextX = pX + diffX*constant_a4/e_n;
			float nextY = pY + diffY*constant_a4/e_n;
			
			dX = diffY * edgeSize / edge_ppn_sqrt;
			dY = -diffX * edgeSize / edge_ppn_sqrt;
			
			float out2X = nextX + dX;
			float out2Y = nextY + dY;
			
			float in2X = 2*nextX - out2X;
			float in2Y = 2*nextY - out2Y;
			
			//corner of the band: the offset point shared by both edges
			float cornerX, cornerY;
			
			// If out1 matches either offset point from the next edge (summed x and y distance
			// under 0.1), it is the mitre corner where both offsets meet; otherwise in is used.
			if((Math.abs(out1X-out2X) + Math.abs(out1Y-out2Y) < 0.1f) ||
					(Math.abs(out1X-in2X) + Math.abs(out1Y-in2Y) < 0.1f)) {
				cornerX = out1X;
				cornerY = out1Y;
			} else {
				cornerX = inX;
				cornerY = inY;
			}
			
			// Signed angle in degrees between the two edge vectors; its sign shows which way the
			// outline turns here, positive counting as convex unless csg is set.
			float angle = vPMP.angle(vPPN);
			
			if((angle < 180 && angle > 0 && !csg) || (angle > -180 && angle < 0 && csg)) {
				// Convex corner: the stored points are corner, point on the previous edge, corner,
				// point on the next edge, and two triangles from the corner to each edge point and
				// p fill the mitred wedge.
				calculatedPoint[i] = cornerX;
				calculatedPoint[i + 1] = cornerY;
				
				calculatedPoint[i + length] = outX;
				calculatedPoint[i + length + 1] = outY;
				
				calculatedPoint[i + length * 2] = cornerX;
				calculatedPoint[i + length * 2 + 1] = cornerY;
				
				calculatedPoint[i + length * 3] = nextX;
				calculatedPoint[i + length * 3 + 1] = nextY;
				
				//draw the corner triangles
				float anglePM = new Vector2(outX - cornerX, outY - cornerY).angle();
				float anglePN = new Vector2(nextX - cornerX, nextY - cornerY).angle();
				
				if(anglePM > Constants.BRIGHT_SIDE_ANGLE_MIN && anglePM < Constants.BRIGHT_SIDE_ANGLE_MAX) {
					shapeRenderer.triangle(cornerX, cornerY, outX, outY, pX, pY, 
							edgeA, edgeB, edgeB);
				} else {
					shapeRenderer.triangle(cornerX, cornerY, outX, outY, pX, pY, 
							edgeA, edgeCA, edgeCA);
				}
				
				if(anglePN > Constants.BRIGHT_SIDE_ANGLE_MIN && anglePN < Constants.BRIGHT_SIDE_ANGLE_MAX) {
					shapeRenderer.triangle(cornerX, cornerY, nextX, nextY, pX, pY, 
							edgeA, edgeB, edgeB);
				} else {
					shapeRenderer.triangle(cornerX, cornerY, nextX, nextY, pX, pY, 
							edgeA, edgeCA, edgeCA);
				}
			} else {
				//corner mirrored through the point
				float mirrorX = 2 * pX - cornerX;
				// Reflex corner: the corner is mirrored through p, the inner band points are
				// rebuilt around the mirror, and the edge-side points collapse onto p; two
				// triangles from p and the mirror fill the gap.
				float mirrorY = 2 * pY - cornerY;
				int mIndex = i + length * 2;
				
				calculatedPoint[i] = outX - pX + mirrorX;
				calculatedPoint[i + 1] = outY - pY + mirrorY;
				
				calculatedPoint[i + length] = pX;
				calculatedPoint[i + length + 1] = pY;
				
				calculatedPoint[mIndex] = nextX - pX + mirrorX;
				calculatedPoint[mIndex + 1] = nextY - pY + mirrorY;
				
				calculatedPoint[i + length * 3] = pX;
				calculatedPoint[i + length * 3 + 1] = pY;
				
				//draw the center triangles
				float anglePM = new Vector2(pX - calculatedPoint[i], pY - calculatedPoint[i + 1]).angle();
				float anglePN = new Vector2(pX - calculatedPoint[mIndex], pY - calculatedPoint[mIndex + 1]).angle();
				
				if(anglePM > Constants.BRIGHT_SIDE_ANGLE_MIN && anglePM < Constants.BRIGHT_SIDE_ANGLE_MAX) {
					shapeRenderer.triangle(pX, pY, mirrorX, mirrorY, calculatedPoint[i], calculatedPoint[i + 1], 
							edgeB, edgeA, edgeA);
				} else {
					shapeRenderer.triangle(pX, pY, mirrorX, mirrorY, calculatedPoint[i], calculatedPoint[i + 1], 
							edgeCA, edgeA, edgeA);
				}
				
				if(anglePN > Constants.BRIGHT_SIDE_ANGLE_MIN && anglePN < Constants.BRIGHT_SIDE_ANGLE_MAX) {
					shapeRenderer.triangle(pX, pY, mirrorX, mirrorY, calculatedPoint[mIndex], calculatedPoint[mIndex + 1], 
							edgeB, edgeA, edgeA);
				} else {
					shapeRenderer.triangle(pX, pY, mirrorX, mirrorY, calculatedPoint[mIndex], calculatedPoint[mIndex + 1], 
							edgeCA, edgeA, edgeA);
				}
			}
		}
		
		//draw middle edges;
		for(int i=0; i<length; i+=2) {
			// The last point's band runs back to point 0.
			int nextIndex = i + 2 >= length ? 0 : i + 2;
			int mIndex = i + length*2;
			int pIndex = i + length*3;
			
			// Direction from the inner corner toward the edge point decides bright or plain
			// shading for this edge's band.
			float angle = new Vector2(calculatedPoint[pIndex] - calculatedPoint[mIndex],
					calculatedPoint[pIndex+1] - calculatedPoint[mIndex+1]).angle();
			
			// pn is the midpoint of this edge's two inner corners and mn the midpoint of its two
			// edge-side points; a bar between them, as wide as the inner side is long, covers the
			// band as one quad, shaded from edgeA inside to the edge colour.
			float pnX = (calculatedPoint[mIndex] + calculatedPoint[nextIndex])*0.5f;
			float mnX = (calculatedPoint[pIndex] + calculatedPoint[nextIndex + length])*0.5f;
			
			float pnYY = (calculatedPoint[mIndex+1] + calculatedPoint[nextIndex + 1])*0.5f;
			float mnYY = (calculatedPoint[pIndex+1] + calculatedPoint[nextIndex + length + 1])*0.5f;
			
			if(angle>Constants.BRIGHT_SIDE_ANGLE_MIN && angle < Constants.BRIGHT_SIDE_ANGLE_MAX) {
				shapeRenderer.rectLine(pnX, pnYY, mnX, mnYY, new Vector2(calculatedPoint[mIndex], calculatedPoint[mIndex+1]).dst(
						new Vector2(calculatedPoint[nextIndex], calculatedPoint[nextIndex + 1])
						), edgeA, edgeB);
			} else {
				shapeRenderer.rectLine(pnX, pnYY, mnX, mnYY, new Vector2(calculatedPoint[mIndex], calculatedPoint[mIndex+1]).dst(
						new Vector2(calculatedPoint[nextIndex], calculatedPoint[nextIndex + 1])
						), edgeA, edgeCA);
			}
		}
		
		// Thin outline of the polygon in edgeA darkened to 70%, then Filled restored for the
		// caller.
		shapeRenderer.set(ShapeType.Line);
		shapeRenderer.setColor(shadeColor(edgeA, 0.7f));
		shapeRenderer.polygon(pairs);
		shapeRenderer.set(ShapeType.Filled);
	}
	
	/**
	 * Darkens by multiplying red, green and blue by shade, keeping alpha: 0.5 turns (0.8, 0.4,
	 * 0.2) into (0.4, 0.2, 0.1).
	 */
	public static Color shadeColor(Color color, float shade) {
		return new Color(color.r * shade, color.g * shade, color.b * shade, color.a);
	}
	
	/**
	 * Moves each channel toward white by the fraction tint, keeping alpha: 0.5 turns a channel of
	 * 0.2 into 0.6.
	 */
	public static Color tintColor(Color color, float tint) {
		return new Color(color.r + tint * (1.0f - color.r),
						 color.g + tint * (1.0f - color.g),
						 color.b + tint * (1.0f - color.b),
						 color.a);
	}
	
	/**
	 * Same colour with alpha replaced by transparency.
	 */
	public static Color transparentColor(Color color, float transparency) {
		return new Color(color.r, color.g, color.b, transparency);
	}
}
