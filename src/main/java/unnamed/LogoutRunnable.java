/*
 * Clears the image disk cache on a worker thread during logout.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The part of logout that must run off the main thread: Glide's disk cache is cleared. The
 * context is taken when the runnable is made, while the settings page is still attached.
 */
public final class LogoutRunnable implements Runnable {
    public final Context context;

    public LogoutRunnable(LogoutClickListener listener, int mode) {
        // The application context is held rather than the fragment's own context. requireContext
        // throws if the page is not attached when the runnable is built.
        this.context = ((SettingsFragment) listener.owner.host).requireContext().getApplicationContext();
    }

    @Override
    public final void run() {
        Glide.get(context).clearDiskCache();
    }
}
