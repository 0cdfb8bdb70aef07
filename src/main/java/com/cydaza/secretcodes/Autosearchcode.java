/*
 * Scans the manifest of each installed package for data tags whose android:scheme is
 * android_secret_code, and collects each distinct android:host as a code with a label. For each
 * package it opens AndroidManifest.xml through that package's context and walks it with a pull
 * parser. Along the way it keeps the label resource id of the latest application, component and
 * intent-filter tag, so a code takes the nearest label seen before it. The loader's cancel flag is
 * checked before each package and on each parse event; on cancel, the codes collected so far are
 * returned. Packages that cannot be opened or parsed are logged and skipped.
 */
package com.cydaza.secretcodes;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Searches the manifests of installed packages for secret codes.
 */
final class Autosearchcode {

    private static final String LABEL = "label";
    private static final String SCHEME = "scheme";
    private static final String DATA = "data";
    private static final String HOST = "host";
    private static final String APP = "application";
    private static final String ACTIVITY = "activity";
    private static final String SERVICE = "service";
    private static final String RECEIVER = "receiver";
    private static final String INTENT_FILTER = "intent-filter";
    private static final String ACTIVITY_ALIAS = "activity-alias";
    /**
     * Attribute lookups use this namespace, so only android:label, android:scheme and android:host
     * are read, not unprefixed attributes.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String SECRET_CODE = "android_secret_code";
    private static final String MANIFEST = "AndroidManifest.xml";

    /**
     * No instances; search is the only entry point.
     */
    private Autosearchcode() {
    }


    /**
     * Search list.
     *  @param loader the loader
     *
     */
    @NonNull
    public static List<Autogethiddencode> search(@NonNull final AutohiddenCodeLoader loader) {
        final Context context = loader.getContext();
        final PackageManager appmanager = loader.pm;
        // One set spans all packages. A host already found in an earlier package is skipped, so
        // the first package scanned keeps the code and its label.
        final Set<String> codes = new HashSet<>();
        final ArrayList<Autogethiddencode> secretCodes = new ArrayList<>();
        // When the package list is null, the method falls through to the final return and gives
        // back an empty list.
        List<PackageInfo> pil = appmanager.getInstalledPackages(PackageManager.GET_INTENT_FILTERS);
        if (pil != null) {
            // Progress is cur * 100 / max in long arithmetic; for example, package 3 of 12 gives
            // 300 / 12 = 25.
            long max = pil.size();
            long cur = 0;
            Context con = null;
            int currentProgress = 0;
            for (PackageInfo pi : pil) {
                // Checked once per package, before that package's manifest is opened.
                if (loader.isLoadInBackgroundCanceled()) return secretCodes;
                cur++;
                if (currentProgress != (int) (cur * 100 / max))
                    currentProgress = (int) (cur * 100 / max);
                XmlResourceParser xrp = null;
                try {
                    // A package that cannot be found raises NameNotFoundException. It is caught
                    // below, and the loop moves on to the next package.
                    con = context.createPackageContext(pi.packageName, 0);
                    AssetManager amgr = con.getAssets();
                    xrp = amgr.openXmlResourceParser(MANIFEST);
                    // to cache the app name, label of the activity, service, receiver and intent filter.
                    int applicationLabel = 0, componentLabel = 0, intentFilterLabel = 0, type;
                    // to build xml path
                    ArrayList<String> path = new ArrayList<>();
                    // XmlPull parsing
                    while ((type = xrp.next()) != XmlResourceParser.END_DOCUMENT) {
                        // Checked on each parse event, so a long manifest can be abandoned partway
                        // through.
                        if (loader.isLoadInBackgroundCanceled()) return secretCodes;
                        // Each end tag pops the name pushed by its start tag. The isEmpty guard
                        // keeps an unmatched end tag from throwing.
                        if (type == XmlResourceParser.END_TAG && !path.isEmpty())
                            path.remove(path.size() - 1);
                        // Only start tags go further; text and end events stop here.
                        if (type != XmlResourceParser.START_TAG) continue;
                        String name = xrp.getName();
                        path.add(name);
                        switch (name) {
                            case APP:
                                // Returns 0 when the application tag has no android:label, and 0
                                // means "no label" to resolveLabel.
                                applicationLabel = xrp.getAttributeResourceValue(ANDROID_NS, LABEL, 0);

                                break;
                            case ACTIVITY:
                            case ACTIVITY_ALIAS:
                            case SERVICE:
                            case RECEIVER:
                                // The value stays until the next component tag overwrites it; end
                                // tags do not clear it, and neither do the intent-filter ids or
                                // the application id.
                                componentLabel = xrp.getAttributeResourceValue(ANDROID_NS, LABEL, 0);

                                break;
                            case INTENT_FILTER:
                                intentFilterLabel = xrp.getAttributeResourceValue(ANDROID_NS, LABEL, 0);

                                break;
                            case DATA:
                                // A data tag without a scheme gives null, and equals then returns
                                // false, so that tag is skipped.
                                if (SECRET_CODE.equals(xrp.getAttributeValue(ANDROID_NS, SCHEME))) {
                                    String code = xrp.getAttributeValue(ANDROID_NS, HOST);
                                    // Null or empty hosts and hosts already collected are skipped.
                                    if (!TextUtils.isEmpty(code) && !codes.contains(code)) {
                                        codes.add(code);
                                        // The label is resolved only on the first occurrence of a
                                        // code, using the ids cached at that point in the parse.
                                        String label = resolveLabel(pi, appmanager, applicationLabel, componentLabel, intentFilterLabel);
                                        secretCodes.add(new Autogethiddencode(code, label));
                                    }
                                }

                                break;
                        }
                    }
                } catch (PackageManager.NameNotFoundException | IOException | XmlPullParserException e) {

                    // The error is printed, the finally block closes the parser, and the loop
                    // continues with the next package.
                    e.printStackTrace();
                } finally {
                    // The parser is closed on every way out, the early returns included.
                    if (xrp != null) xrp.close();
                }


            }
            return secretCodes;
        }
        return secretCodes;
    }

    /**
     * Resolves the label for a code, preferring the intent filter label,
     * then the component label, then the application label.
     *
     * @param pinfo        the pinfo
     * @param pm           the pm
     * @param application  the application
     * @param component    the component
     * @param intentFilter the intent filter
     * @return the string
     */
    private static String resolveLabel(PackageInfo pinfo, PackageManager pm, int application,
                                       int component, int intentFilter) {
        String packageName = pinfo.packageName;
        // The first non-zero id wins. For example, intent filter 0, component non-zero and
        // application non-zero picks the component id. All three at 0 passes 0.
        int labelid = intentFilter != 0 ? intentFilter
                : component != 0 ? component : application;
        // String.valueOf gives the text "null" when getText returns null, so the label is never a
        // null reference.
        return String.valueOf(pm.getText(packageName, labelid, pinfo.applicationInfo));

    }
}
