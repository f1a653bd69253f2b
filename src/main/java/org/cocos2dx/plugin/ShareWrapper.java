package org.cocos2dx.plugin;

public class ShareWrapper {
    private static native void nativeOnShareResult(String className, int ret, String msg);

    /**
     * Posts to the GL thread. The class name is sent in slash form, e.g.
     * "org/cocos2dx/plugin/MemoryMonitor".
     */
    public static void onShareResult(final InterfaceShare curObj, final int curCode, final String curMsg) {
        PluginWrapper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String clsName = curObj.getClass().getName();
                ShareWrapper.nativeOnShareResult(clsName.replace('.', '/'), curCode, curMsg);
            }
        });
    }
}
