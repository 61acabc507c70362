/*
 * Plays live channels full screen, with a channel list on the left and an info bar that takes
 * turns on screen. onCreate finishes early unless the intent carries a group and a category index.
 * It then wires views, gestures and audio, and fills the list in one of three ways: from the
 * fav_channel table for category id 0, from channels already loaded, or through CategoryLoadTask
 * when none are loaded. playChannel swaps in the player fragment and fills the info bar with the
 * channel's number, logo and programme times. With the list hidden, onKeyDown turns remote keys
 * into channel changes; other keys toggle between list and bar.
 */
package com.syrerix.zodiac.live;

import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.R;
import com.syrerix.zodiac.model.Category;
import com.syrerix.zodiac.model.Channel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.ChannelAdapter;
import unnamed.ChannelLoader;
import unnamed.CategoryLoadTask;
import unnamed.ListItemClickListener;
import unnamed.ListItemLongClickListener;
import unnamed.LivePlayerFragment;
import unnamed.OnVideoTouchListener;
import unnamed.LiveHideTimer;
import unnamed.PlayClickListener;
import unnamed.PlayerGestureListener;

public class LivePlayer extends AppCompatActivity {

    public LinearLayout leftMenu;
    public LinearLayout infoBar;

    public FrameLayout videoContainer;
    public ListView channelList;
    public ImageView channelLogo;
    public TextView channelName;
    public TextView channelIndex;
    public TextView categoryName;


    public ChannelAdapter channelAdapter;
    public LivePlayerFragment livePlayerFragment = null;
    public LiveHideTimer infoBarTimer;

    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Category group;
    public Category category;

    /**
     * Index of the last entry playChannel actually showed; it stays -1 until one is found.
     */
    public int currentChannel = -1;
    /**
     * onKeyUp resets this to -1 on every key release.
     */
    public int pressedKeyCode = -1;

    public View volumeBrightnessPanel;
    public ImageView operationPercent;
    public ImageView operationBg;

    public AudioManager audioManager;

    public LiveHideTimer volumeTimer;

    /**
     * 最大声音
     */
    public int maxVolume;
    /**
     * Both start at -1. onCreate sets this from the music stream volume, and brightness from a
     * fixed 0.5.
     */
    public int currentVolume = -1;
    public float brightness = -1;
    public GestureDetector gestureDetector;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each check below ends the activity before any layout is set, so the screen never appears
        // without both a group and a category.
        group = (Category) getIntent().getSerializableExtra("GROUP");
        if (group == null) {
            finish();
            return;
        }
        int categoryId = getIntent().getIntExtra(
                "CATEGORY_ID", -1
        );
        if (categoryId < 0) {
            finish();
            return;
        }
        // The extra is used as an index into the group's categories, not compared with a
        // category's id field.
        category = group.categories.get(categoryId);
        if (category == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_live_player);
        videoContainer = findViewById(R.id.videoContainer);
        leftMenu = findViewById(R.id.left_menu);
        channelList = findViewById(R.id.list_chn);
        infoBar = findViewById(R.id.info_bar);
        channelName = findViewById(R.id.chn_name);
        channelIndex = findViewById(R.id.chn_index);
        channelLogo = findViewById(R.id.chn_logo);
        categoryName = findViewById(R.id.cat_name);
        TextClock textClock = findViewById(R.id.time_id);
        // The clock and the EPG times below share the same HH:mm pattern from timeFormat.
        textClock.setFormat24Hour(timeFormat.toPattern());
        textClock.setFormat12Hour(null);
        infoBarTimer = new LiveHideTimer(this, 3500, 0);
        channelAdapter = new ChannelAdapter(this);
        channelList.setAdapter(channelAdapter);
        channelList.setOnItemClickListener(new ListItemClickListener(this, 1));
        channelList.setOnItemLongClickListener(new ListItemLongClickListener(this));
        videoContainer.setOnClickListener(new PlayClickListener(this, 1));
        categoryName.setText(category.title);
        volumeBrightnessPanel = findViewById(R.id.operation_volume_brightness);
        operationPercent = findViewById(R.id.operation_percent);
        operationBg = findViewById(R.id.operation_bg);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Volume limits come from the music stream, the one media playback normally uses.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        brightness = 0.5f;
        gestureDetector = new GestureDetector(this, new PlayerGestureListener(this, 0));
        volumeTimer = new LiveHideTimer(this, 1500, 1);
        videoContainer.setOnTouchListener(new OnVideoTouchListener(this, 0));

