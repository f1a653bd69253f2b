package org.cocos2dx.plugin;

public class IAPWrapper {
    private static native void nativeOnPayResult(String className, int ret, String msg);

    /**
     * Posts to the GL thread. The class name is sent in slash form, e.g.
     * "org/cocos2dx/plugin/IABKoreaOneStore".
     */
    public static void onPayResult(final InterfaceIAP curObj, final int curCode, final String curMsg) {
        PluginWrapper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String clsName = curObj.getClass().getName();
                IAPWrapper.nativeOnPayResult(clsName.replace('.', '/'), curCode, curMsg);
            }
        });
    }
}
