/*
 * Runs as the libGDX game entry point, holding an ad handler and an optional purchase manager
 * supplied by the platform launcher. On create it loads fonts, textures and sounds into static
 * Constants fields, then shows the home screen. The show methods switch screens by building a
 * fresh screen object on each call. dispose releases every resource that create loaded, plus the
 * purchase manager if present.
 */
package com.obvadex.simplepuzzle;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.pay.PurchaseManager;

public class SimplePuzzle extends Game {
	
	/**
	 * Stored by the constructor and returned unchanged by getHandler; no null check is made here.
	 */
	AdHandler handler;
	
	public AdHandler getHandler(){
		return handler;
	}
	
	/**
	 * May be null, which is why dispose guards it before releasing it.
	 */
	public PurchaseManager purchaseManager;
    
    public SimplePuzzle(AdHandler handler,PurchaseManager purchaseManager) {
          this.handler = handler;
          this.purchaseManager = purchaseManager;
    }

    @Override
	public void create() {
		// Raising the level to debug is what lets the debug calls in create and dispose print.
		Gdx.app.setLogLevel(Application.LOG_DEBUG);
		Gdx.app.debug("APP", "create()");

		//load the fonts, textures and sounds
		reCreateFont();
		// Runs only after reCreateFont, so the static resources already exist when the first
		// screen is set.
		showHomeScreen();
	}

	// clear all resource memory
	@Override
	public void dispose() {
		Gdx.app.debug("APP", "dispose()");
        Constants.font.dispose();
        Constants.brightFont.dispose();
        Constants.middleFontSelectPage.dispose();
        Constants.middleFontSelectPageRef.dispose();
        Constants.middleFontSelectPageBright.dispose();
        Constants.stageNameFont.dispose();
        Constants.stageNameFontRef.dispose();
        Constants.tapNextFont.dispose();
        Constants.smallButtonFont.dispose();
        Constants.smallTextFont.dispose();
        Constants.dialogFont.dispose();
        
        Constants.diamondTexure.dispose();
        Constants.lockTexure.dispose();
        Constants.solvedTexure.dispose();

        // Uses each row's own length because the rows differ in size (1, 1, 1, 1, 3, 5 and 1
        // textures), so a fixed inner bound would skip or overrun entries.
        for(int i  = 0 ; i < Constants.dialogIcons.length; i++){
        	for(int j = 0; j < Constants.dialogIcons[i].length; j++){
        		Constants.dialogIcons[i][j].dispose();
        	}
        }
        
        Constants.buttonPushSound.dispose();;
        Constants.rotateSound.dispose();;
        Constants.notAvailabeSound.dispose();;
        
        // Null check matches the constructor accepting a null purchase manager.
        if(purchaseManager != null){
        	purchaseManager.dispose();
        }
	}

	public void showHomeScreen(){
		// Game.setScreen hides the previous screen but does not dispose it, and each call here
		// creates a new HomeScreen.
		setScreen(new HomeScreen(this));
	}

	//switch to stage selection screen 
	public void showStageSelectionScreen() {
		setScreen(new SelectStageScreen(this));
	}

	//switch to puzzle screen
	public void showPuzzleScreen(int stage, GameRecord gameRecord) {
		// The stage number and game record are passed through to the new screen unchanged.
		setScreen(new PuzzleScreen(this, stage, gameRecord));
	}

    private void reCreateFont(){      
    	// The second argument differs per font. Fields loaded from the same file, such as the two
    	// selectPage_stageName fonts, are separate objects and are disposed one by one in dispose.
    	Constants.font = Constants.getFont("data/fonts/white_big_button_shadow.fnt", 0.2f);
    	Constants.brightFont = Constants.getFont("data/fonts/white_big_button_bright.fnt", 0.2f);
    	Constants.middleFontSelectPage = Constants.getFont("data/fonts/middle_button_shadow_selectPage.fnt", 0.2f);
    	Constants.middleFontSelectPageRef = Constants.getFont("data/fonts/middle_button_shadow_selectPage.fnt", 0.2f);
    	Constants.middleFontSelectPageBright = Constants.getFont("data/fonts/middle_button_shadow_selectPage_bright.fnt", 0.2f);
    	Constants.stageNameFont = Constants.getFont("data/fonts/selectPage_stageName.fnt", 0.2f);
    	Constants.stageNameFontRef = Constants.getFont("data/fonts/selectPage_stageName.fnt", 0.2f);
    	Constants.tapNextFont = Constants.getFont("data/fonts/tapNext_font1.fnt", 0.3f);
    	Constants.smallButtonFont = Constants.getFont("data/fonts/middle_button_shadow_selectPage.fnt", 0.25f);
    	Constants.smallTextFont = Constants.getFont("data/fonts/small_button_font.fnt", 0.24f);
    	Constants.dialogFont = Constants.getFont("data/fonts/dialog_text_font.fnt", 0.3f);
    	
    	//"font" images
    	Constants.diamondTexure = new Texture(Gdx.files.internal("diamond.png"));
    	Constants.lockTexure = new Texture(Gdx.files.internal("lock.png"));
    	Constants.solvedTexure = new Texture(Gdx.files.internal("solved.png"));
    
    	// Seven rows of textures; a repeated file, such as the five star images, still creates a
    	// separate Texture for each entry, so each is disposed once.
    	Constants.dialogIcons = new Texture[][] {
    		{new Texture(Gdx.files.internal("restart_down.png"))},
        	{new Texture(Gdx.files.internal("direction_down.png"))},
        	{new Texture(Gdx.files.internal("onethird_down.png"))},
        	{new Texture(Gdx.files.internal("solution_down.png"))},
        	{new Texture(Gdx.files.internal("direction_down.png")),
    		new Texture(Gdx.files.internal("onethird_down.png")),
    		new Texture(Gdx.files.internal("solution_down.png"))},
    		{new Texture(Gdx.files.internal("star.png")),
    		 new Texture(Gdx.files.internal("star.png")),
    		 new Texture(Gdx.files.internal("star.png")),
    		 new Texture(Gdx.files.internal("star.png")),
    		 new Texture(Gdx.files.internal("star.png"))},
    		{new Texture(Gdx.files.internal("home_down.png"))},
    	};

		//sounds
    	Constants.buttonPushSound = Gdx.audio.newSound(Gdx.files.internal("sounds/button_push.mp3"));
        // Sounds come from Gdx.audio, and each one is released in dispose.
        Constants.rotateSound = Gdx.audio.newSound(Gdx.files.internal("sounds/rotate.wav"));
        Constants.notAvailabeSound = Gdx.audio.newSound(Gdx.files.internal("sounds/not_available.mp3"));    	
    }
}
