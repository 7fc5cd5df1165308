/*
 * Shows the game's home screen. show() builds blocks from the point lists in Constants and records
 * where each starts. It then scatters them off-screen, and render() brings them back one per frame
 * step in a shuffled order, with the final block pausing to turn before it lands. A scene2d Stage
 * holds the Start button, a Quick Load button shown only when slot (0, 0) has a saved game, and a
 * sound toggle; render() draws outlines over the text buttons afterwards. resize() shifts all
 * world-space layout sideways when the sign of calDx flips. show() must run first, since it
 * creates every object the other methods use.
 */
package com.obvadex.simplepuzzle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class HomeScreen extends InputAdapter implements Screen {
    public static final String TAG = HomeScreen.class.getName();

    /**
     * Loaded three times: once as the background and once for each of the two text-button textures
     * in createButtons.
     */
    final String backgroundFile = "papersky2.png";
    SimplePuzzle game;

    ExtendViewport puzzleViewport;

    Texture backgroundTexture;
    Texture grassTexture;
    Texture selectTexture;
    Texture selectDownTexture;
    Texture soundButtonTexture;
    Texture soundButtonDownTexture;
    /**
     * Set to 5 in show() before initializePolygons, which passes it to every PolygonBlock. calDx
     * also uses it to round visible widths to whole cells.
     */
    int cellSize;

    ShapeRenderer renderer;
    SpriteBatch batch;

    /**
     * blocks, blockRanges, originalPositions and expandPositions are parallel arrays indexed by
     * block number. Each blockRanges entry is handed to the matching PolygonBlock constructor.
     */
    PolygonBlock[] blocks;
    Rectangle[] blockRanges;
    Vector2[] originalPositions;
    Ellipse[] ellipses;

    Vector2[] expandPositions;
    /**
     * Where the last block in shuffled order waits while it rotates: 60 units to the right of the
     * fourth vertex (array entries 6 and 7) of blocks[12]. The point lists must therefore hold at
     * least 13 blocks.
     */
    Vector2 lastBlockPausePositon;
    Color shadeSkyColor;

    /**
     * indexArray is the shuffled landing order, and index counts how many blocks of that order
     * have already landed.
     */
    Integer[] indexArray;
    int index;
    Sound blockMoveInSound;
    boolean hasSoundEffect;

    /**
     * lastBlockRotate counts down from 3 to direction 0 while the last block waits. rotateCounter
     * counts frames between steps and is set to -1 once the after-rotation delay is over.
     */
    int lastBlockRotate;
    int rotateCounter;

    Stage stage;
    private TextButton[] buttons;
    TextureRegionDrawable selectTextureRegionDrawable;
    TextureRegionDrawable selectDownTextureRegionDrawable;

    private ImageButton soundButton;
    TextureRegionDrawable soundButtonTextureRegionDrawable;
    TextureRegionDrawable soundButtonDownTextureRegionDrawable;

    /**
     * One rectangle per visible text button, so it has length 1 or 2. render() loops over it and
     * uses the same i into buttons, so buttons[1] is only touched when Quick Load is on stage.
     */
    Rectangle[] buttonsOutline;
    float buttonSize;
    boolean isLandscape;

    public HomeScreen(SimplePuzzle game) {
        this.game = game;
    }

    /**
     * These three overrides only return InputAdapter's result (false), so touches are never
     * consumed here.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        return super.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {

        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public void show() {

        // ExtendViewport keeps at least WORLD_SIZE on both axes and extends the longer screen
        // axis, which is what calDx and initialEllipse measure.
        puzzleViewport = new ExtendViewport(Constants.WORLD_SIZE, Constants.WORLD_SIZE);

        renderer = new ShapeRenderer();
        renderer.setAutoShapeType(true);

        stage = new Stage(puzzleViewport);
        // The Stage is added before this screen so button widgets see each touch first.
        Gdx.input.setInputProcessor(new InputMultiplexer());
        InputMultiplexer multiplexer = (InputMultiplexer)Gdx.input.getInputProcessor();
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(this);

        backgroundTexture = new Texture(Gdx.files.internal(backgroundFile));

        grassTexture = new Texture(Gdx.files.internal("grass1.png"));

        blockMoveInSound = Gdx.audio.newSound(Gdx.files.internal("sounds/home_move_in.mp3"));
        cellSize = 5;

        shadeSkyColor = DrawUtils.shadeColor(Constants.HOME_SKY_COLOR, 0.85f);
        isLandscape = false;
        // originalPositions must be taken from each block's first vertex before expandBlocks moves
        // the blocks away, because moveBackBlocks steers every block back to these points.
        initializePolygons();

        for (int i = 0; i < blocks.length; i++) {
            originalPositions[i]= new Vector2(blocks[i].getPointPositions()[0],
                    blocks[i].getPointPositions()[1]);
        }

        lastBlockPausePositon = new Vector2(blocks[12].getPointPositions()[6] + 60.0f,
                blocks[12].getPointPositions()[7]);
        lastBlockRotate = 3;
        rotateCounter = 0;
        // Filled by initialEllipse and shifted by reLocateForScreen.
        ellipses = new Ellipse[4];
        expandBlocks();

        initialEllipse();
        createButtons();

    }

    private void createButtons() {
        buttons = new TextButton[2];
        // Two buttons stacked over a tenth of the world each, so buttonSize is WORLD_SIZE / 10
        // world units; text buttons are three times as wide as they are tall.
        buttonSize = (Constants.WORLD_SIZE / buttons.length) / 5.0F;

        int smallSide = Math.min(Gdx.app.getGraphics().getWidth(), Gdx.app.getGraphics().getHeight());
        // Converts buttonSize from world units to pixels on the shorter screen side. For example,
        // with WORLD_SIZE 400, buttonSize 40 and a 1080-pixel side, this gives 108.
        int textureSize = Math.round(buttonSize * smallSide / Constants.WORLD_SIZE);

        selectTexture = new Texture(Gdx.files.internal(backgroundFile));
        selectDownTexture = new Texture(Gdx.files.internal(backgroundFile));
        selectTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        selectDownTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


        // Each region is the top-left crop of the sky image, 3 by 1 texture sizes, matching the
        // button's 3:1 shape.
        TextureRegion selectRegion = new TextureRegion(selectTexture, 3 * textureSize, textureSize);
        TextureRegion selectDownRegion = new TextureRegion(selectDownTexture, 3 * textureSize, textureSize);

        selectTextureRegionDrawable = new TextureRegionDrawable(selectRegion);
        selectDownTextureRegionDrawable = new TextureRegionDrawable(selectDownRegion);

        // The same down drawable serves for both pressed and checked.
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle(selectTextureRegionDrawable,
                selectDownTextureRegionDrawable, selectDownTextureRegionDrawable, Constants.font);

        buttons[0] = new TextButton("Start", buttonStyle);
        buttons[1] = new TextButton("Quick  Load", buttonStyle);

        buttons[0].setSize(buttonSize * 3f, buttonSize);
        buttons[1].setSize(buttonSize * 3f, buttonSize);

        stage.addActor(buttons[0]);

        // Centres the buttons horizontally inside the square world; reLocateForScreen later
        // offsets them.
        float buttonX = 0.5f * (Constants.WORLD_SIZE - buttons[0].getWidth());
        // Quick Load is always created but only added to the stage, positioned and outlined when
        // slot (0, 0) loads. Start then sits higher so the pair stays grouped.
        GameRecord record = PersistenceUtils.loadGame(0, 0);
        if (record != null) {
            stage.addActor(buttons[1]);
            buttons[0].setPosition(buttonX, 120f);
            buttons[1].setPosition(buttonX, 120f - buttonSize * 1.2f);
            buttonsOutline = new Rectangle[2];
            buttonsOutline[0] = new Rectangle(buttons[0].getX(), buttons[0].getY(),
                    buttons[0].getWidth(), buttons[0].getHeight());
            buttonsOutline[1] = new Rectangle(buttons[1].getX(), buttons[1].getY(),
                    buttons[1].getWidth(), buttons[1].getHeight());
        } else {
            buttons[0].setPosition(buttonX, 105f);
            buttonsOutline = new Rectangle[1];
            buttonsOutline[0] = new Rectangle(buttons[0].getX(), buttons[0].getY(),
                    buttons[0].getWidth(), buttons[0].getHeight());
        }


        soundButtonTexture = new Texture(Gdx.files.internal("soundButton.png"));
        soundButtonDownTexture = new Texture(Gdx.files.internal("soundButtonOff.png"));
        soundButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        soundButtonDownTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        TextureRegion soundButtonRegion = new TextureRegion(soundButtonTexture);
        TextureRegion soundButtonDownRegion = new TextureRegion(soundButtonDownTexture);

        soundButtonTextureRegionDrawable = new TextureRegionDrawable(soundButtonRegion);
        soundButtonDownTextureRegionDrawable = new TextureRegionDrawable(soundButtonDownRegion);

        soundButton = new ImageButton(soundButtonTextureRegionDrawable,
                soundButtonDownTextureRegionDrawable, soundButtonDownTextureRegionDrawable);

        soundButton.setWidth(buttonSize * 0.6f);
        soundButton.setHeight(buttonSize * 0.6f);
        stage.addActor(soundButton);
        hasSoundEffect = PersistenceUtils.isSoundEffectOn();

        // The checked state shows the "off" image, so checked means sound effects are off.
        if (hasSoundEffect) {
            soundButton.setChecked(false);
        } else {
            soundButton.setChecked(true);
        }

        // Placed one buttonSize in from the right edge and 0.2 buttonSize above the bottom.
        soundButton.setPosition(Constants.WORLD_SIZE - buttonSize, buttonSize * 0.2f);

        buttons[0].addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                Constants.playSound(Constants.buttonPushSound);
                // Clears the checked state so the button does not stay in its down look after
                // navigation.
                buttons[0].setChecked(false);
                game.showStageSelectionScreen();
            }
        });

        buttons[1].addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                Constants.playSound(Constants.buttonPushSound);
                // The save is reloaded at click time, so a game saved after this screen was built
                // is still the one that opens.
                GameRecord record = PersistenceUtils.loadGame(0, 0);
                buttons[1].setChecked(false);
                if (record != null) {
                    game.showPuzzleScreen(record.getStageIndex(), record);
                }
            }
        });

        soundButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Persists the opposite of the current setting first and then flips the field,
                // keeping the two in step. Turning sound back on also forces the button unchecked
                // so it shows the "on" image.
                if (hasSoundEffect) {
                    PersistenceUtils.setSoundEffect(false);
                } else {
                    PersistenceUtils.setSoundEffect(true);
                    soundButton.setChecked(false);
                }

                hasSoundEffect = !hasSoundEffect;

            }
        });
    }

    private void initialEllipse() {
        int width = Gdx.app.getGraphics().getWidth();
        int height = Gdx.app.getGraphics().getHeight();

        float length;

        if (width > height) {
            // length is the visible world width: extended in landscape, WORLD_SIZE in portrait.
            // For example, 1920x1080 with WORLD_SIZE 400 gives about 711.
            length = width * Constants.WORLD_SIZE / height;
        } else {
            length = Constants.WORLD_SIZE;
        }
        DrawUtils.calDx(cellSize);
        float firstEllipseCenterX = -length;
        // All four ellipses are centred on y = 0, at -0.2, -0.05, 0.2 and 0.6 of length, growing
        // wider from left to right.
        ellipses[0] = new Ellipse(0.2f * firstEllipseCenterX,0f,0.3f * length, 90f);
        ellipses[1] = new Ellipse(0.05f * firstEllipseCenterX,0f, 0.45f * length, 105f);
        ellipses[2] = new Ellipse(0.2f * length,0f, 0.6f * length, 120f);
        ellipses[3] = new Ellipse(0.6f * length,0f, 0.8f * length, 90f);
    }

    private void initializePolygons() {
        int blockNumber = Constants.HomePolygonPoints.length;
        blocks = new PolygonBlock[blockNumber];
        blockRanges = new Rectangle[blockNumber];
        originalPositions = new Vector2[blockNumber];
        expandPositions = new Vector2[blockNumber];

        for (int i = 0; i < blockNumber; i++) {
            blockRanges[i] = new Rectangle();
            // Each run of three consecutive blocks shares one colour; for example, blocks 0–2 use
            // colour 0 and block 12 uses colour 4. Both colour arrays need at least one entry per
            // three blocks, rounded up.
            int colorIndex = i / 3;
            blocks[i] = new PolygonBlock(puzzleViewport, Constants.blockColors[colorIndex],
            Constants.blockOutlineColors[colorIndex], Constants.BLOCK_FILLED_COLOR_ALPHA, cellSize,
            2, 35, 0.5f ,blockRanges[i],
            Constants.POLYGON_HOME_LINE_WIDTH,Constants.HomePolygonPoints[i]);
        }

    }

    /**
     * Draw order matters here: background and grass first, then blocks, then the stage, and last
     * the button outlines on top of the buttons.
     */
    @Override
    public void render(float delta) {

        puzzleViewport.apply(true);
        Gdx.gl.glClearColor(Constants.HOME_BACKGROUND_COLOR.r, Constants.HOME_BACKGROUND_COLOR.g,
                Constants.HOME_BACKGROUND_COLOR.b, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // Created on the first frame. With no projection set, the batch works in screen pixels,
        // which is why drawGrass measures with Gdx.graphics.
        if (batch == null) {
            batch = new SpriteBatch();
        }
        batch.begin();
        DrawUtils.drawTextureBackground(batch, backgroundTexture);
        drawGrass();
        batch.end();

        renderer.setProjectionMatrix(puzzleViewport.getCamera().combined);
        renderer.begin(ShapeRenderer.ShapeType.Filled);

        // Advances the fly-in by one fixed step per frame. The animation speed follows the frame
        // rate, not delta.
        moveBackBlocks();

        for (int i = 0; i < Constants.HomePolygonPoints.length; i++) {
            blocks[i].render(renderer, PuzzleState.ACTIVE);
        }

        renderer.end();
        stage.act();
        stage.draw();

        renderer.begin(ShapeRenderer.ShapeType.Filled);

        for (int i = 0; i < buttonsOutline.length; i++) {
            float x1 = buttonsOutline[i].x;
            float y1 = buttonsOutline[i].y;
            float width = buttonsOutline[i].width;
            float height = buttonsOutline[i].height;

            // The style is rebuilt every frame, so the text uses brightFont only while the button
            // is held. The outline is drawn in white with the last flag set while pressed, and in
            // a shaded sky colour otherwise.
            if(buttons[i].isPressed()) {
                buttons[i].setStyle(new TextButton.TextButtonStyle(selectTextureRegionDrawable,
                        selectDownTextureRegionDrawable, selectDownTextureRegionDrawable, Constants.brightFont));
                DrawUtils.drawEdge(renderer, Color.WHITE, shadeSkyColor, new float[]{x1, y1, x1,y1+height,x1+width, y1+height, x1+width, y1},
                        false, 6f, true);
            } else {
                buttons[i].setStyle(new TextButton.TextButtonStyle(selectTextureRegionDrawable,
                        selectDownTextureRegionDrawable, selectDownTextureRegionDrawable, Constants.font));

                DrawUtils.drawEdge(renderer, DrawUtils.shadeColor(shadeSkyColor,Constants.COLOR_SHADE_FACTOR), shadeSkyColor,
                        new float[]{x1, y1, x1,y1+height,x1+width, y1+height,x1+width, y1},
                        false, 6f, false);

            }
        }
        renderer.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);

    }

    @Override
    public void resize(int width, int height) {
        // Recentres the camera for the new size, then repositions the world-space layout if the
        // orientation changed.
        puzzleViewport.update(width, height, true);
        reLocateForScreen();

    }

    private void reLocateForScreen() {
        float dx = calDx();
        boolean temIsLandscape;
        // The screen counts as landscape when calDx is positive. isLandscape starts false, so the
        // first landscape resize applies the shift once. Later resizes of the same orientation
        // return early, so the offset is never added twice.
        if (dx > 0) {
            temIsLandscape = true;
        } else {
            temIsLandscape = false;
        }
        if (isLandscape != temIsLandscape ) {
            isLandscape = temIsLandscape;
        } else {
            return;
        }
        for (PolygonBlock block : blocks) {
            block.initialForScreenRotation(dx);
        }

        for (int i = 0; i < originalPositions.length; i++) {
            originalPositions[i].x = originalPositions[i].x + dx;
        }

        for (int i = 0; i < ellipses.length; i++) {
            ellipses[i].x = ellipses[i].x + dx;
        }

        // The buttons move by calDx(false), the same amount as dx; the sound button moves twice as
        // far.
        buttons[0].setPosition(buttons[0].getX() + calDx(false), buttons[0].getY());
        buttons[1].setPosition(buttons[1].getX() + calDx(false), buttons[1].getY());
        soundButton.setPosition(soundButton.getX() + calDx(false) * 2, soundButton.getY());

        for (int i = 0; i < buttonsOutline.length; i++) {
            buttonsOutline[i].setPosition(buttons[i].getX(),buttons[i].getY());
        }

        lastBlockPausePositon.x = lastBlockPausePositon.x + dx;
    }

    private float calDx () {
        return calDx(false);
    }

    /**
     * Returns half the extended world length, rounded to whole cells, measured against an offset.
     * The offset is half a button width, or 150 otherwise. For example, with WORLD_SIZE 400 and
     * cellSize 5: 1920x1080 gives 711 → 142 cells → 355, minus 150 = 205. Portrait 1080x1920 gives
     * 150 − 355 = −205.
     */
    private float calDx(boolean isButton) {
        int width = Gdx.app.getGraphics().getWidth();
        int height = Gdx.app.getGraphics().getHeight();
        float offSet = isButton ? buttons[0].getWidth() / 2 : 150f;
        if (width > height) {
            //landscape
            return Math.round(width * Constants.WORLD_SIZE / height / cellSize) * cellSize * 0.5f -
                offSet;
        } else return offSet - Math.round(height * Constants.WORLD_SIZE / width / cellSize) * cellSize
                * 0.5f;
    }

    private void drawGrass() {
        float y = -Constants.GRASS_HEIGHT_SHIFT;
        float height = Constants.GRASS_HEIGHT;
        float width = Constants.GRASS_WIDTH;

        int screenWidth = Gdx.graphics.getWidth();

        // Works in pixels. A grass texture wider than the screen is drawn at full width and
        // centred with a negative x offset. Otherwise it is stretched to the screen width starting
        // at x = 0.
        int rightSide = 0;
        if (width > screenWidth) {
            rightSide = (screenWidth - Constants.GRASS_WIDTH) / 2;
        }

        int showWidth;
        if (width < screenWidth) {
            showWidth = screenWidth;
        } else {
            showWidth = Constants.GRASS_WIDTH;
        }
        batch.draw(grassTexture, rightSide, y,showWidth, height);
    }

    private void expandBlocks() {
        int width = Gdx.app.getGraphics().getWidth();
        int height = Gdx.app.getGraphics().getHeight();

        float dx = Math.abs(calDx());
        // The longer/shorter screen ratio times WORLD_SIZE, plus 60, which lies above the visible
        // top in both orientations.
        float locateY = Math.max(width, height) * Constants.WORLD_SIZE
                / Math.min(width,height)  + 60f;

        float leftSidePad = 60f;
        float leftSide = -leftSidePad - dx;
        float rightSidePad = 360f + dx;

        Random r = new Random();
        int value;
        float tempX;
        float tempY;

        // scatter every block outside the visible area: left, top or right
        for (int i = 0; i < blocks.length; i++) {
            // Each block picks a random side. Left puts it at x = −60 − |dx| with random y. Top
            // puts it at locateY with random x, starting past dx in landscape. Right puts it at x
            // = 360 + |dx|. shift moves the block so its first vertex lands on the chosen point.
            value = r.nextInt(3);
            if (value == 0) {
                tempX = leftSide;
                tempY = r.nextFloat() * Constants.WORLD_SIZE;
            } else if (value == 1) {
                tempY = locateY;
                float startX = width > height ? dx : 0f;
                tempX = startX + r.nextFloat() * (Constants.WORLD_SIZE - startX);
            } else {
                tempX = rightSidePad;
                tempY = r.nextFloat() * Constants.WORLD_SIZE;
            }

            expandPositions[i] = new Vector2(tempX, tempY);
            blocks[i].shift(tempX - blocks[i].getPointPositions()[0],
                    tempY - blocks[i].getPointPositions()[1]);

        }

        indexArray = new Integer[blocks.length];
        for (int i = 0; i < blocks.length; i++) {
            indexArray[i] = i;
        }

        // Arrays.asList is backed by indexArray, so the shuffle reorders indexArray directly;
        // toArray then copies the same values back.
        List<Integer> tempList = Arrays.asList(indexArray);
        Collections.shuffle(tempList);
        tempList.toArray(indexArray);

        // The block that lands last starts turned to direction 3. moveBackBlocks rotates it back
        // to 0 before it flies in.
        blocks[indexArray[blocks.length - 1]].rotateToDirection(lastBlockRotate);
        index = 0;
    }

    private void moveBackBlocks() {
        // Once index reaches blocks.length, every block has landed and the method does nothing.
        if (index < blocks.length) {
            int blockIndex = indexArray[index];
            PolygonBlock block = blocks[blockIndex];

            // the last block waits beside the puzzle and turns step by step before moving in
            if (index == blocks.length - 1 && lastBlockRotate != 0) {
                // The block is pinned to the pause point every frame. Every
                // HOME_BLOCK_ROTATE_COUNTER_MAX frames it turns one step with a sound, so three
                // steps take three times that many frames.
                block.shift(lastBlockPausePositon.x - block.getPointPositions()[0],
                        lastBlockPausePositon.y  - block.getPointPositions()[1]);
                rotateCounter++;
                if (rotateCounter == Constants.HOME_BLOCK_ROTATE_COUNTER_MAX) {
                    rotateCounter = 0;
                    lastBlockRotate--;
                    Constants.playSound(Constants.rotateSound);
                }
                block.rotateToDirection(lastBlockRotate);
            } else {
                // After the last turn, rotateCounter restarts at 0 and counts up while the block
                // stays still. On reaching the maximum it becomes −1 and movement begins, a pause
                // of maximum − 1 frames. Earlier blocks see rotateCounter at 0, so they move at
                // once.
                if (index == blocks.length - 1 && rotateCounter >= 0 ) {
                    rotateCounter++;
                    if (rotateCounter == Constants.HOME_BLOCK_ROTATE_COUNTER_MAX) {
                        rotateCounter = -1;
                    }
                }
                if (rotateCounter <= 0) {
                    float dx = originalPositions[blockIndex].x - block.getPointPositions()[0];
                    float dy = originalPositions[blockIndex].y - block.getPointPositions()[1];
                    float dR = Vector2.dst(originalPositions[blockIndex].x,
                            originalPositions[blockIndex].y,
                            block.getPointPositions()[0], block.getPointPositions()[1]);
                    // Moves HOME_FRAGMENT_SPPED units straight toward the origin point, snapping
                    // there once within one step. For example, 25 units away at speed 10 moves
                    // (dx, dy) × 10/25. The landing sound plays and index advances only on the
                    // snap.
                    if (dR <= Constants.HOME_FRAGMENT_SPPED) {
                        block.shift(dx, dy);
                        Constants.playSound(blockMoveInSound);
                        index++;
                    } else {
                        block.shift(dx * Constants.HOME_FRAGMENT_SPPED / dR, dy * Constants.HOME_FRAGMENT_SPPED / dR);
                    }
                }
            }
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Each disposal here pairs with an object created in show(), createButtons() or render().
        backgroundTexture.dispose();
        grassTexture.dispose();
        selectTexture.dispose();
        selectDownTexture.dispose();
        soundButtonTexture.dispose();
        soundButtonDownTexture.dispose();
        renderer.dispose();
        batch.dispose();
        stage.dispose();
        blockMoveInSound.dispose();
    }

}
