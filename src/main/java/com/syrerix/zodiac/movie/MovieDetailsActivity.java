/*
 * Shows one movie's details with a play button. The movie comes from the MOVIE extra, or is built
 * as a stub holding only the MOVIE_ID value; without either the activity ends. A complete movie is
 * shown at once through displayMovie. In both cases LoadTask mode 4 is started with this activity,
 * whose public movie field and views it can reach.
 */
package com.syrerix.zodiac.movie;

import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.syrerix.zodiac.R;
import com.syrerix.zodiac.model.Movie;

import unnamed.BitmapTarget;
import unnamed.LoadTask;
import unnamed.PlayClickListener;
import unnamed.SerializableExtras;

public class MovieDetailsActivity extends AppCompatActivity {
    public TextView titleView;
    public TextView yearView;
    public TextView genreView;
    public TextView ratingView;
    public TextView plotView;
    public TextView castView;
    public TextView directorView;
    public ImageView coverImage;
    public ImageView backgroundImage;
    public Button playButton;
    public Movie movie = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_details);

        titleView = findViewById(R.id.title);
        yearView = findViewById(R.id.year);
        genreView = findViewById(R.id.genre);
        ratingView = findViewById(R.id.rating);
        castView = findViewById(R.id.cast);
        plotView = findViewById(R.id.plot);
        coverImage = findViewById(R.id.image);
        backgroundImage = findViewById(R.id.background);
        directorView = findViewById(R.id.director);
        playButton = findViewById(R.id.playVideo);

        // From API 33 the extra is read through SerializableExtras. Older versions use the
        // single-argument getSerializableExtra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            movie = (Movie)SerializableExtras.getMovieExtra(getIntent());
        } else {
            movie = (Movie)getIntent().getSerializableExtra("MOVIE");
        }
        if (movie == null) {
            int id = getIntent().getIntExtra("MOVIE_ID", -1);
            if (id == -1) {
                finish();
                return;
            }
            // The stub carries only the id, so the views stay empty here until displayMovie is
            // called.
            movie = new Movie();
            movie.id = id;
            new LoadTask(this, 4).execute();
        } else {
            // The cover goes straight into coverImage. displayMovie also sends the same image to a
            // BitmapTarget in mode 2.
            Glide.with(this)
                .load(movie.image)
                .into(coverImage);
            displayMovie();
            new LoadTask(this, 4).execute();
        }
        playButton.setOnClickListener(new PlayClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Puts D-pad focus on the play button each time the screen comes back.
        playButton.requestFocus();
    }

    /**
     * Fills the views from the movie field as it stands. The rating goes through String.valueOf,
     * so a null rating shows as the text null.
     */
    public final void displayMovie() {
        titleView.setText(movie.title);
        yearView.setText(movie.year);
        genreView.setText(movie.genre);
        castView.setText(movie.cast);
        directorView.setText(movie.director);
        plotView.setText(movie.plot);
        ratingView.setText(String.valueOf(movie.rating));
        Glide.with(this)
                .load(movie.background)
                .into(backgroundImage);

        Glide.with(this)
            .asBitmap()
            .load(movie.image)
            .into(new BitmapTarget(this, 2));
    }
}
