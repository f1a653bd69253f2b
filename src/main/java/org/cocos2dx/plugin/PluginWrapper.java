package org.cocos2dx.plugin;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

/**
 * What the plug-ins share with the engine's plug-in host: the game's context, the main-thread
 * handler and the engine's GL view. The host calls init first, then initPlugin for each plug-in.
 */
public class PluginWrapper {

    private static Context sContext = null;
    private static Handler sMainThreadHandler = null;
    private static GLSurfaceView sGLSurfaceView = null;

    public static void init(Context context) {
        sContext = context;
        sMainThreadHandler = new Handler(Looper.getMainLooper());
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setGLSurfaceView(GLSurfaceView value) {
        sGLSurfaceView = value;
    }

    /**
     * Creates the plug-in named in dot or slash form, with the constructor taking the game's
     * context. Returns null when the class or that constructor is missing.
     */
    public static Object initPlugin(String classFullName) {
        try {
            Class<?> c = Class.forName(classFullName.replace('/', '.'));
            return c.getDeclaredConstructor(Context.class).newInstance(sContext);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void runOnMainThread(Runnable r) {
        sMainThreadHandler.post(r);
    }

    /**
     * Queues the task on the engine's GL thread; without a GL view it runs at once.
     */
    public static void runOnGLThread(Runnable r) {
        if (null != sGLSurfaceView) {
            sGLSurfaceView.queueEvent(r);
        } else {
            r.run();
        }
    }
}
