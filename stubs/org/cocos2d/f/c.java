// Stand-in (stubs/) for the 2D game engine, which is not rebuilt here; see README.md.
package org.cocos2d.f;

/**
 * Stands in for the game engine's text label: it keeps its text, font and colour; nothing is
 * drawn.
 */
public class c extends g {
	private String text;
	private String fontName;
	private float fontSize;
	private org.cocos2d.j.h color;

	public static c a(String text, String fontName, float size) {
		c label = new c();
		label.text = text;
		label.fontName = fontName;
		label.fontSize = size;
		return label;
	}

	public void setColor(org.cocos2d.j.h color) {
		this.color = color;
	}
}
