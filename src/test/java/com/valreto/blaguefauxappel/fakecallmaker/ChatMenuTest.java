/*
 * Starts MainActivity under Robolectric and checks the drawer rows, the options-menu entry, the
 * rate prompt and the app grid by the intents they start and the AppGridFragment statics they set.
 * It then runs JsonFetcher against a local HttpServer. Started intents are read back with
 * getNextStartedActivity, which gives null when nothing was started.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import static com.valreto.blaguefauxappel.fakecallmaker.TestSupport.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.valreto.blaguefauxappel.fakecallmaker.network.JsonFetcher;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** The chat menu's drawer, rate prompt, app grid and app-list fetch. */
@RunWith(RobolectricTestRunner.class)
public class ChatMenuTest {

    /**
     * Clicks the drawer row, passing it as both position and id, idles the main looper so posted
     * work runs, and returns the intent that click started, or null.
     */
    private static Intent pick(MainActivity main, int row) {
        ListView drawer = (ListView) main.findViewById(R.id.list_slidermenu);
        drawer.performItemClick(drawer.getChildAt(0), row, row);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void drawerRowsOpenTheirPagesAndTheTitleFollowsTheRow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh MainActivity shows AppGridFragment in the frame before any row is picked.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof AppGridFragment);
        String[] titles = main.getResources().getStringArray(R.array.nav_drawer_items);

        assertEquals("market://search?q=pub:ExamplePublisher", target(pick(main, 1)));
        assertEquals("market://details?id=com.valreto.blaguefauxappel.fakecallmaker", target(pick(main, 2)));
        // Row 3 starts no activity; it swaps the frame to InfoFragment, and the title expected
        // afterwards is titles[4], not titles[3].
        assertNull(pick(main, 3));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof InfoFragment);
        assertEquals(titles[4], main.getSupportActionBar().getTitle());
        assertEquals("https://www.facebook.com/ExamplePublisher", target(pick(main, 4)));
        // Row 5 opens SampleCirclesDefault inside the app, while rows 1, 2 and 4 target a store or
        // web address.
        assertEquals(SampleCirclesDefault.class.getName(), target(pick(main, 5)));
        // Row 0 brings the title back to titles[0].
        pick(main, 0);
        assertEquals(titles[0], main.getSupportActionBar().getTitle());

        // The action_settings menu entry starts the same store search as row 1.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        assertEquals("market://search?q=pub:ExamplePublisher", target(shadowOf(main).getNextStartedActivity()));

        // Without a store app the store rows and the menu entry open nothing.
        shadowOf(main.getApplication()).checkActivities(true);
        assertNull(pick(main, 1));
        assertNull(pick(main, 2));
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void ratePromptShowsForACountInRangeAndYesStoresSixty() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // With no stored posi value, the launch shows no rate prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A posi of 5 is in the range that makes the next launch show the prompt.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("posi", 5).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes overwrites posi with 60 and also starts the store details page.
        assertEquals(60, PreferenceManager.getDefaultSharedPreferences(main).getInt("posi", 0));
        assertEquals("market://details?id=com.valreto.blaguefauxappel.fakecallmaker", target(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void gridTilesOpenTheirEditorOrTheSavedChats() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        // The grid holds 13 tiles, positions 0 to 12.
        assertEquals(13, grid.getAdapter().getCount());

        // Tile 3 opens the HanoutSms editor and leaves hanoutType 1 and isHanout true in
        // AppGridFragment's statics.
        grid.performItemClick(null, 3, 3);
        assertEquals(HanoutSms.class.getName(), target(shadowOf(main).getNextStartedActivity()));
        assertEquals(1, AppGridFragment.hanoutType);
        assertTrue(AppGridFragment.isHanout);

        // Tiles 0 and 12 both open CustomSms and differ only in smsType, 6 and 5; tile 0 also
        // resets the isHanout that tile 3 left true.
        grid.performItemClick(null, 0, 0);
        assertEquals(CustomSms.class.getName(), target(shadowOf(main).getNextStartedActivity()));
        assertEquals(6, AppGridFragment.smsType);
        assertEquals(false, AppGridFragment.isHanout);
        grid.performItemClick(null, 12, 12);
        assertEquals(CustomSms.class.getName(), target(shadowOf(main).getNextStartedActivity()));
        assertEquals(5, AppGridFragment.smsType);

        // With a saved row in FakeCallDbHelper, tile 11 opens HistoryAct rather than its editor
        // and still sets smsType 3.
        new FakeCallDbHelper(main).insertFakeEntry("Ann", "555", "a", "b", "hi,", 0);
        grid.performItemClick(null, 11, 11);
        assertEquals(HistoryAct.class.getName(), target(shadowOf(main).getNextStartedActivity()));
        assertEquals(3, AppGridFragment.smsType);
    }

    @Test
    public void jsonFetcherParsesTheBodyAndGivesNullOnFailure() throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress when the base
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only /apps returns a JSON object; every other path returns plain text.
            byte[] body = (path.equals("/apps") ? "{\"Apps\":[{\"appname\":\"A\",\"apppackage\":\"com.a\",\"appimage\":\"i\"}]}" : "not json")
                    .getBytes(StandardCharsets.UTF_8);
            // The 404 for /missing makes getInputStream throw inside JsonFetcher.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            JSONObject json = JsonFetcher.getJsonFromUrl(base + "/apps");
            assertEquals("com.a", json.getJSONArray("Apps").getJSONObject(0).getString("apppackage"));
            // /text answers 200 with a body that is not JSON, so parsing fails and gives null.
            assertNull(JsonFetcher.getJsonFromUrl(base + "/text"));
            assertNull(JsonFetcher.getJsonFromUrl(base + "/missing"));
        } finally {
            // stop(0) in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
