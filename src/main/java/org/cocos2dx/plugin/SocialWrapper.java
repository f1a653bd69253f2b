package org.cocos2dx.plugin;

public class SocialWrapper {
    private static native void nativeOnSocialResult(String className, int ret, String msg);

    /**
     * Posts to the GL thread. The class name is sent in slash form, e.g.
     * "org/cocos2dx/plugin/SocialGooglePlay".
     */
    public static void onSocialResult(final InterfaceSocial curObj, final int curCode, final String curMsg) {
        PluginWrapper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String clsName = curObj.getClass().getName();
                SocialWrapper.nativeOnSocialResult(clsName.replace('.', '/'), curCode, curMsg);
            }
        });
    }
}
