/*
 * Stand-in for Android's EGL context, for tests under Robolectric, which has no GPU. The real
 * class loads native GL code as soon as one is made, which EGL10 does for EGL_NO_CONTEXT. This one
 * is a handle only: it has no GL to hand out.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	private final long handle;

	public EGLContextImpl(long handle) {
		this.handle = handle;
	}

	@Override
	public GL getGL() {
		throw new UnsupportedOperationException("The GPU stand-in has no GL context " + handle);
	}
}
