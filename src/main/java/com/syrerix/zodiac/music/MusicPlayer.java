/*
 * Full-screen music player for one category of a group passed in the launching intent. onCreate
 * checks the intent extras, wires views and listeners, then fills the track menu from the
 * category's cached movies, or starts a CategoryLoadTask when that list is empty. Key navigation
 * calls playMovie, which swaps the shared live player fragment into videoContainer, marks the row
 * checked and starts a ChannelLoader thread for that item. Remote keys switch between the side
 * menu and a fading info bar, step through rows and pause or resume playback. The helper listeners
 * and timers are each built with this activity and an integer tag.
 */
package com.syrerix.zodiac.music;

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
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.R;
import com.syrerix.zodiac.model.Category;
import com.syrerix.zodiac.model.Movie;

import java.text.SimpleDateFormat;

import unnamed.OnVideoTouchListener;
import unnamed.InfoBarFadeListener;
import unnamed.ChannelLoader;
import unnamed.PlayerGestureListener;
import unnamed.CategoryLoadTask;
import unnamed.ListItemClickListener;
import unnamed.ProgressChangeListener;
import unnamed.MoviePlayerCallback;
import unnamed.PlayerControlClickListener;
import unnamed.MusicHideTimer;
import unnamed.LivePlayerFragment;
import unnamed.TrackMenuAdapter;

public class MusicPlayer extends AppCompatActivity {
    public LinearLayout leftMenu;
    public ListView menuList;
    public TextView menuTitle;
    public FrameLayout videoContainer;
    /**
     * Stays null until playMovie first runs; showInfoBar and several onKeyDown branches test it,
     * so until then the info bar never appears.
     */
    public LivePlayerFragment player = null;
    public TrackMenuAdapter adapter;

    public LinearLayout infoBar;
    /**
     * currentIndex is -1 until playMovie has shown a row, then holds that row's adapter position.
     */
    public TextView nameText, indexText; public int currentIndex = -1;
    public ImageView iconImage;
    public ImageView playButton;
    public TextView durationText, positionText;
    public SeekBar progressBar;

    private final SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
    /**
     * infoBarTimer is built with 3000, 300 and tag 0, operationTimer with 1500, 500 and tag 1;
     * showInfoBar cancels and restarts the first on every call.
     */
    public MusicHideTimer infoBarTimer, operationTimer;
    public Category currentCategory, group;

    public View operationView;
    public ImageView operationPercent;
    public ImageView operationBackground;

    public AudioManager audioManager;
    public GestureDetector gestureDetector;

    /**
     * Placeholders of -1 until onCreate reads the music stream volume and sets brightness to 0.5.
     */
    public int maxVolume, currentVolume = -1;
    public float brightness = -1f;

    /**
     * Bound to the main looper, so work posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent must carry a serializable GROUP and a non-negative CATEGORY_ID (absent means
        // -1); a missing group, a negative id or a null category finishes the activity before any
        // layout is set.
        group = (Category) getIntent().getSerializableExtra("GROUP");

        if (group == null){
            finish();
            return;
        }

        int categoryId = getIntent().getIntExtra("CATEGORY_ID", -1);

        if (categoryId < 0){
            finish();
            return;
        }

        currentCategory = group.categories.get(categoryId);

        if (currentCategory == null){
            finish();
            return;
        }

        // Views are looked up only after the extras pass, so an early finish never inflates the
        // layout.
        setContentView(R.layout.music_player);

        videoContainer = findViewById(R.id.videoContainer);
        infoBar = findViewById(R.id.info_bar);

        nameText = findViewById(R.id.info_name);
        indexText = findViewById(R.id.info_index);
        iconImage = findViewById(R.id.info_icon);
        playButton = findViewById(R.id.info_play);
        // The three control listeners share one class, told apart by tags 0, 1 and 2; the video
        // container's click below uses tag 3.
        playButton.setOnClickListener(new PlayerControlClickListener(this, 0));
        findViewById(R.id.info_prev).setOnClickListener(new PlayerControlClickListener(this, 1));
        findViewById(R.id.info_next).setOnClickListener(new PlayerControlClickListener(this, 2));

        durationText = findViewById(R.id.info_duration);
        positionText = findViewById(R.id.info_position);
        progressBar = findViewById(R.id.info_progress);
        TextClock timeText = findViewById(R.id.info_time);
        timeText.setFormat24Hour("HH:mm");
        timeText.setFormat12Hour(null);
        infoBarTimer = new MusicHideTimer(this, 3000,300, 0);
        progressBar.setOnSeekBarChangeListener(new ProgressChangeListener(this, 1));

        leftMenu = findViewById(R.id.left_menu);
        menuList = findViewById(R.id.menu_list);
        menuTitle = findViewById(R.id.menu_title);
        adapter = new TrackMenuAdapter(this);

        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(new ListItemClickListener(this, 2));
        // Get screen width
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Set menu list width to half of the screen width
        ViewGroup.LayoutParams params = menuList.getLayoutParams();
        // Integer division: a 1920-pixel-wide screen gives a 960-pixel menu list.
        params.width = screenWidth / 2;
        menuList.setLayoutParams(params);

        videoContainer.setOnClickListener(new PlayerControlClickListener(this, 3));

        menuTitle.setText(currentCategory.title);

        operationView = findViewById(R.id.operation_volume_brightness);
        operationPercent = findViewById(R.id.operation_percent);
        operationBackground = findViewById(R.id.operation_bg);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        brightness = 0.5f; // default value
        gestureDetector = new GestureDetector(this, new PlayerGestureListener(this, 2));
        operationTimer = new MusicHideTimer(this, 1500, 500, 1);
        videoContainer.setOnTouchListener(new OnVideoTouchListener(this, 1));

        // Starts with the menu shown and the info bar gone, so the first ENTER or MENU press takes
        // the menu-visible branch of onKeyDown.
        leftMenu.setVisibility(View.VISIBLE);
        infoBar.setVisibility(View.GONE);

        menuList.requestFocus();
        // An empty movie list is fetched by CategoryLoadTask; otherwise the cached movies are
        // copied into the adapter and the list is refreshed at once.
        if (currentCategory.movies.isEmpty()){
            CategoryLoadTask task = new CategoryLoadTask(this, currentCategory, 2);
            task.execute();
        } else {
            adapter.items.addAll(currentCategory.movies);
            adapter.notifyDataSetChanged();
            menuList.requestFocus();
        }
    }

    /**
     * Swaps the shared live player into videoContainer and gives it a callback bound to index.
     * Both happen before the null check on the item, so a null or absent row (an empty list) still
     * replaces the fragment.
     */
    public final void playMovie(int index){
        player = Global.getLivePlayer();

        getSupportFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.videoContainer, (Fragment) player)
                .commit();

