/*
 * Runs the app's main menu: it loads ads, requests permissions, starts a crossfading slideshow of
 * the images in the suits asset folder and wires up the menu buttons. The start button opens a
 * gallery-or-camera chooser, and either route ends by opening EditorActivity with the picked
 * image's Uri as intent data; the gallery route comes back through onActivityResult with request
 * code 4. Firebase Remote Config values are fetched on each creation and copied into the shared
 * AppConfig singleton, after which an update prompt may show. The paused flag and the slideshowRun
 * counter, changed by onPause and onResume, decide whether a slideshow tick schedules the next
 * one. Back presses toggle a prepared exit dialog instead of leaving at once.
 */
package com.velrenix.womensaree;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velrenix.utils.AdManager;
import com.velrenix.utils.AppConfig;
import com.velrenix.utils.AppInitializer;
import com.velrenix.utils.ImageSelectListener;
import com.velrenix.utils.OpenStoreTask;
import com.velrenix.utils.PermissionUtils;
import com.velrenix.utils.StorageUtils;
import com.velrenix.womensaree.activity.BaseActivity;
import com.velrenix.womensaree.activity.EditorActivity;
import com.velrenix.womensaree.activity.FolderActivity;
import com.gallery.activity.ImageSelectAcivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.melnomex.photosuit.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class WomenSareMenu extends BaseActivity {

    public static final String TAG = WomenSareMenu.class.getSimpleName();
    /**
     * Starts true, so a slideshow tick that fires before onResume draws nothing; onResume clears
     * it and onPause sets it again.
     */
    private boolean paused = true;
    /** Counts the slideshow loops started; only the latest one goes on. */
    private int slideshowRun;
    /**
     * Assigned in onCreate before fetchRemoteConfig runs, and read again by showUpdateDialog from
     * the fetch callback.
     */
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Asset paths such as suits/a.png, rebuilt on every startSuitSlideshow call and indexed by the
     * running loop's two counters.
     */
    private String[] suitPaths;
    /**
     * Built once at the end of onCreate; while it is null, back presses fall through to the
     * default behaviour.
     */
    private AlertDialog exitDialog;

    /**
     * Called from the asynchronous fetch callback, which can arrive after the activity has
     * finished, hence the finishing and destroyed checks before any dialog is built; nothing shows
     * unless the remote flag isupdateavailable_wedding is true.
     */
    private void showUpdateDialog() {
        if (remoteConfig.getBoolean("isupdateavailable_wedding")) {
            if (!isFinishing() && !isDestroyed()) {
                AlertDialog.Builder ab = new AlertDialog.Builder(this);
                ab.r("App Update Notification");
                ab.h("Please Update the app for better experience...");
                ab.d(false);
                // The first listener closes the dialog and hands the store listing URL, built from
                // the package name, to OpenStoreTask; the second listener only closes the dialog.
                ab.o("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        final String rateuslink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        OpenStoreTask task = new OpenStoreTask(WomenSareMenu.this);
                        task.execute(rateuslink);
                    }
                });
                ab.j("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog al = ab.a();
                al.show();
            }
        }
    }

    /**
     * Applies the settings to the shared Remote Config instance, then starts its asynchronous
     * task, which reports a Boolean. Only a true result copies the values into AppConfig, but the
     * update check runs after every success. A failure shows the exception message in a toast and
     * skips the update check.
     */
    private void fetchRemoteConfig() {
        // Without an instance nothing is fetched and only a toast is shown.
        if (remoteConfig == null) {
            Toast.makeText(this, "Remote is Unavailable Right Now", Toast.LENGTH_SHORT).show();
            return;
        }
        FirebaseRemoteConfigSettings.Builder configBuilder = new FirebaseRemoteConfigSettings.Builder();
        configBuilder.d(3600);
        final FirebaseRemoteConfigSettings settings = configBuilder.build();
        remoteConfig.o(settings);
        remoteConfig.c()
                .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // A false result leaves every AppConfig value as it was before this call.
                        if (aBoolean) {
                            AppConfig.getInstance().setMenuVisible(remoteConfig.getBoolean("wwedding_app_visibility_menu"));
                            AppConfig.getInstance().setShareVisible(remoteConfig.getBoolean("wwedding_app_visibility_share"));
                            AppConfig.getInstance().setPromotionUrl(remoteConfig.getString("apppromotionurl_wedding"));
                            final String stickersRemotePath = remoteConfig.getString("stickers_remote_path");
                            AppConfig.getInstance().setStickersRemotePath(stickersRemotePath);
                            final String stickersLocalPath = remoteConfig.getString("stickers_file_path");
                            AppConfig.getInstance().setStickersFilePath(stickersLocalPath);
                            final String suitRemoteBasePath = remoteConfig.getString("suit_remote_base_path");
                            AppConfig.getInstance().setSuitRemoteBasePath(suitRemoteBasePath);
                            final String suitFileName = remoteConfig.getString("suit_file_name_wedding");
                            AppConfig.getInstance().setSuitFileName(suitFileName);
                            final String bgRemoteBasePath = remoteConfig.getString("bg_remote_base_path");
                            AppConfig.getInstance().setBgRemoteBasePath(bgRemoteBasePath);
                            final String bgFilePath = remoteConfig.getString("bg_filepath");
                            AppConfig.getInstance().setBgFilePath(bgFilePath);
                            final String restrictedVersionCode = remoteConfig.getString("restrictedversioncode_wedding");
                            // The version code arrives as text: "12" parses to 12, while a
                            // non-numeric value throws NumberFormatException, which is logged and
                            // leaves the restricted version code unchanged; the values set above
                            // stay applied.
                            try {
                                AppConfig.getInstance().setRestrictedVersionCode(Integer.parseInt(restrictedVersionCode + ""));
                            } catch (NumberFormatException ex) {
                                Log.e(WomenSareMenu.this.getClass().getName(), "" + "RemoteConfig.NumberFormatException:" + ex.getMessage());
                            }
                        }
                        // Runs whether or not values were copied, reading the update flag from
                        // whatever the instance holds at that moment.
                        showUpdateDialog();
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(WomenSareMenu.this, "Exception:" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Prepares, but does not show, the dialog that onBackPressed toggles, and keeps it in
     * exitDialog.
     */
    private void setupExitDialog() {
        View alertview = View.inflate(this, R.layout.alertdialogview, null);
        TextView tvDialogTitle = (TextView) alertview.findViewById(R.id.dialogtitle);
        // The title is set and coloured only if the inflated layout contains that view; otherwise
        // the custom view is used as inflated.
        if (tvDialogTitle != null) {
            tvDialogTitle.setText(R.string.are_you_sure_exit);
            tvDialogTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.e(alertview);
        alertbox.d(true);

        // A full-size FrameLayout is passed to AdManager.loadDialogAd as the ad's container and
        // then placed in the dialog, so the ad appears inside the exit prompt.
        FrameLayout layout = new FrameLayout(this);
        layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        AdManager.loadDialogAd(this, layout);

        // set layout to alertdialog
        alertbox.s(layout);
        // Of the three listeners, the first dismisses the dialog and finishes this activity, the
        // second only dismisses, and the third dismisses and opens the mail chooser through
        // sendFeedbackEmail.
        alertbox.k(R.string.yes_text,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        finish();
                    }
                });
        alertbox.i(R.string.no_text,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });
        alertbox.n(R.string.feedback_text,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        sendFeedbackEmail();
                    }
                });

        exitDialog = alertbox.a();
    }

    /**
     * The gallery screen opens only when PermissionUtils reports request 0 as granted; otherwise
     * this tap starts nothing. Its result comes back through onActivityResult with request code 4.
     */
    private void openGalleryPicker() {
        if (PermissionUtils.checkPermissions(WomenSareMenu.this, 0)) {
            Intent gallery_intent = new Intent(WomenSareMenu.this, ImageSelectAcivity.class);
            startActivityForResult(gallery_intent, 4);
        }
    }

    /**
     * Reads the suits asset folder and, when it holds at least two entries, starts a loop that
     * reposts itself and crossfades between consecutive images. Each call increments slideshowRun,
     * so any earlier loop stops at its next tick. The loop started from onCreate therefore never
     * draws: its first tick sees either paused still true or a run number that onResume has
     * already replaced.
     */
    private void startSuitSlideshow() {
        try {
            final RelativeLayout background = findViewById(R.id.remainArea);
            final String[] assets = getAssets().list("suits");

            // With one image there is nothing to fade to, and with none the loop would index an
            // empty array, so both cases skip the slideshow.
            if (assets != null && assets.length > 1) {
                suitPaths = new String[assets.length];
                for (int i = 0; i < assets.length; i++) {
                    suitPaths[i] = "suits/" + assets[i];
                }

                // Created on the main thread, because both callers run there, so its posts and the
                // runOnUiThread wrapper already execute on the UI thread.
                final Handler handler = new Handler();
                // j and i index the outgoing and incoming images; one-element arrays let the
                // anonymous runnables change them.
                final int[] j = {0};
                final int[] i = {1};
                // Captured so that each tick can tell whether a newer call has replaced this loop.
                final int run = ++slideshowRun;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Returning without reposting ends this loop; onResume starts a
                                // new one from the first pair, and a loop a newer one replaced ends too.
                                if (paused || run != slideshowRun) return;
                                try {
                                    // Both images are decoded from assets on every tick; if either
                                    // decode fails, the fade is skipped but the indices still
                                    // advance.
                                    Drawable first = loadAssetDrawable(suitPaths[j[0]]);
                                    Drawable second = loadAssetDrawable(suitPaths[i[0]]);
                                    if (first != null && second != null) {
                                        // Set a transition
                                        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                                                first,
                                                second
                                        });
                                        transitionDrawable.setCrossFadeEnabled(true);
                                        background.setBackground(transitionDrawable);
                                        // The 2000 ms fade ends well within the 4000 ms gap
                                        // between ticks.
                                        transitionDrawable.startTransition(2000);
                                    }
                                    // Both indices advance together and wrap to 0, so with three
                                    // images the pairs go (0,1), (1,2), (2,0), then (0,1) again.
                                    // The inner runnable then reposts itself, so later ticks skip
                                    // the outer wrapper.
                                    j[0]++;
                                    i[0]++;
                                    if (i[0] == suitPaths.length) {
                                        i[0] = 0;
                                    }

                                    if (j[0] == suitPaths.length) {
                                        j[0] = 0;
                                    }
                                    // Run next transition.
                                    handler.postDelayed(this, 4000);
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }, 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows a dialog without a title, on a transparent window background, with two choices; the
     * listeners are attached after show, and each choice dismisses the dialog before starting its
     * route.
     */
    private void showImageSourceDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.galler_camera_dailog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        RelativeLayout galleryBtn = (RelativeLayout) dialog.findViewById(R.id.gallery_gallery_camera_dialog);
        galleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openGalleryPicker();
            }
        });
        RelativeLayout cameraBtn = (RelativeLayout) dialog.findViewById(R.id.camera_gallery_camera_dialog);
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // launchCamera is inherited; the listener logs the Uri it is given and opens the
                // editor with it.
                launchCamera(true, new ImageSelectListener() {
                    @Override
                    public void onImageSelected(Uri uri) {
                        Log.i(TAG, "onCameraLaunch onCameraImageSelected:" + uri.toString());
                        openEditor(uri);
                    }
                });
            }
        });

    }

    /**
     * Decodes one asset into a Drawable and closes the stream through try-with-resources; a read
     * error is logged and gives null, which the slideshow treats as a skipped fade.
     */
    public Drawable loadAssetDrawable(String assetPath) {
        try (InputStream ims = getAssets().open(assetPath)) {
            return Drawable.createFromStream(ims, null);
        } catch (IOException ex) {
            Log.d("LoadingImage", "Error reading the image");
            return null;
        }
    }

    /**
     * Opens a chooser for an ACTION_SEND message with a fixed recipient and with subject and body
     * taken from string resources; it is reached from the exit dialog's feedback button.
     */
    public void sendFeedbackEmail() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.email_subject));
        i.setType("plain/text");
        i.putExtra(Intent.EXTRA_TEXT, "" + getResources().getString(R.string.email_msg));
        startActivity(Intent.createChooser(i, getResources().getString(R.string.chooser_text)));
    }

    /**
     * The image Uri travels as the intent's data; onActivityResult builds the same intent inline
     * for gallery picks.
     */
    public void openEditor(Uri uri) {
        Intent intent = new Intent(this, EditorActivity.class);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 4 matches the request from openGalleryPicker; a cancelled pick, or a result without
        // a Uri, opens nothing.
        if (requestCode == 4) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                Uri sld = data.getData();
                Intent intent = new Intent(this, EditorActivity.class);
                intent.setData(sld);
                startActivity(intent);
            }
        }
    }

    /**
     * Each press flips the exit dialog between shown and dismissed, so leaving happens only
     * through the dialog's yes button, or by default when the dialog was never built.
     */
    @Override
    public void onBackPressed() {
        //back button
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
            } else {
                exitDialog.show();
            }
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_women_saree_menu);
        final LinearLayout adContainer = findViewById(R.id.adContainer);
        AdManager.loadBanner(this, adContainer);
        AppInitializer.init(this);

        remoteConfig = FirebaseRemoteConfig.getInstance();

        final DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Runtime permission requests apply from API 23 on; older versions grant permissions at
        // install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestPermissions(this, 1);
        }

        startSuitSlideshow();
        RelativeLayout btnCreate = (RelativeLayout) findViewById(R.id.btnStart);
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageSourceDialog();
            }
        });

        RelativeLayout btnRecent = (RelativeLayout) findViewById(R.id.btnFolder);
        btnRecent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // FolderActivity opens only when the save folder holds at least one file whose
                    // path ends in .png, .jpg or .jpeg; the match is case-sensitive, so photo.JPG
                    // does not count.
                    File mediaStorageDir = StorageUtils.getSaveDir(WomenSareMenu.this);

                    File[] tempList = mediaStorageDir.listFiles(file -> file.getPath().endsWith(".png")
                            || file.getPath().endsWith(".jpg")
                            || file.getPath().endsWith(".jpeg"));
                    if (tempList != null && tempList.length > 0) {
                        Intent intent = new Intent(WomenSareMenu.this, FolderActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(WomenSareMenu.this, "Create a Image!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any exception lands here and is reported as a storage permission problem;
                    // for example, if getSaveDir returns null, the listFiles call throws.
                    Toast.makeText(WomenSareMenu.this, "allow storage permissions!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        RelativeLayout btnRateUs = (RelativeLayout) findViewById(R.id.btnRateUs);
        btnRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String rateuslink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                OpenStoreTask task = new OpenStoreTask(WomenSareMenu.this);
                task.execute(rateuslink);
                return;
            }
        });


        RelativeLayout btnShareApp = (RelativeLayout) findViewById(R.id.btnShareApp);
        btnShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text combines the app name with a store listing URL built from the package
                // name, and the intent carries FLAG_ACTIVITY_NEW_TASK.
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey!\nTry this awesome app '" + getResources().getString(R.string.app_name) + "' at\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share Via"));
            }
        });


        // Runs on every creation, so a rotation triggers another fetch and possibly another update
        // prompt.
        fetchRemoteConfig();
        AdManager.loadAds(this);
        // The launching intent goes through the same handling as intents delivered later.
        onNewIntent(getIntent());
        setupExitDialog();
    }

    @Override
    protected void onDestroy() {
        // Only when the menu is really finishing: a rotation or the system also destroys it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isFinishing()) {
            // Finishes the menu and also removes its task, so the task leaves the recents list
            // once the menu closes for good.
            finishAndRemoveTask();
        }
        // Ads are released on every destroy, configuration changes included, and the next onCreate
        // requests them again.
        AdManager.destroyAds();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        final String action = intent.getAction();
        final String intentData = intent.getDataString();
        if (Intent.ACTION_VIEW.equals(action) && intentData != null) {
            final String recipeId = intentData.substring(intentData.lastIndexOf("/") + 1);
            final Uri contentUri = Uri.parse("content://com.recipe_app/recipe/").buildUpon().appendPath(recipeId).build();
        }

    }

    @Override
    protected void onPause() {
        // Setting the flag stops the slideshow at its next tick without removing the posted
        // callback.
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // A fresh loop starts from the first pair each time, and its new run number retires any
        // loop still pending from before.
        startSuitSlideshow();
    }
}
