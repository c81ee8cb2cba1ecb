/*
 * Draws one textured quad through OpenGL ES. Loading sets a texture, derives bounds from its
 * content size, then builds the vertex, color and texture-coordinate buffers. draw binds the
 * texture and renders the four vertices as a triangle strip. Pixels reach the CCTexture2D through
 * an attached TextureLoader, and setImage swaps in a texture for another asset path while keeping
 * the existing buffers.
 */
package com.app.core.game.anim;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.utils.FastFloatBuffer;

public class AniCCNode extends org.cocos2d.f.g {

	private String fileName;
	private CCTexture2D texture;
	private org.cocos2d.j.c offset;
	private org.cocos2d.j.d bounds;

	private FastFloatBuffer vertexBuffer;
	private FastFloatBuffer colorBuffer;
	private FastFloatBuffer texCoordBuffer;

	private AniCCNode(String file) {
		this.loadTexture(file);
	}

	public static AniCCNode create(String file) {
		return new AniCCNode(file);
	}

	/**
	 * Maps the rect into 0–1 texture space with a half-texel inset on each edge. For a
	 * 256-pixel-wide texture with rect values 0 and 256, left = 1/512 and right = 1/512 + 510/512
	 * = 511/512. With no texture the divisors are 1, which leaves the values in pixels.
	 */
	private void updateTexCoords(org.cocos2d.j.d rect) {
		float texWidth = 1f, texHeight = 1f;

		if (this.texture != null) {
			texWidth = this.texture.pixelsWide();
			texHeight = this.texture.pixelsHigh();
		}

		// top left
		float left = (2 * rect.a.a + 1) / (2 * texWidth);
		float right = left + (rect.b.a * 2 - 2) / (2 * texWidth);
		float top = (2 * rect.a.b + 1) / (2 * texHeight);
		float bottom = top + (rect.b.b * 2 - 2) / (2 * texHeight);

		this.texCoordBuffer.put(0, left);
		this.texCoordBuffer.put(1, top);

		// bottom left
		this.texCoordBuffer.put(2, left);
		this.texCoordBuffer.put(3, bottom);

		// top right
		this.texCoordBuffer.put(4, right);
		this.texCoordBuffer.put(5, top);

		// bottom right
		this.texCoordBuffer.put(6, right);
		this.texCoordBuffer.put(7, bottom);

		this.texCoordBuffer.position(0);
	}

	private void loadTexture(String file) {
		this.texture = createTexture(file);
		this.fileName = file;

		if (this.texture != null) {
			org.cocos2d.j.e texSize = this.texture.getContentSize();

			// bounds must be set before initBuffers, because updateVertices reads its size.
			this.bounds = org.cocos2d.j.d.a(org.cocos2d.j.c.b(), texSize);

			this.initBuffers();
			this.updateTexCoords(this.bounds);
		} else {
			org.cocos2d.b.a.c("AniCCNode", "Unable to load texture from file: " + file);
		}
	}

	private CCTexture2D createTexture(String file) {
		CCTexture2D texture = new CCTexture2D();
		// No bitmap is read here; the loader's load method later opens the asset and fills this
		// texture.
		texture.setLoader(new TextureLoader(this, file));

		return texture;
	}

	/**
	 * Vertices go in left-bottom, left-top, right-bottom, right-top order, while texCoordBuffer
	 * starts at left-top. So each vertex pairs with the texture corner on the opposite vertical
	 * edge, and the image is flipped relative to these names.
	 */
	public void updateVertices() {
		float left = offset.a;
		float top = offset.b;
		float right = this.bounds.b.a + left;
		float bottom = this.bounds.b.b + top;

		this.vertexBuffer.position(0);
		this.vertexBuffer.put(left);
		this.vertexBuffer.put(bottom);
		this.vertexBuffer.put(0);

		this.vertexBuffer.put(left);
		this.vertexBuffer.put(top);
		this.vertexBuffer.put(0);

		this.vertexBuffer.put(right);
		this.vertexBuffer.put(bottom);
		this.vertexBuffer.put(0);

		this.vertexBuffer.put(right);
		this.vertexBuffer.put(top);
		this.vertexBuffer.put(0);

		this.vertexBuffer.position(0);
	}

	protected void initBuffers() {
		this.texCoordBuffer = new FastFloatBuffer(8);
		this.vertexBuffer = new FastFloatBuffer(12);
		this.colorBuffer = new FastFloatBuffer(16);

		// offset must exist before updateVertices, which reads it.
		this.offset = org.cocos2d.j.c.b();
		this.updateVertices();
		this.anchorPoint_.b(.5f, .5f);

		// Initialize color buffer:
		this.colorBuffer.put(1).put(1).put(1).put(1);
		this.colorBuffer.put(1).put(1).put(1).put(1);
		this.colorBuffer.put(1).put(1).put(1).put(1);
		this.colorBuffer.put(1).put(1).put(1).put(1);
		this.colorBuffer.position(0);
	}

	/**
	 * Only a path that differs ignoring case replaces the texture, and the old one is released
	 * first. Bounds, vertices and texture coordinates are not recomputed, so they keep the first
	 * image's size.
	 */
	public void setImage(String file) {
		if (!this.fileName.equalsIgnoreCase(file)) {
			this.fileName = file;
			if (this.texture != null) {
				this.texture.releaseTexture(org.cocos2d.f.b.d_2);
			}
			this.texture = this.createTexture(file);
		}
	}

	/**
	 * Uses the buffers as they stand without rewinding them. It relies on their positions being 0,
	 * as the building methods leave them.
	 */
	@Override
	public void draw(GL10 gl) {
		// Binds the texture.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, this.texture.name());

		// Vertex Buffer
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.vertexBuffer.bytes);

		// Color Buffer
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, this.colorBuffer.bytes);

		// Texture Buffer
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.texCoordBuffer.bytes);

		// Finally draw arrays:
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
