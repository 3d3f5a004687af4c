// Stand-in for the device's GL surface: calls AndroidGraphics as the GL thread would.
package com.badlogic.gdx.backends.android;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import android.opengl.GLSurfaceView.Renderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;

// Skips onSurfaceCreated, which loads native EGL. Pause no running game from the drawing thread.
public final class DeviceSurface {
	private static final javax.microedition.khronos.opengles.GL10 GL = (javax.microedition.khronos.opengles.GL10)
			Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class, javax.microedition.khronos.opengles.GL10.class }, (proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
			});

	/** The game is created, then resized. */
	public static void changed(int width, int height) {
		Gdx.gl = Gdx.gl10 = (GL10) GL;
		((Renderer) Gdx.graphics).onSurfaceChanged(GL, width, height);
	}

	/** Touch input is processed, then the game renders. */
	public static void frame() {
		((Renderer) Gdx.graphics).onDrawFrame(GL);
	}
}
