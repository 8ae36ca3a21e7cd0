/*
 * Drives the adoload application under Robolectric through process starts and stops, and checks
 * what it asks of the stubbed Mobile Ads classes by reading the lines they log. Each test resets
 * adoload's static settings, then moves one activity between foreground and background.
 * ProcessLifecycleOwner turns those moves into the process events adoload observes. Work posted to
 * the main Looper, such as an ad's load answer or timed dismissal, runs only when the test idles
 * it. Static state and the process lifecycle outlive each test, so start resets them and stop
 * backgrounds the activity and unhooks the application.
 */
package net.gardera.CalcMean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Runs adoload as Android would: created from the manifest, with the host's provider and an activity. */
@RunWith(RobolectricTestRunner.class)
public class AdoloadTest {
    /**
     * A unit id in the form the stub accepts (digits, slash, digits), so ads for it load.
     */
    static final String UNIT = "ca-app-pub-0000000000000000/0000000000";
    adoload app;
    ActivityController<Activity> activity;
    /**
     * Tells stop whether the activity still holds the process in the foreground.
     */
    boolean inForeground = false;

    @Before
    public void start() {
        // These settings are static and survive between tests, so each is reset; with rvc 5 and
        // rcnt 0 the tests below expect an ad to be requested.
        adoload.test = false;
        adoload.adrb = false;
        adoload.rvc = 5;
        adoload.rcnt = 0;
        adoload.adoid = UNIT;
        // The cast holds only while the manifest names adoload as the application class.
        this.app = (adoload) RuntimeEnvironment.getApplication();
        // Creating the lifecycle-process initializer hooks ProcessLifecycleOwner to the
        // activities, so their starts and stops reach adoload as process events; the authority
        // must match the manifest's.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "net.gardera.CalcMean.lifecycle-process");
    }

    @After
    public void stop() {
        // ProcessLifecycleOwner outlives the test: leave it in the background, and without this
        // test's adoload, for the next one.
        if (this.inForeground) {
            background();
        }
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this.app);
    }

    /** Brings the activity to the foreground: created the first time, restarted after that. */
    void foreground() {
        if (this.activity == null) {
            // setup() creates, starts and resumes the activity, which moves the process to
            // ON_START.
            this.activity = Robolectric.buildActivity(Activity.class).setup();
        } else {
            // After the earlier stop, restart() runs onRestart and onStart again.
            this.activity.restart().resume();
        }
        this.inForeground = true;
        // Runs the work this start posted, such as the stub's answer to an ad request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void background() {
        this.activity.pause().stop();
        this.inForeground = false;
        // ProcessLifecycleOwner delays its pause and stop by 700 ms, so idling one second is what
        // lets ON_STOP reach adoload.
        idle(Duration.ofSeconds(1));
    }

    void idle(Duration duration) {
        // Advances the main Looper's clock and runs the delayed tasks that fall due, such as the
        // five-second dismissal of a shown ad.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    static List<String> logs() {
        return ShadowLog.getLogsForTag("MobileAds").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** The stand-in's log lines, less the initialization's, which comes from another thread. */
    static List<String> ads() {
        return logs().stream().filter(msg -> !msg.startsWith("initialized")).collect(Collectors.toList());
    }

    @Test
    public void startsFromTheManifestAndInitializesMobileAds() throws InterruptedException {
        String done = "initialized for " + adoload.class.getName();
        // Initialization finishes off the main thread, so this polls for up to 500 × 10 ms, five
        // seconds, before asserting.
        for (int i = 0; i < 500 && !logs().contains(done); i++) {
            Thread.sleep(10);
        }
        assertTrue(logs().contains(done));
    }

    @Test
    public void recordsTheStartedActivityUnlessAnAdIsShowing() {
        foreground();
        assertSame(this.activity.get(), this.app.currentActivity);
        background();
        foreground();
        // Started while the ad shown on the second foreground is up, this activity must not
        // replace the recorded one.
        ActivityController<Activity> startedOverTheAd = Robolectric.buildActivity(Activity.class).setup();
        assertSame(this.activity.get(), this.app.currentActivity);
        // Stopped so that only this.activity decides the process state stop() sees.
        startedOverTheAd.pause().stop();
    }

    @Test
    public void showsAnAppOpenAdOnTheNextForeground() {
        foreground();
        background();
        foreground();
        // Five seconds is how long the stub keeps an ad up, so the dismissal falls due and a new
        // ad is requested and loaded.
        idle(Duration.ofSeconds(5));
        assertEquals(List.of("requested " + UNIT, "loaded " + UNIT, "shown over " + this.activity.get(),
                "dismissed " + UNIT, "requested " + UNIT, "loaded " + UNIT), ads());
    }

    @Test
    public void asksForNoAdBelowFiveVisitsOrFromThreeRuns() {
        // With rvc 4 the first foreground asks for nothing; with rcnt 3 the second asks for
        // nothing either.
        adoload.rvc = 4;
        foreground();
        background();
        adoload.rvc = 5;
        adoload.rcnt = 3;
        foreground();
        assertEquals(List.of(), ads());
    }

    @Test
    public void showsTheLoadedAdOnceAndNotFromTwoRunsOrWhenAdrbIsSet() {
        // With rcnt 2 an ad is still requested and loaded, but the second foreground does not show
        // it; with adrb set, the third does not either.
        adoload.rcnt = 2;
        foreground();
        background();
        foreground();
        background();
        adoload.rcnt = 0;
        adoload.adrb = true;
        foreground();
        background();
        assertEquals(List.of("requested " + UNIT, "loaded " + UNIT), ads());
        adoload.adrb = false;
        foreground();
        // Back within the five seconds the ad stays up: it is not shown twice.
        background();
        foreground();
        assertEquals(List.of("requested " + UNIT, "loaded " + UNIT, "shown over " + this.activity.get()), ads());
    }

    @Test
    public void asksForTheTestUnitWhenTestIsSet() {
        adoload.test = true;
        foreground();
        // With test set, the request goes to this fixed unit rather than to adoid.
        assertEquals("requested ca-app-pub-3940256099942544/9257395921", ads().get(0));
    }

    @Test
    public void asksAgainAfterALoadFails() {
        // Without the slash and second number the stub's pattern fails, so no ad is kept and each
        // foreground asks again.
        String malformed = "ca-app-pub-0000000000000000";
        adoload.adoid = malformed;
        foreground();
        background();
        foreground();
        assertEquals(List.of("requested " + malformed, "failed to load " + malformed,
                "requested " + malformed, "failed to load " + malformed), ads());
    }

    @Test
    public void adapterRunsOnMoveToForegroundOnlyForApprovedOnStartCalls() {
        adoload_LifecycleAdapter adapter = new adoload_LifecycleAdapter(this.app);
        MethodCallsLogger logger = new MethodCallsLogger();
        // An onAny call with no logger runs nothing.
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, true, null);
        assertEquals(List.of(), ads());
        // MethodCallsLogger approves a method name only the first time it sees it, so this call
        // runs the foreground handler and the repeat below is skipped.
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, logger);
        shadowOf(Looper.getMainLooper()).idle();
        // Run again, it would try to show the loaded ad over no activity.
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, logger);
        assertEquals(List.of("requested " + UNIT, "loaded " + UNIT), ads());
    }
}
