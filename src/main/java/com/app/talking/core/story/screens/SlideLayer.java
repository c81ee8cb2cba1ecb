/*
 * Layer that wraps one StoryLayer built from the given file path. create is the only way to build
 * it, since the constructor is private.
 */
package com.app.talking.core.story.screens;

import com.app.talking.core.story.layers.StoryLayer;

public class SlideLayer extends org.cocos2d.d.b {
	private SlideLayer(String filePath) {
		super();       
		
		StoryLayer storyLayer = new StoryLayer(filePath);
		addChild(storyLayer);
				
	}
		
	public static SlideLayer create(String filePath) {
		return new SlideLayer(filePath);
	}
}
