/*
 * Base for the app's Robolectric tests. Before each test it points Constant's server and sound
 * URLs at a local HTTP stub, records every MediaPlayer source and starts MainActivity; after each
 * test it destroys the activity and stops the servers that test started. The helpers drive the UI
 * by view id or by visible text and run the main looper by hand, so work posted from background
 * threads, such as the download's runOnUiThread result, happens only inside idle, settle or
 * waitFor.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ZALDEDEX.TurkLehceleriSozlugu.utils.Constant;
import com.sun.net.httpserver.HttpServer;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.DictionaryServer;

/**
 * Starts MainActivity as the launcher does, against the dictionary server from stubs/, and
 * drives it as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Started once and kept for every later test that sees this static field.
     */
    static HttpServer server;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    /** The sources that MediaPlayer was given, in order. */
    final List<DataSource> played = new ArrayList<>();
    /** The servers that tests start with answer. */
    final List<HttpServer> own = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        if (server == null) {
            server = DictionaryServer.start(0);
        }
        // The port is read back from the running server rather than fixed.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Set before the activity starts; the download and sound code read these static fields
        // each time they build a URL.
        Constant.SERVER_BASE_URL = base + "/api";
        Constant.SOUND_SOURCE_BASE_ONLINE_URL = base + "/uploads/sounds/";
        // Each prepared source is recorded, and MediaInfo gives a duration of 1000 ms with no
        // preparation delay, so onPrepared follows on the next idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void stopApp() {
        // Flushes queued tasks first; destroying the activity then unregisters it from EventBus
        // before the next test's activity starts.
        idle();
        controller.pause().stop().destroy();
        // Crouton's queue outlives the activity, so messages are cleared between tests.
        Crouton.cancelAllCroutons();
        for (HttpServer ownServer : own) {
            ownServer.stop(0);
        }
    }

    /**
     * Points the app at a server of the test's own, which answers every request with this body
     * once release is counted down.
     */
    void answer(String body, CountDownLatch release) throws IOException {
        // Loopback only, with port 0 so the system picks a free one.
        HttpServer ownServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ownServer.createContext("/", exchange -> {
            try {
                // Holding each reply here lets a test act while the app's request is still in
                // flight.
                release.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        ownServer.start();
        own.add(ownServer);
        // Only the API URL moves; sounds still come from the stub.
        Constant.SERVER_BASE_URL = "http://127.0.0.1:" + ownServer.getAddress().getPort() + "/api";
    }

    /** Gives a reply that is on its way about a second to arrive. */
    void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    void idle() {
        // Runs every task waiting on the main looper, including those posted from worker threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for up to about ten seconds. */
    void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of 10 ms; the assertion after the loop fails the test if the condition never
        // held.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @SuppressWarnings("unchecked")
    <T extends View> T view(int id) {
        // Unchecked: a wrong T fails with ClassCastException where the result is used.
        return (T) activity.findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        idle();
    }

    /** Taps the shown item with this text in a row, such as a letter or a page number. */
    void tap(int row, String label) {
        find(view(row), label).performClick();
        idle();
    }

    /** Opens the menu from the action bar and chooses an entry, which closes the menu. */
    void menu(int entry) {
        // The action bar entry is found by its title text, not by its id.
        find(activity.getWindow().getDecorView(), activity.getString(R.string.menu)).performClick();
        idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        menu.findViewById(entry).performClick();
        idle();
        assertFalse(menu.isShowing());
    }

    /** Whether a shown view of the window, a message among them, has this text. */
    boolean shows(String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    static View find(View view, String text) {
        // Searches depth-first in child order; the first shown match wins, hidden views never
        // match, and null means none.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
