package unnamed;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateSaver implements SavedStateRegistry.SavedStateProvider {

    public final SavedStateHandle handle;
    public final int kind;

    public SavedStateSaver(SavedStateHandle handle, int kind) {
        this.kind = kind;
        this.handle = handle;
    }

    /**
     * Both branches make the same call, so kind does not change the Bundle produced from the
     * handle.
     */
    @Override
    public final Bundle saveState() {
        switch(kind) {
            case 0:
                return SavedStateHandle.a(handle);
            default:
                return SavedStateHandle.a(handle);
        }
    }
}
