/*
 * Holds a dialog's size, its three messages, an image name and its textures for the code that
 * draws dialogs; fields are final and set only in the constructor.
 */
package com.obvadex.simplepuzzle;

import com.badlogic.gdx.graphics.Texture;

public class DialogInfo {

	private final float width;
	private final float height;
	private final Texture[] images;
	private final String message;
	private final String superUserMessage;
	private final String buyScoreMessage;
	private final String imageName;

	public DialogInfo(float width, float height, String message, String superUserMessage, String buyScoreMessage, String imageName, Texture[] images) {
		this.width = width;
		this.height = height;
		this.message = message;
		this.imageName = imageName;
		this.images = images;
		this.superUserMessage = superUserMessage;
		this.buyScoreMessage = buyScoreMessage;

		// A null images array is allowed and skipped; each texture gets linear filtering for
		// minification and magnification, and a null element would throw. The array is kept and
		// returned by reference, so the caller's later changes show through.
		if(images!=null) {
			for (Texture image : images) {
				image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
		}
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public String getMessage() {
		return message;
	}

	public String getSuperUserMessage() {
		return superUserMessage;
	}

	public String getBuyScoreMessage() {
		return buyScoreMessage;
	}

	public Texture[] getImages() {
		return images;
	}

	public String getImageName() {
		return imageName;
	}
}
