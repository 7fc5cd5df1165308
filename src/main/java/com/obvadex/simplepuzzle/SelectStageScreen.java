/*
 * Shows a paged grid of puzzle stages and handles choosing one, turning pages, and a small menu
 * with Quick Load and Purchase. Touches reach the three scene2d stages first and then this screen,
 * which tells taps from horizontal swipes. A tap on an unlocked stage opens the puzzle screen, and
 * a tap on a locked one opens a dialog. A swipe or an arrow button sets pageMoveDirection, and
 * drawStagePage then slides the page frame by frame until firstStageOnPage moves by one page. The
 * shared field dialogIndex selects the open dialog (-1 for none) and blocks page input while set.
 * show must run before resize and render, because it creates the viewport, stages and buttons that
 * resize lays out and render draws.
 */
package com.obvadex.simplepuzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends InputAdapter to handle raw touches on the page area, implements Screen for its
 * lifecycle, and implements Payable so the in-app shop can report back through getPurchaseManager,
 * setSuperUser and payFailed.
 */
public class SelectStageScreen extends InputAdapter implements Screen, Payable {
	public static final String TAG = SelectStageScreen.class.getName();
	String backgroudFile = "select_page_background1_e59866.png";

	/**
	 * Index of the first stage on the visible page, always moved in steps of rows times columns
	 * when a slide finishes, and saved through PersistenceUtils before leaving for the puzzle
	 * screen.
	 */
	int firstStageOnPage;
	// animation
	int pageMoveDirection;
	/**
	 * These lists and stageSelectRectangles are handed to DrawUtils.drawStagePage for the current
	 * page only; the neighbouring pages get null.
	 */
	List<Label> stageNameLabels;
	List<Image> diamonds;
	List<Image> locks;
	/**
	 * Horizontal offset in world units of the drawn pages. During a short drag it follows the
	 * finger in steps of 5, and during a slide it grows by 15 per frame up to the page width.
	 */
	float moveX;

	Texture[] arrowTextures;
	Texture[] arrowDownTextures;
	Texture selectTexture;
	Texture selectDownTexture;
	Texture dialogButtonTexture;
	TextureRegionDrawable selectTextureRegionDrawable;
	TextureRegionDrawable selectDownTextureRegionDrawable;
	TextureRegion dialogButtonTextureRegion;
	/**
	 * Index 0 turns to the previous page (direction 1) and index 1 to the next page (direction
	 * -1).
	 */
	private ImageButton[] arrowButtons;
	/**
	 * Index 0 is Quick Load and index 1 is Purchase; dialog handlers and setSuperUser index this
	 * array directly.
	 */
	private TextButton[] buttons;
	/**
	 * Dialog buttons: index 0 is relabelled Close, Buy or Retry per dialog, and index 1 is Cancel;
	 * each is shown only while added to stage2.
	 */
	private TextButton[] selectButtons;
	/**
	 * Outlines are filled in configureButtons and drawEdge uses them for the frames in render, so
	 * resize must run before the first render.
	 */
	Rectangle[] buttonsOutline;
	Rectangle[] dialogButtonOutline;
	Polygon[] arrowButtonsOutline;
	/**
	 * Hit areas for the stages on the current page; entry i stands for stage firstStageOnPage + i.
	 */
	Rectangle[] stageSelectRectangles;
	/**
	 * Side of an arrow button in world units, set to WORLD_SIZE / 2 / 5, one tenth of the world
	 * size.
	 */
	private float buttonSize;

	int stageRowNum, stageColumnNum;

	Sound slideSound;

	// textures
	Texture backgroundTexture;
	Texture dialogBackgroundTexture;

	Rectangle screenRectangle;

	// Viewports
	ExtendViewport puzzleViewport;

	// stages
	Stage stage0; // select page
	Stage stage1; // button menu
	Stage stage2; // dialogs

	/**
	 * Pixels along the long screen side left over after the stage grid; calStageLayout sets it and
	 * configureButtons sizes the menu buttons from it.
	 */
	int fillAreaRightX;

	// Renderers
	ShapeRenderer renderer;
	SpriteBatch batch;
	SpriteBatch batch1;

	// processors
	Vector2 dragStartPoint;
	/**
	 * Largest horizontal drag seen since touchDown; touchUp treats the gesture as a tap only if
	 * this stays within MIN_DRAG_DISTANCE.
	 */
	float maxDrag;

	SimplePuzzle game;

	// dialogs
	Color shadeBackgroundColor;
	Color shadeDialogColor;
	/**
	 * Built by initialDialogsInfo and indexed by dialogIndex, so the entry order must match the
	 * meanings of 0 to 3.
	 */
	DialogInfo[] dialogs;
	/**
	 * -1 means no dialog; 0 is no saved game for Quick Load, 1 confirms a purchase, 2 is a locked
	 * stage, 3 is a failed payment with Retry.
	 */
	private int dialogIndex;

	/**
	 * Set to READY in show; the listeners refuse to open or close dialogs while it is MOVING.
	 */
	PuzzleState puzzleState;
	/**
	 * When true, the Purchase button is not shown and render draws one fewer button outline.
	 */
	boolean isSuperUser;

