/*
 * Runs the dress-up editor screen: a base photo from MenuActivity sits inside the container ral1,
 * and tapping a thumbnail puts one drawable on the overlay view, which carries a
 * MultiTouchListener. Pressing Done captures ral1 into a new bitmap, makes that the base image and
 * pushes it onto the imgs history, which Undo pops; ifSave tells Undo and the Done button whether
 * an item is still pending. Save writes a capture of ral1 as a PNG to external storage and records
 * the file in imagePath. Share works only after a successful Save, because it sends that file
 * through a FileProvider URI. Interstitial ads are requested in onCreate and shown after saves and
 * after some item picks.
 */
package calnozo.stylish.photo.men.editor.menphotosuiteditormontage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import calnozo.stylish.photo.men.editor.menphotosuiteditormontage.collageviews.MultiTouchListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Implements View.OnClickListener itself, so the single onClick switch handles every thumbnail,
 * tab and toolbar button registered in initialization; a view with no matching case falls to
 * default and only reaches the Done-visibility check at the end.
 */
public class Men_Suit_Activity extends Activity implements View.OnClickListener {

    ImageView overlay, glass_1, glass_10, glass_11, hats, dresses, dresses_2, glass, h_4, h_5, h_6, h_7,
            h_8, h_9, h_10, glass_5, glass_6, glass_7, glass_8, glass_9, h_1, h_2, h_3, suit_dress_1, suit_dress_2, suit_dress_3, suit_dress_4, suit_dress_5, suit_dress_6, suit_dress_7, suit_dress_8,
            suit_dress_9, suit_dress_10, suit_dress_11, suit_dress_12, suit_dress_13, suit_dress_14, suit_dress_15, suit_dress_16,
            suit_dress_17, suit_dress_18, suit_dress_19, suit_dress_20, suit_dress_21, suit_dress_22, suit_dress_23, suit_dress_24,
            glass_2, glass_3, glass_4, done, imageView, save, share, undo,suit_1,suit_2,suit_3,suit_4;

    HorizontalScrollView layout_suit_dress_s, layout_dresses_2, layout_hats, layout_glass;

