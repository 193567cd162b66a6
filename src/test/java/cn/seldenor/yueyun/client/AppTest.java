package cn.seldenor.yueyun.client;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as Android would start it, against the API server replacement
 * (stubs/apiserver) on this machine, and reads its screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    protected static final ApiServer server;

    static {
        try {
            server = ApiServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("api.base.url", server.baseUrl());
    }

    /** The Activities a test started, taken down after it as Android would, so that their pollers stop. */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void resetServer() throws Exception {
        server.reset();
    }

    @After
    public void closeScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = started.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher Activity. */
    protected static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app(), found.get(0).activityInfo.name);
        return start(main);
    }

    /** From the app's start (intro already seen) through the login screen; returns the home screen. */
    protected static Activity signIn(String phone, String password) throws Exception {
        PreferenceUtil.setEditB("isFirstRunLead", false, app());
        launch();
        Activity login = next();
        ((EditText) login.findViewById(R.id.userlogin_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.userlogin_password)).setText(password);
        login.findViewById(R.id.usetlogin_commit).performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return next();
    }

    /** Starts the Activity the intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        controller.setup();
        idle();
        return controller.get();
    }

    /** Starts the next Activity the app asked for. */
    protected static <T extends Activity> T next() throws Exception {
        idle();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no Activity was started", intent);
        return start(intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies come from the server's threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (condition.call()) {
                return;
            }
        }
        fail("timed out waiting");
    }

    /** Waits for the next toast and returns its text. */
    protected static String waitForToast() throws Exception {
        ShadowToast.reset();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the shown TextViews under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Draws the Activity's window into target/screens/NAME.png. */
    protected static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
