/*
 * Delivers a Glide bitmap into the cover or group image of the screen that started the load,
 * picking the ImageView afresh on every callback by casting the activity according to mode.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syrerix.zodiac.BouquetActivity;
import com.syrerix.zodiac.movie.MovieDetailsActivity;
import com.syrerix.zodiac.movie.MoviePlayer;
import com.syrerix.zodiac.serie.SerieDetailsActivity;

/**
 * Glide bitmap target that puts the loaded image into one view of activity: mode 0
 * BouquetActivity's groupImage, 2 MovieDetailsActivity's coverImage, 3 MoviePlayer's
 * detailsCoverView, any other mode SerieDetailsActivity's coverView.
 */
public final class BitmapTarget extends CustomTarget<Bitmap> {
    public final AppCompatActivity activity;
    public final int mode;

    public BitmapTarget(AppCompatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * mode must match the activity's class, or the cast throws ClassCastException; mode 1 and any
     * unknown value fall through to the series screen.
     */
    private ImageView view() {
        switch (mode) {
            case 0:
                return ((BouquetActivity) activity).groupImage;
            case 2:
                return ((MovieDetailsActivity) activity).coverImage;
            case 3:
                return ((MoviePlayer) activity).detailsCoverView;
            default:
                return ((SerieDetailsActivity) activity).coverView;
        }
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The view is looked up at delivery rather than at construction, so the field's value at
        // that moment is used.
        view().setImageBitmap(bitmap);
    }

    /**
     * Glide may reuse the bitmap once the request is cleared, so the view lets go of it.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
        view().setImageDrawable(placeholder);
    }
}
