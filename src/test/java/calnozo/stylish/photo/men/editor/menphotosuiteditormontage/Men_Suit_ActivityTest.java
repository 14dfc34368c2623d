/*
 * Drives the editor through its real entry path: a solid-colour PNG is picked in MenuActivity, and
 * the activity that pick starts is built and set up. Each test then clicks views by id, idles the
 * main looper so posted work and dialogs run, and checks visibility, the shown bitmap, files in
 * the external "Men Photo Editor" folder, toasts and started intents. MenuActivity keeps the
 * picked image in static fields, so they are cleared after every test.
 */
package calnozo.stylish.photo.men.editor.menphotosuiteditormontage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Men_Suit_ActivityTest {

    /**
     * A field initializer runs for each test instance, so every test starts on a new editor
     * showing a red 200×200 photo.
     */
    Men_Suit_Activity editor = openEditor(Color.RED);

    // Picks a photo of one colour in MenuActivity and opens the editor it starts.
    static Men_Suit_Activity openEditor(int color) {
        try {
            Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            // A real file gives the picker result a file URI that openInputStream can read.
            File file = File.createTempFile("photo", ".png");
            FileOutputStream out = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
            menu.findViewById(R.id.select_photo).performClick();
            // The pick intent has to be taken and passed back to receiveResult so Robolectric
            // matches it to its request code.
            Intent pick = shadowOf(menu).getNextStartedActivity();
            shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            // The next started intent is now the one onActivityResult sent to Men_Suit_Activity.
            return Robolectric.buildActivity(Men_Suit_Activity.class,
                    shadowOf(menu).getNextStartedActivity()).setup().get();
        } catch (Exception e) {
            // Checked exceptions are wrapped because the method runs from a field initializer.
            throw new RuntimeException(e);
        }
    }

    @After
    public void resetStatics() {
        MenuActivity.image = null;
        MenuActivity.imgUri = null;
    }

    View view(int id) {
        return editor.findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        // Clicks may post work to the main looper; idling runs it before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void answer(int button) {
        // Reads only the latest dialog, so each answer must come right after the click that opened
        // it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) view(R.id.selected_image)).getDrawable()).getBitmap();
    }

    File[] saved() {
        // null while the folder does not exist, which the save test relies on.
        return new File(Environment.getExternalStorageDirectory(), "Men Photo Editor").listFiles();
    }

    @Test
    public void tabShowsItsStripOnly() {
        int[] tabs = {R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4};
        int[] strips = {R.id.frames, R.id.dresses_2, R.id.frames_hats, R.id.frames_glass};
        // Walks the tabs from last to first so each click moves away from a different strip; only
        // the clicked tab's strip may be visible.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(tabs[i]);
            for (int j = 0; j < strips.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.INVISIBLE, view(strips[j]).getVisibility());
            }
        }
    }

    @Test
    public void itemShowsOverlay() {
        click(R.id.hats_2);
        ImageView overlay = (ImageView) view(R.id.setimagemalitry);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(R.drawable.h2, shadowOf(overlay.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void doneFlattensOverlayIntoPhoto() {
        click(R.id.suit_dress_1);
        click(R.id.done);
        Bitmap flat = shown();
        // The centre takes the overlay's colour, while a point 80 px higher still shows the red
        // photo.
        assertEquals(Color.rgb(0x41, 0x74, 0xD9), flat.getPixel(flat.getWidth() / 2, flat.getHeight() / 2));
        assertEquals(Color.RED, flat.getPixel(flat.getWidth() / 2, flat.getHeight() / 2 - 80));
        assertEquals(View.INVISIBLE, view(R.id.setimagemalitry).getVisibility());
    }

    @Test
    public void undoDropsOverlayThenStepsBack() {
        // With an overlay shown, change_back hides it (GONE) without stepping back; after two done
        // steps each change_back returns the earlier bitmap object, down to MenuActivity.image.
        click(R.id.glass_3);
        click(R.id.change_back);
        assertEquals(View.GONE, view(R.id.setimagemalitry).getVisibility());
        click(R.id.glass_3);
        click(R.id.done);
        Bitmap first = shown();
        click(R.id.suit_dress_20);
        click(R.id.done);
        click(R.id.change_back);
        assertSame(first, shown());
        click(R.id.change_back);
        assertSame(MenuActivity.image, shown());
    }

    @Test
    public void saveYesWritesPngAndNoWritesNothing() throws Exception {
        click(R.id.save);
        answer(AlertDialog.BUTTON_NEGATIVE);
        // A declined save leaves even the folder absent.
        assertNull(saved());
        click(R.id.save);
        answer(AlertDialog.BUTTON_POSITIVE);
        File[] files = saved();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("IMG_\\d+\\.png"));
        FileInputStream in = new FileInputStream(files[0]);
        // 0x89 then 'P' are the first bytes of the PNG signature.
        assertEquals(0x89, in.read());
        assertEquals('P', in.read());
        in.close();
        assertEquals("saved successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsSavedFile() {
        click(R.id.save);
        answer(AlertDialog.BUTTON_POSITIVE);
        click(R.id.share);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The shared URI is a content URI under the package's ".provider" authority, whose path
        // ends with the saved file's name.
        assertEquals(editor.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(saved()[0].getName()));
    }

    @Test
    public void shareBeforeConfirmedSaveRefuses() {
        // Two declined saves in a row still leave share refused.
        for (int i = 0; i < 2; i++) {
            click(R.id.save);
            answer(AlertDialog.BUTTON_NEGATIVE);
        }
        click(R.id.share);
        assertEquals("First save picture then click to share !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void doneComesBackForNextItem() {
        click(R.id.hats_1);
        click(R.id.done);
        // done hides itself after flattening and comes back when the next item is chosen.
        assertEquals(View.GONE, view(R.id.done).getVisibility());
        click(R.id.glass_1);
        assertEquals(View.VISIBLE, view(R.id.done).getVisibility());
    }

    @Test
    public void backAsksBeforeClosing() {
        editor.onBackPressed();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }

    /**
     * Pointer i gets id i and the coordinates xy[2i], xy[2i+1]; an odd trailing value is dropped.
     * The tests rely on raw coordinates equalling these values.
     */
    MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // x and y precision are 1; meta state, buttons, device, edge flags, source and flags are
        // all 0.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    View overlay() {
        // Choosing a suit shows the overlay; the ACTION_DOWN at (100,100) then sets the drag
        // origin.
        click(R.id.suit_dress_2);
        View overlay = view(R.id.setimagemalitry);
        overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        return overlay;
    }

    @Test
    public void oneFingerDragsOverlay() {
        View overlay = overlay();
        overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 90));
        overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 95));
        assertEquals(50, overlay.getTranslationX(), 0.01);
        assertEquals(-5, overlay.getTranslationY(), 0.01);
    }

    @Test
    public void twoFingersScaleAndRotateOverlay() {
        View overlay = overlay();
        // The pointer index bits mark pointer 1 as the one going down: distance 100, angle 0.
        // Moving it to (300,100) doubles the distance, so scale 2 at angle 0; moving it to
        // (100,300) keeps distance 200 but turns the line to 90 degrees, and two-finger moves
        // never translate.
        overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 300, 100));
        assertEquals(2, overlay.getScaleX(), 0.01);
        assertEquals(2, overlay.getScaleY(), 0.01);
        assertEquals(0, overlay.getRotation(), 0.01);
        overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300));
        assertEquals(2, overlay.getScaleX(), 0.01);
        assertEquals(90, overlay.getRotation(), 0.01);
        assertEquals(0, overlay.getTranslationX(), 0.01);
    }
}
