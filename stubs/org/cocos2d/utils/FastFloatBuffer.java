// Stand-in (stubs/) for the 2D game engine, which is not rebuilt here; see README.md.
package org.cocos2d.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Stands in for the game engine's float buffer for GL: floats over a direct, native-order byte
 * buffer, bytes.
 */
public class FastFloatBuffer {
	public final ByteBuffer bytes;
	private final FloatBuffer floats;

	public FastFloatBuffer(int capacity) {
		this.bytes = ByteBuffer.allocateDirect(capacity * 4).order(ByteOrder.nativeOrder());
		this.floats = this.bytes.asFloatBuffer();
	}

	public FastFloatBuffer put(float value) {
		this.floats.put(value);
		return this;
	}

	public void put(int index, float value) {
		this.floats.put(index, value);
	}

	public void position(int index) {
		this.floats.position(index);
		this.bytes.position(index * 4);
	}
}
