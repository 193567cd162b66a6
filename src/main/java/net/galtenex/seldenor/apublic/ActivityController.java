/*
 * Keeps a static list of live activities, filled and emptied by lifecycle callbacks once register
 * has run, and uses it to finish every activity but one.
 */
package net.galtenex.seldenor.apublic;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已打开的Activity，用于统一关闭
 */
public class ActivityController {

    public static int which_fragment = 0;

    /**
     * Not synchronized; lifecycle callbacks arrive on the main thread, so call finishIgnoreTag
     * there too.
     */
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * 在Application.onCreate中调用，登记每个创建和销毁的Activity
     */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added on creation and removed on destruction, so the list holds the activities
                // created after register ran and not yet destroyed.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * 关闭除tag以外的所有Activity，tag为类的全名或简单类名
     */
    public static void finishIgnoreTag(String tag) {
        // Iterates a copy so removals made by onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            Class<?> cls = activity.getClass();
            // Either name form spares an activity: tag "MainActivity" or "a.b.MainActivity" both
            // keep a.b.MainActivity, while a null tag matches nothing and every activity finishes.
            if (!cls.getName().equals(tag) && !cls.getSimpleName().equals(tag)) {
                activity.finish();
            }
        }
    }
}
