package com.brivevio.narayanaschool;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.brivevio.narayanaschool.activity.Login;
import com.brivevio.narayanaschool.activity.SelectCategory;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import schoolservice.SchoolService;

/**
 * Runs the app in Robolectric against the stand-in web service, which each test starts afresh on
 * the port the app was pointed at, and does what a phone does at start: names its networks and
 * creates Picasso's provider.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static SchoolService service;
    private static int port;

    @Before
    public void startHost() throws IOException {
        service = SchoolService.start(port);
        port = Uri.parse(service.baseUrl()).getPort();
        System.setProperty("school.baseUrl", service.baseUrl());

        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        Robolectric.setupContentProvider(PicassoProvider.class, "com.brivevio.narayanaschool.com.squareup.picasso");
    }

    @After
    public void stopHost() {
        service.stop();
    }

    /** Starts an activity as the system would, with the given "from" extra when not null. */
    protected static <T extends Activity> T open(Class<T> screen, String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (from != null) {
            intent.putExtra("from", from);
        }
        return open(screen, intent);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        awaitReplies();
        return activity;
    }

    /** Opens the screen the given one started last, and checks its class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return open(expected, intent);
    }

    /** Lets the main looper run until the condition holds, for up to ten seconds. */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Waits until the last progress dialog a call showed is dismissed, its reply handled. */
    protected static void awaitReplies() {
        await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a role on SelectCategory and gives the sign-in form it opens. */
    protected static Login form(int role) {
        Activity roles = open(SelectCategory.class, (String) null);
        click(roles, role);
        return follow(roles, Login.class);
    }

    /** Fills the sign-in form and taps it. */
    protected static void enter(Login login, String id, String secret) {
        type(login, R.id.emailEditText, id);
        type(login, R.id.editTextPassword, secret);
        click(login, R.id.loginTextView);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        awaitReplies();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays the list out as a screen would and gives the row at the position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Writes a small picture and hands it back to the screen as a picker would. */
    protected static void pickPicture(Activity activity) throws IOException {
        File file = new File(activity.getCacheDir(), "picked.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF1565C0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent data = new Intent().setData(Uri.fromFile(file));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, data);
    }

    /** As pickPicture, with a file standing where the folder for the saved copy goes. */
    protected static void pickPictureThatCannotBeSaved(Activity activity) throws IOException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "homework");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        pickPicture(activity);
        folder.delete();
    }
}
