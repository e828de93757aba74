/*
 * Helpers shared by the screen tests: start replays a started intent into a fresh activity, target
 * reduces an intent to a comparable string, and the gallery helpers answer ACTION_PICK requests.
 * For a pick, the test sets the static Gallery.path, either to a PNG from pictureFile or to null.
 * answerGallery then registers Gallery under the MediaStore authority and delivers a fixed media
 * URI, so the activity's own query of that URI returns the path or an empty cursor.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Opens screens the way the app does, and answers the gallery with a real picture file. */
final class TestSupport {

    /** Answers MediaStore queries with one row whose DATA column is a picture written to disk (no row for null). */
    static class Gallery extends ContentProvider {
        /**
         * Set before each answer and read by query. It is static because Robolectric creates the
         * provider instance itself.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One DATA column, whatever projection or selection the caller passed.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (path != null) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        /** Scanning the camera's output file (arg) gives back its own URI. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Echoes the arg path back as a file URI under EXTRA_STREAM, whatever the method name.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static String target(Intent intent) {
        // Explicit intents give their class name and others their data URI, such as a market link;
        // an intent with neither gives null.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    /** Writes a small picture file and returns its path. */
    static String pictureFile() throws Exception {
        // The nanoTime suffix keeps names unique across picks in one run. The 8x6 ARGB bitmap is
        // written as a real PNG, so code that decodes the picked file gets an actual image.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts MainActivity, taps a messenger tile and returns the intent the tile started. */
    static Intent openTile(int tile) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) main.findViewById(R.id.gridview)).performItemClick(null, tile, tile);
        return shadowOf(main).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the returned activity is
        // fully on screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Taps the control that opens the gallery and answers it with a picture file. */
    static String pickPicture(Activity activity, int controlId, int expectedRequest) throws Exception {
        Gallery.path = pictureFile();
        activity.findViewById(controlId).performClick();
        answerGallery(activity, expectedRequest);
        return Gallery.path;
    }

    /** Answers the gallery that activity opened with the picture at Gallery.path (no row for null). */
    static void answerGallery(Activity activity, int expectedRequest) {
        // Registering under MediaStore.AUTHORITY routes the activity's query of the media URI to
        // Gallery. It must happen before receiveResult, which calls onActivityResult at once.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Taking the next for-result request also removes it, so a later call sees only requests
        // made after this one.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(expectedRequest, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    }

    /** Answers the opened gallery with a picture it holds no file for; returns the action asked next, if any. */
    static String pickWithoutFile(Activity activity, int expectedRequest) {
        // A null path makes query return no rows, as for a gallery item with no file behind it.
        Gallery.path = null;
        answerGallery(activity, expectedRequest);
        // Returns the action of whatever the activity starts for a result after the answer, such
        // as a crop, or null when nothing was started.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        return next == null ? null : next.intent.getAction();
    }

    private TestSupport() {
    }
}