        // The screen opens with the channel list showing and focused and the info bar hidden; the
        // key handling later toggles between these two states.
        leftMenu.setVisibility(View.VISIBLE);
        infoBar.setVisibility(View.GONE);
        channelList.requestFocus();

        // Category id 0 is read from the local fav_channel table instead of from the category
        // object. Only id, title and image are copied from each row.
        if(category.id == 0){
            ArrayList<Channel> channels = channelAdapter.channels;
            Cursor cursor = Global.db.database.rawQuery("select * from fav_channel",null);
            // moveToFirst plus a loop bounded by getCount visits each row once. An empty table
            // gives an empty list, and the playChannel(0) below then stops after swapping the
            // fragment.
            cursor.moveToFirst();
            final ArrayList<Channel> newChannels = new ArrayList<>();

            for (int i=0;i<cursor.getCount();i++){
                Channel c = new Channel();
                c.id = cursor.getInt(cursor.getColumnIndex("id"));
                c.title = cursor.getString(cursor.getColumnIndex("title"));
                c.image = cursor.getString(cursor.getColumnIndex("image"));
                newChannels.add(c);
                cursor.moveToNext();
            }
            cursor.close();

            channels.addAll(newChannels);

            channelAdapter.notifyDataSetChanged();

            channelList.requestFocus();
            channelList.setSelection(0);
            channelList.setItemChecked(0, true);
            channelList.smoothScrollToPositionFromTop(0, 0, 100);
            playChannel(0);

        }else if (category.channels.isEmpty()) {
            // With no channels loaded yet, nothing is added or played here; loading is left to
            // CategoryLoadTask in mode 1.
            new CategoryLoadTask(this, category, 1).execute();
        } else {
            // Channels already loaded are copied into the adapter's own list. Row 0 is then
            // selected, scrolled to and played, as in the favourites branch.
            channelAdapter.channels.addAll(category.channels);
            channelAdapter.notifyDataSetChanged();
            channelList.requestFocus();
            channelList.setSelection(0);
            channelList.setItemChecked(0, true);
            channelList.smoothScrollToPositionFromTop(0, 0, 100);
            playChannel(0);
        }
    }

    /**
     * Swaps in the player fragment, then shows the 1-based number, name, logo and EPG for the
     * entry at index and records it as currentChannel. The fragment is replaced on every call,
     * even when the entry is null or, as in an empty list, absent.
     */
    public final void playChannel(int index) {
        livePlayerFragment = Global.getLivePlayer();
        getSupportFragmentManager()
                .beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.videoContainer, (Fragment) livePlayerFragment)
                .commit();
        // The size check turns an index at or past the end into the null case instead of an
        // exception.
        Channel channel = index < channelAdapter.channels.size() ? (Channel) channelAdapter.channels.get(index) : null;
        if (channel == null) {
            return;
        }
        channelList.setItemChecked(index, true);
        // Channel loading runs on a separate thread through ChannelLoader in mode 1, while the
        // fields below are filled straight away on the calling thread.
        new Thread(
                new ChannelLoader(this, channel, 1)
        ).start();
        channelIndex.setText(String.valueOf(index + 1));
        channelName.setText(channel.title);
        Glide.with(this)
                .load(channel.image)
                .error(R.drawable.default_stream)
                .into(channelLogo);
        // currentChannel changes only once a non-null entry has been found.
        currentChannel = index;
        // The current-programme block needs a positive start and an end after it; otherwise it
        // shows "No epg available" and blanks the times.
        if (channel.start_current > 0 && channel.end_current > channel.start_current) {
            ((ProgressBar) findViewById(R.id.epg_progress)).setProgress(0);
            ((TextView) findViewById(R.id.epg_current_title)).setText(channel.current);

            ((TextView) findViewById(R.id.epg_current_time)).setText(
                    timeFormat.format(new Date(channel.start_current * 1000))
            );

            ((TextView) findViewById(R.id.epg_current_delay)).setText(
                    timeFormat.format(new Date(channel.end_current * 1000))
            );

            // Progress is the elapsed share of the programme in percent: 0 before the start and
            // 100 at or after the end. For example, start 1000, end 1600 and now 1300 give
            // 100*300/600 = 50.
            int progress = 0;
            long diff;
            long now = System.currentTimeMillis() / 1000;
            if (now >= channel.start_current) {
                if (now >= channel.end_current) {
                    progress = 100;
                } else {
                    // The outer check already makes end greater than start, and the diff > 0 test
                    // repeats that before dividing.
                    diff = channel.end_current - channel.start_current;
                    if (diff > 0) {
                        progress = (int) (100 * (now - channel.start_current) / diff);
                    }
                }
            }
            ((ProgressBar) findViewById(R.id.epg_progress)).setProgress(progress);
        } else {
            ((ProgressBar) findViewById(R.id.epg_progress)).setProgress(0);
            ((TextView) findViewById(R.id.epg_current_title)).setText("No epg available");
            ((TextView) findViewById(R.id.epg_current_time)).setText("");
            ((TextView) findViewById(R.id.epg_current_delay)).setText("");
        }

        // The next programme uses the same test; if it fails, all three next fields are cleared.
        if (channel.start_next > 0 && channel.end_next > channel.start_next) {
            ((TextView) findViewById(R.id.epg_next_title)).setText(channel.next);
            ((TextView) findViewById(R.id.epg_next_time)).setText(
                    timeFormat.format(new Date(channel.start_next * 1000))
            );
            ((TextView) findViewById(R.id.epg_next_delay)).setText(
                    timeFormat.format(new Date(channel.end_next * 1000))
            );
        } else {
            ((TextView) findViewById(R.id.epg_next_title)).setText("");
            ((TextView) findViewById(R.id.epg_next_time)).setText("");
            ((TextView) findViewById(R.id.epg_next_delay)).setText("");
        }
    }

    /**
     * Each call restarts the hide timer. Nothing is shown until a player fragment exists; then the
     * channel list is hidden and the bar fades from transparent to opaque over 300 ms.
     */
    public final void showInfoBar() {
        infoBarTimer.cancel();
        if (livePlayerFragment != null) {
            leftMenu.setVisibility(View.GONE);
            infoBar.setAlpha(0f);
            infoBar.setVisibility(View.VISIBLE);
            infoBar
                    .animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setListener(null);
            infoBarTimer.start();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Long presses go straight to the default handling and skip every channel and menu key
        // below.
        if (event.isLongPress()) {
            return super.onKeyDown(keyCode, event);
        }

        switch (event.getKeyCode()) {
            // While the list is open, Back and Info close it and show the info bar instead of
            // leaving. While it is hidden, they fall through to the default handling, so Back
            // leaves the screen.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_INFO:
                if (leftMenu.getVisibility() == View.VISIBLE) {
                    leftMenu.setVisibility(View.GONE);
                    showInfoBar();
                    return true;
                }
                break;
            // Down and Up change channel only while the list is hidden; while it is shown, they
            // fall through to the default handling. Down moves to the previous index and Up to the
            // next.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (leftMenu.getVisibility() == View.VISIBLE) {
                    break;
                }

                // At position 0 nothing changes, but the info bar is still shown and the key is
                // consumed.
                int position = channelList.getSelectedItemPosition();
                if (position > 0) {
                    position -= 1;
                    channelList.setSelection(position);
                    channelList.setItemChecked(position, true);
                    channelList.smoothScrollToPositionFromTop(position, 0, 100);
                    playChannel(position);
                }
                showInfoBar();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (leftMenu.getVisibility() == View.VISIBLE) {
                    break;
                }

                // At the last entry nothing changes. For example, with 5 items and index 4
                // selected, position becomes 5 and fails the check.
                int count = channelList.getCount();
                position = channelList.getSelectedItemPosition() + 1;
                if (position < count) {
                    channelList.setSelection(position);
                    channelList.setItemChecked(position, true);
                    channelList.smoothScrollToPositionFromTop(position, 0, 100);
                    playChannel(position);
                }
                showInfoBar();
                return true;
            // Enter and center reopen the channel list when it is hidden; when it is shown, they
            // fall through to the default handling.
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (leftMenu.getVisibility() == View.VISIBLE) {
                    break;
                }

                infoBarTimer.cancel();
                infoBar.setVisibility(View.GONE);
                leftMenu.setVisibility(View.VISIBLE);
                channelList.requestFocus();
                return true;
            // Menu toggles the two states. With the list shown, it hides the list and shows the
            // bar, but only once a player fragment exists; otherwise it reopens the list.
            case KeyEvent.KEYCODE_MENU:
                if (leftMenu.getVisibility() == View.VISIBLE) {
                    if (livePlayerFragment != null) {
                        leftMenu.setVisibility(View.GONE);
                        showInfoBar();
                    }
                } else {
                    infoBarTimer.cancel();
                    infoBar.setVisibility(View.GONE);
                    leftMenu.setVisibility(View.VISIBLE);
                    channelList.requestFocus();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key release clears pressedKeyCode, whichever key was released.
        pressedKeyCode = -1;
        return super.onKeyUp(keyCode, event);
    }
}
