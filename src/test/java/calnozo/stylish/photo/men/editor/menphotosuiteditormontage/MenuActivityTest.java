/*
 * Checks MenuActivity: a pick reaching the editor, a cancelled pick doing nothing, and the grid of
 * saved pictures being rebuilt on resume. The statics set by a pick are cleared after every test.
 */
package calnozo.stylish.photo.men.editor.menphotosuiteditormontage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @After
    public void resetStatics() {
        MenuActivity.image = null;
        MenuActivity.imgUri = null;
    }

    @Test
    public void pickedPhotoOpensEditor() {
        Men_Suit_Activity editor = Men_Suit_ActivityTest.openEditor(Color.BLUE);
        assertEquals("file", MenuActivity.imgUri.getScheme());
        // Checks both statics and the bitmap the editor shows, all blue at (10,10).
        assertEquals(Color.BLUE, MenuActivity.image.getPixel(10, 10));
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) editor.findViewById(R.id.selected_image)).getDrawable();
        assertEquals(Color.BLUE, shown.getBitmap().getPixel(10, 10));
    }

    @Test
    public void cancelledPickStartsNothing() {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        menu.findViewById(R.id.select_photo).performClick();
        Intent pick = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // RESULT_CANCELED with no data fails the result check, so nothing starts and image stays
        // null.
        shadowOf(menu).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertNull(MenuActivity.image);
    }

    @Test
    public void launcherShowsSavedPictures() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Confirms the manifest's launcher entry is MenuActivity.
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class, launch).setup();
        GridView grid = (GridView) controller.get().findViewById(R.id.gridview);
        // The folder does not exist yet, so the adapter has no items.
        assertEquals(0, grid.getAdapter().getCount());
        File dir = new File(Environment.getExternalStorageDirectory(), "Men Photo Editor");
        dir.mkdirs();
        for (int i = 0; i < 2; i++) {
            FileOutputStream out = new FileOutputStream(new File(dir, "IMG_" + i + ".png"));
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        // Pausing and resuming runs onResume again, which lists the folder and installs a new
        // adapter.
        controller.pause().resume();
        ListAdapter adapter = grid.getAdapter();
        assertTrue(adapter instanceof GridViewAdapter);
        assertEquals(2, adapter.getCount());
        // Both files are 30×20, so the check holds whichever order listFiles gives. It relies on
        // the item view being a ViewGroup whose first child is the ImageView.
        ImageView picture = (ImageView) ((ViewGroup) adapter.getView(1, null, grid)).getChildAt(0);
        assertEquals(30, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }
}
