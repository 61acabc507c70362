package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.common.base.Supplier;

/**
 * Supplier over a fixed RenderersFactory. Modes 0, 1 and 2 each pick an ExoPlayer.Builder call,
 * and any other value uses the default one.
 */
public final class PlayerBuilderSupplier implements Supplier {
    public final int mode;
    public final RenderersFactory renderersFactory;

    public PlayerBuilderSupplier(RenderersFactory renderersFactory, int mode) {
        this.mode = mode;
        this.renderersFactory = renderersFactory;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return ExoPlayer.Builder.p(this.renderersFactory);
            case 1:
                return ExoPlayer.Builder.k(this.renderersFactory);
            case 2:
                return ExoPlayer.Builder.D(this.renderersFactory);
            default:
                return ExoPlayer.Builder.C(this.renderersFactory);
        }
    }
}
