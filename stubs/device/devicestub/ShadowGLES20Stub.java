/*
 * Stand-in for the GPU behind android.opengl.GLES20, for tests under Robolectric. It replaces
 * Robolectric's own GLES20 shadow with one that also answers what libGDX's AndroidGL20 asks while
 * it sets up shaders, buffers and textures: fresh object names, shaders that compile, programs
 * that link, and a version string. Nothing is drawn; every other call does nothing.
 */
package devicestub;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES20.class)
public class ShadowGLES20Stub {
	private static int lastName;

	private static synchronized int nextName() {
		return ++lastName;
	}

	private static int status(int pname) {
		return pname == GLES20.GL_COMPILE_STATUS || pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0;
	}

	private static void names(int n, int[] names, int offset) {
		for (int i = 0; i < n; i++) {
			names[offset + i] = nextName();
		}
	}

	private static void names(int n, IntBuffer names) {
		for (int i = 0; i < n; i++) {
			names.put(names.position() + i, nextName());
		}
	}

	@Implementation
	protected static String glGetString(int name) {
		switch (name) {
			case GLES20.GL_VERSION:
				return "OpenGL ES 2.0 stand-in";
			case GLES20.GL_EXTENSIONS:
				return "";
			default:
				return "stand-in";
		}
	}

	@Implementation
	protected static int glCreateShader(int type) {
		return nextName();
	}

	@Implementation
	protected static int glCreateProgram() {
		return nextName();
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
		params[offset] = status(pname);
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), status(pname));
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, int[] params, int offset) {
		params[offset] = status(pname);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), status(pname));
	}

	@Implementation
	protected static void glGenBuffers(int n, int[] buffers, int offset) {
		names(n, buffers, offset);
	}

	@Implementation
	protected static void glGenBuffers(int n, IntBuffer buffers) {
		names(n, buffers);
	}

	@Implementation
	protected static void glGenTextures(int n, int[] textures, int offset) {
		names(n, textures, offset);
	}

	@Implementation
	protected static void glGenTextures(int n, IntBuffer textures) {
		names(n, textures);
	}

	@Implementation
	protected static void glGenFramebuffers(int n, int[] framebuffers, int offset) {
		names(n, framebuffers, offset);
	}

	@Implementation
	protected static int glCheckFramebufferStatus(int target) {
		return GLES20.GL_FRAMEBUFFER_COMPLETE;
	}
}