        player.setCallback(new MoviePlayerCallback(this, index));
        // Example: index 5 with five items is past the end, gives null and returns here, after the
        // fragment and callback are already in place.
        Movie item = index < adapter.items.size() ? (Movie) adapter.items.get(index) : null;

        if (item == null){
            return;
        }

        menuList.setItemChecked(index, true);

        // Each call starts a fresh thread for the chosen item; nothing here stops an earlier
        // loader.
        Thread thread = new Thread(new ChannelLoader(this, item, 4));
        thread.start();

        // Shown one-based, so row 0 reads "1.".
        indexText.setText(String.format("%d.", (index + 1)));
        nameText.setText(item.title);

        Glide.with(this)
                .load(item.image)
                .error(R.drawable.default_stream)
                .into(iconImage);

        // Set last, so currentIndex changes only when an item was found.
        currentIndex = index;
    }

    public final void showInfoBar(){
        // Any pending hide is cancelled first, so each call restarts the countdown.
        infoBarTimer.cancel();

        // Without a player nothing is shown, and the timer stays cancelled.
        if (player != null){
            leftMenu.setVisibility(View.GONE);

            // Reset alpha and make visible
            infoBar.setAlpha(0f);
            infoBar.setVisibility(View.VISIBLE);

            // Animate fade-in
            infoBar.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setListener(null);

            infoBarTimer.start();
        }
    }

    public final void hideInfoBar(){
        // Only starts a 300 ms fade to alpha 0 and does not set visibility itself; the fade ends
        // in an InfoBarFadeListener, and showInfoBar resets alpha to 0 before fading back in.
        infoBarTimer.cancel();

        // Animate fade-out
        infoBar.animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(new InfoBarFadeListener(this, 2));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Long presses skip the custom handling and go straight to the default.
        if (event.isLongPress()) return super.onKeyDown(keyCode, event);

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MENU:
                // Closing the menu needs a player; with none, the press is still consumed and the
                // menu stays.
                if (leftMenu.getVisibility() == View.VISIBLE){
                    if (player != null){
                        leftMenu.setVisibility(View.GONE);
                        showInfoBar();
                    }
                } else {
                    hideInfoBar();
                    leftMenu.setVisibility(View.VISIBLE);
                    // Reopening the menu scrolls to the checked row, which playMovie and the DPAD
                    // keys set.
                    menuList.setSelection(menuList.getCheckedItemPosition());
                    menuList.requestFocus();
                }
                return true;

            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_INFO:
                // With the menu open, BACK or INFO closes it and the press is consumed; otherwise
                // the key reaches the default handler, which for BACK normally finishes the
                // activity.
                if (leftMenu.getVisibility() == View.VISIBLE){
                    leftMenu.setVisibility(View.GONE);
                    showInfoBar();
                    return true;
                }

                break;

            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Without a player, CENTER falls through to the default handler.
                if (player != null){
                    if (player.isPlaying()){
                        player.pause();
                    } else {
                        player.play();
                    }
                    showInfoBar();
                    return true;
                }

                break;

            // UP moves forward in the list. Example: selection 3 of 5 rows plays row 4. With no
            // selection ListView reports -1, so row 0 plays.
            case KeyEvent.KEYCODE_DPAD_UP:
                if (leftMenu.getVisibility() != View.VISIBLE){
                    int itemCount = menuList.getCount();

                    // index_next is the row after the selection. Past the last row nothing plays,
                    // but the info bar is still shown.
                    int index_next = menuList.getSelectedItemPosition() + 1;

                    if (index_next < itemCount){
                        menuList.setSelection(index_next);
                        menuList.setItemChecked(index_next, true);
                        menuList.smoothScrollToPositionFromTop(index_next, 0, 100);

                        playMovie(index_next);
                    }

                    showInfoBar();
                    return true;
                }

                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (leftMenu.getVisibility() != View.VISIBLE){
                    // DOWN moves backward: selection 2 plays row 1, while selection 0, or -1 with
                    // none, plays nothing but still shows the info bar.
                    int index_prev = menuList.getSelectedItemPosition();

                    if (index_prev > 0){
                        menuList.setSelection(--index_prev);
                        menuList.setItemChecked(index_prev, true);
                        menuList.smoothScrollToPositionFromTop(index_prev, 0, 100);

                        playMovie(index_prev);
                    }

                    showInfoBar();
                    return true;
                }

                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Adds nothing to the default key-up handling.
        return super.onKeyUp(keyCode, event);
    }
}
