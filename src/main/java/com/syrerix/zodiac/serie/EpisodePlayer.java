/*
 * Plays the episodes of one series passed in the launching intent, with a side menu holding season
 * and episode lists and an info bar with progress, times and play controls. onCreate wires the
 * views, starts a LoadTask and leaves the menu focused, because no player exists yet. playEpisode
 * saves the outgoing episode's position through Global and swaps in the series player fragment. It
 * then either asks in a dialog whether to resume or calls loadEpisode, which runs an
 * EpisodeLoaderRunnable on a new thread. Keys and BACK move between menu, info bar and playback,
 * step episodes, seek by 15 seconds and handle media keys; onPause saves the position and stops
 * the player.
 */
package com.syrerix.zodiac.serie;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.R;
import com.syrerix.zodiac.model.Episode;
import com.syrerix.zodiac.model.Season;
import com.syrerix.zodiac.model.Serie;

import java.util.ArrayList;

import unnamed.EpisodeAdapter;
import unnamed.EpisodeControlClickListener;
import unnamed.ResumeDialogClickListener;
import unnamed.EpisodeLoaderRunnable;
import unnamed.OnVideoTouchListener;
import unnamed.EpisodeHideTimer;
import unnamed.EpisodeItemClickListener;
import unnamed.EpisodeKeyListener;
import unnamed.PlayerGestureListener;
import unnamed.LoadTask;
import unnamed.PlayerCallback;
import unnamed.ProgressChangeListener;
import unnamed.SeasonAdapter;
import unnamed.LivePlayerFragment;

public class EpisodePlayer extends AppCompatActivity {
    public Serie serie;
    /**
     * Null until playEpisode gets one from Global; while null, showInfoBar shows the menu instead
     * and BACK uses the default handling.
     */
    public LivePlayerFragment player;
    public FrameLayout videoContainer;
    public LinearLayout leftMenu;
    public ListView episodeList, seasonList;
    public LinearLayout infoBar;
    public final ArrayList<Season> seasons = new ArrayList<>();
    public EpisodeAdapter adapter;
    public SeasonAdapter seasonAdapter;
    /**
     * infoBarTimer is built with 3000 and tag 0, operationTimer with 1500 and tag 1.
     */
    public EpisodeHideTimer infoBarTimer, operationTimer;
    public TextView currentTimeText, durationText;
    public SeekBar progressBar;
    public TextView titleText, episodeNameText;
    public ImageView logoImage;
    public ImageView playButton;

    public View operationView;
    public ImageView operationPercent;
    public ImageView operationBackground;

    public AudioManager audioManager;
    public GestureDetector gestureDetector;

    /**
     * currentIndex is -1 until playEpisode runs, then holds the adapter row being played;
     * playEpisode, onPause and the UP and DOWN keys treat -1 as nothing played.
     */
    public int currentIndex = -1, maxVolume, currentVolume = -1;
    public float brightness = -1f;

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before the SERIE check, so it is set even when the activity then
        // finishes for a missing series.
        setContentView(R.layout.activity_episode_player);

        serie = (Serie) getIntent().getSerializableExtra("SERIE");

        if (serie == null){
            finish();
            return;
        }

        videoContainer = findViewById(R.id.videoContainer);
        leftMenu = findViewById(R.id.left_menu);
        episodeList = findViewById(R.id.list_episode);
        seasonList = findViewById(R.id.list_season);
        infoBar = findViewById(R.id.info_bar);

        currentTimeText = findViewById(R.id.tvVideoCurrent);
        // Time labels start blank and the progress bar at 0.
        currentTimeText.setText("");

        durationText = findViewById(R.id.tvVideoDuration);
        durationText.setText("");

        progressBar = findViewById(R.id.sbPlayerProgress);
        progressBar.setProgress(0);

        titleText = findViewById(R.id.title);
        episodeNameText = findViewById(R.id.episode_name);
        logoImage = findViewById(R.id.episode_logo);

        Glide.with(this)
                .load(serie.image)
                .into(logoImage);

        // Get screen width
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Set episode list width to half of the screen width
        ViewGroup.LayoutParams params = episodeList.getLayoutParams();
        params.width = screenWidth / 2;
        episodeList.setLayoutParams(params);

        infoBarTimer = new EpisodeHideTimer(this, 3000, 0);

        titleText.setText(serie.title);
        adapter = new EpisodeAdapter(this);
        // LoadTask starts once the adapter exists and before the adapter is attached to
        // episodeList.
        LoadTask task = new LoadTask(this, 6);
        task.execute();

        episodeList.setAdapter(adapter);
        episodeList.requestFocus();

        // Both lists share the EpisodeItemClickListener and EpisodeKeyListener classes, told apart
        // by tags: episode clicks 0, season clicks 1, season keys 0, episode keys 1.
        episodeList.setOnItemClickListener(new EpisodeItemClickListener(this, 0));
        seasonList.setOnItemClickListener(new EpisodeItemClickListener(this, 1));
        seasonList.setOnKeyListener(new EpisodeKeyListener(this, 0));
        episodeList.setOnKeyListener(new EpisodeKeyListener(this, 1));
        videoContainer.setOnClickListener(new EpisodeControlClickListener(this, 2));

