/*
 * Runs each chat screen through one shared conversation in converse. The screen's editor is
 * started from its tile, the script is put in AppGridFragment.items, and the screen is opened by a
 * bare intent. The test then sends text, advances the main looper's clock for the delayed replies,
 * sends or picks a picture, and leaves through the back dialog. Each @Test only supplies the
 * editor, tile, widget ids, request code and end toast. The last two tests cover missing image
 * files and the full-image viewer.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import static com.valreto.blaguefauxappel.fakecallmaker.TestSupport.idle;
import static com.valreto.blaguefauxappel.fakecallmaker.TestSupport.openTile;
import static com.valreto.blaguefauxappel.fakecallmaker.TestSupport.pickPicture;
import static com.valreto.blaguefauxappel.fakecallmaker.TestSupport.pickWithoutFile;
import static com.valreto.blaguefauxappel.fakecallmaker.TestSupport.pictureFile;
import static com.valreto.blaguefauxappel.fakecallmaker.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valreto.blaguefauxappel.fakecallmaker.model.ChatMessage;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

/**
 * Each chat screen opened as its notification opens it, with a script of three lines in
 * AppGridFragment.items (the last a picture, but for Android SMS).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    /**
     * The current screen's message list, set by converse and read by row and by tests after
     * converse returns.
     */
    private ListView list;

    private ChatMessage row(int i) {
        return (ChatMessage) list.getAdapter().getItem(i);
    }

    /**
     * Opens the editor of tile, scripts three lines, opens screen the way its notification does and
     * talks through the script to its end.
     */
    private <T extends Activity> T converse(Class<T> screen, Class<? extends Activity> editorType, int tile,
                                            int input, int send, int pick, int pickRequest, int listId, String endToast) throws Exception {
        // Opening the editor from its tile first, as the app does, sets the AppGridFragment type
        // statics that ChatMenuTest checks for each tile.
        Activity editor = start(editorType, openTile(tile));
        ((EditText) editor.findViewById(R.id.et1)).setText("Ann");
        AppGridFragment.contactName = "Ann";
        // The script is replaced after the editor starts and before the screen opens, so the
        // screen sees exactly these three lines.
        AppGridFragment.items = new ArrayList();
        AppGridFragment.items.add(new ChatMessage("Ann", "hi", "10:00 AM", false, false));
        AppGridFragment.items.add(new ChatMessage("Ann", "how are you", "10:01 AM", false, false));
        // A pick of 0 means the screen has no picture button, so the third line is text; any other
        // pick is a widget id, and the third line is a picture path.
        AppGridFragment.items.add(pick == 0 ? new ChatMessage("Ann", "bye", "10:02 AM", false, false)
                : new ChatMessage("Ann", pictureFile(), "10:02 AM", false, true));

        T chat = start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
        list = (ListView) chat.findViewById(listId);
        // On opening, only the first scripted line is shown, as a line from the contact.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("hi", row(0).getMessage());
        assertFalse(row(0).isMine());

        // An empty send must add nothing; AndroidSMSMain is left out of this check.
        if (screen != AndroidSMSMain.class) {
            chat.findViewById(send).performClick();
            assertEquals(1, list.getAdapter().getCount());
        }
        ((EditText) chat.findViewById(input)).setText("hello");
        chat.findViewById(send).performClick();
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(row(1).isMine());
        // Four seconds of looper time cover the reply posted after the send, which is the script's
        // second line at row 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("how are you", row(2).getMessage());
        assertFalse(row(2).isMine());

        // The user's line at row 3 is either a picked picture, whose file path becomes the
        // message, or the typed text fine.
        if (pick != 0) {
            String path = pickPicture(chat, pick, pickRequest);
            assertEquals(4, list.getAdapter().getCount());
            assertEquals(path, row(3).getMessage());
            assertTrue(row(3).isMine() && row(3).isImage());
        } else {
            ((EditText) chat.findViewById(input)).setText("fine");
            chat.findViewById(send).performClick();
        }
        // The script's third line follows at row 4 and is an image exactly when the script ended
        // in a picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(pick != 0, row(4).isImage());

        ((EditText) chat.findViewById(input)).setText("again");
        chat.findViewById(send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(6, list.getAdapter().getCount());
        assertEquals(endToast, ShadowToast.getTextOfLatestToast());

        // Back asks for confirmation, and its positive button finishes the screen.
        chat.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(chat.isFinishing());
        return chat;
    }

    @Test
    public void hangout() throws Exception {
        // HangoutAct, SkypeAct and ViberAct share HanoutSms and the same ids and differ only in
        // tile.
        converse(HangoutAct.class, HanoutSms.class, 3, R.id.inputMsg, R.id.btnSend, R.id.attach1, 6, R.id.list_view_messages, "No Messages..");
    }

    @Test
    public void skype() throws Exception {
        converse(SkypeAct.class, HanoutSms.class, 5, R.id.inputMsg, R.id.btnSend, R.id.attach1, 6, R.id.list_view_messages, "No Messages..");
    }

    @Test
    public void viber() throws Exception {
        converse(ViberAct.class, HanoutSms.class, 4, R.id.inputMsg, R.id.btnSend, R.id.attach1, 6, R.id.list_view_messages, "No Messages..");
    }

    @Test
    public void bbm() throws Exception {
        // BbmMain uses its own list id, list_view_message, picks with request code 7 and ends with
        // the toast No Masgs..
        converse(BbmMain.class, HanoutSms.class, 10, R.id.edittextbelow, R.id.sendndbbm, R.id.attach, 7, R.id.list_view_message, "No Masgs..");
    }

    @Test
    public void wechat() throws Exception {
        // WechatMain sends through R.id.simly and picks through R.id.invitemore.
        converse(WechatMain.class, HanoutSms.class, 8, R.id.edittextbelow, R.id.simly, R.id.invitemore, 6, R.id.list_view_messages, "No Messages..");
    }

    @Test
    public void yahoo() throws Exception {
        // YahooMain sends through R.id.simly and picks through R.id.sendndbbm.
        converse(YahooMain.class, HanoutSms.class, 7, R.id.edittextbelow, R.id.simly, R.id.sendndbbm, 6, R.id.list_view_messages, "No Messages..");
    }

    @Test
    public void samsung() throws Exception {
        SamsungMain chat = converse(SamsungMain.class, HanoutSms.class, 9, R.id.edittextbelow, R.id.btnsend, R.id.simly, 6, R.id.list_view_messages, "No Messages..");
        // A picture the gallery holds no file for adds nothing.
        chat.findViewById(R.id.simly).performClick();
        assertNull(pickWithoutFile(chat, 6));
        assertEquals(6, list.getAdapter().getCount());
    }

    @Test
    public void hike() throws Exception {
        // Running converse twice checks that a second HikeAct opening starts again from the first
        // scripted line, with no rows left from the finished chat.
        for (int chat = 0; chat < 2; chat++) {
            converse(HikeAct.class, CustomSms.class, 1, R.id.inputMsg, R.id.btnSend, R.id.attach, 6, R.id.list_view_messages, "No Messages..");
        }
    }

    @Test
    public void messenger() throws Exception {
        MessengerAct chat = converse(MessengerAct.class, CustomSms.class, 2, R.id.inputMsg, R.id.btnSend, R.id.gallery, 6, R.id.list_view_messages, "No Messages..");
        // A camera closed without a picture adds nothing.
        chat.findViewById(R.id.cam).performClick();
        // The camera result comes back as RESULT_CANCELED with no data intent.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(6, list.getAdapter().getCount());
    }

    @Test
    public void line() throws Exception {
        converse(LineAct.class, CustomSms.class, 11, R.id.inputMsg, R.id.btnSend, R.id.attach, 6, R.id.list_view_messages, "No Messages..");
    }

    @Test
    public void telegram() throws Exception {
        converse(TeleMain.class, CustomSms.class, 6, R.id.edittextbelow, R.id.btnsend, R.id.attach, 6, R.id.list_view_messages, "No Messages..");
    }

    @Test
    public void whatsapp() throws Exception {
        converse(WhatsAppMain.class, CustomSms.class, 0, R.id.edittextbelow, R.id.btnsend, R.id.attach, 7, R.id.list_view_messages, "No Masgs..");
    }

    @Test
    public void androidSms() throws Exception {
        // Pick and request 0 take converse's text-only path, and AndroidSMSMain also skips the
        // empty-send check.
        converse(AndroidSMSMain.class, CustomSms.class, 12, R.id.inputMsg, R.id.btnSend, 0, 0, R.id.list_view_messages, "No Masgs..");
    }

    @Test
    public void aMissingPictureOrContactPhotoLeavesTheChatOpen() {
        // As on a device, a file that is not there decodes to no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Each row holds screen, editor and tile; all four screens list their messages in
        // list_view_messages.
        Object[][] screens = {{MessengerAct.class, CustomSms.class, 2}, {ViberAct.class, HanoutSms.class, 4},
                {LineAct.class, CustomSms.class, 11}, {AndroidSMSMain.class, CustomSms.class, 12}};
        for (Object[] screen : screens) {
            start((Class<? extends Activity>) screen[1], openTile((Integer) screen[2]));
            AppGridFragment.items = new ArrayList();
            AppGridFragment.items.add(new ChatMessage("Ann", "/storage/emulated/0/gone.jpg", "10:00 AM", false, true));
            // Only AndroidSMSMain also gets a missing contact photo.
            if (screen[0] == AndroidSMSMain.class) {
                // A contact picked without a photo.
                AppGridFragment.photoSource = 5;
                AppGridFragment.photoPath = null;
            }
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            Activity chat = start(type, new Intent(RuntimeEnvironment.getApplication(), type));
            ListView messages = (ListView) chat.findViewById(R.id.list_view_messages);
            assertEquals(1, messages.getAdapter().getCount());
            // Building the row's view is the step that loads the picture; the test passes if it
            // returns without throwing.
            messages.getAdapter().getView(0, null, messages);
        }
    }

    @Test
    public void pictureTapOpensFullImageWithItsPlaceAmongTheChatsPictures() throws Exception {
        start(HanoutSms.class, openTile(3));
        // nameInput is a static field of HanoutSms, set here in place of typing into et1.
        HanoutSms.nameInput.setText("Ann");
        String path = pictureFile();
        AppGridFragment.items = new ArrayList();
        AppGridFragment.items.add(new ChatMessage("Ann", path, "10:00 AM", false, true));
        HangoutAct chat = start(HangoutAct.class, new Intent(RuntimeEnvironment.getApplication(), HangoutAct.class));
        ListView messages = (ListView) chat.findViewById(R.id.list_view_messages);
        assertTrue(((ChatMessage) messages.getAdapter().getItem(0)).isImage());

        // Tapping the picture starts FullImage with the path and the contact name as extras.
        messages.getAdapter().getView(0, null, messages).findViewById(R.id.imageview1).performClick();
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(FullImage.class.getName(), viewer.getComponent().getClassName());
        assertEquals(path, viewer.getStringExtra("path"));
        assertEquals("Ann", viewer.getStringExtra("name"));

        // The saved messages string holds one text line and two picture paths, each ended by a
        // comma; the viewer counts only the pictures, so b.jpg is 2 of 2.
        new FakeCallDbHelper(chat).insertFakeEntry("Ann", "555", "a", "b",
                "hi,/storage/emulated/0/a.jpg,/storage/emulated/0/b.jpg,", 0);
        // The viewer intent is reused, with its path now pointing at the second picture.
        FullImage full = start(FullImage.class, viewer.putExtra("path", "/storage/emulated/0/b.jpg"));
        assertEquals("2 of 2", ((TextView) full.findViewById(R.id.textView1)).getText().toString());
        assertEquals("Ann", ((TextView) full.findViewById(R.id.textView3)).getText().toString());
        // backnav finishes the viewer.
        full.findViewById(R.id.backnav).performClick();
        assertTrue(full.isFinishing());
    }
}
