package unnamed;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.common.util.concurrent.SettableFuture;

/**
 * Passes the session, helper and future to one of three OfflineLicenseHelper calls, on whatever
 * thread runs it.
 */
public final class DrmLicenseRunnable implements Runnable {
    public final int mode;
    public final SettableFuture future;
    public final OfflineLicenseHelper licenseHelper;
    public final DrmSession session;

    /**
     * This constructor always uses mode 2, which takes the default branch.
     */
    public DrmLicenseRunnable(DrmSession drmSession, OfflineLicenseHelper offlineLicenseHelper, SettableFuture settableFuture) {
        this.mode = 2;
        this.licenseHelper = offlineLicenseHelper;
        this.session = drmSession;
        this.future = settableFuture;
    }

    public DrmLicenseRunnable(OfflineLicenseHelper offlineLicenseHelper, SettableFuture settableFuture, DrmSession drmSession, int i) {
        this.mode = i;
        this.licenseHelper = offlineLicenseHelper;
        this.future = settableFuture;
        this.session = drmSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Modes other than 0 and 1 take the default branch.
        switch (this.mode) {
            case 0:
                OfflineLicenseHelper.a(this.session, this.licenseHelper, this.future);
                return;
            case 1:
                OfflineLicenseHelper.b(this.session, this.licenseHelper, this.future);
                return;
            default:
                OfflineLicenseHelper.A(this.session, this.licenseHelper, this.future);
                return;
        }
    }
}
