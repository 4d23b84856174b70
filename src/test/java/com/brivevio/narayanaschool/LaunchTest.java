/*
 * Checks the app from the outside in. The launcher entry must resolve to Splash, and Splash must
 * hand over to SelectCategory. The teacher tile there must open Login with a teacher hint and
 * report an error when the form is sent empty. Every activity the package declares must also start
 * while the local service is down, and all but a listed few must report the failure by toast.
 */
package com.brivevio.narayanaschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import com.brivevio.narayanaschool.activity.Login;
import com.brivevio.narayanaschool.activity.SelectCategory;
import com.brivevio.narayanaschool.activity.Splash;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/**
 * Starts the app from its launcher entry, as a phone's home screen does.
 */
public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensSplashThenTheRolesAndTheTeacherForm() throws Exception {
        // Asks the package manager which activity answers the home screen's launch intent for this
        // package; the first match must be Splash.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.brivevio.narayanaschool");
        ResolveInfo entry = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        assertEquals(Splash.class.getName(), entry.activityInfo.name);

        Splash splash = open(Splash.class, null);
        // Polls until Splash has queued a started screen, because follow fails at once when no
        // intent is waiting.
        await(() -> org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        Activity roles = follow(splash, SelectCategory.class);

        click(roles, R.id.teacherLayout);
        Login login = follow(roles, Login.class);
        assertEquals("Teacher ID", ((TextInputLayout) login.findViewById(R.id.inputLayoutEmail)).getHint().toString());

        // Tapping sign-in with both fields empty must leave the form open and put the email error
        // string on the id field's layout.
        click(login, R.id.loginTextView);
        CharSequence error = ((TextInputLayout) login.findViewById(R.id.inputLayoutEmail)).getError();
        assertNotNull(error);
        assertEquals(login.getString(R.string.error_message_email), error.toString());
    }

    @Test
    public void everyScreenOpensWithoutAServerAndSaysSo() throws Exception {
        // Stops the service before any screen starts, so every call a screen makes on start has
        // nothing to reach.
        stopHost();
        // These screens are not required to toast on start, so only the other screens have their
        // toast checked.
        List<String> offline = Arrays.asList("Splash", "SelectCategory", "Login", "VideoCall", "AddNewChild");
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (ActivityInfo screen : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            Class<? extends Activity> type = Class.forName(screen.name).asSubclass(Activity.class);
            // Every screen gets the same intent with the parent role and id values of 1, so a
            // screen reading any of these extras finds a value.
            Intent intent = new Intent(app, type).putExtra("from", "parent").putExtra("id", "1")
                    .putExtra("examId", "1").putExtra("threadIdM", "1").putExtra("userType", "parent");
            // Clears the last toast so a message from an earlier screen cannot satisfy the next
            // screen's check.
            org.robolectric.shadows.ShadowToast.reset();
            Robolectric.buildActivity(type, intent).setup();
            awaitReplies();
            if (!offline.contains(type.getSimpleName())) {
                assertNotNull(screen.name, toast());
            }
        }
    }
}
