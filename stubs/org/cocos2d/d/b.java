// Stand-in (stubs/) for the 2D game engine, which is not rebuilt here; see README.md.
package org.cocos2d.d;

/**
 * Stands in for the game engine's scene: the node that the director runs.
 */
public class b extends org.cocos2d.f.g {
}