        operationView = findViewById(R.id.operation_volume_brightness);
        operationPercent = findViewById(R.id.operation_percent);
        operationBackground = findViewById(R.id.operation_bg);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        brightness = 0.5f; // default value
        gestureDetector = new GestureDetector(this, new PlayerGestureListener(this, 3));
        operationTimer = new EpisodeHideTimer(this, 1500, 1);
        videoContainer.setOnTouchListener(new OnVideoTouchListener(this, 2));

        // Control listener tags: next 0, play 1, video container 2, previous 3.
        View prevButton = findViewById(R.id.btnPrev);
        prevButton.setOnClickListener(new EpisodeControlClickListener(this, 3));

        View nextButton = findViewById(R.id.btnNext);
        nextButton.setOnClickListener(new EpisodeControlClickListener(this, 0));

        playButton = findViewById(R.id.btnPlay);
        playButton.setOnClickListener(new EpisodeControlClickListener(this, 1));
        progressBar.setOnSeekBarChangeListener(new ProgressChangeListener(this, 2));

        // With player still null, hideInfoBar clears the bar and showInfoBar(false) takes its else
        // branch, showing and focusing the left menu.
        hideInfoBar();
        showInfoBar(false);
    }

    /**
     * Before switching, the outgoing episode's position is saved. A playing episode saves its
     * current position; a paused one saves 0, so it will not prompt to resume. With a player
     * present, currentIndex must be -1 (nothing is saved) or point at a valid adapter row.
     */
    public final void playEpisode(int position){
        // Save current position before switching

        if (player != null && currentIndex != -1) {
            // currentIndex is read here, before it is overwritten below, so the save targets the
            // outgoing row.
            Episode lastItem = (Episode) adapter.items.get(currentIndex);
            if (lastItem != null) {
                if (player.isPlaying()) {
                    Global.setEpisodeStopped(lastItem.id, player.getCurrentPosition());
                } else {
                    Global.setEpisodeStopped(lastItem.id, 0);
                }
            }
        }

        // Get new episode
        Episode item = (Episode) adapter.items.get(position);
        // position must be a valid row of adapter.items; a null row returns before any player or
        // UI change, though the outgoing position has already been saved.
        if (item == null) return;

        player = Global.getSeriesPlayer();

        // Global.getSeriesPlayer may return null here; the callback is set and the fragment shown
        // only when it does not.
        if (player != null) {
            player.setCallback(new PlayerCallback(this, 1));
        }

        // Show player fragment

        if (player != null)
            getSupportFragmentManager().beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.videoContainer, (Fragment) player)
                    .commit();

        // Update UI
        hideInfoBar();
        // The bar was just hidden without animation and its timer cancelled; the left menu's
        // visibility is not changed here.
        episodeNameText.setText(item.title);

        // currentIndex moves to the new row even when the player is null or the resume dialog is
        // still open.
        currentIndex = position;
        int checkedIndex = seasonList.getCheckedItemPosition();

        // Three outcomes: never started is marked started and loads at 0; started with a stored
        // position above 0 asks through a dialog; started with 0 or less loads at 0 without
        // asking.
        boolean started = Global.getEpisodeStarted(item.id);

        if (started){
            long pos = Global.getEpisodeStopped(item.id);

            if (pos > 0){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View view = getLayoutInflater().inflate(R.layout.resume_dialog, null);

                TextView message = view.findViewById(R.id.message);
                message.setText("Voulez vous reprendre l'épisode?");

                builder.setView(view);
                AlertDialog dialog = builder.create();

                // Cancel and OK share ResumeDialogClickListener with tags 0 and 1, and each holds
                // the dialog; this branch does not call loadEpisode itself.
                view.findViewById(R.id.btn_cancel).setOnClickListener(new ResumeDialogClickListener(this, item, dialog, 0));
                view.findViewById(R.id.btn_ok).setOnClickListener(new ResumeDialogClickListener(this, item, dialog, 1));
                dialog.show();


            } else {
                loadEpisode(item, 0);
            }
        } else {
            Global.setEpisodeStarted(item.id);
            loadEpisode(item, 0);
        }
    }

    public final void loadEpisode(Episode item, long startTime){
        // Each call starts a new thread for the item and start position; earlier loader threads
        // are not stopped here.
        Thread thread = new Thread(new EpisodeLoaderRunnable(this, item, startTime));
        thread.start();
    }

    @Override
    public final void onBackPressed() {
        // With a player, an open menu is closed by showInfoBar(true), a visible info bar is
        // hidden, and only when both are hidden does BACK leave; without a player BACK leaves at
        // once.
        if (player != null){
            if (leftMenu.getVisibility() == View.VISIBLE){
                showInfoBar(true);
            } else if (infoBar.getVisibility() == View.VISIBLE){
                hideInfoBar();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // There is no long-press filter, so each repeated key-down from a held key steps or seeks
        // again.
        switch (event.getKeyCode()) {
            // UP advances from currentIndex, not the list selection. Example: row 2 of 10 plays
            // row 3; row 9 plays nothing but still shows the bar. With currentIndex -1 the key is
            // consumed and nothing happens.
            case KeyEvent.KEYCODE_DPAD_UP:
                if (leftMenu.getVisibility() != View.VISIBLE) {
                    if (currentIndex != -1) {
                        int itemCount = episodeList.getCount();

                        int next = currentIndex + 1;
                        if (next < itemCount) {
                            episodeList.setSelection(next);
                            episodeList.setItemChecked(next, true);
                            playEpisode(next);
                        }

                        showInfoBar(true);
                    }

                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (leftMenu.getVisibility() != View.VISIBLE) {
                    // DOWN goes back: row 3 plays row 2; row 0 or -1 plays nothing and, unlike UP,
                    // does not show the bar.
                    int next = currentIndex;
                    if (next > 0) {
                        episodeList.setSelection(--next);
                        episodeList.setItemChecked(next, true);
                        playEpisode(next);
                        showInfoBar(true);
                    }

                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (leftMenu.getVisibility() != View.VISIBLE){
                    if (player != null){
                        long currentPos = player.getCurrentPosition();
                        // Rewind by 15000, clamped at 0: at 10000 the target -5000 becomes 0.
                        long newPos = currentPos - 15000;
                        if (newPos < 0) newPos = 0;
                        player.setPosition(newPos);
                        showInfoBar(true);
                    }
                    return true;
                }

                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (leftMenu.getVisibility() != View.VISIBLE){
                    if (player != null){
                        long currentPos = player.getCurrentPosition();
                        long newPos = currentPos + 15000; // Skip forward 15 seconds
                        // No forward clamp: at 50000 of 60000 the target 65000 is not below the
                        // duration, so no seek happens, though the bar is still shown.
                        if (newPos < player.getDuration()) {
                            player.setPosition(newPos);
                        }
                        showInfoBar(true);
                    }
                    return true;
                }

                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MENU:

                // Closing the menu needs a player; opening it restores both lists to their checked
                // rows and focuses the episode list.
                if (leftMenu.getVisibility() == View.VISIBLE){
                    if (player != null){
                        leftMenu.setVisibility(View.GONE);
                        showInfoBar(true);
                    }
                } else {
                    hideInfoBar();
                    leftMenu.setVisibility(View.VISIBLE);
                    seasonList.setSelection(seasonList.getCheckedItemPosition());
                    episodeList.setSelection(episodeList.getCheckedItemPosition());
                    episodeList.requestFocus();
                }
                return true;

            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (player != null){
                    if (player.isPlaying()){
                        player.pause();
                    } else {
                        player.play();
                    }
                    showInfoBar(true);
                }

                return true;

            case KeyEvent.KEYCODE_INFO:
                // INFO shows the bar but breaks instead of returning, so the event also reaches
                // the default handler.
                showInfoBar(true);
                break;

            case KeyEvent.KEYCODE_MEDIA_PLAY:
                // Media keys are consumed even without a player; each acts only when the state
                // differs, so PLAY while playing does nothing.
                if (player != null && !player.isPlaying()){
                    player.play();
                }

                return true;

            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (player != null && player.isPlaying()){
                    player.pause();
                }

                return true;

            case KeyEvent.KEYCODE_MEDIA_STOP:
                if (player != null && player.isPlaying()){
                    player.stop();
                }

                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public final void showInfoBar(boolean autohide){
        // Without a player this shows and focuses the menu instead; with one the menu is hidden
        // and the bar appears at once, the countdown starting only when autohide is true.
        infoBarTimer.cancel();

        if (player != null){
            leftMenu.setVisibility(View.GONE);
            infoBar.setVisibility(View.VISIBLE);
            if (autohide) infoBarTimer.start();
        } else {
            infoBar.setVisibility(View.GONE);
            leftMenu.setVisibility(View.VISIBLE);
            leftMenu.requestFocus();
        }
    }

    public final void hideInfoBar(){
        // Immediate, with no fade: the timer is cancelled and the bar set gone, while the left
        // menu is untouched.
        infoBarTimer.cancel();
        infoBar.setVisibility(View.GONE);
    }

    @Override
    public final void onPause() {
        // Only a playing episode's position is saved here; a paused one keeps whatever was stored
        // before. The player is stopped either way before the superclass pause.
        if (player != null){
            if (player.isPlaying() && currentIndex != -1){
                Episode episode = (Episode) adapter.items.get(currentIndex);

                if (episode != null){
                    Global.setEpisodeStopped(episode.id, player.getCurrentPosition());
                }
            }

            player.stop();
        }

        super.onPause();
    }
}
