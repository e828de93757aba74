/*
 * Drives the fake-call screens end to end under Robolectric. newCaller opens the caller form from
 * the call home, and schedule fills and saves it, which stores a database row and makes the
 * ringing overlay appear later. Tests advance the main looper's clock with idleFor to fire the
 * call, read the overlay windows through overlays(), and check database rows, toasts, shared
 * preferences and media players. The app keeps saved-call flags in static fields, and the media
 * shadow needs a known ringtone, so the @Before step resets those flags and registers the default
 * ringtone before every test.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import static com.valreto.blaguefauxappel.fakecallmaker.TestSupport.target;
import static com.valreto.blaguefauxappel.fakecallmaker.TestSupport.idle;
import static com.valreto.blaguefauxappel.fakecallmaker.TestSupport.pickWithoutFile;
import static com.valreto.blaguefauxappel.fakecallmaker.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

/** The fake call, from the call home to the ringing overlay, styles, voice and saved calls. */
@RunWith(RobolectricTestRunner.class)
public class FakeCallTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void ringtone() {
        // Saved-call state is static in the app; each test starts from a fresh process's values.
        Listviewimage.isSelected = false;
        Listviewimage.isActive = false;
        Listviewimage.selectedIndex = 0;
        // ShadowMediaPlayer rejects a data source it has no info for, so the default ringtone is
        // registered here with a 60000 ms duration and no preparation delay. At one minute it
        // outlasts every idleFor below, so the ring is still playing whenever it is checked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private List<View> overlays() {
        // The call overlays, without the activities' own windows.
        List<View> views = new ArrayList<>();
        // ShadowWindowManagerImpl lists every view added through the window manager, including
        // each activity's DecorView. Dropping those leaves only the views the call adds itself, so
        // a count of 0 means no call is on screen.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (!view.getClass().getSimpleName().equals("DecorView")) {
                views.add(view);
            }
        }
        return views;
    }

    /**
     * Opens the caller form the way a user does: the home's add tile starts Profilecustom, and the
     * started intent is replayed into a fresh activity by TestSupport.start.
     */
    private Profilecustom newCaller() {
        AddImage home = Robolectric.buildActivity(AddImage.class).setup().get();
        home.findViewById(R.id.addinhorizontalscrollview).performClick();
        return start(Profilecustom.class, shadowOf(home).getNextStartedActivity());
    }

    /**
     * Fills the form and taps save, always with spinner position 0; the tests rely on that choice
     * ringing within the five seconds they later idle. Returns the form so tests can check its
     * field error, its ring player or whether it finishes.
     */
    private Profilecustom schedule(String name, String number) {
        Profilecustom profile = newCaller();
        ((EditText) profile.findViewById(R.id.et1)).setText(name);
        ((EditText) profile.findViewById(R.id.et2)).setText(number);
        ((Spinner) profile.findViewById(R.id.fspinner)).setSelection(0);
        profile.findViewById(R.id.save).performClick();
        return profile;
    }

    @Test
    public void callHomeOpensItsEntries() {
        AddImage home = Robolectric.buildActivity(AddImage.class).setup().get();
        home.findViewById(R.id.addinhorizontalscrollview).performClick();
        // target gives the class name for explicit intents and the data URI otherwise, so one
        // check covers both screens and store links.
        assertEquals(Profilecustom.class.getName(), target(shadowOf(home).getNextStartedActivity()));
        home.findViewById(R.id.calllist).performClick();
        assertEquals(Listviewimage.class.getName(), target(shadowOf(home).getNextStartedActivity()));
        // The more-apps button and the app1 tile both open the publisher search in the store.
        home.findViewById(R.id.moreapps).performClick();
        assertEquals("market://search?q=pub:ExamplePublisher", target(shadowOf(home).getNextStartedActivity()));
        home.findViewById(R.id.app1).performClick();
        assertEquals("market://search?q=pub:ExamplePublisher", target(shadowOf(home).getNextStartedActivity()));
    }

    @Test
    public void saveStoresTheCallerOrFlagsAnEmptyNumber() {
        // A gallery photo goes to the crop even when the gallery holds no file for it.
        Profilecustom caller = newCaller();
        // Tapping the photo opens a chooser dialog, and item 1 leads to a gallery pick with
        // request code 2. The pick is answered with an empty gallery cursor, and the crop is still
        // asked for next.
        caller.findViewById(R.id.imgview).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("com.android.camera.action.CROP", pickWithoutFile(caller, 2));

        // An empty number leaves an error on the static number field and writes no row.
        Profilecustom profile = schedule("Bob", "");
        assertNotNull(Profilecustom.numberField.getError());
        assertEquals(0, new FakeCallDbHelper(app).queryAllCallRecords().getCount());

        schedule("Bob", "555");
        Cursor row = new FakeCallDbHelper(app).queryAllCallRecords();
        assertEquals(1, row.getCount());
        row.moveToFirst();
        // Column 1 holds the name and column 2 the number, exactly as typed.
        assertEquals("Bob", row.getString(1));
        assertEquals("555", row.getString(2));
        assertEquals("0", row.getString(4));
        assertEquals("Fake call created sucessfully.", ShadowToast.getTextOfLatestToast());

        // The number is saved once; a second call with it is not stored, and says so.
        schedule("Ann", "555");
        assertEquals(1, new FakeCallDbHelper(app).queryAllCallRecords().getCount());
        assertEquals("This number is already saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCallRingsIsAnsweredTimedAndHungUpOrDeclined() {
        Profilecustom profile = schedule("Bob", "555");
        // Saving alone shows nothing; the overlay appears only once the main looper's clock has
        // moved on, here by five seconds.
        assertEquals(0, overlays().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, overlays().size());
        View ringing = overlays().get(0);
        assertEquals("Bob", ((TextView) ringing.findViewById(R.id.name)).getText().toString());
        // The form's ring player is playing while the overlay rings. It plays the default ringtone
        // registered in ringtone().
        assertTrue(profile.ringPlayer.isPlaying());

        // Answering swaps the ringing overlay for the answered one, so the count stays at one
        // rather than rising to two.
        ringing.findViewById(R.id.answer).performClick();
        assertEquals(1, overlays().size());
        View answered = overlays().get(0);
        // The timer shows whole elapsed seconds as m:ss: 2500 ms of idled time gives 0:02, not
        // 0:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        TextView timer = (TextView) answered.findViewById(R.id.time);
        assertEquals("0:02", timer.getText().toString());

        // Hanging up removes the overlay and finishes the form. Three more idled seconds still
        // leave the timer at 0:02, so its ticking stops with the call.
        answered.findViewById(R.id.endcall).performClick();
        assertEquals(0, overlays().size());
        assertTrue(profile.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0:02", timer.getText().toString());

        // A second call, declined with stop while ringing, also leaves no overlay.
        schedule("Eve", "777");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        overlays().get(0).findViewById(R.id.stop).performClick();
        assertEquals(0, overlays().size());
    }

    @Test
    public void theChosenStyleIsStoredAndShownByTheNextCall() {
        newCaller();
        Params params = Robolectric.buildActivity(Params.class).setup().get();
        ((Spinner) params.findViewById(R.id.scspinner)).setSelection(2);
        // setSelection posts its item-selected callback, so the looper is idled before the stored
        // value and the preview are read.
        idle();
        // The style is stored under pos1 in the MyPref preferences.
        assertEquals(2, app.getSharedPreferences("MyPref", 0).getInt("pos1", 0));
        assertEquals(View.VISIBLE, params.findViewById(R.id.answer2).getVisibility());

        schedule("Bob", "555");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        View ringing = overlays().get(0);
        // The next call's ringing overlay uses the stored style: answer2 is shown and the default
        // answer button is gone.
        assertEquals(View.VISIBLE, ringing.findViewById(R.id.answer2).getVisibility());
        assertEquals(View.GONE, ringing.findViewById(R.id.answer).getVisibility());
    }

    @Test
    public void recorderRecordsAtOnceSavesAndPlays() throws Exception {
        Clickrec clickrec = Robolectric.buildActivity(Clickrec.class).setup().get();
        clickrec.findViewById(R.id.clickrec).performClick();
        Intent intent = shadowOf(clickrec).getNextStartedActivity();
        assertEquals(Recordvoice.class.getName(), target(intent));
        Recordvoice recorder = start(Recordvoice.class, intent);
        // One tap on button3 records and saves at once. No separate stop step is needed before
        // recordingSaved is set and the play button, button1, shows.
        recorder.findViewById(R.id.button3).performClick();
        assertTrue(Recordvoice.recordingSaved);
        assertNotNull(Recordvoice.outputFile);
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.button1).getVisibility());

        // The recording's own path is registered with a 3000 ms duration, since the shadow player
        // accepts only known sources.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Recordvoice.outputFile.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        recorder.findViewById(R.id.button1).performClick();
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.button2).getVisibility());
        assertTrue(recorder.player.isPlaying());
        // Stopping with button2 releases the player to null and brings back the record button.
        recorder.findViewById(R.id.button2).performClick();
        assertEquals(null, recorder.player);
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.button3).getVisibility());
    }

    @Test
    public void savedCallsReopenOrRemove() {
        schedule("Bob", "555");
        Listviewimage list = Robolectric.buildActivity(Listviewimage.class).setup().get();
        GridView grid = (GridView) list.findViewById(R.id.gridview);
        // The one saved row shows as one grid tile.
        assertEquals(1, grid.getAdapter().getCount());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Item 0 of the tile's dialog reopens the call in the caller form, with its fields filled
        // from the row.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Profilecustom reopened = start(Profilecustom.class, shadowOf(list).getNextStartedActivity());
        assertEquals("Bob", ((EditText) reopened.findViewById(R.id.et1)).getText().toString());
        assertEquals("555", ((EditText) reopened.findViewById(R.id.et2)).getText().toString());
        // After Back from the reopened form, a caller form opened afterwards starts with an empty
        // name rather than Bob's.
        reopened.onBackPressed();
        assertEquals("", ((EditText) newCaller().findViewById(R.id.et1)).getText().toString());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Item 1 deletes the call. The table empties, and the same grid drops its tile without
        // being rebuilt.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(0, new FakeCallDbHelper(app).queryAllCallRecords().getCount());
        assertEquals(0, grid.getCount());
    }

    @Test
    public void ringtonePageRingsAndVibratesUntilStopped() {
        newCaller();
        // vibrateCheck is a static field of Profilecustom, set here after newCaller has built a
        // caller form. Ticking it makes the ringtone page vibrate as well as ring.
        Profilecustom.vibrateCheck.setChecked(true);
        Playringtone ring = Robolectric.buildActivity(Playringtone.class).setup().get();
        assertTrue(ring.player.isPlaying());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // stopring takes the clicked view but is called here with null. It releases the player,
        // leaving the field null.
        ring.stopring(null);
        assertEquals(null, ring.player);

        // Leaving with Back stops the ringtone too.
        ActivityController<Playringtone> page = Robolectric.buildActivity(Playringtone.class).setup();
        MediaPlayer player = page.get().player;
        assertTrue(player.isPlaying());
        // Back followed by pause, stop and destroy must also leave the player released.
        page.get().onBackPressed();
        page.pause().stop().destroy();
        assertEquals(null, page.get().player);

        // Without a ringtone the page opens silent.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI), new IOException());
        // When the default ringtone is registered to throw IOException, the page still opens, with
        // player left null instead of failing.
        assertEquals(null, Robolectric.buildActivity(Playringtone.class).setup().get().player);
    }
}
