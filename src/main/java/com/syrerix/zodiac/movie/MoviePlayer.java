/*
 * Plays one movie in a single activity that holds a details pane and a player pane. onCreate
 * resolves the movie from the MOVIE extra or a MOVIE_ID stub, hides both panes and calls
 * showDetails, which binds the details views and starts LoadTask mode 5. showPlayer switches to
 * the player pane, binds controls and gestures, and installs the player fragment taken from
 * Global. It then offers a resume dialog or plays from 0 through startPlayback. Key presses seek,
 * toggle and stop playback, and onPause saves the position in Global while the movie is playing.
 */
package com.syrerix.zodiac.movie;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.R;
import com.syrerix.zodiac.model.Movie;

import unnamed.ControlClickListener;
import unnamed.GestureTouchListener;
import unnamed.MovieHideTimer;
import unnamed.LivePlayerFragment;
import unnamed.LoadTask;
import unnamed.PlaybackRunnable;
import unnamed.PlayerCallback;
import unnamed.PlayerGestureListener;
import unnamed.ProgressChangeListener;
import unnamed.ResumeDialogListener;
import unnamed.SerializableExtras;

public class MoviePlayer extends AppCompatActivity {
    public Movie movie;
    /**
     * currentVolume and brightness stay at -1 until showPlayer fills them.
     */
    public int currentVolume = -1;
    public ImageView percentView;
    public View volumeBrightnessView;
    public ImageView operationBackground;
    public AudioManager audioManager;
    public int maxVolume;
    public float brightness = -1.0f;
    public ImageView backgroundView;
    /**
     * Stays null until showPlayer gets it from Global. Key handling and onPause test it before
     * use.
     */
    public LivePlayerFragment player;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public LinearLayout infoBar;
    public SeekBar progressBar;
    public TextView currentTimeView;
    public TextView durationView;
    public TextView movieNameView;
    public ImageView movieLogoView;
    /**
     * Both timers are created in showPlayer: seekHideTimer with 1500L and mode 1, infoHideTimer
     * with 5000L and mode 0.
     */
    public MovieHideTimer seekHideTimer;
    public MovieHideTimer infoHideTimer;
    public FrameLayout videoContainer;
    public TextView detailsTitleView;
    public TextView detailsYearView;
    public TextView detailsGenreView;
    public TextView detailsRatingView;
    public TextView detailsCastView;
    public TextView detailsDirectorView;
    public TextView detailsPlotView;
    public ImageView detailsCoverView;
    public ImageView playButton;