	/**
	 * Only reads the super-user flag and starts the shop for other users; all drawing objects wait
	 * for show.
	 */
	public SelectStageScreen(SimplePuzzle game) {
		this.game = game;
		screenRectangle = DrawUtils.getScreenInWorld();
		isSuperUser = PersistenceUtils.isSuperUser();
		if(!isSuperUser){
		    new InAppShop(this, true);
        }
	}

	/**
	 * Reacts only to the first pointer and only with no dialog open. It resets maxDrag and
	 * converts the touch to world coordinates. A drag start is recorded only inside the page area,
	 * so presses elsewhere never swipe, but the event is still consumed.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (pointer <= 0 && dialogIndex == -1) {
			maxDrag = 0f;
			Vector2 touchPoint = new Vector2(screenX, screenY);
			touchPoint = puzzleViewport.unproject(touchPoint);
			Rectangle pageArea = DrawUtils.getPageArea(stageRowNum,
					stageColumnNum);
			if (pageArea.contains(touchPoint)) {
				dragStartPoint = touchPoint;
			}
			return true;
		}
		return false;
	}

	/**
	 * With a recorded start point, a gesture that never moved farther than MIN_DRAG_DISTANCE is a
	 * tap. The tapped rectangle's offset i selects stage firstStageOnPage + i. A locked stage
	 * opens dialog 2 with one Close button. An unlocked one saves the page and opens the puzzle
	 * with no saved record. After a longer drag, the page snaps back (moveX = 0) when the release
	 * is within 60 units of the start or when there is no next page or no previous page. The start
	 * point is cleared in every case.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (pointer <= 0 && dragStartPoint != null && dialogIndex == -1) {
			Vector2 touchPoint = new Vector2(screenX, screenY);
			touchPoint = puzzleViewport.unproject(touchPoint);
			float dragX = touchPoint.x - dragStartPoint.x;
			int stageNum = stageRowNum * stageColumnNum;
			if (dragStartPoint != null) {
				if (maxDrag <= Constants.MIN_DRAG_DISTANCE) {
					for (int i = 0; i < stageSelectRectangles.length; i++) {
						if (stageSelectRectangles[i].contains(touchPoint)) {
							if (PersistenceUtils
									.isStageLocked(firstStageOnPage + i)) {
								Constants
										.playSound(Constants.notAvailabeSound);
								dialogIndex = 2;
								selectButtons[0].setText("Close");
								selectButtons[0].setChecked(false);
								stage2.addActor(selectButtons[0]);
							} else {
								Constants.playSound(Constants.buttonPushSound);
								PersistenceUtils
										.saveFirstStageOnSelectPage(firstStageOnPage);
								game.showPuzzleScreen(firstStageOnPage + i,
										null);
							}
						}
					}
				} else {
					if (Math.abs(dragX) <= 60f
							|| (firstStageOnPage + stageNum >= Constants.gameStages.length)
							|| (firstStageOnPage < stageNum)) {
						moveX = 0f;
					}
				}
			}

			dragStartPoint = null;
			return true;
		}
		return false;
	}

	/**
	 * Ignored while a slide runs, so one gesture can start at most one page turn. A drag between
	 * MIN_DRAG_DISTANCE and 60 units shifts the page, rounded to steps of 5: a 23-unit drag gives
	 * round(4.6) * 5 = 25. The first branch takes every drag under 60, so a slide starts only at
	 * 60 units or more. Rightward starts direction 1 if a previous page exists, and leftward
	 * starts -1 if a next page exists.
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (pointer <= 0 && dialogIndex == -1) {
			if (dragStartPoint != null) {
				Vector2 touchPoint = new Vector2(screenX, screenY);
				touchPoint = puzzleViewport.unproject(touchPoint);
				int stageNum = stageRowNum * stageColumnNum;
				if (pageMoveDirection == 0) {
					float dragX = touchPoint.x - dragStartPoint.x;
					maxDrag = Math.max(maxDrag, Math.abs(dragX));
					if (Math.abs(dragX) < 60f && Math.abs(dragX) > Constants.MIN_DRAG_DISTANCE) {
						moveX = Math.round(dragX / 5f) * 5;
						return true;
					} else if ((dragX > Constants.MIN_DRAG_DISTANCE) && (firstStageOnPage >= stageNum)) {
						Constants.playSound(slideSound);

						pageMoveDirection = 1;
					} else if ((dragX < -Constants.MIN_DRAG_DISTANCE)
							&& (firstStageOnPage + stageNum < Constants.gameStages.length)) {
						Constants.playSound(slideSound);
						pageMoveDirection = -1;
					}
				}

			}

			return true;
		}

		return false;
	}

	/**
	 * Creates every resource this screen draws with and resets the page, animation and dialog
	 * state. The saved page index is restored so a return from a puzzle shows the same page.
	 */
	public void show() {
		screenRectangle = DrawUtils.getScreenInWorld();
		puzzleViewport = new ExtendViewport(Constants.WORLD_SIZE, Constants.WORLD_SIZE);
		renderer = new ShapeRenderer();
		renderer.setAutoShapeType(true);
		// All three stages share one viewport, so actors on any of them use the same world
		// coordinates as the touch handlers.
		stage0 = new Stage(puzzleViewport);
		stage1 = new Stage(puzzleViewport);
		stage2 = new Stage(puzzleViewport);
		backgroundTexture = new Texture(Gdx.files.internal(backgroudFile));
		dialogBackgroundTexture = new Texture(
				Gdx.files.internal("select_button_F0B27A.png"));
		slideSound = Gdx.audio
				.newSound(Gdx.files.internal("sounds/slide.mp3"));
		batch = new SpriteBatch();
		batch1 = new SpriteBatch();
		// The new multiplexer is read back from Gdx.input to add processors. The order decides who
		// sees a touch first: page actors, then menu buttons, then dialog buttons, then this
		// screen for swipes and taps.
		Gdx.input.setInputProcessor(new InputMultiplexer());
		InputMultiplexer multiplexer = (InputMultiplexer) Gdx.input
				.getInputProcessor();
		// Catching BACK stops the platform from handling it, so keyDown receives it instead.
		Gdx.input.setCatchKey(Keys.BACK, true);
		multiplexer.addProcessor(stage0);
		multiplexer.addProcessor(stage1);
		multiplexer.addProcessor(stage2);
		multiplexer.addProcessor(this);
		shadeBackgroundColor = DrawUtils.shadeColor(Constants.SELECT_BACKGROUND_COLOR, 0.85f);
		shadeDialogColor = DrawUtils.shadeColor(Constants.SELECT_DIALOG_BACKGROUND_COLOR, 0.85f);
		dialogIndex = -1;
		firstStageOnPage = PersistenceUtils.getFirstStageOnSelectPage();
		pageMoveDirection = 0;
		moveX = 0f;
		puzzleState = PuzzleState.READY;
		stageNameLabels = new ArrayList<Label>();
		diamonds = new ArrayList<Image>();
		locks = new ArrayList<Image>();
		// Layout must be computed before the outline arrays and buttons are created; their
		// positions are set later in configureButtons.
		initializeSize();
		buttonsOutline = new Rectangle[2];
		dialogButtonOutline = new Rectangle[2];
		arrowButtonsOutline = new Polygon[2];
		createButtons();
		initialDialogsInfo();
	}
	