    RelativeLayout ral1, frame1, frame2, frame3, frame4;
    /**
     * Set from MenuActivity.image in onCreate and reassigned by Undo to whichever bitmap it
     * restores.
     */
    Bitmap bitmap;
    /**
     * Number of successful saves since the last share. Save increments it only when saveBitmap
     * returns true, and Share resets it to 0, so each successful save allows one share. Example:
     * save, save, share gives 1, 2, then 0, and a second share afterwards only shows the toast.
     */
    int counter = 0;
    /**
     * File written by the latest saveBitmap call; createShareIntent turns it into the shared
     * content URI, so it has to be set before Share runs, which the counter check arranges.
     */
    File imagePath;
    Uri uri;
    Animation animButtonDropA;
    Matrix matrix = new Matrix();
    /**
     * History of bitmaps produced by Done, oldest first. Undo removes the last entry and shows the
     * new last one; the original photo is never stored here but is restored from
     * MenuActivity.image once one or zero entries remain.
     */
    ArrayList<Bitmap> imgs = new ArrayList<Bitmap>();
    /**
     * False while an item sits on the overlay without being captured by Done, true after Done or
     * after Undo hides the overlay. Because it starts false, the check at the end of onClick makes
     * the Done button visible after any click until one of those runs.
     */
    boolean ifSave = false;
    /**
     * The interstitial that showIntAdd checks and shows; it is replaced by a fresh instance each
     * time an ad is shown, and the close listener reads this field when an ad closes.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_men__suit);

        // The ad object must exist before loadIntAdd, which loads whatever instance the field
        // holds.
        mInterstitialAd = createNewIntAd();
        loadIntAdd();

        overlay = (ImageView) findViewById(R.id.setimagemalitry);
        imageView = (ImageView) findViewById(R.id.selected_image);

        // Both the bitmap and the URI come from MenuActivity's static fields; setImageURI runs
        // second, so when both are set the URI decides what the view displays.
        bitmap = MenuActivity.image;
        imageView.setImageBitmap(bitmap);

        uri = MenuActivity.imgUri;
        imageView.setImageURI(uri);

        // initialization needs overlay already looked up, since it attaches the touch listener to
        // it. layoutInitial has to finish before any click, because every item case uses
        // layout_suit_dress_s and the Done case uses ral1.
        initialization();
        layoutInitial();

        // One drop animation is shared by every item case, which all start it on the Done button;
        // setFillAfter keeps the button at the animation's end state until the Done case clears
        // the animation.
        animButtonDropA = AnimationUtils.loadAnimation(Men_Suit_Activity.this, R.anim.animation_drop_button_a);
        animButtonDropA.reset();
        animButtonDropA.setFillAfter(true);

    }

    /**
     * Builds a new interstitial with the ad unit ID from resources and a listener whose only work
     * is reloading after close. It neither loads the ad nor assigns the field; callers do both.
     */
    private InterstitialAd createNewIntAd() {
        InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            // Load failures are not handled here; isLoaded then stays false, so showIntAdd skips
            // showing.
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            // loadIntAdd reads mInterstitialAd when the ad closes. showIntAdd has already swapped
            // in a fresh instance by then, so closing an ad loads that replacement, not the
            // instance that was just shown.
            @Override
            public void onAdClosed() {
                loadIntAdd();
            }
        });
        return mInterstitialAd;
    }

    /**
     * Wraps the last saved file in a content URI through FileProvider, using the package name plus
     * .provider as the authority, so that string has to match the provider the app declares.
     * getUriForFile throws if the file lies outside the provider's configured paths.
     */
    private Intent createShareIntent() {
        Uri uri = FileProvider.getUriForFile(
                Men_Suit_Activity.this,
                getApplicationContext()
                        .getPackageName() + ".provider", imagePath);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.setType("image/*");
        // The message text names the app and adds a store listing address built from the package
        // name, so it follows the package without edits.
        String shareBody = "Men Photo Editor \n" +
                "Let me recommend you this application\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
        share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Photo Editor");
        share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        return share;
    }

    /**
     * Looks up every thumbnail, tab and toolbar view and registers this activity as their click
     * listener. Each ID listed here needs a case in onClick to do anything beyond the final Done
     * check. If an ID is missing from the inflated layout, findViewById returns null and the
     * following setOnClickListener throws.
     */
    private void initialization() {

        suit_dress_1 = (ImageView) findViewById(R.id.suit_dress_1);
        suit_dress_1.setOnClickListener(this);
        suit_dress_2 = (ImageView) findViewById(R.id.suit_dress_2);
        suit_dress_2.setOnClickListener(this);
        suit_dress_3 = (ImageView) findViewById(R.id.suit_dress_3);
        suit_dress_3.setOnClickListener(this);
        suit_dress_4 = (ImageView) findViewById(R.id.suit_dress_4);
        suit_dress_4.setOnClickListener(this);
        suit_dress_5 = (ImageView) findViewById(R.id.suit_dress_5);
        suit_dress_5.setOnClickListener(this);
        suit_dress_6 = (ImageView) findViewById(R.id.suit_dress_6);
        suit_dress_6.setOnClickListener(this);
        suit_dress_7 = (ImageView) findViewById(R.id.suit_dress_7);
        suit_dress_7.setOnClickListener(this);
        suit_dress_8 = (ImageView) findViewById(R.id.suit_dress_8);
        suit_dress_8.setOnClickListener(this);
        suit_dress_9 = (ImageView) findViewById(R.id.suit_dress_9);
        suit_dress_9.setOnClickListener(this);
        suit_dress_10 = (ImageView) findViewById(R.id.suit_dress_10);
        suit_dress_10.setOnClickListener(this);
        suit_dress_11 = (ImageView) findViewById(R.id.suit_dress_11);
        suit_dress_11.setOnClickListener(this);
        suit_dress_12 = (ImageView) findViewById(R.id.suit_dress_12);
        suit_dress_12.setOnClickListener(this);
        suit_dress_13 = (ImageView) findViewById(R.id.suit_dress_13);
        suit_dress_13.setOnClickListener(this);
        suit_dress_14 = (ImageView) findViewById(R.id.suit_dress_14);
        suit_dress_14.setOnClickListener(this);
        suit_dress_15 = (ImageView) findViewById(R.id.suit_dress_15);
        suit_dress_15.setOnClickListener(this);
        suit_dress_16 = (ImageView) findViewById(R.id.suit_dress_16);
        suit_dress_16.setOnClickListener(this);

        suit_dress_17 = (ImageView) findViewById(R.id.suit_dress_17);
        suit_dress_17.setOnClickListener(this);
        suit_dress_18 = (ImageView) findViewById(R.id.suit_dress_18);
        suit_dress_18.setOnClickListener(this);
        suit_dress_19 = (ImageView) findViewById(R.id.suit_dress_19);
        suit_dress_19.setOnClickListener(this);
        suit_dress_20 = (ImageView) findViewById(R.id.suit_dress_20);
        suit_dress_20.setOnClickListener(this);
        suit_dress_21 = (ImageView) findViewById(R.id.suit_dress_21);
        suit_dress_21.setOnClickListener(this);
        suit_dress_22 = (ImageView) findViewById(R.id.suit_dress_22);
        suit_dress_22.setOnClickListener(this);
        suit_dress_23 = (ImageView) findViewById(R.id.suit_dress_23);
        suit_dress_23.setOnClickListener(this);
        suit_dress_24 = (ImageView) findViewById(R.id.suit_dress_24);
        suit_dress_24.setOnClickListener(this);

        // The Undo button is found by the layout ID change_back, which is also the case label
        // onClick uses for it.
        done = (ImageView) findViewById(R.id.done);
        done.setOnClickListener(this);
        save = (ImageView) findViewById(R.id.save);
        save.setOnClickListener(this);
        share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(this);
        undo = (ImageView) findViewById(R.id.change_back);
        undo.setOnClickListener(this);

        // Four tab buttons; each one's onClick case shows exactly one of frame1 to frame4 found
        // below.
        dresses = (ImageView) findViewById(R.id.image_1);
        dresses.setOnClickListener(this);
        dresses_2 = (ImageView) findViewById(R.id.image_2);
        dresses_2.setOnClickListener(this);
        hats = (ImageView) findViewById(R.id.image_3);
        hats.setOnClickListener(this);
        glass = (ImageView) findViewById(R.id.image_4);
        glass.setOnClickListener(this);

        // Panels switched by the tab buttons; hidden ones are set INVISIBLE rather than GONE, so
        // they still take up their layout space.
        frame1 = (RelativeLayout) findViewById(R.id.frames);
        frame2 = (RelativeLayout) findViewById(R.id.dresses_2);
        frame3 = (RelativeLayout) findViewById(R.id.frames_hats);
        frame4 = (RelativeLayout) findViewById(R.id.frames_glass);

        h_1 = (ImageView) findViewById(R.id.hats_1);
        h_1.setOnClickListener(this);
        h_2 = (ImageView) findViewById(R.id.hats_2);
        h_2.setOnClickListener(this);
        h_3 = (ImageView) findViewById(R.id.hats_3);
        h_3.setOnClickListener(this);
        h_4 = (ImageView) findViewById(R.id.hats_4);
        h_4.setOnClickListener(this);
        h_5 = (ImageView) findViewById(R.id.hats_5);
        h_5.setOnClickListener(this);
        h_6 = (ImageView) findViewById(R.id.hats_6);
        h_6.setOnClickListener(this);
        h_7 = (ImageView) findViewById(R.id.hats_7);
        h_7.setOnClickListener(this);
        h_8 = (ImageView) findViewById(R.id.hats_8);
        h_8.setOnClickListener(this);
        h_9 = (ImageView) findViewById(R.id.hats_9);
        h_9.setOnClickListener(this);
        h_10 = (ImageView) findViewById(R.id.hats_10);
        h_10.setOnClickListener(this);

        glass_1 = (ImageView) findViewById(R.id.glass_1);
        glass_1.setOnClickListener(this);
        glass_2 = (ImageView) findViewById(R.id.glass_2);
        glass_2.setOnClickListener(this);
        glass_3 = (ImageView) findViewById(R.id.glass_3);
        glass_3.setOnClickListener(this);
        glass_4 = (ImageView) findViewById(R.id.glass_4);
        glass_4.setOnClickListener(this);
        glass_5 = (ImageView) findViewById(R.id.glass_5);
        glass_5.setOnClickListener(this);
        glass_6 = (ImageView) findViewById(R.id.glass_6);
        glass_6.setOnClickListener(this);
        glass_7 = (ImageView) findViewById(R.id.glass_7);
        glass_7.setOnClickListener(this);
        glass_8 = (ImageView) findViewById(R.id.glass_8);
        glass_8.setOnClickListener(this);
        glass_9 = (ImageView) findViewById(R.id.glass_9);
        glass_9.setOnClickListener(this);
        glass_10 = (ImageView) findViewById(R.id.glass_10);
        glass_10.setOnClickListener(this);
        glass_11 = (ImageView) findViewById(R.id.glass_11);
        glass_11.setOnClickListener(this);

        // Touch gestures on the overlay go to MultiTouchListener, and Done captures ral1 as it is
        // drawn at that moment, so whatever state those gestures leave is what gets captured.
        overlay.setOnTouchListener(new MultiTouchListener());

    }

    /**
     * Finds the scroll rows and ral1, the container whose drawing cache Done, Save and the tab
     * cases work with as the composed image.
     */
    private void layoutInitial() {

        layout_suit_dress_s = (HorizontalScrollView) findViewById(R.id.layout_suit_dress_1);
        layout_dresses_2 = (HorizontalScrollView) findViewById(R.id.layout_dresses_2);
        layout_hats = (HorizontalScrollView) findViewById(R.id.layout_hats);
        layout_glass = (HorizontalScrollView) findViewById(R.id.layout_glass);
        ral1 = (RelativeLayout) findViewById(R.id.ral1);
    }

    /**
     * Requests a new ad into whichever instance mInterstitialAd holds at call time; there is no
     * null check, so the field must be set first, as onCreate does.
     */
    private void loadIntAdd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Does nothing unless an ad has finished loading, so calls made while a request is still
     * pending are skipped. When an ad is shown, a load is requested on that shown instance, and
     * then the field is replaced with a fresh, unloaded instance. The fresh instance gets loaded
     * through the listener when the shown ad closes.
     */
    private void showIntAdd() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            loadIntAdd();
            mInterstitialAd = createNewIntAd();
        }
    }

    /**
     * Back does not finish the screen directly: only Yes calls finish, while No has a null
     * listener and just dismisses the dialog, leaving the edits in place.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(Men_Suit_Activity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Closing Editor")
                .setMessage("Are you sure you want to close Men Photo Editor?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }

                }).setNegativeButton("No", null).show();
    }

    /**
     * Single dispatcher for every registered view. Item cases load a drawable into the overlay,
     * drop in the Done button, show the first scroll row and mark the item as pending. Done, Undo,
     * Save, Share and the tabs have their own cases. After the switch, Done is made visible
     * whenever ifSave is false.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Done hides the overlay after capturing, since its item is now part of the base
            // image, and sets ifSave so the check after the switch leaves the button hidden.
            case R.id.done:
                // Flatten the current overlay into the base image
                ral1.setDrawingCacheEnabled(true);
                ral1.buildDrawingCache(true);
                // The copy is needed because setDrawingCacheEnabled(false) below destroys the
                // cached bitmap; storing getDrawingCache() directly would put a discarded bitmap
                // into imgs and imageView.
                Bitmap flattened = Bitmap.createBitmap(ral1.getDrawingCache());
                imageView.setImageBitmap(flattened);
                ral1.setDrawingCacheEnabled(false);
                // The drop animation was started with fill-after, so it is cleared before the
                // button is hidden; otherwise its end state would keep applying.
                done.clearAnimation();
                done.setVisibility(View.GONE);
                overlay.setVisibility(View.INVISIBLE);
                // Each Done appends one entry, so Undo can step back one confirmed item at a time.
                imgs.add(flattened);
                ifSave = true;
                break;
            // Asks before writing. On Yes, ral1's live drawing cache is saved, and counter rises
            // only if saveBitmap reports success.
            case R.id.save:
                new AlertDialog.Builder(Men_Suit_Activity.this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Save")
                        .setMessage("Are you sure you want to save it?\n" + "SDCard/Men Photo Editor")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // takeScreenshot hands back ral1's own cache bitmap, not a copy;
                                // saveBitmap compresses it right away, before anything can rebuild
                                // or discard that cache.
                                if (saveBitmap(takeScreenshot())) {
                                    counter = counter + 1;
                                }
                                // The ad is offered whether or not the save worked.
                                showIntAdd();
                            }

                        }).setNegativeButton("No", null).show();
                break;
            // Share is gated on counter rather than on imagePath. After a successful save, counter
            // is at least 1, the send intent is started directly without a chooser, and counter
            // drops back to 0, so the next share needs another save.
            case R.id.share:
                if (counter > 0) {
                    startActivity(createShareIntent());
                    counter = 0;
                } else {
                    Toast.makeText(Men_Suit_Activity.this, "First save picture then click to share !", Toast.LENGTH_SHORT).show();
                }
                break;

            // Trace with imgs holding A, B, C after three Dones: Undo removes C and shows B; again
            // removes B and shows A; again finds a single entry, restores MenuActivity.image and
            // empties the list. Later presses keep restoring the original. While an item is
            // pending, the press only hides the overlay and the history is left alone.
            case R.id.change_back:
                // Undo: step back through the flattened images, or drop the unconfirmed overlay
                if (ifSave) {
                    if (imgs.size() > 1) {
                        imgs.remove((imgs.size() - 1));
                        bitmap = imgs.get(imgs.size() - 1);
                        imageView.setImageBitmap(bitmap);
                    } else {
                        // The original photo is not kept in imgs, so it is read again from
                        // MenuActivity.image; reaching this branch with one entry drops that last
                        // captured result as well.
                        bitmap = MenuActivity.image;
                        imageView.setImageBitmap(bitmap);
                        imgs.clear();
                    }
                } else {
                    // Setting ifSave here means the next Undo press steps through the history
                    // instead of repeating this branch.
                    overlay.setVisibility(View.GONE);
                    ifSave = true;
                }
                break;
            // Pattern shared by every item case: show the overlay, set its drawable, start the
            // Done animation, show the first scroll row and clear ifSave, so Done appears after
            // the switch. Some cases call showIntAdd first; it shows something only if an ad has
            // loaded.
            case R.id.suit_dress_1:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit1);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            // Same steps as the case above, without the ad attempt.
            case R.id.suit_dress_2:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit2);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_3:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit3);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_4:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit4);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_5:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit5);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_6:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit6);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_7:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit7);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_8:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit8);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_9:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit9);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_10:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suit10);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            // The drawable names change pattern from here on, but the steps are the same; which
            // thumbnail maps to which drawable is fixed only by these case labels.
            case R.id.suit_dress_11:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suits_11);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_12:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.suits_12);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_13:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.b1);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_14:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.b2);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_15:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.b3);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_16:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.b4);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_17:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.b5);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_18:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.b6);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_19:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.b7);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_20:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.m1);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_21:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.m2);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_22:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.m3);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_23:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.m4);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.suit_dress_24:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.m5);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            // Glasses use the same single overlay and also reveal layout_suit_dress_s rather than
            // layout_glass. Picking any item before Done replaces the previous one, so only one
            // unconfirmed item of any kind exists at a time.
            case R.id.glass_1:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.glass_1);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.glass_2:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.glass_2);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.glass_3:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.glass_3);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.glass_4:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.glass_4);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.glass_5:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.glass_5);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.glass_6:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.glass_6);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.glass_7:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.glass_7);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.glass_8:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.glass_8);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.glass_9:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.glass_9);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.glass_10:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.glass_10);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.glass_11:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.glass_11);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            // Hats follow the same steps; several items end up together only by confirming each
            // with Done, which adds it to the base image and to imgs.
            case R.id.hats_1:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.h1);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.hats_2:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.h2);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.hats_3:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.h3);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.hats_4:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.h4);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.hats_5:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.h5);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.hats_6:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.h6);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.hats_7:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.h7);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.hats_8:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.h8);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.hats_9:
                showIntAdd();
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.h9);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;
            case R.id.hats_10:
                overlay.setVisibility(View.VISIBLE);
                overlay.setImageResource(R.drawable.h10);
                done.startAnimation(animButtonDropA);
                layout_suit_dress_s.setVisibility(View.VISIBLE);
                ifSave = false;
                break;

            // Each tab case shows one panel and hides the other three. The tabs leave ifSave
            // alone, so a pending item keeps the Done button visible across tab switches.
            case R.id.image_1:
                frame1.setVisibility(View.VISIBLE);
                frame2.setVisibility(View.INVISIBLE);
                frame3.setVisibility(View.INVISIBLE);
                frame4.setVisibility(View.INVISIBLE);
                // Done and takeScreenshot both enable the cache themselves before reading it, so
                // neither depends on this call.
                ral1.setDrawingCacheEnabled(true);
                break;
            case R.id.image_2:
                frame1.setVisibility(View.INVISIBLE);
                frame2.setVisibility(View.VISIBLE);
                frame3.setVisibility(View.INVISIBLE);
                frame4.setVisibility(View.INVISIBLE);
                ral1.setDrawingCacheEnabled(true);
                break;
            case R.id.image_3:
                frame1.setVisibility(View.INVISIBLE);
                frame2.setVisibility(View.INVISIBLE);
                frame3.setVisibility(View.VISIBLE);
                frame4.setVisibility(View.INVISIBLE);
                ral1.setDrawingCacheEnabled(true);

                break;
            case R.id.image_4:
                frame1.setVisibility(View.INVISIBLE);
                frame2.setVisibility(View.INVISIBLE);
                frame3.setVisibility(View.INVISIBLE);
                frame4.setVisibility(View.VISIBLE);
                ral1.setDrawingCacheEnabled(true);
                break;

            default:
                break;
        }
        // Runs after every case, including default: any click while ifSave is false reveals Done.
        // That is how item cases show the button, and it is why the Done case sets ifSave before
        // reaching this check.
        if (!ifSave) {
            done.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Writes the given bitmap as a PNG into a folder at the root of external storage and records
     * the file in imagePath. Returns true only when opening, compressing and flushing raised no
     * exception, and shows a toast on either outcome.
     */
    public boolean saveBitmap(Bitmap bitmap) {

        // The result of mkdirs is not checked; if the folder cannot be created, opening the stream
        // below fails and the catch returns false.
        File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/Men Photo Editor/");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        // File names use the current time in milliseconds. imagePath is assigned before the write,
        // so it holds this path even when the write then fails.
        imagePath = new File(myDir, "IMG_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream on both success and failure.
        try (FileOutputStream fout = new FileOutputStream(imagePath)) {
            // The quality value 100 has no effect for PNG, which is lossless; a null bitmap makes
            // this call throw, and the catch turns that into a false return.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Men_Suit_Activity.this, "could not save the picture", Toast.LENGTH_SHORT).show();
            return false;
        }
        Toast.makeText(Men_Suit_Activity.this, "saved successfully", Toast.LENGTH_SHORT).show();
        return true;

    }

    /**
     * Returns ral1's drawing cache itself rather than a copy, and leaves the cache enabled.
     * getDrawingCache can return null, for instance when the view has zero width or height, and
     * saveBitmap then reports a failed save.
     */
    public Bitmap takeScreenshot() {
        ral1.setDrawingCacheEnabled(true);
        return ral1.getDrawingCache();
    }

}
