/*
 * Shows the pictures stored in the external "Men Photo Editor" folder as a grid, and lets the user
 * pick a gallery image to open in Men_Suit_Activity. Each onResume lists that folder again and
 * installs a new GridViewAdapter, so pictures saved while the activity was away appear when it
 * comes back. A successful pick puts the chosen URI and its decoded bitmap into the public static
 * fields imgUri and image before the editor is started. Those statics are shared state that stays
 * set until something overwrites or clears them.
 */
package calnozo.stylish.photo.men.editor.menphotosuiteditormontage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MenuActivity extends Activity implements View.OnClickListener {

    /**
     * Set only by a successful pick, before the editor starts; the tests null it after each run
     * because it outlives any one activity.
     */
    public static Uri imgUri;
    /**
     * decodeStream yields null for data it cannot decode, and that null is stored here as is.
     */
    public static Bitmap image;
    /**
     * Request code; onActivityResult ignores results that carry any other code.
     */
    static final int PICK_IMAGE = 1;
    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        findViewById(R.id.select_photo).setOnClickListener(this);
        // Kept in a field because onResume sets the adapter, and onResume always runs after
        // onCreate.
        gridView = (GridView) findViewById(R.id.gridview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the pictures that Men_Suit_Activity.saveBitmap writes
        File[] files = new File(Environment.getExternalStorageDirectory().toString() + "/Men Photo Editor/").listFiles();
        // listFiles returns null when the folder does not exist or cannot be listed; an empty
        // array gives the grid an adapter with no items instead of a NullPointerException.
        if (files == null) {
            files = new File[0];
        }
        // Parallel arrays: index i names the same file in both, in the order listFiles returns,
        // which is not sorted.
        String[] filepath = new String[files.length];
        String[] filename = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            filepath[i] = files[i].getAbsolutePath();
            filename[i] = files[i].getName();
        }
        gridView.setAdapter(new GridViewAdapter(this, filepath, filename));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent leaves both statics untouched and starts
        // nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            imgUri = data.getData();
            // try-with-resources closes the stream; a URI that cannot be opened throws
            // FileNotFoundException, an IOException, and the toast is shown instead.
            try (InputStream in = getContentResolver().openInputStream(imgUri)) {
                image = BitmapFactory.decodeStream(in);
                // Inside the try, so the editor opens only after the stream was opened and
                // decoded.
                startActivity(new Intent(MenuActivity.this, Men_Suit_Activity.class));
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MenuActivity.this, "could not open the picture", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
