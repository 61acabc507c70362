package unnamed;

import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.common.base.Supplier;

/**
 * kind picks which SimpleBasePlayer static accessor reads the state captured at construction.
 * Kinds 0 to 7 each map to one accessor, and any other value uses t.
 */
public final class StateSupplier implements Supplier {
    public final int kind;
    public final SimpleBasePlayer.State state;

    public StateSupplier(SimpleBasePlayer.State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return SimpleBasePlayer.M(this.state);
            case 1:
                return SimpleBasePlayer.b(this.state);
            case 2:
                return SimpleBasePlayer.i0(this.state);
            case 3:
                return SimpleBasePlayer.e(this.state);
            case 4:
                return SimpleBasePlayer.n(this.state);
            case 5:
                return SimpleBasePlayer.L(this.state);
            case 6:
                return SimpleBasePlayer.X(this.state);
            case 7:
                return SimpleBasePlayer.r(this.state);
            default:
                return SimpleBasePlayer.t(this.state);
        }
    }
}
