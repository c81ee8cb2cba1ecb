// Stand-in (stubs/) for the 2D game engine, which is not rebuilt here; see README.md.
package org.cocos2d.opengl;

/**
 * Stands in for the game engine's GL resource loading: a loader fills a resource, such as a
 * texture, when GL is ready for it.
 */
public class GLResourceHelper {
	public interface Resource {
	}

	public interface GLResourceLoader {
		void load(Resource resource);
	}
}
