/*
 * Runs one puzzle stage as a libGDX screen. The player drags blocks, double-taps them to rotate,
 * and snaps them onto a figure outline. A completed figure starts a falling-blocks animation that
 * adds to the score, then moves to the next stage, restarts or goes home. Touches pass through an
 * InputMultiplexer to the button stage, then the dialog stage, then this class's block handlers.
 * The dialogIndex field records which confirmation dialog is open and decides what its OK and
 * Cancel buttons do, while puzzleState decides which inputs take effect. Paid helpers spend score,
 * start an ad whose outcome render polls from the platform handler, or open an in-app shop.
 * resetPuzzle rebuilds all stage data and is reused for loaded games and for stage advance.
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
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts both as the screen and as the last input processor; through Payable the in-app shop reports
 * purchase success or failure back to this class.
 */
public class PuzzleScreen extends InputAdapter
		implements Screen, Payable {
	public static final String TAG = PuzzleScreen.class.getName();

	ExtendViewport puzzleViewport;
	ShapeRenderer renderer;
	SimplePuzzle game;
	GameStage gameStage;
	float buttonSize;
	/**
	 * Read from persistence at construction and set again by setSuperUser; when true, helpers cost
	 * nothing, the purchase button is not added and interstitial ads are not started.
	 */
	boolean isSuperUser;
	int stageIndex;
	/**
	 * Diamond balance, loaded in show and written back through PersistenceUtils when a helper is
	 * paid for or a collection finishes.
	 */
	int score;
	/**
	 * Score captured when collection starts, so dropBlocks can set score to this base plus the
	 * count of cleared blocks instead of adding to it every frame.
	 */
	int scoreAtComplete;
	/**
	 * Once true, helpers are free on this stage and a collection no longer changes the score.
	 */
	boolean isStageSolved;
	/* solving button area vertices */
	Vector2[] buttonAreaVertices;
	/**
	 * Outline of the score diamonds, refreshed every frame by drawButtonArea.
	 */
	Polygon disappearArea;
	/**
	 * Width in landscape, or height in portrait, in world units reserved for the tool buttons;
	 * blocks are confined to the rest through blockRange.
	 */
	float controlAreaSize;
	private ImageButton[] buttons;
	Rectangle[] buttonsOutline;
	private boolean[] buttonEnable;
	float loadingElapsed;
	/**
	 * True while an ad is being requested; while it is set, button clicks, touches and dialog
	 * choices are ignored and a loading image is drawn. render clears it on failure, when playback
	 * starts, or after 20 seconds.
	 */
	volatile boolean startLoadAd = false;
	long adStartTime;
	AtomicInteger adsSolveType; // 0: none, 1: rotate to correct directions, 2: solve selected block
	/**
	 * Set when touchDown picks a block and cleared in touchUp, so drag and release handling only
	 * run for a press that began on a block.
	 */
	AtomicBoolean dragBlock;
	/* default dropping sequence for blocks */
	List<PolygonBlock> sequence;
	List<Integer> shuffledColorIndices;
	/**
	 * The same object is passed to every block at construction and reLocateForScreen fills its
	 * fields in place; it is the area blocks may occupy beside or below the control area.
	 */
	Rectangle blockRange;
	private TextButton[] selectButtons;
	TextureRegionDrawable selectTextureRegionDrawable;
	/**
	 * -1 when no dialog is open, otherwise an index into dialogs. Values 0 to 6 match the button
	 * that opened the dialog, 7 is a failed ad load, 8 a failed payment and 9 the review prompt.
	 */
	int dialogIndex;
	DialogInfo[] dialogs;
	Rectangle[] dialogButtonOutline;
	private TextButton[] saveButtons;
	private TextButton[] loadButtons;
	Rectangle[] saveButtonOutline;
	Rectangle[] loadButtonOutline;
	Table saveTable;
	/**
	 * stage holds the seven tool buttons; stage1 holds the dialog buttons and the save table and
	 * is drawn last, so dialogs sit above everything.
	 */
	Stage stage;
	Stage stage1;
	Circle controlButton;
	/* block to get touched */
	int selectedBlockIndex;
	/* manages demo display, exists or not */
	int demoState = 0;
	/**
	 * Toggle for the generate button, which appears only on stages without start data: 0 means the
	 * next tap randomises directions, 1 means the next tap logs the layout.
	 */
	int generateState;
	Circle generateStartButton;
	/**
	 * Draw and hit-test order. touchDown moves the touched block to the end, so this order changes
	 * during play, while sequence keeps the stage order used for saves and start data.
	 */
	List<PolygonBlock> blocks;
	List<PolygonBlock> frames;
	List<Polygon> fragments;
	List<Vector2> fragmentShift;
	/**
	 * One launch velocity per block, matched by position in blocks, used only while collecting.
	 */
	List<Vector2> velocities;
	/**
	 * Indices of blocks that have fallen below the screen; its size drives the score and the end
	 * of collection.
	 */
	Set<Integer> clearedBlocks;
	int cellSize;
	/* timer starts at the beginning of the game */
	Date startDate;
	PuzzleState puzzleState;
	/**
	 * Records what started the collection, and so where dropBlocks goes when it ends: 0 restarts
	 * the stage, 4 opens stage selection, and -1 (figure tapped) advances.
	 */
	int pressedButtonBeforeCollecting;
	/**
	 * Orientation last applied to block positions; resetPuzzle sets it to false, so the first
	 * reLocateForScreen in landscape applies the offset to the freshly placed blocks.
	 */
	boolean isLandscape;
	PolygonBlock figure;
	Color shadeBackgroundColor;
	Color shadeDialogColor;
	Color completeLedColor;
	Sound selectSound;
	Sound completeSound;
	Sound collectSound;
	Sound blockDropSound;
	long NASoundID = -1;
	GameRecord loadedGame;
	Texture backgroundTexture;
	Texture dialogBackgroundTexture;
	Texture selectTexture;
	Texture[] textures;
	Texture[] downTextures;
	SpriteBatch batch;
	/**
	 * batch draws the background and the dialog background without setting the viewport
	 * projection; batch1 takes the viewport camera each frame for text and the loading image.
	 */
	SpriteBatch batch1;

	/**
	 * Only stores the arguments and the super-user flag; resources and stage data are built in
	 * show, so the screen works only after show has run.
	 */
	public PuzzleScreen(SimplePuzzle simplePuzzle, int stageIndex,
			GameRecord savedGame) {
		this.stageIndex = stageIndex;
		loadedGame = savedGame;
		game = simplePuzzle;
		isSuperUser = PersistenceUtils.isSuperUser();
	}

	/**
	 * Creates sounds, viewport, stages and batches, installs a new InputMultiplexer, builds the
	 * buttons and then resets the puzzle. createButtons must come before resetPuzzle, because
	 * resetPuzzle lays out and enables those buttons.
	 */
	@Override
	public void show() {
		adsSolveType = new AtomicInteger(0);
		generateState = 0;
		dialogs = Constants.DIALOGS;

		completeSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/complete.mp3"));
		selectSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/click2.mp3"));
		collectSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/metal1.mp3"));
		blockDropSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/ting.mp3"));

		score = PersistenceUtils.getScore();
		puzzleViewport = new ExtendViewport(Constants.WORLD_SIZE, Constants.WORLD_SIZE);
		renderer = new ShapeRenderer();
		renderer.setAutoShapeType(true);
		stage = new Stage(puzzleViewport);
		stage1 = new Stage(puzzleViewport);
		batch = new SpriteBatch();
		batch1 = new SpriteBatch();
		// UI buttons, overlay
		Gdx.input.setInputProcessor(new InputMultiplexer());
		// Catching BACK keeps the system from acting on it, so keyDown can route it to the home
		// logic.
		Gdx.input.setCatchKey(Keys.BACK, true);
		InputMultiplexer multiplexer =
				(InputMultiplexer) Gdx.input.getInputProcessor();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(stage1);
		// The order matters: buttons in stage, then dialog controls in stage1, see each touch
		// before this class handles blocks.
		multiplexer.addProcessor(this);
		createButtons();
		resetPuzzle(loadedGame);
	}

	/**
	 * Reset puzzle state and solving game areas and their dimensions, figure
	 * shape and blocks origin and size
	 */
	private void resetPuzzle(GameRecord savedGame) {
		// Called from show, when a saved game loads and when advancing a stage, so every per-stage
		// list and texture is rebuilt here. A saved record overrides stageIndex. For a new game on
		// a stage listed in ADS_STAGES_INDEX, a non-super user gets a one-time interstitial that
		// is recorded at once, and the review prompt is skipped for that reset.
		boolean isIntersitialAdsLaunch = false;
		if (savedGame != null) {
			stageIndex = savedGame.getStageIndex();
		} else if (!isSuperUser && Constants.ADS_STAGES_INDEX.contains(stageIndex)) {
			if (!PersistenceUtils.isStageIntersitialAdsViewed(stageIndex)) {
				game.getHandler().startLaunchAds(2);
				isIntersitialAdsLaunch = true;
				PersistenceUtils.saveIntersitialAdsViewedStage(stageIndex);
			}
		}
		// demoState 1 starts the hand hint at its double-tap step; touchUp moves it to 2 and
		// touchDragged ends it at 0.
		if(isDemoShow()){
			demoState = 1;
		}
		startLoadAd = false;
		adStartTime = 0;
		dialogIndex = -1;
		isStageSolved = PersistenceUtils.isStageSolved(stageIndex);
		puzzleState = PuzzleState.ACTIVE;
		isLandscape = false;
		// The old textures are freed before new ones load, since this method runs again for each
		// next stage or loaded game.
		if (backgroundTexture != null)
			backgroundTexture.dispose();
		if (dialogBackgroundTexture != null)
			dialogBackgroundTexture.dispose();
		// Backgrounds cycle with the stage: if TOTAL_BACKGROUND_SIZE were 5, stage 7 would load
		// puzzle_background_2.png.
		backgroundTexture = new Texture(Gdx.files.internal("puzzle_background_"
				+ (stageIndex % Constants.TOTAL_BACKGROUND_SIZE) + ".png"));
		dialogBackgroundTexture = new Texture(
				Gdx.files.internal("puzzle_dialog_background_"
						+ (stageIndex % Constants.TOTAL_DIALOG_BACKGROUND_SIZE) + ".png"));
		shadeBackgroundColor = DrawUtils.shadeColor(
				Constants.PUZZLE_BACKGROUND[stageIndex
						% Constants.PUZZLE_BACKGROUND.length],
				0.85f);
		shadeDialogColor = DrawUtils.shadeColor(
				Constants.PUZZLE_DIALOG_BACKGROUND[stageIndex
						% Constants.PUZZLE_DIALOG_BACKGROUND.length],
				0.85f);
		frames = new ArrayList<PolygonBlock>();
		blocks = new ArrayList<PolygonBlock>();
		blockRange = new Rectangle();
		// gameStages
		gameStage = Constants.gameStages[stageIndex];
		cellSize = gameStage.getCellSize();
		// add frames
		for (int i = 0; i < 2; ++i) {
			frames.add(new PolygonBlock(puzzleViewport,
					Constants.PUZZLE_BACKGROUND[stageIndex
							% Constants.PUZZLE_BACKGROUND.length],
					Constants.FRAME_COLOR_ALPHA,
					cellSize, gameStage.getShiftX(), gameStage.getShiftY(),
					0f,
					null, gameStage.getFrames()[i]));
		}

		// add the figure shape
		figure = new PolygonBlock(puzzleViewport,
				Constants.PUZZLE_BACKGROUND[stageIndex
						% Constants.PUZZLE_BACKGROUND.length],
				DrawUtils.shadeColor(Constants.PUZZLE_BACKGROUND[stageIndex
						% Constants.PUZZLE_BACKGROUND.length], 0.5f),
				1f, cellSize, gameStage.getShiftX(),
				gameStage.getShiftY(),
				0f, null, Constants.POLYGON_PUZZLE_FIGURE_OUTLINE_WIDTH,
				gameStage.getFigure());

		// generate blocks with unique colors
		// shuffling color index
		shuffledColorIndices = new ArrayList<Integer>();
		for (int i = 0; i < Constants.blockColors.length; ++i) {
			shuffledColorIndices.add(i);
		}
		// Shuffling indices, not colors, gives each block a distinct random color while there are
		// no more blocks than colors; past that, i modulo the palette length repeats colors.
		// Outline colors follow block order and are not shuffled.
		Collections.shuffle(shuffledColorIndices);
		for (int i = 0; i < gameStage.getBlocks().length; ++i) {
			blocks.add(new PolygonBlock(puzzleViewport, Constants.blockColors[shuffledColorIndices
					.get(i % Constants.blockColors.length)],
					Constants.blockOutlineColors[i
							% Constants.blockOutlineColors.length],
					null,
					cellSize, gameStage.getShiftX(), gameStage.getShiftY(),
					gameStage.getDilationRange(), blockRange, gameStage
							.getBlocks()[i]));
		}
		// set default sequence of blocks in which they are active
		sequence = new ArrayList<PolygonBlock>();
		// sequence is filled in stage order and never reordered, unlike blocks.
		for (int i = 0; i < blocks.size(); ++i) {
			sequence.add(blocks.get(i));
		}
		selectedBlockIndex = -1;
		dragBlock = new AtomicBoolean(false);

		controlButton = new Circle(270f, 270f,
				gameStage.getCellSize() / 2);
		// set block directions and positions, random or from predefined
		// start data or the saved game
		randomDirection(false, savedGame);
		// Positions must be set before this call, because an orientation change detected here
		// shifts blocks that are already placed.
		reLocateForScreen(); // recalibrate control buttons
		// Re-enables buttons left disabled by a previous completion or collection.
		enableAllButtons();
		generateHintLineBlocks(sequence);
		if(!isIntersitialAdsLaunch) popUpReview();
	}

	Set<PolygonBlock> hintLineBlocks = new HashSet<PolygonBlock>();

	/**
	 * Randomly select blocks with more than three vertices for displaying hint line
	 */
	private void generateHintLineBlocks(List<PolygonBlock> blockList){
		// Only stages with more than 10 blocks get hints, and the target count is (n - 8) / 2, so
		// 14 blocks give 3. Random picks are tried up to 5n times, and only blocks whose local
		// point array holds more than six values qualify, so fewer hints than the target can
		// result. The set holds blocks rather than indices, so hints stay attached after blocks is
		// reordered.
		hintLineBlocks.clear();
		int totalBlocksNum = blockList.size();
		if(totalBlocksNum > 10){
			int hintBlockNumber = (totalBlocksNum - 8)/2;
			 
			Random rand = new Random();
			int blockIndex;
			for (int i = 0; i < totalBlocksNum * 5; i++) {
				blockIndex = rand.nextInt(totalBlocksNum);
				if  ((!hintLineBlocks.contains(blockIndex)) &&
					(blockList.get(blockIndex).getPointLocalPositions().length > 6)){
					hintLineBlocks.add(blockList.get(blockIndex));
					if(hintLineBlocks.size() == hintBlockNumber) break;
				}
			}
		}
		 
	}

	/**
	 * Show up review/comment message for positive rating of app.
	 */
	private void popUpReview(){
		// The stored index selects a threshold from REVIEW_STAGES_NUMBER, and the prompt opens
		// only when the solved-stage total equals it exactly. Later advances the index to the next
		// threshold; Review moves it to the last entry.
		int solvedLevelIndex = PersistenceUtils.getShowReviewStageNumIndex();
		int showStageNumber = Constants.REVIEW_STAGES_NUMBER[solvedLevelIndex];
		if (PersistenceUtils.getTotalSolvedStages() == showStageNumber){
			stage1.addActor(selectButtons[0]);
			stage1.addActor(selectButtons[1]);
			dialogIndex = 9;
		}

	}
	Texture loadingTexture;
	TextureRegion loadingRegion;

	/**
	 * Builds every widget and listener once per show. Index i of buttons, textures and
	 * downTextures is the same tool: 0 restart, 1 rotate all blocks to direction 0, 2 solve the
	 * selected block, 3 solve all blocks, 4 home, 5 save and load, 6 purchase. dialogIndex reuses
	 * these numbers.
	 */
	private void createButtons() {
		// loading animation
		loadingTexture = new Texture(Gdx.files.internal("loading.png"));
		loadingRegion = new TextureRegion(loadingTexture, 0, 0, 128, 64);
		// textures
		buttonSize = 24f;
		// UI button locations and sizes
		buttonAreaVertices = new Vector2[6];
		buttons = new ImageButton[7];
		selectButtons = new TextButton[2];
		dialogButtonOutline = new Rectangle[2];
		buttonsOutline = new Rectangle[buttons.length];
		// Holds one more save button than there are records; the extra last one is the Close
		// button.
		saveButtons = new TextButton[Constants.SAVE_RECORD_NUMBER + 1];
		loadButtons = new TextButton[Constants.SAVE_RECORD_NUMBER];
		saveButtonOutline = new Rectangle[saveButtons.length];
		loadButtonOutline = new Rectangle[loadButtons.length];
		textures = new Texture[buttons.length];
		downTextures = new Texture[buttons.length];

		// button normal and pressed textures
		textures[0] = new Texture(Gdx.files.internal("restart.png"));
		textures[1] = new Texture(Gdx.files.internal("direction.png"));
		textures[2] = new Texture(Gdx.files.internal("onethird.png"));
		textures[3] = new Texture(Gdx.files.internal("solution.png"));
		textures[4] = new Texture(Gdx.files.internal("home.png"));
		textures[5] = new Texture(Gdx.files.internal("save.png"));
		textures[6] = new Texture(Gdx.files.internal("purchase.png"));
		for (int i = 0; i < textures.length; ++i) {
			textures[i].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		selectTexture = new Texture(Gdx.files.internal("select_transparent.png"));
		selectTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		downTextures[0] = new Texture(Gdx.files.internal("restart_down.png"));
		downTextures[1] = new Texture(Gdx.files.internal("direction_down.png"));
		downTextures[2] = new Texture(Gdx.files.internal("onethird_down.png"));
		downTextures[3] = new Texture(Gdx.files.internal("solution_down.png"));
		downTextures[4] = new Texture(Gdx.files.internal("home_down.png"));
		downTextures[5] = new Texture(Gdx.files.internal("save_down.png"));
		downTextures[6] = new Texture(Gdx.files.internal("purchase_down.png"));
		for (int i = 0; i < downTextures.length; ++i) {
			downTextures[i].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}

		TextureRegion[] regions = new TextureRegion[textures.length];
		TextureRegion[] downRegions = new TextureRegion[textures.length];
		// Height in screen pixels of the select texture region: 1.5 × buttonSize scaled by the
		// shorter screen side over WORLD_SIZE, so if the shorter side is 10 × WORLD_SIZE pixels it
		// is 360, and the region is twice as wide.
		int textHeight = Math.round(1.5f * buttonSize
				* Math.min(Gdx.app.getGraphics().getWidth(),
				Gdx.app.getGraphics().getHeight())
				/ Constants.WORLD_SIZE);
		TextureRegion textureRegion = new TextureRegion(selectTexture,
				textHeight * 2, textHeight);
		TextureRegionDrawable[] textureRegionDrawable = new TextureRegionDrawable[regions.length];
		TextureRegionDrawable[] downTextureRegionDrawable = new TextureRegionDrawable[downRegions.length];
		selectTextureRegionDrawable = new TextureRegionDrawable(
				textureRegion);
		TextButtonStyle textButtonStyle = new TextButtonStyle(
				selectTextureRegionDrawable, selectTextureRegionDrawable,
				selectTextureRegionDrawable, Constants.middleFontSelectPage);
		TextButtonStyle textButtonStyle2 = new TextButtonStyle(
				selectTextureRegionDrawable, selectTextureRegionDrawable,
				selectTextureRegionDrawable, Constants.smallButtonFont);
		for (int i = 0; i < textures.length; ++i) {
			regions[i] = new TextureRegion(textures[i]);
			downRegions[i] = new TextureRegion(downTextures[i]);
			textureRegionDrawable[i] = new TextureRegionDrawable(regions[i]);
			downTextureRegionDrawable[i] = new TextureRegionDrawable(downRegions[i]);
			if (buttons[i] == null) {
				buttons[i] = new ImageButton(textureRegionDrawable[i],
						downTextureRegionDrawable[i], downTextureRegionDrawable[i]);
			}
			if (!(i == 6 && isSuperUser)) {
				// purchase button is hidden for super user
				stage.addActor(buttons[i]);
			}
		}
		selectButtons[0] = new TextButton("OK", textButtonStyle);
		selectButtons[1] = new TextButton("Cancel", textButtonStyle);
		selectButtons[0].setSize(buttonSize * 3, buttonSize * 1.5f);
		selectButtons[1].setSize(buttonSize * 3, buttonSize * 1.5f);

		saveButtons[0] = new TextButton("Quick\nSave", textButtonStyle2);
		saveButtons[0].setSize(buttonSize * 1.5f, buttonSize * 1.5f);
		loadButtons[0] = new TextButton("Quick\nLoad", textButtonStyle2);
		loadButtons[0].setSize(buttonSize * 1.5f, buttonSize * 1.5f);
		// Slots 1 to length - 2 are the regular slots and use half-height buttons, while slot 0,
		// the quick slot, is full height.
		for (int i = 1; i < saveButtons.length - 1; ++i) {
			saveButtons[i] = new TextButton("Save", textButtonStyle2);
			saveButtons[i].setSize(buttonSize * 1.5f, buttonSize * 0.75f);
			loadButtons[i] = new TextButton("Load", textButtonStyle2);
			loadButtons[i].setSize(buttonSize * 1.5f, buttonSize * 0.75f);
		}
		saveButtons[saveButtons.length - 1] = new TextButton("Close",
				textButtonStyle2);
		saveButtons[saveButtons.length - 1].setSize(buttonSize * 3,
				buttonSize * 1.5f);

		buttonEnable = new boolean[buttons.length];
		for (int i = 0; i < buttons.length; ++i) {
			buttonEnable[i] = true;
		}

		// Restart is the one tool whose dialog also opens in COMPLETED; its OK then starts the
		// collection instead of reshuffling. If a different dialog is already open, the button is
		// left unchecked.
		buttons[0].addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// pressed status will change when clicked and released
				if (startLoadAd) {
					buttons[0].setChecked(false);
					return;
				}
				if ((dialogIndex != -1)
						&& (dialogIndex != 0)
						&& puzzleState != PuzzleState.COLLECTING) {
					buttons[0].setChecked(false);
				} else {
					Constants.playSound(Constants.buttonPushSound);
					buttons[0].setChecked(true);
				}
				if ((dialogIndex == -1)
						&& puzzleState != PuzzleState.COLLECTING) {
					dialogIndex = 0;
					stage1.addActor(selectButtons[0]);
					stage1.addActor(selectButtons[1]);
				}

			}
		});
		// Buttons 1 to 3 follow one pattern: an open different dialog leaves the button unchecked;
		// an unaffordable helper plays the not-available sound and keeps its id; and the dialog
		// opens only from ACTIVE when none is open.
		buttons[1].addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// pressed status will change when clicked and released
				if (startLoadAd) {
					buttons[1].setChecked(false);
					return;
				}
				if ((dialogIndex != -1)
						&& (dialogIndex != 1)
						&& puzzleState == PuzzleState.ACTIVE) {
					buttons[1].setChecked(false);
				} else {
					// If score were 3 and CARD_COSTS[0] were 5, a player who is neither super user
					// nor has solved the stage hears the not-available sound, but the dialog still
					// opens and offers an ad.
					if (score < Constants.CARD_COSTS[0]
							&& !isSuperUser && !isStageSolved) {
						NASoundID = Constants
								.playSound(Constants.notAvailabeSound);
					} else {
						Constants.playSound(Constants.buttonPushSound);
					}
					buttons[1].setChecked(true);
				}
				if (dialogIndex == -1
						&& puzzleState == PuzzleState.ACTIVE) {
					dialogIndex = 1;
					stage1.addActor(selectButtons[0]);
					stage1.addActor(selectButtons[1]);
				}

			}
		});
		buttons[2].addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// pressed status will change when clicked and released
				if (startLoadAd) {
					buttons[2].setChecked(false);
					return;
				}
				if ((dialogIndex != -1)
						&& (dialogIndex != 2)
						&& puzzleState == PuzzleState.ACTIVE) {
					buttons[2].setChecked(false);
				} else {
					if (score < Constants.CARD_COSTS[1]
							&& !isSuperUser && !isStageSolved) {
						NASoundID = Constants
								.playSound(Constants.notAvailabeSound);
					} else {
						Constants.playSound(Constants.buttonPushSound);
					}
					buttons[2].setChecked(true);
				}
				if (dialogIndex == -1
						&& puzzleState == PuzzleState.ACTIVE) {
					dialogIndex = 2;
					stage1.addActor(selectButtons[0]);
					stage1.addActor(selectButtons[1]);
				}

			}
		});
		buttons[3].addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// pressed status will change when clicked and released
				if (startLoadAd) {
					buttons[3].setChecked(false);
					return;
				}
				if ((dialogIndex != -1)
						&& (dialogIndex != 3)
						&& puzzleState == PuzzleState.ACTIVE) {
					buttons[3].setChecked(false);
				} else {
					if (score < Constants.CARD_COSTS[2]
							&& !isSuperUser && !isStageSolved) {
						NASoundID = Constants
								.playSound(Constants.notAvailabeSound);
					} else {
						Constants.playSound(Constants.buttonPushSound);
					}
					buttons[3].setChecked(true);
				}
				if (dialogIndex == -1
						&& puzzleState == PuzzleState.ACTIVE) {
					dialogIndex = 3;
					stage1.addActor(selectButtons[0]);
					stage1.addActor(selectButtons[1]);
				}

			}
		});
		buttons[4].addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (startLoadAd) { // button will set unpressed in touchDown(),
					// then after touchUp(), button was pressed
					// even disabled state; need to set unpressed in
					// clicked().
					buttons[4].setChecked(false);
					return;
				}
				onClickedHomeButton();
			}
		});
		buttons[5].addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// pressed status will change when clicked and released
				if (startLoadAd) {
					buttons[5].setChecked(false);
					return;
				}
				if ((dialogIndex != -1)
						&& (dialogIndex != 5)
						&& puzzleState == PuzzleState.ACTIVE) {
					buttons[5].setChecked(false);
				} else {
					Constants.playSound(Constants.buttonPushSound);
					buttons[5].setChecked(true);
				}
				if (dialogIndex == -1
						&& puzzleState == PuzzleState.ACTIVE) {
					// A new Table is built each time the save dialog opens and is placed in stage1
					// within the dialog area.
					saveTable = new Table();
					dialogIndex = 5;
					Rectangle r = DrawUtils.calDialogArea(dialogs[dialogIndex]);
					DrawUtils.drawSaveTable(r, stage1, saveTable, stageIndex,
							saveButtons, loadButtons, isSuperUser);
				}

			}
		});
		buttons[6].addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// pressed status will change when clicked and released
				if (startLoadAd) {
					buttons[6].setChecked(false);
					return;
				}
				if ((dialogIndex != -1)
						&& (dialogIndex != 6)
						&& puzzleState == PuzzleState.ACTIVE) {
					buttons[6].setChecked(false);
				} else {
					Constants.playSound(Constants.buttonPushSound);
					buttons[6].setChecked(true);
				}
				if (dialogIndex == -1
						&& puzzleState == PuzzleState.ACTIVE) {
					dialogIndex = 6;
					stage1.addActor(selectButtons[0]);
					stage1.addActor(selectButtons[1]);
				}

			}
		});
		// Acts on the open dialog, then normally closes it. Paid actions charge CARD_COSTS only
		// when the player is neither super user nor has solved the stage. When the player cannot
		// pay, rotate and solve-selected request an ad and store in adsSolveType which reward
		// render applies later; solve-all switches the dialog to the purchase offer.
		selectButtons[0].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (startLoadAd) {
					return;
				}
				boolean jumpToPurchase = false;
				// Stops a not-available sound that may still be playing from when the dialog
				// opened.
				Constants.notAvailabeSound.stop();
				Constants.playSound(Constants.buttonPushSound);
				if (dialogIndex == 0) {
					if (puzzleState == PuzzleState.ACTIVE) {
						randomDirection(true);
						// only reset buttons that perform the dialog
						buttons[0].setChecked(false);
					} else if (puzzleState == PuzzleState.COMPLETED) {
						// In COMPLETED the restart dialog starts the collection; with
						// pressedButtonBeforeCollecting set to 0, dropBlocks restarts this stage
						// afterwards.
						puzzleState = PuzzleState.COLLECTING;
						completeSound.stop();
						Constants.playSound(collectSound);
						startFragmentCollection();
						buttons[0].setChecked(true);
						pressedButtonBeforeCollecting = dialogIndex;
					}
				} else if (dialogIndex == 1) {
					if (score < Constants.CARD_COSTS[0]
							&& !isSuperUser && !isStageSolved) {
						adsSolveType.getAndSet(1);
						Gdx.app.debug("view ads", "buy diamond");
						game.getHandler().setAdViewed(false);
						game.getHandler().setPlayStarted(false);
						game.getHandler()
								.startLaunchAds(1);
						// Starts the 20-second wait that render uses to give up on the ad.
						adStartTime = System.currentTimeMillis();
						startLoadAd = true;
					} else {
						if (!isSuperUser && !isStageSolved) {
							score -= Constants.CARD_COSTS[0];
							PersistenceUtils.saveScore(score);
						}
						rotateToCorrectDirections();
						updateCompleteLed();
					}
				} else if (dialogIndex == 2) {
					// Without a selected unsolved block nothing happens, and the dialog only shows
					// a message that render picks through messageType.
					if (selectedBlockIndex != -1
							&& !isSelectedBlockSolved()) {
						if (score < Constants.CARD_COSTS[1]
								&& !isSuperUser && !isStageSolved) {
							adsSolveType.getAndSet(2);
							Gdx.app.debug("view ads", "buy diamond");
							game.getHandler().setAdViewed(false);
							game.getHandler().setPlayStarted(false);
							game.getHandler().startLaunchAds(1);
							adStartTime = System.currentTimeMillis();
							startLoadAd = true;
						} else {
							if (!isSuperUser && !isStageSolved) {
								score -= Constants.CARD_COSTS[1];
								PersistenceUtils.saveScore(score);
							}
							solveSelectedBlock();
							updateCompleteLed();
						}
					}
				} else if (dialogIndex == 3) {
					if (score < Constants.CARD_COSTS[2]
							&& !isSuperUser && !isStageSolved) {
						Gdx.app.debug("purchase", "buy diamond");
						jumpToPurchase = true;
						// advance to purchase page
						dialogIndex = 6;
						buttons[6].setChecked(true);
					} else {
						if (!isSuperUser && !isStageSolved) {
							score -= Constants.CARD_COSTS[2];
							PersistenceUtils.saveScore(score);
						}
						solveBlocks(1f);
						updateCompleteLed();
					}
				} else if (dialogIndex == 4) {
					game.showStageSelectionScreen();
				} else if (dialogIndex == 6) {
					buttons[6].setChecked(false);
					Gdx.app.debug("Purchase", "to purchase super uesr page");
					new InAppShop(PuzzleScreen.this, false);
				} else if (dialogIndex == 7) { // loading ads failed, retry
					game.getHandler().setAdViewed(false);
					game.getHandler().setPlayStarted(false);
					game.getHandler().startLaunchAds(1);
					adStartTime = System.currentTimeMillis();
					startLoadAd = true;
				} else if (dialogIndex == 8){ // payment failed, retry
					new InAppShop(PuzzleScreen.this, false);
				}  else if (dialogIndex == 9) { // go to review app
					// Moving to the last threshold means later prompts only fire at that final
					// solved count.
					PersistenceUtils.saveShowReviewStageNumIndex(Constants.REVIEW_STAGES_NUMBER.length - 1);
					Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.obvadex.simplepuzzle");
				}
				// Clears the helper button highlights after an action in ACTIVE; button 0 and
				// button 6 are already unchecked in their own branches.
				if (((dialogIndex >= 0) && (dialogIndex <= 3)
						|| dialogIndex == 6) && puzzleState == PuzzleState.ACTIVE) {
					buttons[1].setChecked(false);
					buttons[2].setChecked(false);
					buttons[3].setChecked(false);
				}
				// keep the dialog open when switched to the purchase dialog
				if (dialogIndex != 6 || !jumpToPurchase) {
					// During COLLECTING, dialogIndex stays 0 and render hides the dialog;
					// dropBlocks clears it when the restart finishes.
					if (puzzleState != PuzzleState.COLLECTING) {
						dialogIndex = -1;
					}
					selectButtons[0].remove();
					selectButtons[1].remove();
				}
			}
		});
		// Dialogs 0 to 6 were opened by the button of the same index, so that button is unchecked.
		// 7 and 8 have no button, and 9 advances the review threshold so the prompt can come back
		// later.
		selectButtons[1].addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (startLoadAd) {
					return;
				}
				Constants.notAvailabeSound.stop();
				Constants.playSound(Constants.buttonPushSound);
				if ((dialogIndex >= 0) && (dialogIndex <= 6)) {
					buttons[dialogIndex].setChecked(false);
				} else if (dialogIndex == 9) {
					PersistenceUtils.increaseShowReviewStageNumIndex();
				}
				dialogIndex = -1;
				selectButtons[0].remove();
				selectButtons[1].remove();
			}
		});
		saveButtons[saveButtons.length - 1].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Constants.playSound(Constants.buttonPushSound);
				// Closing the save dialog releases the save button, which stayed checked while the
				// table was open.
				buttons[5].setChecked(false);
				dialogIndex = -1;
				saveTable.remove();
			}
		});

		// Each slot listener captures a final copy of i; slot 0 is quick save and load. A regular
		// save removes the table and builds a new one, so the dialog stays open, while a quick
		// save closes it.
		for (int i = 0; i < Constants.SAVE_RECORD_NUMBER; ++i) {
			final int index = i;
			saveButtons[i].addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Constants.playSound(Constants.buttonPushSound);
					// Saves in sequence order, not blocks order, so a record matches the stage's
					// block list whichever block was touched last.
					PersistenceUtils.saveGame(index, stageIndex,
							sequence.toArray(new PolygonBlock[0]));
					saveTable.remove();
					if (index != 0) {
						saveTable = new Table();
						Rectangle r = DrawUtils
								.calDialogArea(dialogs[dialogIndex]);
						DrawUtils
								.drawSaveTable(r, stage1, saveTable, stageIndex,
										saveButtons, loadButtons, isSuperUser);
					} else {
						buttons[5].setChecked(false);
						dialogIndex = -1;
					}
				}
			});
			loadButtons[i].addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					Constants.playSound(Constants.buttonPushSound);
					GameRecord savedGame = PersistenceUtils
							.loadGame(index, stageIndex);
					saveTable.remove();
					buttons[5].setChecked(false);
					dialogIndex = -1;
					// A missing record leaves the puzzle as it is; otherwise the whole stage is
					// rebuilt from the record.
					if (savedGame != null) {
						resetPuzzle(savedGame);
					}
				}
			});
		}
	}

	/**
	 * Shared by the home button and the BACK key. In ACTIVE with no dialog open it asks for
	 * confirmation through dialog 4. In COMPLETED it skips the dialog and starts the collection,
	 * recording 4 so dropBlocks opens stage selection when the blocks are gone.
	 */
	private void onClickedHomeButton() {
		if ((dialogIndex != -1)
				&& (dialogIndex != 4)
				&& puzzleState != PuzzleState.COLLECTING) {
			buttons[4].setChecked(false);
		} else {
			Constants.playSound(Constants.buttonPushSound);
			buttons[4].setChecked(true);
		}
		if ((dialogIndex == -1)
				&& puzzleState == PuzzleState.ACTIVE) {
			dialogIndex = 4;
			stage1.addActor(selectButtons[0]);
			stage1.addActor(selectButtons[1]);
		} else if (puzzleState == PuzzleState.COMPLETED) {
			completeSound.stop();
			Constants.playSound(collectSound);
			startFragmentCollection();
			buttons[0].setChecked(true);
			pressedButtonBeforeCollecting = 4;
			puzzleState = PuzzleState.COLLECTING;
		}
	}

	/**
	 * Disabled buttons are also set checked, so they show the pressed texture and render draws
	 * their bright outline.
	 */
	private void setButtonEnable(int buttonIndex, boolean enable) {
		buttonEnable[buttonIndex] = enable;
		if (enable) {
			buttons[buttonIndex].setChecked(false);
			buttons[buttonIndex].setDisabled(false);
		} else {
			buttons[buttonIndex].setChecked(true);
			buttons[buttonIndex].setDisabled(true);
		}
	}

	private void disableAllButtons() {
		for (int i = 0; i < buttons.length; ++i) {
			setButtonEnable(i, false);
		}
	}

	private void enableAllButtons() {
		for (int i = 0; i < buttons.length; ++i) {
			setButtonEnable(i, true);
		}
	}

	/**
	 * A block counts as solved only in direction 0 with every point coordinate within 0.01 of its
	 * local position; with no selection the answer is false.
	 */
	private boolean isSelectedBlockSolved() {
		if (selectedBlockIndex < 0) {
			return false;
		}
		PolygonBlock selectedBlock = blocks.get(selectedBlockIndex);
		if (selectedBlock.getDirection() != 0) {
			return false;
		}
		for (int i = 0; i < selectedBlock.getPointPositions().length; ++i) {
			if (Math.abs(selectedBlock.getPointPositions()[i]
					- selectedBlock.getPointLocalPositions()[i]) > 0.01f) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Places the seven buttons in a column (landscape) or a row (portrait) spaced WORLD_SIZE / 10
	 * apart. When calControlArea chose the large size, it re-places them in a two-column or
	 * two-row grid. It also computes buttonAreaVertices around the visible buttons, with vertex 5
	 * anchoring the score diamonds, plus the outline rectangles render draws. It depends on button
	 * sizes already set by calControlArea.
	 */
	private void configureButtons() {
		int widthPixels = Gdx.app.getGraphics().getWidth();
		int heightPixels = Gdx.app.getGraphics().getHeight();
		float space = Constants.WORLD_SIZE
				/ (buttons.length + 3);
		float spaceY = (space - Constants.CONTROL_BUTTON_SIZE_PERCENTAGE * space);
		// Margin that centres a buttonSize-wide button in a 60-unit strip: (60 - 24) / 2 = 18.
		float spaceX = (60f - buttonSize)
				/ 2;
		float y;
		int i;
		int buttonNum = buttons.length;
		// The purchase button is hidden for super users, so the area vertices end at button 5
		// instead of 6.
		if (isSuperUser) {
			buttonNum--;
		}

		// Large buttons are 1.5 × 24 = 36 units wide, above the 28.8 limit; small ones are 24.
		boolean bigButton = (buttons[0].getWidth() > buttonSize * 1.2f);
		if (widthPixels > heightPixels) {
			// landscape mode
			y = (buttons.length - 0.5f) * space + spaceY / 2;
			for (i = 0; i < buttons.length; ++i) {
				buttons[i].setPosition(spaceX, y - i * space);
			}
			buttonAreaVertices[0] = new Vector2(buttons[buttonNum - 1].getX()
					- buttonSize / 2, buttons[buttonNum - 1].getY() - buttonSize
					/ 2);
			buttonAreaVertices[1] = new Vector2(buttons[buttonNum - 1].getX()
					+ buttonSize * 1.5f, buttons[buttonNum - 1].getY()
					- buttonSize / 2);
			buttonAreaVertices[2] = new Vector2(buttons[0].getX()
					+ buttonSize * 1.5f, buttons[0].getY() + buttonSize * 1.5f);

			buttonAreaVertices[3] = new Vector2(buttons[0].getX()
					- buttonSize / 2, buttons[0].getY() + buttonSize * 1.5f);

			buttonAreaVertices[4] = new Vector2(buttonAreaVertices[3].x,
					buttonAreaVertices[3].y + space * 1.2f);
			buttonAreaVertices[5] = new Vector2(buttonAreaVertices[3].x,
					buttonAreaVertices[3].y + space * 0.7f);
		} else {
			// potrait mode
			y = heightPixels
					* Constants.WORLD_SIZE
					/ widthPixels
					- buttonSize - spaceX;
			// y places the row one buttonSize plus margin below the top of the extended world
			// height, heightPixels × WORLD_SIZE / widthPixels.
			for (i = 0; i < buttons.length; ++i) {
				buttons[i].setPosition(spaceY / 2 + (0.5f + i) * space, y);
			}
			buttonAreaVertices[0] = new Vector2(buttons[0].getX()
					- buttonSize / 2, buttons[0].getY() + buttonSize * 1.5f);

			buttonAreaVertices[1] = new Vector2(buttons[0].getX()
					- buttonSize / 2, buttons[0].getY() - buttonSize / 2);

			buttonAreaVertices[2] = new Vector2(buttons[buttonNum - 1].getX()
					+ buttonSize * 1.5f, buttons[buttonNum - 1].getY()
					- buttonSize / 2);

			buttonAreaVertices[3] = new Vector2(buttons[buttonNum - 1].getX()
					+ buttonSize * 1.5f, buttons[buttonNum - 1].getY()
					+ buttonSize * 1.5f);
			buttonAreaVertices[4] = new Vector2(
					buttonAreaVertices[2].x + spaceY / 2,
					buttonAreaVertices[2].y + space * 0.9f);
			buttonAreaVertices[5] = new Vector2(
					buttonAreaVertices[2].x + spaceY / 2,
					buttonAreaVertices[2].y + space * 0.45f);
		}

		for (i = 0; i < buttons.length; ++i) {
			if (bigButton) {
				// The grid step is 2 × buttonSize. In landscape, buttons 1 to 3 form a column at x
				// = 60 starting at y, while 0 and 4 to 6 form a column at x = 12: button 0 at y, 4
				// at y - 48, 5 at y - 96 and 6 at y - 144. Portrait mirrors this in two rows.
				if (widthPixels > heightPixels) { // landscape mode
					if (i >= 1 && i <= 3) {
						buttons[i].setPosition(buttonSize * 2.5f, y
								- buttonSize * 2 * (i - 1));
					} else if (i == 0) {
						buttons[i].setPosition(buttonSize / 2, y - i
								* buttonSize * 2);
					} else {
						buttons[i].setPosition(buttonSize / 2, y
								- buttonSize * 2 * (i - 3));
					}
				} else {
					if (i >= 1 && i <= 3) { // potrait mode
						buttons[i].setPosition(spaceY / 2 + buttonSize * 2
								* (i - 1 + 0.5f), y - buttonSize * 2);
					} else if (i == 0) {
						buttons[i].setPosition(spaceY / 2 + buttonSize * 2
								* (i + 0.5f), y);
					} else {
						buttons[i].setPosition(spaceY / 2 + buttonSize * 2
								* (i - 3 + 0.5f), y);
					}
				}
			}
			// Outlines pad each button by 2 units on every side.
			buttonsOutline[i] = new Rectangle(buttons[i].getX()
					- 2f, buttons[i].getY()
					- 2f, buttons[i].getWidth()
					+ 4f, buttons[i].getHeight()
					+ 4f);
			// For super users every button is re-enabled on each layout pass.
			if (isSuperUser) {
				setButtonEnable(i, true);
			}
		}
	}

	/**
	 * Updates the viewport with the camera centred, replaces the background batch, and runs
	 * reLocateForScreen again so blocks, control area and buttons follow the new size or
	 * orientation.
	 */
	@Override
	public void resize(int width, int height) {
		// initializes new screen size
		puzzleViewport.update(width, height, true);
		// recreate batch, some drawing control info is lost when rotate screen
		batch.dispose();
		batch = new SpriteBatch();
		reLocateForScreen();
	}

	// reset control area size and button sizes
	public void calControlArea() {
		// Works in landscape proportions whatever the orientation: the extra world length beyond
		// the square area is longSide × WORLD_SIZE / shortSide - WORLD_SIZE, which equals
		// WORLD_SIZE on a 2:1 screen. If that fits five buttonSizes (120 units), the control area
		// is 120 and buttons are 36 units; otherwise they are 48 and 24.
		int maxPixels = Gdx.app.getGraphics().getWidth();
		int minPixels = Gdx.app.getGraphics().getHeight();
		// for potrait mode, swap to landscape proportions
		if (maxPixels < minPixels) {
			int temp = maxPixels;
			maxPixels = minPixels;
			minPixels = temp;
		}
		float controlAreaExpand = maxPixels * Constants.WORLD_SIZE / minPixels
				- Constants.WORLD_SIZE;
		if (controlAreaExpand >= 5 * buttonSize) {
			controlAreaSize = 5 * buttonSize;
			for (int i = 0; i < buttons.length; ++i) {
				buttons[i].setWidth(buttonSize * 1.5f);
				buttons[i].setHeight(buttonSize * 1.5f);
			}
		} else {
			controlAreaSize = 2 * buttonSize;
			for (int i = 0; i < buttons.length; ++i) {
				buttons[i].setWidth(buttonSize);
				buttons[i].setHeight(buttonSize);
			}
		}
	}

	/**
	 * Calculate puzzleViewport size, block area size and locations according to
	 * screen size.
	 */
	public void reLocateForScreen() {
		// dx rounds the extended long side to whole cells. In landscape, an extended width of 17.4
		// cells over a 10-cell square gives round(17.4) = 17 and dx = 7 cells; in portrait the
		// sign is reversed. dx is applied to figure, blocks and frames only when the orientation
		// differs from isLandscape, so repeated resizes in one orientation do not move them again.
		calControlArea();
		int widthPixels = Gdx.app.getGraphics().getWidth();
		int heightPixels = Gdx.app.getGraphics().getHeight();
		boolean newOrientation; 
		float dx = 0;
		if (widthPixels > heightPixels) { // landscape mode
			newOrientation = true;
			// redivide the GUI resolution for different screen width and height
			float cell = cellSize;
			int temp = Math.round(widthPixels * Constants.WORLD_SIZE
					/ heightPixels / cell);
			dx = temp * cell - Constants.WORLD_SIZE;
		} else { // vertical mode
			newOrientation = false;
			// redivide the GUI resolution for different screen width and height
			float cell = cellSize;
			int temp = Math.round(heightPixels * Constants.WORLD_SIZE
					/ widthPixels / cell);
			dx = Constants.WORLD_SIZE - temp * cell;
		} 
		if (newOrientation) { // adapt to landscape mode
			float extendWidth = Constants.WORLD_SIZE * widthPixels
					/ heightPixels;
			// Caps controlAreaSize at the space actually left beside the square area.
			if (extendWidth - Constants.WORLD_SIZE < controlAreaSize) {
				controlAreaSize = extendWidth - Constants.WORLD_SIZE;
			}
			// In landscape, blocks may use everything to the right of the control area; in
			// portrait, everything below it.
			blockRange.x = controlAreaSize;
			blockRange.y = 0;
			blockRange.width = extendWidth - blockRange.x;
			blockRange.height = Constants.WORLD_SIZE;
			// Places the generate button two cells in from the top corner, with a radius of one
			// cell.
			generateStartButton = new Circle(
					gameStage.getCellSize() * 2, Constants.WORLD_SIZE
							- gameStage.getCellSize() * 2, gameStage.getCellSize());
		} else { // adapt to vertical mode
			float extendHeight = Constants.WORLD_SIZE * heightPixels
					/ widthPixels;
			if (extendHeight - Constants.WORLD_SIZE < controlAreaSize) {
				controlAreaSize = extendHeight - Constants.WORLD_SIZE;
			}
			blockRange.x = 0;
			blockRange.y = 0;
			blockRange.width = Constants.WORLD_SIZE;
			blockRange.height = extendHeight - controlAreaSize;
			generateStartButton = new Circle(
					Constants.WORLD_SIZE - gameStage.getCellSize() * 2,
					extendHeight - gameStage.getCellSize() * 2, gameStage.getCellSize());
		}
		if (isLandscape != newOrientation) {
			// for same stage, reposition frames and blocks changes from
			// landscape to vertical mode or vice versa
			isLandscape = newOrientation;
			figure.initialForScreenRotation(dx);
			for (PolygonBlock b : blocks) {
				b.initialForScreenRotation(dx);
			}
			for (PolygonBlock b : frames) {
				b.initialForScreenRotation(dx);
			}

		}
		configureButtons();
		// An open save table is moved and resized to follow the new dialog area.
		if (dialogIndex == 5) {
			Rectangle r = DrawUtils.calDialogArea(dialogs[dialogIndex]);
			saveTable.setSize(r.width, r.height);
			saveTable.setPosition(r.x, r.y);
		}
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
	 * Releases what show, createButtons and the latest resetPuzzle created; the screen must not
	 * render after this.
	 */
	@Override
	public void dispose() {
		backgroundTexture.dispose();
		dialogBackgroundTexture.dispose();
		loadingTexture.dispose();
		selectTexture.dispose();
		selectSound.dispose();
		completeSound.dispose();
		collectSound.dispose();
		blockDropSound.dispose();
		for (int i = 0; i < textures.length; ++i) {
			textures[i].dispose();
		}
		for (int i = 0; i < downTextures.length; ++i) {
			downTextures[i].dispose();
		}
		renderer.dispose();
		batch.dispose();
		batch1.dispose();
		stage.dispose();
		stage1.dispose();
	}

	/**
	 * Each frame polls the ad state, applies any earned ad reward and animates the blocks. It then
	 * draws in layers: the background; the falling-block step; one ShapeRenderer pass for figure,
	 * hints, blocks, generate button, score diamonds and demo hand; the button stage; the dialog
	 * background; text and the loading image; button and dialog outlines; and finally the dialog
	 * stage on top.
	 */
	@Override
	public void render(float delta) {

		// A load failure opens retry dialog 7; otherwise the wait ends when playback starts or
		// after 20000 ms, whichever comes first.
		if (startLoadAd) {
			if (game.getHandler().isLoadFailed()){
				startLoadAd = false;
				dialogIndex = 7;
				stage1.addActor(selectButtons[0]);
				stage1.addActor(selectButtons[1]);
				game.getHandler().setLoadFailed(false);

			}
			long elapsed = System.currentTimeMillis() - adStartTime;
			if (elapsed < 20000L) {
				if (game.getHandler().isPlayStarted()) {
					Gdx.app.debug("Ads", "starts to play");
					startLoadAd = false;
				}
			} else {
				startLoadAd = false;
			}
		}
		// A finished ad grants the reward stored in adsSolveType. The type returns to 0 so the
		// reward is granted only once, and completion is checked right away.
		if (game.getHandler().isAdViewed()) {
			game.getHandler().setAdViewed(false);
			game.getHandler().setPlayStarted(false);
			if (adsSolveType.get() == 1) {
				rotateToCorrectDirections();
			} else if (adsSolveType.get() == 2) {
				solveSelectedBlock();
			}
			adsSolveType.getAndSet(0);
			updateCompleteLed();
		}
		for (PolygonBlock block : blocks) {
			block.update(delta);
		}
		puzzleViewport.apply(true);
		Gdx.gl.glClearColor(Constants.BACKGROUND_COLOR.r, Constants.BACKGROUND_COLOR.g,
				Constants.BACKGROUND_COLOR.b, Constants.BACKGROUND_COLOR_ALPHA);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		DrawUtils.drawTextureBackground(batch, backgroundTexture);
		batch.end();
		// drop blocks after the figure is completed
		dropBlocks();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		Gdx.gl.glLineWidth(2f);
		renderer.setProjectionMatrix(puzzleViewport.getCamera().combined);
		renderer.begin(ShapeType.Filled);
		// figure
		figure.render(renderer, PuzzleState.ACTIVE);
		// blocks
		for (PolygonBlock block : blocks) {
			// Hint blocks get an extra render call with the figure's local positions, made before
			// the normal pass so the regular blocks are drawn over it.
			if (hintLineBlocks.contains(block)){
				block.render(renderer, puzzleState, figure.getPointLocalPositions());
			}
		}
        for (PolygonBlock block : blocks) {
			block.render(renderer, puzzleState);
		}
		renderer.set(ShapeType.Filled);
		// control area
		if (gameStage.getStartBlockPoints() == null) {
			// Blue means the next tap randomises directions; orange means it logs the layout.
			if (generateState == 0) {
				renderer.setColor(Color.BLUE);
			} else {
				renderer.setColor(Color.ORANGE);
			}
			renderer.circle(generateStartButton.x, generateStartButton.y,
					generateStartButton.radius);
		}


		drawButtonArea(renderer);


		// demo
        Vector2 handPosition = blocks.get(selectedBlockIndex == -1 ? 0 : selectedBlockIndex).getCenter();
		// The hand follows the selected block, or the first block when none is selected; the same
		// (-9, -33) offset is used for the hand drawing and for its message.
		if (isDemoShow() && puzzleState == PuzzleState.ACTIVE){
			DrawUtils.drawHandFlash(renderer, new Vector2(handPosition.x - 9f,
					handPosition.y - 33f),
					demoState, blocks.get(selectedBlockIndex == -1 ? 0 : selectedBlockIndex).getFillColor());
		}
		renderer.end();

		stage.act();
		stage.draw();

		// The dialog background is hidden during COLLECTING, even though dialogIndex may still be
		// 0.
		if ((dialogIndex != -1)
				&& (puzzleState != PuzzleState.COLLECTING)) {
			DrawUtils.drawTextureDialogBackground(batch, renderer,
					dialogBackgroundTexture, DrawUtils.calDialogArea(dialogs[dialogIndex]),
					DrawUtils.shadeColor(shadeBackgroundColor, Constants.COLOR_SHADE_FACTOR),
					shadeDialogColor, Constants.DIALOG_LINE_WIDTH);
		}

		batch1.setProjectionMatrix(puzzleViewport.getCamera().combined);
		batch1.begin();

		drawTapToNextStage();
		if (dialogIndex == -1 && isDemoShow() && puzzleState == PuzzleState.ACTIVE) {
			DrawUtils.drawHandMessage(batch1, new Vector2(handPosition.x - 9f,
					handPosition.y - 33f), demoState);
		}
		// messageType picks the text variant for the solve-selected dialog: 1 with no selected
		// block, 2 when the selected block is already solved, and 0 otherwise and for every other
		// dialog.
		if (dialogIndex >= 0) {
			int messageType;
			if (dialogIndex == 2) {
				if (selectedBlockIndex == -1) {
					messageType = 1;
				} else if (isSelectedBlockSolved()) {
					messageType = 2;
				} else {
					messageType = 0;
				}
			} else {
				messageType = 0;
			}
			DrawUtils.drawDialogMessage(batch1, dialogs, dialogIndex,
					isSuperUser || isStageSolved, score, puzzleState, buttonSize * 1.5f, messageType);
		}
		if (startLoadAd && !game.getHandler().isPlayStarted()) {

			// Centres the loading region in pixels, then scales by WORLD_SIZE over the shorter
			// side, which spans WORLD_SIZE world units. On 1920×1080 with a 128×64 region, the
			// pixel offsets (896, 508) become 896 × WORLD_SIZE / 1080 and 508 × WORLD_SIZE / 1080.
			int loadingPixelWidth = (Gdx.app.getGraphics().getWidth() - loadingRegion
					.getRegionWidth()) / 2;
			int loadingPixelHeight = (Gdx.app.getGraphics().getHeight() - loadingRegion
					.getRegionHeight()) / 2;
			int widthPixels = Gdx.app.getGraphics().getWidth();
			int heightPixels = Gdx.app.getGraphics().getHeight();
			float loadingX, loadingY;
			// convert the centered pixel position to viewport units
			if (widthPixels > heightPixels) { // landscape mode
				loadingX = loadingPixelWidth * Constants.WORLD_SIZE / heightPixels;
				loadingY = loadingPixelHeight * Constants.WORLD_SIZE / heightPixels;
			} else {
				loadingX = loadingPixelWidth * Constants.WORLD_SIZE / widthPixels;
				loadingY = loadingPixelHeight * Constants.WORLD_SIZE / widthPixels;
			}
			batch1.draw(loadingRegion, loadingX, loadingY);

		}
		batch1.end();
		renderer.begin(ShapeType.Filled);
		// Outlines are drawn for every visible button, and the last (purchase) outline is skipped
		// for super users. Pressed or checked buttons, which includes disabled ones, get the
		// bright white outline.
		for (int i = 0; i < (isSuperUser ? buttonsOutline.length - 1
				: buttonsOutline.length); ++i) {
			float x = buttonsOutline[i].x;
			float y = buttonsOutline[i].y;
			float w = buttonsOutline[i].width;
			float h = buttonsOutline[i].height;
			if (!(buttons[i].isPressed() || buttons[i].isChecked())) {
				DrawUtils.drawEdge(renderer, DrawUtils.shadeColor(shadeBackgroundColor, Constants.COLOR_SHADE_FACTOR),
						shadeBackgroundColor,
						new float[]{x, y, x, y + h, x + w, y + h, x
								+ w, y},
						false, Constants.PUZZLE_BUTTON_OUTLINE_WITDH, false);
			} else {
				DrawUtils.drawEdge(renderer, Color.WHITE,
						shadeBackgroundColor,
						new float[]{x, y, x, y + h, x + w, y + h, x
								+ w, y},
						false, Constants.PUZZLE_BUTTON_OUTLINE_WITDH, true);
			}
		}
		drawDialog(renderer);
		renderer.end();

		stage1.act();
		stage1.draw();

		// clean up
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}

	/**
	 * Block dropping and score update
	 */
	private void dropBlocks() {
        // Runs every frame but acts only while COLLECTING. A constant 0.2 per frame is taken from
        // each block's vertical velocity, so a block launched at vy = 1.6 stops rising after eight
        // frames and then falls. Once its centre is below y = -60, it is counted once in
        // clearedBlocks and the drop sound plays.
        if (puzzleState == PuzzleState.COLLECTING) {
        	if (clearedBlocks.size() < blocks.size()) { // droping blocks
    			for (int i = 0; i < blocks.size(); ++i) {
    				Vector2 velocity = velocities.get(i);
    				if (blocks.get(i).getCenter().y < -60) {
    					if (!clearedBlocks.contains(i)){
                            Constants.playSound(blockDropSound);
							clearedBlocks.add(i);
						}
    				} else {
    					velocity.y -= 0.2f;

                        blocks.get(i).move(velocity.x, velocity.y);
    				}
    			}
				// Setting the score from scoreAtComplete makes each cleared block worth exactly
				// one point; on a stage already solved the score is left alone.
				if(!isStageSolved)
					score = scoreAtComplete + clearedBlocks.size();
            } else { // dropping blocks are finished
				// With every block cleared, the score is saved and the stage marked solved, so
				// helpers become free and later collections add nothing.
				PersistenceUtils.saveScore(score);
				isStageSolved = true;
                if (pressedButtonBeforeCollecting == 0) {
                    puzzleState = PuzzleState.ACTIVE;
                    enableAllButtons();
                    // the blocks fell off the screen, so all go home first, as Solve all does:
                    // without start data randomDirection only rotates them
                    solveBlocks(1f);
                    randomDirection(true);
					// The restart dialog kept dialogIndex at 0 through the collection, so it is
					// cleared only here.
					dialogIndex = -1;
                } else if (pressedButtonBeforeCollecting == 4) {
					game.showStageSelectionScreen();
				} else {
					// Any other trigger, such as a tap on the figure (-1), advances:
					// resetPuzzle(null) loads the next stage, or stage selection opens after the
					// last one.
					puzzleState = PuzzleState.COLLECTED;
                    // advance to next puzzle stage
					if (stageIndex + 1 < Constants.gameStages.length) {
						++stageIndex;
						resetPuzzle(null);
					} else {
						game.showStageSelectionScreen();
					}
				}
			}
		}
	}

	/**
	 * Blinks: the text shows only in COMPLETED with no dialog, during the second half of each
	 * wall-clock second (ms % 1000 > 500). It is centred on the stage text point converted from
	 * cells, so textX + shiftX = 5 with cellSize 30 gives x = 150 - width / 2 - calDx(30).
	 */
	private void drawTapToNextStage() {
		if (puzzleState == PuzzleState.COMPLETED
				&& dialogIndex == -1
				&& new Date().getTime() % 1000 > 500) {
			String text = Constants.TAP_TO_NEXT_STAGE;
			if (stageIndex == Constants.gameStages.length - 1) {
				text = Constants.TAP_TO_RETURN_HOME;
			}
			GlyphLayout layout = new GlyphLayout();
			layout.setText(Constants.tapNextFont, text);
			float fontHeight = layout.height;
			float fontWidth = layout.width;
			float gameTextX = (gameStage.getTextX() + gameStage.getShiftX());
			gameTextX = gameTextX * cellSize - fontWidth / 2 - DrawUtils.calDx(cellSize);
			float gameTextY = (gameStage.getTextY() + gameStage.getShiftY());
			gameTextY = (cellSize * gameTextY - fontHeight / 2);
			Constants.tapNextFont.draw(batch1, text, gameTextX, gameTextY);
		}
	}

	/**
	 * Every frame, positions and labels the OK and Cancel pair from the open dialog's area, then
	 * outlines each dialog, save or load button that is on stage1, brightening pressed ones. With
	 * buttonSize 24 the buttons are 72 wide, so OK spans centre - 84 to centre - 12 and Cancel
	 * spans centre + 12 to centre + 84.
	 */
	private void drawDialog(ShapeRenderer renderer) {
		if ((dialogIndex != -1)
				&& (puzzleState != PuzzleState.COLLECTING)) {
			Rectangle r = DrawUtils.calDialogArea(dialogs[dialogIndex]);
			// dialog button position
			selectButtons[0].setPosition(r.x + r.getWidth() / 2
							- buttonSize * 3.5f, r.y
							+ buttonSize * 0.75f);
			selectButtons[1].setPosition(r.x + r.getWidth() / 2
							+ buttonSize * 0.5f, r.y
							+ buttonSize * 0.75f);
			if (dialogIndex == 0) {
				selectButtons[0].setText("Yes");
				selectButtons[1].setText("Cancel");
			} else {
				if (dialogIndex == 1) {
					if (isSuperUser || isStageSolved || score >= Constants.CARD_COSTS[0]) {
						selectButtons[0].setText("Rotate");
						selectButtons[1].setText("Cancel");
					} else {
						selectButtons[0].setText("View Ads");
						selectButtons[1].setText("Cancel");
					}
					drawCostInDialog(dialogIndex);
				} else if (dialogIndex == 2) {
					// when selected block is solved
					if (selectedBlockIndex != -1 && !isSelectedBlockSolved()) {
						if (isSuperUser || isStageSolved
								|| score >= Constants.CARD_COSTS[1]) {
							selectButtons[0].setText("Solve");
							selectButtons[1].setText("Cancel");
						} else {
							selectButtons[0].setText("View Ads");
							selectButtons[1].setText("Cancel");
						}
					} else {
						// OK only closes this dialog, since the OK listener does nothing without
						// an unsolved selection.
						selectButtons[0].setText("OK");
						selectButtons[1].setText("Cancel");
					}
					drawCostInDialog(dialogIndex);
				} else if (dialogIndex == 3) {
					if (isSuperUser || isStageSolved
							|| score >= Constants.CARD_COSTS[2]) {
						selectButtons[0].setText("Solve");
						selectButtons[1].setText("Cancel");
					} else {
						selectButtons[0].setText("Details");
						selectButtons[1].setText("Cancel");
					}
					drawCostInDialog(dialogIndex);
				} else if (dialogIndex == 4) {
					selectButtons[0].setText("Yes");
					selectButtons[1].setText("Cancel");
				}  else if (dialogIndex == 6) {
					selectButtons[0].setText("Buy");
					selectButtons[1].setText("Cancel");
				}  else if (dialogIndex == 7 || dialogIndex == 8) {
					selectButtons[0].setText("Retry");
					selectButtons[1].setText("Cancel");
				} else if (dialogIndex == 9){
					selectButtons[0].setText("Review");
					selectButtons[1].setText("Later");
				}

			}
			for (int i = 0; i < selectButtons.length; ++i) {
				dialogButtonOutline[i] = new Rectangle(selectButtons[i].getX(),
						selectButtons[i].getY(), selectButtons[i].getWidth(),
						selectButtons[i].getHeight());
				// Only buttons currently added to stage1 are outlined; the rectangles are rebuilt
				// every frame.
				if (stage1.getActors().contains(selectButtons[i], true)) {
					float x = dialogButtonOutline[i].x;
					float y = dialogButtonOutline[i].y;
					float w = dialogButtonOutline[i].width;
					float h = dialogButtonOutline[i].height;
					// A pressed dialog button switches to the bright font so its label lights up
					// along with the outline.
					if (selectButtons[i].isPressed()) {
						selectButtons[i]
								.setStyle(new TextButtonStyle(
										selectTextureRegionDrawable,
										selectTextureRegionDrawable,
										selectTextureRegionDrawable,
										Constants.middleFontSelectPageBright));
						DrawUtils.drawEdge(renderer, Color.WHITE, shadeDialogColor, new float[] { x, y,
								x, y + h, x + w, y + h, x + w, y }, false,
								3f, true);
					} else {
						selectButtons[i]
								.setStyle(new TextButtonStyle(
										selectTextureRegionDrawable,
										selectTextureRegionDrawable,
										selectTextureRegionDrawable,
										Constants.middleFontSelectPage));
						DrawUtils.drawEdge(renderer, DrawUtils.shadeColor(shadeDialogColor, Constants.COLOR_SHADE_FACTOR), shadeDialogColor, new float[] { x, y,
								x, y + h, x + w, y + h, x + w, y }, false,
								3f, false);
					}
				}
			}
			for (int i = 0; i < saveButtons.length; ++i) {
				// The casts require the save table's first child to be a ScrollPane wrapping a
				// Table of slot buttons; button positions are offset by the table's position to
				// get stage coordinates.
				if (stage1.getActors().contains(saveTable, true)
						&& ((Table) ((ScrollPane) saveTable.getChild(0))
						.getChild(0))
						.getChildren().contains(saveButtons[i], true)) {
					float x = saveButtons[i].getX() + saveTable.getX();
					float y = saveButtons[i].getY() + saveTable.getY();

					float w = saveButtons[i].getWidth();
					float h = saveButtons[i].getHeight();
					if (saveButtons[i].isPressed()) {
						saveButtons[i].setStyle(new TextButtonStyle(
								selectTextureRegionDrawable,
								selectTextureRegionDrawable,
								selectTextureRegionDrawable,
								Constants.smallButtonFont));
						DrawUtils.drawEdge(renderer, Color.WHITE, shadeDialogColor, new float[] { x, y,
								x, y + h, x + w, y + h, x + w, y }, false,
								3f, true);
					} else {
						saveButtons[i].setStyle(new TextButtonStyle(
								selectTextureRegionDrawable,
								selectTextureRegionDrawable,
								selectTextureRegionDrawable,
								Constants.smallButtonFont));
						DrawUtils.drawEdge(renderer, DrawUtils.shadeColor(shadeDialogColor, Constants.COLOR_SHADE_FACTOR), shadeDialogColor, new float[] { x, y,
								x, y + h, x + w, y + h, x + w, y }, false,
								3f, false);
					}
				}
			}

			for (int i = 0; i < loadButtons.length; ++i) {
				if (stage1.getActors().contains(saveTable, true)
						&& ((Table) ((ScrollPane) saveTable.getChild(0)).getChild(0)).getChildren()
								.contains(loadButtons[i], true)) {
					float x = loadButtons[i].getX() + saveTable.getX();
					float y = loadButtons[i].getY() + saveTable.getY();

					float w = loadButtons[i].getWidth();
					float h = loadButtons[i].getHeight();
					if (loadButtons[i].isPressed()) {
						loadButtons[i].setStyle(new TextButtonStyle(
								selectTextureRegionDrawable,
								selectTextureRegionDrawable,
								selectTextureRegionDrawable,
								Constants.smallButtonFont));
						DrawUtils.drawEdge(renderer, Color.WHITE, shadeDialogColor, new float[] { x, y,
								x, y + h, x + w, y + h, x + w, y }, false,
								3f, true);
					} else {
						loadButtons[i].setStyle(new TextButtonStyle(
								selectTextureRegionDrawable,
								selectTextureRegionDrawable,
								selectTextureRegionDrawable,
								Constants.smallButtonFont));
						DrawUtils.drawEdge(renderer, DrawUtils.shadeColor(shadeDialogColor, Constants.COLOR_SHADE_FACTOR), shadeDialogColor, new float[] { x, y,
								x, y + h, x + w, y + h, x + w, y }, false,
								3f, false);
					}
				}
			}
		}

	}

	/**
	 * Draws the helper's price as diamonds after the dialog title text: dialog 1 shows
	 * CARD_COSTS[0], 2 shows [1], 3 shows [2], and 0 when the helper is free for this player. It
	 * is only called for dialogs 1 to 3, which keeps dialogIndex - 1 in range.
	 */
	private void drawCostInDialog(int dialogIndex) {
		float starSize = buttonSize * 1.5f / 10;
		Rectangle r = DrawUtils.calDialogArea(dialogs[dialogIndex]);
		GlyphLayout layout = new GlyphLayout();
		layout.setText(Constants.dialogFont, dialogs[dialogIndex].getImageName());
		float fontHeight = layout.height;
		float fontWidth = layout.width;
		float leftX = r.x + r.width * 0.1f;
		float topY = r.y + r.height
				- r.height * 0.15f;
		DrawUtils.drawDiamond(renderer, starSize, new Vector2(leftX + buttonSize * 2.5f
				+ fontWidth, topY - fontHeight),
				(isSuperUser || isStageSolved) ? 0 :
						Constants.CARD_COSTS[dialogIndex - 1]);
	}

	// draw score diamonds in the button area
	private void drawButtonArea(ShapeRenderer renderer) {
		// Draws the score as diamonds at buttonAreaVertices[5], set by configureButtons, and keeps
		// the returned outline in disappearArea, reusing one Polygon after the first frame.
		float starSize = buttonSize * 1.5f / 8;
		float[] d = DrawUtils.drawDiamond(renderer, starSize, buttonAreaVertices[5], score);
		if (disappearArea == null) {
			disappearArea = new Polygon(d);
		} else {
			disappearArea.setVertices(d);
		}
	}

	/**
	 * Formats the time since startDate. Under an hour it is minutes:seconds, so 90 s gives 01:30;
	 * past an hour it is hours:minutes, so 3725 s is 62 minutes and gives 01:02. A clock set
	 * backwards yields 00:00 instead of a negative time.
	 */
	private String generateTimer() {
		// timer format 00:00
		long elapsed = (new Date().getTime()) - startDate.getTime();
		if (elapsed < 0) {
			elapsed = 0;
		}
		long elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(elapsed);
		if (elapsedSeconds < 3600) {
			return String.format("%02d:%02d", elapsedSeconds / 60,
					elapsedSeconds % 60);
		}
		elapsedSeconds = TimeUnit.MILLISECONDS.toMinutes(elapsed);
		if (elapsedSeconds >= 6039) {
			return "00:00";
		}
		return String.format("%02d:%02d", elapsedSeconds / 60,
				elapsedSeconds % 60);
	}

	/**
	 * get touched block index whose area contain the point
	 */
	private int getTouchedblockIndex(int x, int y) {
		// Searches from the end of blocks, the top of the draw order, so the most recently touched
		// block wins. Exact shapes are tried before the enlarged dilation areas, so a precise hit
		// beats a near miss on a block drawn above it.
		for (int i = blocks.size() - 1; i >= 0; --i) {
			if (blocks.get(i).containScreenPoint(x, y)) {
				return i;
			}
		}
		for (int i = blocks.size() - 1; i >= 0; --i) {
			if (blocks.get(i).containScreenPointInDilation(x, y)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Handles only the first pointer, and nothing while a dialog is open or an ad loads. In
	 * ACTIVE, a touched block is selected and moved to the end of blocks, so it is drawn on top
	 * and hit-tested first. In COMPLETED, a touch on the figure starts the collection with -1,
	 * which later advances the stage.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (pointer > 0) {
			return false;
		}
		if (dialogIndex != -1) {
			return false;
		}
        if (startLoadAd) return false;
		// only for current not finished game
		if (puzzleState == PuzzleState.ACTIVE) {
			int index = getTouchedblockIndex(x, y);
			if (index != -1) {
				Constants.playSound(selectSound);
				dragBlock.getAndSet(true);
				int prev = selectedBlockIndex;
				if (prev != -1) {
					blocks.get(prev).setSelected(false);
				}
				PolygonBlock b = blocks.get(index);
				b.setSelected(true);
				b.setDragStartPosition(x, y);
				blocks.remove(b); // let add in the tail, drag priority higher
				// than original blocks
				blocks.add(b);
				// Taken after the move, so the index is always blocks.size() - 1.
				selectedBlockIndex = blocks.indexOf(b);
				return true;
			}
		} else if (puzzleState == PuzzleState.COMPLETED) {
			if (figure.containScreenPoint(x, y)) {
				completeSound.stop();
				Constants.playSound(collectSound);
				startFragmentCollection();
				pressedButtonBeforeCollecting = -1;
				buttons[0].setChecked(true);
				puzzleState = PuzzleState.COLLECTING;
			}
		}
		return false;
	}

	/**
	 * Moves the selected block while a drag that began on it continues. In demo step 2, a
	 * completed demo drag ends the demo and stores it as done, so isDemoShow becomes false.
	 */
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
        if ((pointer > 0) || startLoadAd) return false;
		if (selectedBlockIndex != -1) {
			if (dragBlock.get()) {
				blocks.get(selectedBlockIndex).setDragCurrentPosition(x, y);
				if (demoState == 2
						&& blocks.get(selectedBlockIndex).isDemoDragCompleted()) {
					demoState = 0;
					if (!PersistenceUtils.isDemoDone()){
						PersistenceUtils.setDemoDone(true);
					}
				}
				blocks.get(selectedBlockIndex).drag();
			}
		}
		return true;
	}

	/**
	 * A release without a double click snaps the block to the world cell grid; a double click
	 * plays the rotate sound and moves the demo from step 1 to step 2. Completion is checked after
	 * every release on a block. The release point is then converted to world units to test the
	 * generate button.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {

        if ((pointer > 0) || startLoadAd) return false;
		if (selectedBlockIndex != -1) {
			if (dragBlock.get()) {
				if (!blocks.get(selectedBlockIndex).checkDoubleClick()) {
					Constants.playSound(selectSound);
					blocks.get(selectedBlockIndex).roundToWorldCell();
				} else {
					Constants.playSound(Constants.rotateSound);
					if (demoState == 1) {
						demoState = 2;
					}
				}
				updateCompleteLed();
				dragBlock.getAndSet(false);
			}
		}
		Vector2 position = puzzleViewport.unproject(new Vector2(x, y));
		controlButton.contains(position);
		if (generateStartButton.contains(position)
				&& gameStage.getStartBlockPoints() == null) {
			if (generateState == 0) {
				randomDirection(false);
				generateState = 1;
			} else if (generateState == 1) {
				generateBlockStartLocations();
				generateState = 0;
			}
		}
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		// BACK behaves like the home button; returning false leaves the key unconsumed.
		if (keycode == Keys.BACK) {
			onClickedHomeButton();
		}
		return false;
	}

	/**
	 * Prepares the falling animation. Each block gets a launch velocity of length 2 whose
	 * direction comes from randomSpin in [-0.99, 0.99); the vertical part 2 × sqrt(1 - s²) is
	 * always positive, so blocks rise first, and s = 0.6 gives (1.2, 1.6). The score is frozen in
	 * scoreAtComplete and all buttons are disabled.
	 */
	private void startFragmentCollection() {
		fragments = new ArrayList<Polygon>();
		fragmentShift = new ArrayList<Vector2>();
		velocities = new ArrayList<Vector2>();
		clearedBlocks = new HashSet<Integer>();
		scoreAtComplete = score;
		Random rand = new Random();
		float randomSpin;
		for (PolygonBlock p : blocks) {
			randomSpin = (rand.nextFloat() - 0.5f) * 1.98f;
			velocities.add(new Vector2(
					randomSpin * 2, (float) Math.sqrt(1 - randomSpin
					* randomSpin) * 2));

		}
		disableAllButtons();
	}

	/**
	 * Logs the current layout at debug level as Java array literals in the shape randomDirection
	 * reads as start data: one directions array, plus one point array per block in sequence order.
	 * Points become whole cells, x after adding calDx and y unshifted, so with cellSize 30 and dx
	 * 15, x = 75 becomes round(90 / 30) = 3.
	 */
	private void generateBlockStartLocations() {
		int blockSize = blocks.size();
		StringBuilder sb = new StringBuilder("new int[][] {");
		int[] directions = new int[blockSize];
		// shiftX
		float dx = DrawUtils.calDx(cellSize);
		for (int i = 0; i < blockSize; ++i) {
			directions[i] = sequence.get(i).getDirection();

			float[] points = sequence.get(i).getPointPositions();
			int[] pointv = new int[points.length];
            for (int pointi = 0; pointi < points.length; pointi += 2) {
                pointv[pointi] = Math.round((points[pointi] + dx)
                        / gameStage.getCellSize());
                pointv[pointi + 1] = Math.round(points[pointi + 1]
                        / gameStage.getCellSize()); // no shiftY
            }
			String str = Arrays.toString((pointv)).replace('[', '{')
					.replace(']', '}');
			sb.append(str + ",\n");

		}
		// Drops the comma and newline after the last block before closing the outer brace.
		sb.replace(sb.length() - 2, sb.length(), "");
		sb.append("},");
		String dirs = "new int[] " + Arrays.toString(directions).replace('[', '{').replace(']', '}');
		Gdx.app.debug("Block start directions and locations", dirs + ",\n" +
				sb.toString());
	}

	/**
	 * Set block directions, randomly or from the predefined start data
	 * 
	 * @param shift
	 *            shift locations horizontally by the screen offset
	 */
	private void randomDirection(boolean shift) {
		// New-game form, used for restarts and by the generate button.
		randomDirection(shift, null);
	}

	/**
	 * Set block directions randomly, or set directions and locations from the
	 * predefined start data or the saved game
	 * 
	 * @param shift
	 *            shift locations horizontally by the screen offset
	 * @param savedGame
	 *            new started game when savedGame is null
	 */
	private void randomDirection(boolean shift, GameRecord savedGame) {
		// A new game without start data only gets random directions (0-3) and positions stay as
		// they are; a saved game is always restored.
		if (savedGame == null && gameStage.getStartBlockDirections() == null) {
			// Directions 0 to 3 are drawn independently for each block, so repeats and
			// already-correct directions are possible.
			Random rand = new Random();
			for (PolygonBlock p : blocks) {
				p.rotateToDirection(rand.nextInt(4));
			}
		} else {
			// set default block directions and locations or load saved game data
			int[] directions;
			int[][] startPoints;
			if (savedGame != null) {
				directions = savedGame.getDirections();
				startPoints = savedGame.getPoints();
			} else {
				directions = gameStage.getStartBlockDirections();
				startPoints = gameStage.getStartBlockPoints();
			}
			// rotate to directions
			for (int i = 0; i < directions.length; ++i) {
				// Directions and points are applied by position in sequence, so a record must list
				// blocks in stage order; both loops run to directions.length, so startPoints needs
				// at least that many rows.
				sequence.get(i).setDirection(directions[i]);
			}
			float dx = DrawUtils.calDx(cellSize);
			// shift locations and move to startPoints; note there is no shiftY
			for (int i = 0; i < directions.length; ++i) {
				// With shift, points move left by calDx, the same offset
				// generateBlockStartLocations adds when recording them.
				sequence.get(i).moveToLocations(startPoints[i],
						shift ? -dx : 0);
			}
		}
		// The timer restarts from this layout.
		startDate = new Date();
	}

	/**
	 * Rotate all blocks to their correct directions
	 */
	private void rotateToCorrectDirections() {
		// Direction 0 is the one isSelectedBlockSolved requires.
		for (PolygonBlock p : blocks) {
			p.rotateToDirection(0);
		}
	}

	/**
	 * Solve puzzle for one selected puzzle block
	 */
	private void solveSelectedBlock() {
		// Puts the selected block back through resetBlock, the same per-block step solveBlocks
		// uses.
		if (selectedBlockIndex != -1) {
			blocks.get(selectedBlockIndex).resetBlock();
		}
	}

	/**
	 * Solve puzzle fraction of blocks
	 */
	private void solveBlocks(float fraction) {
		// Rounds fraction × count to a number of blocks, then resets that many distinct random
		// blocks, retrying on repeats, so 0.5 of 7 blocks rounds 3.5 to 4. With no blocks the
		// count is 0 and nextInt is never reached.
		int number = Math.round(blocks.size() * fraction);
		List<Integer> randomBlocks = new ArrayList<>();
		Random rand = new Random();
		int block;
		while (randomBlocks.size() < number) {
			block = rand.nextInt(blocks.size());
			if (!randomBlocks.contains(block)) {
				blocks.get(block).resetBlock();
				randomBlocks.add(block);
			}
		}
	}

	/**
	 * Completion needs every block to overlap the figure, no block to overlap either frame, and no
	 * two blocks to overlap (n(n-1)/2 pair checks, 45 for 10 blocks). Any failure sets ACTIVE and
	 * returns false. On success it plays the sound, counts the stage once in the solved total,
	 * unlocks the next stage, clears the selection and disables buttons 1, 2, 3, 5 and 6, leaving
	 * restart and home to start the collection.
	 */
	public boolean isCompleted() {
		for (PolygonBlock p : blocks) {
			if (!p.isOverlap(figure)) {
				puzzleState = PuzzleState.ACTIVE;
				return false;
			}
		}
		// check interaction blocks with frames
		for (int i = 0; i < frames.size(); ++i) {
			for (PolygonBlock block : blocks) {
				if (block.isOverlap(frames.get(i))) {
					puzzleState = PuzzleState.ACTIVE;
					return false;
				}
			}
		}

		// check overlapping between blocks
		for (int i = 0; i < blocks.size(); ++i) {
			for (int j = i + 1; j < blocks.size(); ++j) {
				if (blocks.get(i).isOverlap(blocks.get(j))) {
					puzzleState = PuzzleState.ACTIVE;
					return false;
				}
			}
		}
		Constants.playSound(completeSound);
		// The solved total grows only the first time a stage is solved, and it is the count the
		// review prompt thresholds compare against.
		if (!PersistenceUtils.isStageSolved(stageIndex)) {
			PersistenceUtils.increaseTotalSolvedStages();
			PersistenceUtils.saveSolvedStage(stageIndex);
		}
		// unlock next stage
        if (stageIndex + 1 < Constants.gameStages.length) {
            PersistenceUtils.clearLockStage(stageIndex + 1);
        }

		// reset all the blcoks to unselected state and lock actions to shapes
		if (selectedBlockIndex != -1) {
			blocks.get(selectedBlockIndex).setSelected(false);
			selectedBlockIndex = -1;
		}
		puzzleState = PuzzleState.COMPLETED;
		setButtonEnable(1, false);
		setButtonEnable(2, false);
		setButtonEnable(3, false);
		setButtonEnable(5, false);
		setButtonEnable(6, false);

		return true;
	}

	/**
	 * Check whether the puzzle is completed
	 */
	private void updateCompleteLed() {
        // The boolean result is dropped, because isCompleted updates puzzleState and the buttons
        // itself.
        isCompleted();
	}

	/**
	 * Demo is shown on the first three stages until it is done
	 */
	private boolean isDemoShow(){
		// Stages 0, 1 and 2 show the demo until it is marked done; later stages never show it.
		if (stageIndex == 0 || stageIndex == 1 || stageIndex == 2){
			return !PersistenceUtils.isDemoDone();
		}
		return false;
	}

	@Override
	public PurchaseManager getPurchaseManager() {
		return game.purchaseManager;
	}

	@Override
	public void setSuperUser() {
		// Called by the shop when a purchase succeeds: the flag is stored and the purchase button
		// is taken off the button stage.
		isSuperUser = true;
		PersistenceUtils.setSuperUser();
		buttons[6].remove();
	}

	@Override
	public void payFailed(String message) {
		// Opens dialog 8, whose OK opens the shop again.
		dialogIndex = 8;
		stage1.addActor(selectButtons[0]);
		stage1.addActor(selectButtons[1]);
		Gdx.app.debug("Payment", " Failed: " + message);
	}

}
