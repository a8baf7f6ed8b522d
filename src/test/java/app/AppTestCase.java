package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ammo.runtime.tv.R;
import com.codes.ui.CODESMainActivity;
import com.codes.ui.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core.account.tasks.TaskRunner;
import app.core.user.UserSettings;
import app.profile.SectionFragment;
import server.ContentServer;

/**
 * Starts the content server stand-in on the app's configured port and the app from its launcher.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected ContentServer server;

    @Before
    public void startServer() throws Exception {
        Uri base = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        server = ContentServer.start(base.getPort());
    }

    /** The app's statics outlive a test's Application: the next one starts from scratch. */
    @After
    public void resetStatics() throws Exception {
        // Background work still running would answer into the next test: let it end here.
        Field executor = TaskRunner.class.getDeclaredField("executor");
        executor.setAccessible(true);
        ExecutorService running = (ExecutorService) executor.get(TaskRunner.getInstance());
        running.shutdown();
        running.awaitTermination(10, TimeUnit.SECONDS);
        TaskRunner.getInstance().reset();
        shadowOf(Looper.getMainLooper()).idle();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        UserSettings.setUserInfo(null);
    }

    /** Runs the main thread until the condition holds, while the server answers. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches SplashActivity and follows it to the main screen, its first section loaded. */
    public static CODESMainActivity startApp() {
        CODESMainActivity main = startApp(null);
        waitFor(() -> isLoaded(section(main)));
        return main;
    }

    /** Launches SplashActivity with the intent and follows it to the main screen. */
    public static CODESMainActivity startApp(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(CODESMainActivity.class, next[0]).setup().get();
    }

    public static SectionFragment section(CODESMainActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        return fragment instanceof SectionFragment ? (SectionFragment) fragment : null;
    }

    public static boolean isLoaded(SectionFragment fragment) {
        return fragment != null && fragment.section != null && fragment.loadingView.getVisibility() == View.GONE;
    }

    /** Waits for the shown section to be the given one, loaded. */
    public static SectionFragment waitForSection(CODESMainActivity activity, String sectionId) {
        waitFor(() -> isLoaded(section(activity)) && sectionId.equals(section(activity).getSectionId()));
        return section(activity);
    }

    /** The texts of a view tree, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
