/*
 * Runs the package scan on a worker thread and caches its result, so a restarted screen gets the
 * last list at once instead of a new scan. A reset drops the cache, so the next start scans again.
 */
package com.cydaza.secretcodes;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.AsyncTaskLoader;

import java.util.List;

/**
 * Scans the installed packages for secret codes in the background. A finished scan is kept and
 * delivered again instead of scanning anew.
 */
class AutohiddenCodeLoader extends AsyncTaskLoader<List<Autogethiddencode>> {

    /**
     * Taken from the context once at construction; the loader itself is what gets passed to
     * Autosearchcode.search.
     */
    final PackageManager pm;
    private List<Autogethiddencode> codes;

    AutohiddenCodeLoader(Context context) {
        super(context);
        pm = context.getPackageManager();
    }

    @Override
    public List<Autogethiddencode> loadInBackground() {
        return Autosearchcode.search(this);
    }

    @Override
    public void deliverResult(List<Autogethiddencode> data) {
        // Cached even while stopped, so onStartLoading can hand it out later.
        codes = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (codes != null) {
            deliverResult(codes);
        } else {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        // Cancels any scan in flight before the cache is cleared.
        onStopLoading();
        codes = null;
    }
}
