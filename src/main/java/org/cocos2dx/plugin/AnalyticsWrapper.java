/*
 * Delivers an analytics event from any adapter to native code by posting the JNI call to the GL
 * thread, with the class name in slash form such as org/cocos2dx/plugin/AnalyticsFirebase.
 */
package org.cocos2dx.plugin;

public class AnalyticsWrapper {
    private static native void nativeOnAnalyticsEvent(String className, String eventName, String eventMsg);

    public static void onAnalyticsEvent(final InterfaceAnalytics curAdapter ,final String curEvent, final String curMsg) {
        PluginWrapper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String clsName = curAdapter.getClass().getName();
                AnalyticsWrapper
                        .nativeOnAnalyticsEvent(clsName.replace('.', '/'), curEvent, curMsg);
            }
        });
    }
}
