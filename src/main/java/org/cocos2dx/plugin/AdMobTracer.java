/*
 * Keeps one AdMob progress step in the app's private SharedPreferences, so the value survives a
 * restart of the process. The first call to getInstance creates the shared instance. recordStep
 * overwrites the stored step with one of the six constants. getStep reads the stored value once
 * and then removes it, so a second read returns 0 until a new step is recorded.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AdMobTracer {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Step{
    }

    public static final int INIT_GL = 1;
    public static final int INIT_MAIN = 2;
    public static final int LOAD_GL = 3;
    public static final int LOAD_MAIN = 4;
    public static final int SHOW_GL = 5;
    public static final int SHOW_MAIN = 6;

    private static String SP_KEY_ADMOB_PLAYING = "ads_admob_step";

    private SharedPreferences sp;

    private static volatile AdMobTracer instance;

    private AdMobTracer() {
        // The preferences file is named after the package. The PluginWrapper context is
        // dereferenced here, so it must be available when getInstance is first called.
        sp = PluginWrapper.getContext().getSharedPreferences(PluginWrapper.getContext().getPackageName(), Context.MODE_PRIVATE);
    }

    public static AdMobTracer getInstance() {
        // Double-checked locking on a volatile field lets later calls skip the lock and still see
        // a fully built instance.
        if (instance == null) {
            synchronized (AdMobTracer.class) {
                if (instance == null) {
                    instance = new AdMobTracer();
                }
            }
        }
        return instance;
    }

    private void record(@Step int step) {
        // apply() writes in the background and replaces any earlier step under the same key.
        sp.edit().putInt(SP_KEY_ADMOB_PLAYING, step).apply();
    }

    public void cleanStep() {
        sp.edit().remove(SP_KEY_ADMOB_PLAYING).apply();
    }


    @Step()
    public int getStep() {
        // Returns 0 when nothing is stored, which none of the step constants uses.
        int step = sp.getInt(SP_KEY_ADMOB_PLAYING, 0);
        // Clearing right after the read makes each recorded step readable only once.
        cleanStep();
        return step;
    }

    public void recordStep(@Step int step) {
        record(step);
    }
}
