/*
 * Shows the details of one series and starts a LoadTask for it. A whole series can come in the
 * SERIE extra: its views are filled at once and the task still runs. Otherwise an id comes in
 * SERIE_ID, a bare Serie holding only that id is created, and the task runs. populateViews copies
 * the series fields into the text views and loads both images.
 */
package com.syrerix.zodiac.serie;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.syrerix.zodiac.R;
import com.syrerix.zodiac.model.Serie;

import unnamed.BitmapTarget;
import unnamed.LoadTask;
import unnamed.PlayClickListener;

public class SerieDetailsActivity extends AppCompatActivity {

    public Serie serie = null;

    public ImageView coverView;
    public TextView titleView;
    public TextView yearView;
    public TextView genreView;
    public TextView ratingView;
    public TextView castView;
    public TextView plotView;
    public TextView directorView;
    public ImageView backgroundView;
    public Button playButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        coverView = findViewById(R.id.details_cover);
        titleView = findViewById(R.id.details_title);
        yearView = findViewById(R.id.details_year);
        genreView = findViewById(R.id.details_genre);
        ratingView = findViewById(R.id.details_rating);
        castView = findViewById(R.id.details_cast);
        plotView = findViewById(R.id.details_plot);
        backgroundView = findViewById(R.id.background);
        directorView = findViewById(R.id.details_director);
        playButton = findViewById(R.id.details_play);

        serie = (Serie)getIntent().getSerializableExtra("SERIE");
        if (serie == null) {
            int serieId = getIntent().getIntExtra("SERIE_ID", -1);
            // -1 is the default for a missing id, so when neither extra is present the activity
            // finishes.
            if (serieId == -1)
                finish();
            else {
                // Only the id is set on this path, so the views are not filled here.
                SerieDetailsActivity.this.serie = new Serie();
                serie.id = serieId;
                new LoadTask(this, 8).execute();
            }
        } else {
            Glide.with(this).load(serie.image).into(coverView);
            populateViews();

            new LoadTask(this, 8).execute();
        }

        findViewById(R.id.details_play).setOnClickListener(new PlayClickListener(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs each time the screen resumes, so D-pad input starts on the play button.
        playButton.requestFocus();
    }

    public final void populateViews() {
        titleView.setText(serie.title);
        yearView.setText(serie.year);
        genreView.setText(serie.genre);
        castView.setText(serie.cast);
        directorView.setText(serie.director);
        plotView.setText(serie.plot);
        // The rating is a double shown through String.valueOf, so 7.5 shows as 7.5 and 8 shows as
        // 8.0.
        ratingView.setText(String.valueOf(serie.rating));

        Glide.with(this).load(serie.background).into(backgroundView);
        // The cover image is also loaded as a bitmap into a BitmapTarget that receives this
        // activity.
        Glide.with(this).asBitmap().load(serie.image).into(new BitmapTarget(this, 4));
    }
}
