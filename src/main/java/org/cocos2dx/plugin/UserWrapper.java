package org.cocos2dx.plugin;

public class UserWrapper {
    private static native void nativeOnActionResult(String className, int ret, String msg);

    /**
     * Posts to the GL thread. The class name is sent in slash form, e.g.
     * "org/cocos2dx/plugin/PushNotifacation".
     */
    public static void onActionResult(final PushNotifacation curObj, final int curCode, final String curMsg) {
        PluginWrapper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String clsName = curObj.getClass().getName();
                UserWrapper.nativeOnActionResult(clsName.replace('.', '/'), curCode, curMsg);
            }
        });
    }
}