	/**
	 * Sizes the hit-rectangle array to one entry per cell of a page.
	 */
	private void initializeSize() {
		calStageLayout();
		stageSelectRectangles = new Rectangle[stageRowNum * stageColumnNum];
	}


	/**
	 * Builds the arrow, menu and dialog buttons, their textures and styles, and attaches the click
	 * listeners that drive the dialogs and page turns.
	 */
	private void createButtons() {
		arrowButtons = new ImageButton[2];
		buttons = new TextButton[2];
		selectButtons = new TextButton[2];
		buttonSize = Constants.WORLD_SIZE / buttons.length / 5f;
		arrowTextures = new Texture[arrowButtons.length];
		arrowDownTextures = new Texture[arrowButtons.length];
		arrowTextures[0] = new Texture(
				Gdx.files.internal("transparent_arrow.png"));
		arrowTextures[1] = new Texture(
				Gdx.files.internal("transparent_arrow.png"));
		arrowDownTextures[0] = new Texture(
				Gdx.files.internal("transparent_arrow.png"));
		arrowDownTextures[1] = new Texture(
				Gdx.files.internal("transparent_arrow.png"));
		arrowTextures[0].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		arrowTextures[1].setFilter(TextureFilter.Linear, TextureFilter.Linear);

		TextureRegion[] arrowRegions = new TextureRegion[arrowButtons.length];
		TextureRegion[] arrowDownRegions = new TextureRegion[arrowButtons.length];
		TextureRegionDrawable[] arrowTextureRegionDrawable = new TextureRegionDrawable[arrowButtons.length];
		TextureRegionDrawable[] arrowDownTextureRegionDrawable = new TextureRegionDrawable[arrowButtons.length];
		for (int i = 0; i < arrowButtons.length; i++) {
			arrowRegions[i] = new TextureRegion(arrowTextures[i]);
			arrowDownRegions[i] = new TextureRegion(arrowDownTextures[i]);
			arrowTextureRegionDrawable[i] = new TextureRegionDrawable(arrowRegions[i]);
			arrowDownTextureRegionDrawable[i] = new TextureRegionDrawable(arrowDownRegions[i]);
			if (arrowButtons[i] == null) {
				arrowButtons[i] = new ImageButton(arrowTextureRegionDrawable[i],
						arrowDownTextureRegionDrawable[i],
						arrowDownTextureRegionDrawable[i]);
			}
			arrowButtons[i].setWidth(buttonSize);
			arrowButtons[i].setHeight(buttonSize);
			// Add the buttons to the stage to perform rendering and take input.
			stage1.addActor(arrowButtons[i]);
		}

		// buttonSize turned from world units into pixels using the shorter screen side, which
		// works out to about a tenth of that side: 1080 pixels gives 108. The texture regions
		// below are cut from the top-left of the button image at twice that wide, 216 by 108.
		int buttonHeight = Math.round(buttonSize * Math.min(Gdx.app.getGraphics().getWidth(),Gdx.app.getGraphics().getHeight())/Constants.WORLD_SIZE);
		selectTexture = new Texture(Gdx.files.internal("select_button_F0B27A.png"));
		selectDownTexture = new Texture(Gdx.files.internal("select_button_F0B27A.png"));
		dialogButtonTexture = new Texture(Gdx.files.internal("select_button_F0B27A.png"));
		selectTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		selectDownTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		dialogButtonTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		TextureRegion selectTextureRegion = new TextureRegion(selectTexture,buttonHeight*2, buttonHeight);
		TextureRegion selectDownTextureRegion = new TextureRegion(selectDownTexture,buttonHeight*2, buttonHeight);
		dialogButtonTextureRegion = new TextureRegion(dialogButtonTexture,buttonHeight*2, buttonHeight);
		selectTextureRegionDrawable = new TextureRegionDrawable(selectTextureRegion);	
		selectDownTextureRegionDrawable = new TextureRegionDrawable(selectDownTextureRegion);
		// Up, down and checked use the same image; render swaps styles to a brighter font to show
		// pressed and checked states.
		TextButtonStyle baseStyle = new TextButtonStyle(selectTextureRegionDrawable, selectDownTextureRegionDrawable, selectDownTextureRegionDrawable,
				Constants.middleFontSelectPage);
		TextButtonStyle dialogButtonStyle = new TextButtonStyle(new TextureRegionDrawable(dialogButtonTextureRegion), new TextureRegionDrawable(dialogButtonTextureRegion), 
				new TextureRegionDrawable(dialogButtonTextureRegion), Constants.middleFontSelectPage);

		//select stage buttons
		buttons[0] = new TextButton("Quick Load", baseStyle);
		buttons[1] = new TextButton("Purchase", baseStyle);
		buttons[0].setSize(buttonSize * 2f, buttonSize);
		buttons[1].setSize(buttonSize * 2f, buttonSize);

		//dialog buttons
		selectButtons[0] = new TextButton("OK", dialogButtonStyle);
		selectButtons[1] = new TextButton("Cancel", dialogButtonStyle);
		selectButtons[0].setSize(buttonSize * 1.5f, buttonSize * .75f);
		selectButtons[1].setSize(buttonSize * 1.5f, buttonSize * .75f);
		// Purchase is added only for non-super-users; setSuperUser removes it again after a
		// purchase.
		stage1.addActor(buttons[0]);
		if (!isSuperUser) {
			stage1.addActor(buttons[1]);
		}

		// button listeners
		buttons[0].addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {				
				if (dialogIndex == -1||(dialogIndex==0&&(puzzleState!=PuzzleState.MOVING))) {
					Constants.playSound(Constants.buttonPushSound);
					buttons[0].setChecked(true);

				} else {
					buttons[0].setChecked(false);
				}
				if (dialogIndex == -1 && puzzleState == PuzzleState.READY) {
					GameRecord gr = PersistenceUtils.loadGame(0, 0);
					if (gr == null) {
						dialogIndex = 0;
						selectButtons[0].setText("Close");
						selectButtons[0].setChecked(false);
						stage2.addActor(selectButtons[0]);
					} else {

						PersistenceUtils
								.saveFirstStageOnSelectPage(firstStageOnPage);
						game.showPuzzleScreen(gr.getStageIndex(), gr);

					}
				} else {
					buttons[0].setChecked(false);
				}
			}
		});

		// Opens dialog 1 with Buy and Cancel; the Purchase button stays checked until one of them
		// is clicked.
		buttons[1].addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (dialogIndex == -1||(dialogIndex==1&&(puzzleState!=PuzzleState.MOVING))){
					Constants.playSound(Constants.buttonPushSound);
					buttons[1].setChecked(true);
				}else{
					buttons[1].setChecked(false);
				}
				if (dialogIndex == -1 && puzzleState == PuzzleState.READY) {
					dialogIndex = 1;
					selectButtons[0].setText("Buy");
					selectButtons[1].setText("Cancel");
					selectButtons[0].setChecked(false);
					selectButtons[1].setChecked(false);
					stage2.addActor(selectButtons[0]);
					stage2.addActor(selectButtons[1]);
				}
			}
		});

        // Stops the locked-stage sound in case it is still playing. For dialog 1, Buy starts the
        // shop only in READY state. Dialog 2 just closes, and dialog 3 (Retry) starts the shop
        // again. Dialog 0 has no branch and is closed by the general reset below. Both dialog
        // buttons are removed whatever was shown, because one-button dialogs add only index 0.
        selectButtons[0].addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
				Constants.notAvailabeSound.stop();
                Constants.playSound(Constants.buttonPushSound);
                if (dialogIndex == 1) {// Purchase button
                    if (puzzleState == PuzzleState.READY) {
						buttons[1].setChecked(false);
                        new InAppShop(SelectStageScreen.this, false);
						if(puzzleState!=PuzzleState.MOVING) {
							dialogIndex = -1;
						}
                    }
                } else if (dialogIndex == 2) {// "Not available" sign
                    dialogIndex = -1;
                } else if (dialogIndex == 3) {
                    new InAppShop(SelectStageScreen.this, false);
                    dialogIndex = -1;
                }
                if ((dialogIndex >= 0 && dialogIndex <= 3)&&puzzleState==PuzzleState.READY) {
                    buttons[0].setChecked(false);
                    buttons[1].setChecked(false);
                }
                if(puzzleState!=PuzzleState.MOVING) {
                    dialogIndex = -1;
                }
                selectButtons[0].remove();
                selectButtons[1].remove();

            }
        });

        // Unchecks the menu button that opened the dialog, then closes it and removes both dialog
        // buttons.
        selectButtons[1].addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
				Constants.notAvailabeSound.stop();
                Constants.playSound(Constants.buttonPushSound);
				if (dialogIndex >= 1 && dialogIndex <= 2) {
					Gdx.app.debug("Press", "restart Cancel");
					buttons[dialogIndex].setChecked(false);
				}
				dialogIndex = -1;
				selectButtons[0].remove();
				selectButtons[1].remove();
			}
		});

		// Uses the same guards as a swipe: no slide running, no dialog, and a previous page
		// exists. Clearing the checked state keeps the arrow's bright frame only while it is held.
		arrowButtons[0].addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				int stageNum = stageRowNum * stageColumnNum;
				if (pageMoveDirection == 0
						&& firstStageOnPage >= stageNum
						&& dialogIndex == -1) {
					Constants.playSound(slideSound);
					pageMoveDirection = 1;
				}
				arrowButtons[0].setChecked(false);
			}
		});

		arrowButtons[1].addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				int stageNum = stageRowNum * stageColumnNum;
				if (pageMoveDirection == 0
						&& (firstStageOnPage + stageNum < Constants.gameStages.length)
						&& dialogIndex == -1) {
					Constants.playSound(slideSound);
					pageMoveDirection = -1;
				}
				arrowButtons[1].setChecked(false);
			}
		});
	}


	/**
	 * Maps each dialogIndex value to its entry in Constants.DIALOGS; the listeners, drawDialog and
	 * render all read through this mapping.
	 */
	private void initialDialogsInfo() {
		dialogs = new DialogInfo[4];
		dialogs[0] = Constants.DIALOGS[10];
		dialogs[1] = Constants.DIALOGS[6];
		dialogs[2] = Constants.DIALOGS[11];
		dialogs[3] = Constants.DIALOGS[8];
	}

	/**
	 * Places the buttons for the current orientation and records their outlines. The arrows sit at
	 * the bottom: the left one spans 1.5 to 0.5 buttonSize left of the world centre and the right
	 * one 0.5 to 1.5 right of it, leaving one buttonSize between them.
	 */
	private void configureButtons() {
		final Rectangle screenRectangle = DrawUtils.getScreenInWorld();
		final float arrow0X, arrow1X, arrowY;
		arrow0X = Constants.WORLD_SIZE / 2f - 1.5f * buttonSize;
		arrow1X = Constants.WORLD_SIZE / 2f + .5f * buttonSize;
		arrowY = .5f * buttonSize;
		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();
		// Turns the leftover pixels into world units through the shorter side and takes 60
		// percent. With STAGE_NUM_SHORT_SIDE of 3 on 1920 by 1080, fillAreaRightX is 480, so
		// buttonWidth is 480 * WORLD_SIZE / 1080 * 0.6.
		float buttonWidth = fillAreaRightX * Constants.WORLD_SIZE / Math.min(width, height) * 0.6f;

		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setSize(buttonWidth, buttonWidth * 0.5f);
		}

		for (int i = 0; i < selectButtons.length; i++) {
			selectButtons[i].setSize(buttonWidth, buttonWidth * 0.4f);
		}
		DrawUtils.resetButtonTextScale(buttons, Constants.middleFontSelectPageRef, Constants.middleFontSelectPage, Constants.middleFontSelectPageBright);

		// In landscape, the menu buttons stack in the left strip around mid-height, 1.25 widths
		// apart. The start moves down a quarter width when only Quick Load is shown and up a
		// quarter width when both are. The arrows shift left by firstX.
		if (screenRectangle.width > screenRectangle.height) {// landscape
			float firstX = (width-fillAreaRightX - height)*Constants.WORLD_SIZE*.5f/height;
			float buttonX = 0.30F*buttonWidth;
			float buttonFirstY = screenRectangle.height*.5f;
			if (isSuperUser) {
                buttonFirstY +=  -.25F*buttonWidth;
            } else {
                buttonFirstY +=  0.25F*buttonWidth;
            }
			for (int i = 0; i < buttons.length; i++) {
				buttons[i].setPosition(buttonX, buttonFirstY  - (buttonWidth * 1.25f) * i);
				buttonsOutline[i] = new Rectangle(buttons[i].getX(), buttons[i].getY(), buttons[i].getWidth(), buttons[i].getHeight());
			}
			arrowButtons[0].setPosition(arrow0X-DrawUtils.calDx(3)-firstX, arrowY);
			arrowButtons[1].setPosition(arrow1X-DrawUtils.calDx(3)-firstX, arrowY);
		} else {// portrait
			// In portrait, the buttons form a row near the top, 1.25 widths apart; a lone Quick
			// Load starts half a width left of centre, which centres it.
			float buttonFirstX = screenRectangle.width*.5f - buttonWidth*(isSuperUser?.5f:1.25f);
			float firstY = screenRectangle.height - 1.0833333f*buttonWidth;
			for (int i = 0; i < buttons.length; i++) {
				buttons[i].setPosition(buttonFirstX + (buttonWidth * 1.25f) * (i), firstY);
				buttonsOutline[i] = new Rectangle(buttons[i].getX(), buttons[i].getY(), buttons[i].getWidth(), buttons[i].getHeight());
			}
			arrowButtons[0].setPosition(arrow0X, arrowY);
			arrowButtons[1].setPosition(arrow1X, arrowY);
		}

		float x = arrowButtons[0].getX();
		float y = arrowButtons[0].getY();
		float width1 = arrowButtons[0].getWidth();
		float height1 = arrowButtons[0].getHeight();
		// Seven-vertex outline of a left-pointing arrow, with its tip at mid-height on the left
		// edge, the head's base at half width, and the shaft between quarter and three-quarter
		// height. It is only drawn, never hit-tested.
		arrowButtonsOutline[0] = new Polygon(new float[] { x, .5f * height1 + y, .5f * width1 + x, height1 + y,
				.5f * width1 + x, .75f * height1+ y, width1 + x, .75f * height1 + y,
				width1+x, .25f*height1+y, .5f*width1+x, .25f*height1+y, .5f*width1+x, y});
		x = arrowButtons[1].getX();
		y = arrowButtons[1].getY();
		width1 = arrowButtons[1].getWidth();
		height1 = arrowButtons[1].getHeight();
		// The mirror image: a right-pointing arrow with its tip at mid-height on the right edge.
		arrowButtonsOutline[1] = new Polygon(new float[] { x, .25f*height1+y, x, .75f*height1+y,
				.5f*width1+x, .75f*height1+y, .5f*width1+x, y+height1, x+width1, .5f*height1+y,
				.5f*width1+x, y, .5f*width1+x, .25f*height1+y});
	}

	/**
	 * Draws back to front: the background, the page cells, the page actors, the blank fill, the
	 * menu, the button frames, then the dialog background, text, buttons and button frames.
	 * Blending is on from the page shapes onward so shapes and dialog backgrounds can be
	 * translucent.
	 */
	@Override
	public void render(float delta) {
		puzzleViewport.apply(true);
		Gdx.gl.glClearColor(Constants.SELECT_PAGE_BACKGROUND_COLOR.r, Constants.SELECT_PAGE_BACKGROUND_COLOR.g,
				Constants.SELECT_PAGE_BACKGROUND_COLOR.b, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		// batch keeps the projection it got when created in resize, so this background is drawn in
		// screen pixels.
		DrawUtils.drawTextureBackground(batch, backgroundTexture);
		batch.end();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		renderer.setProjectionMatrix(puzzleViewport.getCamera().combined);
		renderer.begin(ShapeType.Filled);

		// draw stage page
		drawStagePage();
		renderer.end();

		stage0.act();
		stage0.draw();

		// fill blank areas
		batch.begin();
		DrawUtils.fillBlank(batch, backgroundTexture, 300, 300, fillAreaRightX);
		batch.end();
		// draw buttons menu
		stage1.act();
		stage1.draw();

		// draw all edges

		renderer.begin(ShapeType.Filled);
		for (int i = 0; i < arrowButtonsOutline.length; i++) {
			if (arrowButtons[i].isPressed() || arrowButtons[i].isChecked()) {
				DrawUtils.drawEdge(renderer, Color.WHITE, shadeBackgroundColor, arrowButtonsOutline[i].getVertices(),false,3f,true);
			} else {
				DrawUtils.drawEdge(renderer, DrawUtils.shadeColor(shadeBackgroundColor, Constants.COLOR_SHADE_FACTOR),
						shadeBackgroundColor, arrowButtonsOutline[i].getVertices(), false, 3f, false);
			}
		}
		float x, y, width, height;

		// The upper bound leaves out the Purchase outline for super users, whose Purchase button
		// is not on screen.
		for (int i = 0; i < (isSuperUser?(buttonsOutline.length-1):buttonsOutline.length); i++) {
			x = buttonsOutline[i].x;
			y = buttonsOutline[i].y;
			width = buttonsOutline[i].width;
			height = buttonsOutline[i].height;
			if (buttons[i].isPressed() || buttons[i].isChecked()) {
				// A new style is set every frame, using the bright font while pressed or checked.
				buttons[i].setStyle(new TextButtonStyle(selectTextureRegionDrawable, selectDownTextureRegionDrawable, 
						selectDownTextureRegionDrawable, Constants.middleFontSelectPageBright));
				DrawUtils.drawEdge(renderer, Color.WHITE,shadeDialogColor, new float[]{x,y,x,height+y,x+width,height+y,x+width,y},false, 6f,true);
			} else {
				buttons[i].setStyle(new TextButtonStyle(selectTextureRegionDrawable, selectDownTextureRegionDrawable, 
						selectDownTextureRegionDrawable, Constants.middleFontSelectPage));
				DrawUtils.drawEdge(renderer,DrawUtils.shadeColor(shadeDialogColor, Constants.COLOR_SHADE_FACTOR),shadeDialogColor, new float[]{x,y,x,height+y,x+width,height+y,x+width,y},false, 6f,false);
			}
		}
		renderer.end();
		if (dialogIndex >= 0) {
			Rectangle dialogArea = DrawUtils.calDialogArea(dialogs[dialogIndex]);
			DrawUtils.drawTextureDialogBackground(batch , renderer, dialogBackgroundTexture,
					dialogArea, DrawUtils.shadeColor(shadeBackgroundColor, Constants.COLOR_SHADE_FACTOR),
					shadeDialogColor, Constants.DIALOG_LINE_WIDTH);
		}

		batch1.setProjectionMatrix(puzzleViewport.getCamera().combined);
		batch1.begin();
		// batch1 takes the viewport's projection each frame, so the dialog text uses world
		// coordinates like the dialog area.
		if (dialogIndex >= 0) {
			DrawUtils.drawDialogMessage(batch1, dialogs, dialogIndex, false, 0, puzzleState,selectButtons[0].getHeight());
		}
		batch1.end();

		// draw dialogs
		stage2.act();
		stage2.draw();
		renderer.begin(ShapeType.Filled);
		drawDialog(renderer);
		renderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);

	}

	private void fillBlank(SpriteBatch batch) {
		int screenWidth = Gdx.graphics.getWidth();
		int screenHeight = Gdx.graphics.getHeight();
		if (screenWidth > screenHeight) {
			int i = screenWidth-screenHeight - 300;
			while (i >= -300) {
				for (int j = 0; j < Gdx.graphics.getHeight(); j += 300) {
					batch.draw(backgroundTexture, i, j, 300f, 300f);
				}
				i -= 300;
			}
		}
	}

	/**
	 * The slide distance equals WORLD_SIZE unless there are more columns than rows, where it grows
	 * by columns / rows; with 4 columns and 3 rows it is 4/3 of WORLD_SIZE. When the offset
	 * reaches it, firstStageOnPage moves by one page and the offset returns to 0. The speed is 15
	 * units per frame and does not depend on delta.
	 */
	private void drawStagePage() {
		int stageNum = stageRowNum * stageColumnNum;
		float longSide = Constants.WORLD_SIZE;
		if (stageRowNum < stageColumnNum) {
			longSide = stageColumnNum*Constants.WORLD_SIZE/stageRowNum;
		}

		moveX += pageMoveDirection * 15f;
		if (pageMoveDirection == -1) {
			if (moveX <= -longSide) {
				pageMoveDirection = 0;
				firstStageOnPage += stageNum;
				moveX = 0f;
			}
		} else if (pageMoveDirection == 1) {
			if (moveX >= longSide) {
				pageMoveDirection = 0;
				firstStageOnPage -= stageNum;
				moveX = 0f;
			}
		}

		// The previous and next pages are drawn beside the current one so they slide in. Only the
		// current page gets the lists and hit rectangles, so taps always map to the page at rest.
		if (firstStageOnPage >= stageNum) {
			DrawUtils.drawStagePage(puzzleViewport, renderer, stageRowNum, stageColumnNum, shadeBackgroundColor, stage0,
					firstStageOnPage - stageNum, -1, moveX, null, null, null, null);
		}
		DrawUtils.drawStagePage(puzzleViewport, renderer, stageRowNum, stageColumnNum, shadeBackgroundColor, stage0,
				firstStageOnPage, 0, moveX, stageNameLabels, diamonds, locks, stageSelectRectangles);
		if (firstStageOnPage + stageNum < Constants.gameStages.length) {
			DrawUtils.drawStagePage(puzzleViewport, renderer, stageRowNum, stageColumnNum, shadeBackgroundColor, stage0,
					firstStageOnPage + stageNum, 1, moveX, null, null, null, null);
		}
	}

	/**
	 * Skipped with no dialog or while MOVING. Dialogs 0 and 2 centre their one button. Dialogs 1
	 * and 3 put button 0 1.25 widths left of centre and button 1 a quarter width right of it,
	 * leaving half a width between them. Frames are drawn only for buttons currently on stage2.
	 */
	private void drawDialog(ShapeRenderer renderer) {

		if (dialogIndex == -1 || puzzleState == PuzzleState.MOVING) {
			return;
		}
		Rectangle dialogArea = DrawUtils.calDialogArea(dialogs[dialogIndex]);

		if(dialogIndex==0||dialogIndex==2)
		{
			selectButtons[0].setPosition(dialogArea.x + dialogArea.getWidth() / 2f-selectButtons[0].getWidth()*.5f, dialogArea.y+selectButtons[0].getHeight()*.5f);
			}else{
				selectButtons[0].setPosition(dialogArea.x + dialogArea.getWidth() / 2f-selectButtons[0].getWidth()*1.25f, dialogArea.y+selectButtons[0].getHeight()*.5f);
			}
		
		selectButtons[1].setPosition(dialogArea.x + dialogArea.getWidth() / 2f+selectButtons[0].getWidth()*.25f, dialogArea.y+selectButtons[0].getHeight()*.5f);

		for(int i=0;  i< selectButtons.length; i++){
			dialogButtonOutline[i] = new Rectangle(selectButtons[i].getX(), selectButtons[i].getY(), selectButtons[i].getWidth(), selectButtons[i].getHeight());
			if(stage2.getActors().contains(selectButtons[i], true)){
				float x = dialogButtonOutline[i].x;
				float y = dialogButtonOutline[i].y;
				float width = dialogButtonOutline[i].width;
				float height = dialogButtonOutline[i].height;
				if(selectButtons[i].isPressed()){
					selectButtons[i].setStyle(new TextButtonStyle(new TextureRegionDrawable(dialogButtonTextureRegion), new TextureRegionDrawable(dialogButtonTextureRegion), 
						new TextureRegionDrawable(dialogButtonTextureRegion), Constants.middleFontSelectPageBright));
				DrawUtils.drawEdge(renderer, Color.WHITE, shadeDialogColor, new float[]{x,y,x,height+y,x+width,height+y,x+width,y},false, 3f,true);
				}else{
				selectButtons[i].setStyle(new TextButtonStyle(new TextureRegionDrawable(dialogButtonTextureRegion), new TextureRegionDrawable(dialogButtonTextureRegion), 
							new TextureRegionDrawable(dialogButtonTextureRegion), Constants.middleFontSelectPage));
				DrawUtils.drawEdge(renderer, DrawUtils.shadeColor(shadeDialogColor, Constants.COLOR_SHADE_FACTOR),shadeDialogColor, new float[]{x,y,x,height+y,x+width,height+y,x+width,y},false, 3f,false);
				}	
			}
		}
	}

	/**
	 * Cells along the long side are long * S / short - 1, in integer division, where S is
	 * STAGE_NUM_SHORT_SIDE; the short side always holds S. With S = 3 on 1920 by 1080, 5760 / 1080
	 * gives 5, so 4 columns and 3 rows. The leftover is 1920 - 1080 * 4 / 3 = 480 pixels for the
	 * menu.
	 */
	private void calStageLayout() {
		int screenWidth = Gdx.graphics.getWidth(), screenHeight = Gdx.graphics
				.getHeight();
		int longer = Math.max(screenWidth, screenHeight);
		int shorter = Math.min(screenWidth, screenHeight);
		int cells = longer * Constants.STAGE_NUM_SHORT_SIDE / shorter - 1;
		if (screenWidth > screenHeight) {
			stageRowNum = Constants.STAGE_NUM_SHORT_SIDE;
			stageColumnNum = cells;
		} else {
			stageRowNum = cells;
			stageColumnNum = Constants.STAGE_NUM_SHORT_SIDE;
		}
		fillAreaRightX = longer - shorter * cells / Constants.STAGE_NUM_SHORT_SIDE;
	}

	/**
	 * BACK is caught in show and exits the application here; other keys are ignored.
	 */
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			Gdx.app.exit();
		}
		return false;
	}

	/**
	 * Recreates batch so its default pixel projection matches the new size, then redoes the cell
	 * layout and all button placement.
	 */
	@Override
	public void resize(int width, int height) {
		screenRectangle = DrawUtils.getScreenInWorld();
		puzzleViewport.update(width, height, true);
		batch.dispose();
		batch = new SpriteBatch();
		calStageLayout();
		configureButtons();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/**
	 * hide does nothing, so every texture, renderer, stage and sound here stays alive until this
	 * is called.
	 */
	@Override
	public void dispose() {
		backgroundTexture.dispose();
		dialogBackgroundTexture.dispose();
		for (int i = 0; i < arrowTextures.length; i++) {
			arrowTextures[i].dispose();
		}
		for (int i = 0; i < arrowTextures.length; i++) {
			arrowDownTextures[i].dispose();
		}
		selectTexture.dispose();
		selectDownTexture.dispose();
		dialogButtonTexture.dispose();
		renderer.dispose();
		batch.dispose();
		batch1.dispose();
		stage0.dispose();
		stage1.dispose();
		stage2.dispose();
		slideSound.dispose();
	}

	@Override
	public PurchaseManager getPurchaseManager() {
		return game.purchaseManager;
	}

	/**
	 * Saves the flag and removes the Purchase button; render then draws only the Quick Load
	 * outline.
	 */
	@Override
	public void setSuperUser() {
		isSuperUser = true;
		PersistenceUtils.setSuperUser();
		buttons[1].remove();
	}

	/**
	 * Opens dialog 3 with Retry and Cancel; Retry starts the shop again through the OK listener.
	 */
	@Override
	public void payFailed(String message) {
		dialogIndex = 3;
		selectButtons[0].setText("Retry");
		selectButtons[1].setText("Cancel");
		stage2.addActor(selectButtons[0]);
		stage2.addActor(selectButtons[1]);
		Gdx.app.debug("Payment", " Failed: " + message);
	}

}