    @Override
    public final void onPause() {
        // The position is saved only while playing, so a paused movie keeps its earlier saved
        // value. If onCreate ended early, player is null and movie is never read.
        if (player != null && player.isPlaying()) {
            Global.setMovieStopped(movie.id, player.getCurrentPosition());
        }
        super.onPause();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_player);
        // From API 33 the extra is read through SerializableExtras, and below that through the
        // single-argument getSerializableExtra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            movie = (Movie)SerializableExtras.getMovieExtra(getIntent());
        } else {
            movie = (Movie)getIntent().getSerializableExtra("MOVIE");
        }
        // Without a MOVIE extra, a stub holding only the MOVIE_ID value is built. A missing id
        // finishes the activity.
        if (movie == null) {
            int id = getIntent().getIntExtra("MOVIE_ID", -1);
            if (id == -1) {
                finish();
                return;
            }
            movie = new Movie();
            movie.id = id;
        }
        backgroundView = findViewById(R.id.background);
        View detailsView = findViewById(R.id.movie_details);
        View playerView = findViewById(R.id.movie_player);
        // Both panes start hidden, and showDetails does not change their visibility itself.
        detailsView.setVisibility(View.GONE);
        playerView.setVisibility(View.GONE);
        showDetails();
    }

    public final void showDetails() {
        detailsTitleView = findViewById(R.id.details_title);
        detailsYearView = findViewById(R.id.details_year);
        detailsGenreView = findViewById(R.id.details_genre);
        detailsRatingView = findViewById(R.id.details_rating);
        detailsCastView = findViewById(R.id.details_cast);
        detailsPlotView = findViewById(R.id.details_plot);
        detailsCoverView = findViewById(R.id.details_cover);
        detailsDirectorView = findViewById(R.id.details_director);
        // This local details button is separate from the playButton field bound in showPlayer. Its
        // ControlClickListener uses mode 0.
        Button playButton = findViewById(R.id.details_play);
        playButton.setOnClickListener(new ControlClickListener(MoviePlayer.this, 0));
        // Started on every call, so the KEYCODE_INFO path runs it again.
        new LoadTask(MoviePlayer.this, 5).execute();
    }

    /**
     * Can run more than once. Views and listeners are bound again each time, but fragment
     * installation and playback start below happen only while player is null.
     */
    public final void showPlayer() {
        View detailsView = findViewById(R.id.movie_details);
        View playerView = findViewById(R.id.movie_player);
        detailsView.setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);

        videoContainer = findViewById(R.id.videoContainer);
        infoBar = findViewById(R.id.info_bar);
        currentTimeView = findViewById(R.id.tvVideoCurrent);
        durationView = findViewById(R.id.tvVideoDuration);
        progressBar = findViewById(R.id.sbPlayerProgress);
        movieNameView = findViewById(R.id.movie_name);
        movieLogoView = findViewById(R.id.movie_logo);
        infoHideTimer = new MovieHideTimer(MoviePlayer.this, 5000L, 0);

        movieNameView.setText(movie.title);
        Glide.with(MoviePlayer.this)
                .load(movie.image)
                .into(movieLogoView);

        playButton = findViewById(R.id.btnPlay);
        playButton.setOnClickListener(new ControlClickListener(MoviePlayer.this, 1));

        volumeBrightnessView = findViewById(R.id.operation_volume_brightness);
        percentView = findViewById(R.id.operation_percent);
        operationBackground = findViewById(R.id.operation_bg);
        // Reads the music stream's maximum and current level once per call. Brightness starts at
        // 0.5.
        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        brightness = 0.5f;
        View pvbtn = findViewById(R.id.btnPrev);
        pvbtn.setOnClickListener(new ControlClickListener(MoviePlayer.this, 2));
        View nxtbtn = findViewById(R.id.btnNext);
        nxtbtn.setOnClickListener(new ControlClickListener(MoviePlayer.this, 3));
        View infobtn = findViewById(R.id.btnInfo);
        infobtn.setOnClickListener(new ControlClickListener(MoviePlayer.this, 4));
        progressBar.setOnSeekBarChangeListener(new ProgressChangeListener(MoviePlayer.this, 0));
        // Touches on the video container go through a GestureDetector driven by
        // PlayerGestureListener mode 1.
        GestureDetector gestureDetector = new GestureDetector(this, new PlayerGestureListener(MoviePlayer.this, 1));
        seekHideTimer = new MovieHideTimer(MoviePlayer.this, 1500L, 1);
        videoContainer.setOnTouchListener(new GestureTouchListener(gestureDetector));
        // A repeated call stops here, keeping the installed fragment and the current playback.
        if (player != null) {
            return;
        }
        player = Global.getMoviesPlayer();
        // When Global has no player, the pane shows but nothing is installed or played.
        if (player == null) {
            return;
        }
        // The fragment replaces whatever videoContainer held, with reordering allowed in the
        // transaction.
        getSupportFragmentManager().beginTransaction().setReorderingAllowed(true)
                .replace(R.id.videoContainer, (Fragment) player)
                .commit();
        player.setCallback(new PlayerCallback(MoviePlayer.this, 0));
        // The info bar and its timer are cleared as playback is about to start.
        infoHideTimer.cancel();
        infoBar.setVisibility(View.GONE);
        // There are three cases. A movie started before with a saved position above 0 shows the
        // resume dialog, with cancel as mode 0 and ok as mode 1. A movie started before with a
        // saved position of 0 plays from 0. A movie never started is marked started and plays from
        // 0.
        if (Global.getMovieStarted(movie.id)) {
            long start = Global.getMovieStopped(movie.id);
            if (start > 0) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(MoviePlayer.this);
                View resumeLayout = MoviePlayer.this.getLayoutInflater().inflate(R.layout.resume_dialog, null);
                TextView message = resumeLayout.findViewById(R.id.message);
                message.setText("Voulez vous reprendre le film?");
                builder.setView(resumeLayout);
                AlertDialog resumeDialog = builder.create();
                Button btnCancel = resumeLayout.findViewById(R.id.btn_cancel);
                btnCancel.setOnClickListener(new ResumeDialogListener(MoviePlayer.this, resumeDialog, 0));
                Button btnOk = resumeLayout.findViewById(R.id.btn_ok);
                btnOk.setOnClickListener(new ResumeDialogListener(MoviePlayer.this, resumeDialog, 1));
                resumeDialog.show();
            } else {
                startPlayback(0);
            }
        } else {
            Global.setMovieStarted(movie.id);
            startPlayback(0);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Seeks 15000 back or forward in getCurrentPosition units, only while playing. For
                // example, 60000 becomes 45000 or 75000. The info bar is shown either way.
                if (player != null && player.isPlaying()) {
                    player.setPosition(player.getCurrentPosition() - 15000L);
                }
                showInfoBar();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (player != null && player.isPlaying()) {
                    player.setPosition(player.getCurrentPosition() + 15000L);
                }
                showInfoBar();
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // player is assigned only after infoBar, so this check also keeps infoBar
                // non-null. While the bar is hidden a press only reveals it; play and pause toggle
                // only once it is visible.
                if (player != null && infoBar.getVisibility() == View.VISIBLE) {
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.play();
                    }
                }
                showInfoBar();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                // The media keys leave the info bar alone and act only when the player state would
                // change.
                if (player != null && !player.isPlaying()) {
                    player.play();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (player != null && player.isPlaying()) {
                    player.pause();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                return true;
            case KeyEvent.KEYCODE_INFO:
                // Binds the details views again and restarts LoadTask mode 5, without changing
                // which pane is visible.
                showDetails();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void showInfoBar() {
        // Until showPlayer has run, only the details pane is set up and there is no info bar.
        if (infoBar == null)
            return;
        // Cancelling before starting means each call restarts the hide timer rather than leaving
        // an earlier run going.
        infoHideTimer.cancel();
        infoBar.setVisibility(View.VISIBLE);
        infoHideTimer.start();
    }

    /**
     * Each call starts its own thread running PlaybackRunnable with this activity and pos, which
     * is 0 or a saved position.
     */
    public final void startPlayback(long pos) {
        Thread playbackThread = new Thread(new PlaybackRunnable(MoviePlayer.this, pos));
        playbackThread.start();
    }
}
