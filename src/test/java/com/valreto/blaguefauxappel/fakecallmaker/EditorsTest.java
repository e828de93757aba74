/*
 * Drives the HanoutSms and CustomSms editors under Robolectric. script fills in a contact and
 * three lines, and saveAndNotify saves and follows the delayed notification to the screen it
 * opens. The other tests edit and remove lines, reopen a saved chat from HistoryAct and leave an
 * unsaved one. The script lives in the static AppGridFragment.items, which the assertions read
 * directly.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import static com.valreto.blaguefauxappel.fakecallmaker.TestSupport.idle;
import static com.valreto.blaguefauxappel.fakecallmaker.TestSupport.openTile;
import static com.valreto.blaguefauxappel.fakecallmaker.TestSupport.pickPicture;
import static com.valreto.blaguefauxappel.fakecallmaker.TestSupport.pickWithoutFile;
import static com.valreto.blaguefauxappel.fakecallmaker.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The two chat editors, editing lines, saved chats and leaving. */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

    /**
     * What pickWithoutFile is expected to return after either photo pick.
     */
    private static final String CROP = "com.android.camera.action.CROP";

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills et1 and et2, adds two text lines with the add button and one picture with add1,
     * leaving three items.
     */
    private static void script(Activity editor) throws Exception {
        type(editor, R.id.et1, "Ann");
        type(editor, R.id.et2, "555");
        type(editor, R.id.msg, "hello");
        editor.findViewById(R.id.add).performClick();
        type(editor, R.id.msg, "how are you");
        editor.findViewById(R.id.add).performClick();
        // A picture the gallery holds no file for adds no line.
        editor.findViewById(R.id.add1).performClick();
        assertNull(pickWithoutFile(editor, 6));
        assertEquals(2, AppGridFragment.items.size());
        // The real pick with request 6 appends a third line, marked as an image.
        pickPicture(editor, R.id.add1, 6);
        assertEquals(3, AppGridFragment.items.size());
        assertTrue(((ChatMessage) AppGridFragment.items.get(2)).isImage());
    }

    /** Saves, waits out the 5 s delay and returns the screen the posted notification opens. */
    private static String saveAndNotify(Activity editor) {
        // Saving finishes the editor and writes one row under the name Ann.
        editor.findViewById(R.id.save).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(1, new FakeCallDbHelper(editor).queryFakeCallByName("Ann").getCount());
        NotificationManager manager = (NotificationManager) editor.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification exists right after saving, because it is posted after a delay.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        // Advancing 5 s of looper time lets the delayed post run; the notification with id 0 is
        // then read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Notification notification = shadowOf(manager).getNotification(0);
        // The class name of the screen that the notification's content intent opens.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void hangoutFamilyEditorSavesAndNotifies() throws Exception {
        HanoutSms editor = start(HanoutSms.class, openTile(3));
        editor.findViewById(R.id.save).performClick();
        // Saving with an empty name sets an error on nameInput and keeps the editor open.
        assertNotNull(HanoutSms.nameInput.getError());
        assertTrue(!editor.isFinishing());
        // Both photos go to the crop even when the gallery holds no file for them.
        editor.findViewById(R.id.imgview).performClick();
        // Request codes 2 and 3 are the two photo picks.
        assertEquals(CROP, pickWithoutFile(editor, 2));
        editor.findViewById(R.id.imgview1).performClick();
        assertEquals(CROP, pickWithoutFile(editor, 3));

        script(editor);
        assertEquals(HangoutAct.class.getName(), saveAndNotify(editor));
    }

    @Test
    public void customSmsEditorSavesAndNotifiesByType() throws Exception {
        // Tile 0 leads to WhatsAppMain and tile 12 to AndroidSMSMain, so the same editor notifies
        // for different screens according to its tile.
        CustomSms editor = start(CustomSms.class, openTile(0));
        editor.findViewById(R.id.imgview).performClick();
        assertEquals(CROP, pickWithoutFile(editor, 2));
        script(editor);
        assertEquals(WhatsAppMain.class.getName(), saveAndNotify(editor));

        // Removing the row and cancelling notifications lets the second save be checked on its
        // own: one row under Ann and a new notification with id 0.
        new FakeCallDbHelper(editor).deleteFakeByName("Ann");
        ((NotificationManager) editor.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        editor = start(CustomSms.class, openTile(12));
        script(editor);
        assertEquals(AndroidSMSMain.class.getName(), saveAndNotify(editor));
    }

    @Test
    public void scriptedLinesAreEditedAndRemoved() {
        // Each item click opens a dialog whose item 0 edits the line, item 1 removes it and item 2
        // removes every line.
        CustomSms editor = start(CustomSms.class, openTile(11));
        type(editor, R.id.et1, "Ann");
        type(editor, R.id.et2, "555");
        for (String line : new String[]{"one", "two", "three"}) {
            type(editor, R.id.msg, line);
            editor.findViewById(R.id.add).performClick();
        }
        ListView lines = (ListView) editor.findViewById(R.id.smslist);

        lines.performItemClick(null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.editTextDialogUserInput)).setText("TWO");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("TWO", ((ChatMessage) AppGridFragment.items.get(1)).getMessage());

        lines.performItemClick(null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(2, AppGridFragment.items.size());
        assertEquals("TWO", ((ChatMessage) AppGridFragment.items.get(0)).getMessage());

        lines.performItemClick(null, 0, 0);
        // Item 2 empties the whole script, although only row 0 was clicked.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(0, AppGridFragment.items.size());
    }

    @Test
    public void savedChatsReopenFilledAndRemove() {
        // The stored messages are comma-terminated, so hi,there, reopens as two lines, and the
        // last argument, 1, comes back as spinner position 1.
        new FakeCallDbHelper(RuntimeEnvironment.getApplication())
                .insertFakeEntry("Ann", "555", "res/drawable-hdpi-v4/contactpic.png", "res/drawable-hdpi-v4/contactpic.png", "hi,there,", 1);
        // With a saved chat, tile 3 leads to HistoryAct instead of the editor.
        Intent intent = openTile(3);
        assertEquals(HistoryAct.class.getName(), intent.getComponent().getClassName());
        HistoryAct history = start(HistoryAct.class, intent);
        GridView grid = (GridView) history.findViewById(R.id.gridview);
        View row = grid.getChildAt(0);

        row.performClick();
        Intent reopen = shadowOf(history).getNextStartedActivity();
        // The saved chat is reopened with its name in the extra named position.
        assertEquals("Ann", reopen.getStringExtra("position"));
        HanoutSms editor = start(HanoutSms.class, reopen);
        // nameInput and senderInput are static fields, filled from the saved row's name and
        // number.
        assertEquals("Ann", HanoutSms.nameInput.getText().toString());
        assertEquals("555", HanoutSms.senderInput.getText().toString());
        assertEquals(2, AppGridFragment.items.size());
        assertEquals("there", ((ChatMessage) AppGridFragment.items.get(1)).getMessage());
        assertEquals(1, editor.spinner.getSelectedItemPosition());

        // A long press held and released offers Remove without opening the chat.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // One second of looper time outlasts the long-press timeout before the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        // The release that ends a long press starts nothing.
        assertNull(shadowOf(history).getNextStartedActivity());
        // Remove deletes the row from FakeCallDbHelper and restarts HistoryAct.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(0, new FakeCallDbHelper(history).queryFakeCallByName("Ann").getCount());
        assertEquals(HistoryAct.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backExitDropsAnUnsavedScript() {
        HanoutSms editor = start(HanoutSms.class, openTile(4));
        type(editor, R.id.et1, "Ann");
        type(editor, R.id.et2, "555");
        type(editor, R.id.msg, "hello");
        editor.findViewById(R.id.add).performClick();
        assertEquals(1, AppGridFragment.items.size());

        // With chatSaved false, confirming back must empty AppGridFragment.items as well as finish
        // the editor.
        AppGridFragment.chatSaved = false;
        editor.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, AppGridFragment.items.size());
        assertTrue(editor.isFinishing());
    }
}
