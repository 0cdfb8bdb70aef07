/*
 * Robolectric tests for the secret-code scan screen. install registers a test APK as an installed
 * package and copies its three label strings into the shadow package manager. scan opens the
 * screen through the launcher menu and idles the main looper until the progress view hides. The
 * first test installs two packages sharing codes and checks the deduplicated rows, their labels
 * and the broadcast a tap sends. The second checks the empty view when nothing is installed.
 */
package com.cydaza.secretcodes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutohiddencodeTest {

    /** Installs an app made by build.sh from src/test/secretapp. */
    private static void install(String packageName, String apk) throws NameNotFoundException {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo pi = new PackageInfo();
        pi.packageName = packageName;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = packageName;
        // Points at the built APK so createPackageContext can load that package's resources from
        // it.
        pi.applicationInfo.sourceDir = new File("target/test-classes/" + apk).getAbsolutePath();
        pi.applicationInfo.publicSourceDir = pi.applicationInfo.sourceDir;
        pm.installPackage(pi);
        // Robolectric's package manager reads another package's labels only from the strings
        // added to it; they are taken from that package's own resources.
        Resources res = RuntimeEnvironment.getApplication().createPackageContext(packageName, 0).getResources();
        for (String label : new String[]{"app", "receiver", "filter"}) {
            // Looked up under com.example.secretapp whatever name the package is installed as, so
            // both APKs must declare their strings under that package.
            int id = res.getIdentifier(label, "string", "com.example.secretapp");
            pm.addStringResource(packageName, id, res.getString(id));
        }
    }

    /** Opens the screen from the launcher and waits for the scan to finish. */
    private static Autohiddencode scan() throws InterruptedException {
        Autohiddencode screen = Launcher.open(R.id.autohiddencode, Autohiddencode.class);
        // Polls at most 200 times 50 ms, about 10 seconds, and idles the main looper each round so
        // the loader's result reaches the screen and hides pview.
        for (int i = 0; i < 200 && screen.findViewById(R.id.pview).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if the scan had not finished in that time.
        assertEquals(View.GONE, screen.findViewById(R.id.pview).getVisibility());
        return screen;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachCodeOnceWithTheFirstPackagesLabelAndTapSendsIt() throws Exception {
        install("com.example.first", "secretapp-res.apk");
        install("com.example.second", "secretapp-res-second.apk");
        Autohiddencode screen = scan();
        assertEquals(View.GONE, screen.findViewById(R.id.eView).getVisibility());

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rview);
        // Measured and laid out by hand so the RecyclerView creates the row views that getChildAt
        // returns; without this it has no children.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The intent filter's label wins over the component's, which wins over the application's.
        String[][] expected = {{"1111", "First filter"}, {"2222", "First receiver"}, {"3333", "First app"}};
        assertEquals(expected.length, list.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(expected[i][0], text(row, R.id.tv_hidden_code));
            assertEquals(expected[i][1], text(row, R.id.tv_label));
        }

        // Row 1 holds 2222, so both the toast and the last broadcast must name that code.
        list.getChildAt(1).performClick();
        assertEquals("Dialing code 2222", ShadowToast.getTextOfLatestToast());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent code = sent.get(sent.size() - 1);
        assertEquals("android.provider.Telephony.SECRET_CODE", code.getAction());
        assertEquals("android_secret_code://2222", code.getDataString());
    }

    @Test
    public void showsTheEmptyViewWhenNoAppDeclaresACode() throws InterruptedException {
        Autohiddencode screen = scan();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.eView).getVisibility());
        // With no test package installed the scan finds nothing, so the adapter has no rows.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rview)).getAdapter().getItemCount());
    }
}
