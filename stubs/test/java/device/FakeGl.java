/*
 * Device stand-in (stubs/, test scope, see README): the renderer. GL20 and GL10 built with
 * java.lang.reflect.Proxy: shaders compile, ids are handed out, everything else does nothing.
 */
package device;

import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;
import javax.microedition.khronos.opengles.GL10;

/**
 * Answers GL20 and GL10 calls without a driver: compile, link and validate status always read as
 * success and framebuffers as complete, and other queries and calls give zero, false or empty
 * values instead of a real device's results.
 */
final class FakeGl {
    private final AtomicInteger nextId = new AtomicInteger(1);

    final GL20 gl20 = (GL20) Proxy.newProxyInstance(
            GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, m, args) -> gl20Call(proxy, m, args));

    final GL10 gl10 = (GL10) Proxy.newProxyInstance(
            GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, m, args) -> gl10Call(proxy, m, args));

    private Object gl20Call(Object proxy, Method m, Object[] args) {
        String name = m.getName();
        if (m.getDeclaringClass() == Object.class) return objectMethod(proxy, m, args);
        switch (name) {
            case "glGetShaderiv":
            case "glGetProgramiv": {
                int pname = (Integer) args[1];
                IntBuffer out = (IntBuffer) args[2];
                boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS
                        || pname == GL20.GL_VALIDATE_STATUS;
                out.put(out.position(), ok ? 1 : 0);
                return null;
            }
            case "glGetIntegerv": {
                int pname = (Integer) args[0];
                IntBuffer out = (IntBuffer) args[1];
                out.put(out.position(), pname == GL20.GL_MAX_TEXTURE_SIZE ? 4096 : 0);
                return null;
            }
            case "glGenTextures":
            case "glGenBuffers":
            case "glGenFramebuffers":
            case "glGenRenderbuffers": {
                int n = (Integer) args[0];
                IntBuffer out = (IntBuffer) args[1];
                // Ids of every kind come from one counter, so a texture and a buffer never share
                // an id, as they may in real GL.
                for (int i = 0; i < n; i++) out.put(out.position() + i, nextId.getAndIncrement());
                return null;
            }
            case "glCheckFramebufferStatus":
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            case "glGetString":
                return stringFor((Integer) args[0]);
            default:
                if (name.startsWith("glGen") || name.startsWith("glCreate")) return nextId.getAndIncrement();
                return defaultValue(m.getReturnType());
        }
    }

    private Object gl10Call(Object proxy, Method m, Object[] args) {
        if (m.getDeclaringClass() == Object.class) return objectMethod(proxy, m, args);
        if (m.getName().equals("glGetString")) return stringFor((Integer) args[0]);
        return defaultValue(m.getReturnType());
    }

    private static String stringFor(int name) {
        switch (name) {
            case GL20.GL_VERSION: return "OpenGL ES 2.0";
            case GL20.GL_VENDOR: return "stand-in";
            case GL20.GL_RENDERER: return "FakeGl";
            default: return "";
        }
    }

    private static Object objectMethod(Object proxy, Method m, Object[] args) {
        switch (m.getName()) {
            case "equals": return proxy == args[0];
            case "hashCode": return System.identityHashCode(proxy);
            default: return "FakeGl proxy";
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (type == void.class) return null;
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == char.class) return (char) 0;
        if (type == String.class) return "";
        return null;
    }
}
