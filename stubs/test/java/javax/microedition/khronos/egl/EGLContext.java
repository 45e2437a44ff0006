/*
 * Device stand-in (stubs/, test scope, see README): replaces android-all's EGLContext, whose EGL is
 * native. Robolectric never loads javax.* into its sandbox, so this class wins by classpath order
 * and hands libGDX a do-nothing EGL10 that reports one ES2 config.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(
            EGLContext.class.getClassLoader(), new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglGetDisplay":
                    case "eglGetCurrentDisplay":
                        return new com.google.android.gles_jni.EGLDisplayImpl(1);
                    case "eglGetCurrentContext":
                        return EGL10.EGL_NO_CONTEXT;
                    case "eglGetCurrentSurface":
                        return EGL10.EGL_NO_SURFACE;
                    case "eglChooseConfig": {
                        int[] numConfig = (int[]) args[4];
                        // Reports one matching config but never fills the configs array, unlike
                        // Android's EGL, which writes the chosen configs into it.
                        if (numConfig != null) numConfig[0] = 1;
                        return true;
                    }
                    case "eglInitialize":
                    case "eglTerminate":
                        return true;
                    case "eglGetError":
                        return EGL10.EGL_SUCCESS;
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    case "toString":
                        return "stand-in EGL10";
                    default:
                        Class<?> r = method.getReturnType();
                        return r == boolean.class ? Boolean.FALSE : r == int.class ? Integer.valueOf(0) : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
