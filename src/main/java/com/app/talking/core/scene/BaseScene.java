/*
 * Base for scenes that share the frameCache field, which MainMenuScene uses to swap images.
 */
package com.app.talking.core.scene;

import org.cocos2d.f.k;

public class BaseScene extends org.cocos2d.d.a {
	protected k frameCache = k.a();
}
