/*
 * Turns touch gestures on a player screen into player actions, dispatching on playerKind to the
 * live (0), movie (1), music (2) or episode (3) player that the activity field is cast to.
 * Horizontal flings step to the next or previous entry of the live, music or episode list.
 * Vertical scrolls that start in the right quarter of the screen change the music stream volume,
 * and those in the left quarter change window brightness. Confirmed single taps open the side menu
 * or toggle the info bar. Each handler reads and writes the player's public fields directly.
 */
package unnamed;

import static java.lang.Math.abs;

import android.content.res.Resources;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.syrerix.zodiac.R;
import com.syrerix.zodiac.live.LivePlayer;
import com.syrerix.zodiac.movie.MoviePlayer;
import com.syrerix.zodiac.music.MusicPlayer;
import com.syrerix.zodiac.serie.EpisodePlayer;

/**
 * One instance serves one player screen with its kind fixed at construction; a kind that does not
 * match the activity's class fails with ClassCastException in the first handler that casts it.
 */
public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final AppCompatActivity activity;
    /**
     * 0 live, 1 movie, 2 music, 3 episode; scrolls and taps also treat any other value as episode,
     * and flings pass any other value to the base listener.
     */
    public final int playerKind;

    public PlayerGestureListener(AppCompatActivity activity, int playerKind) {
        super();
        this.playerKind = playerKind;

        this.activity = activity;
    }

    /**
     * Returning true claims every down event, so a view that returns the detector's result from
     * onTouchEvent goes on receiving the moves and ups that the later callbacks are built from.
     */
    @Override
    public final boolean onDown(MotionEvent event) {
        return true;
    }

    /**
     * A horizontal swipe switches to the next or previous item in the current list. velocityX and
     * velocityY are in pixels per second; x and y are the displacement from the down event. Returns
     * true only when a switch happened.
     */
    @Override
    public final boolean onFling(MotionEvent event0, MotionEvent event1, float velocityX, float velocityY) {

        // The live, music and episode branches share one test: the swipe must be mostly
        // horizontal, its horizontal speed in pixels per second must exceed its horizontal
        // distance in pixels, and it must travel more than a quarter of the screen width. Example
        // on a 1080-pixel-wide screen: x = 300, y = 40, velocityX = 2000 passes all three (300 >
        // 270) and steps forward, while x = 200 fails the quarter test and returns false.
        switch (playerKind) {
            case 0: {
                LivePlayer livePlayer = ((LivePlayer) activity);
                Resources mResources = livePlayer.getBaseContext().getResources();
                DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();

                final float y = event1.getY() - event0.getY();
                final float x = event1.getX() - event0.getX();

                // Both tests use absolute values, so the direction is decided only afterwards, by
                // the sign of x.
                if (abs(x) > abs(y) && abs(velocityX) > abs(x)) {
                    // Moving the finger to the right (positive x) goes to the following channel.
                    if (x > (float) mDisplayMetrics.widthPixels / 4) {
                        final int cnt = livePlayer.channelList.getCount();

                        // -1 means no channel is current, so there is nothing to step from; the
                        // next check stops at the last index, cnt - 1.
                        if (livePlayer.currentChannel == -1) {
                            return false;
                        } else if (livePlayer.currentChannel + 1 >= cnt) { // last
                            return false;
                        }

                        // The list selection and the checked row move to the same index that is
                        // then played, so the list highlight stays in step with playback; all
                        // three calls read currentChannel + 1 before playChannel runs.
                        livePlayer.channelList.setSelection(livePlayer.currentChannel + 1);
                        livePlayer.channelList.setItemChecked(livePlayer.currentChannel + 1, true);

                        livePlayer.playChannel(livePlayer.currentChannel + 1);
                        livePlayer.showInfoBar();
                    } else if (x < (float) -mDisplayMetrics.widthPixels / 4) {
                        if (livePlayer.currentChannel <= 0) { // first
                            return false;
                        }

                        livePlayer.channelList.setSelection(livePlayer.currentChannel - 1);
                        livePlayer.channelList.setItemChecked(livePlayer.currentChannel - 1, true);

                        livePlayer.playChannel(livePlayer.currentChannel - 1);
                        livePlayer.showInfoBar();
                    } else {
                        // Horizontal but shorter than a quarter width in either direction, so
                        // nothing changes and the fling is not consumed.
                        return false;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                // Movie screens have no fling navigation; the base listener returns false.
                return super.onFling(event0, event1, velocityX, velocityY);
            }
            case 2: {
                // Same rules as the live branch, applied to menuList and currentIndex, with
                // playMovie as the call that starts an entry.
                MusicPlayer musicPlayer = ((MusicPlayer) activity);
                Resources mResources = musicPlayer.getBaseContext().getResources();
                DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();

                final float y = event1.getY() - event0.getY();
                final float x = event1.getX() - event0.getX();

                if (abs(x) > abs(y) && abs(velocityX) > abs(x)) {
                    if (x > (float) mDisplayMetrics.widthPixels / 4) {
                        final int cnt = musicPlayer.menuList.getCount();

                        if (musicPlayer.currentIndex == -1) {
                            return false;
                        } else if (musicPlayer.currentIndex + 1 >= cnt) { // last
                            return false;
                        }

                        musicPlayer.menuList.setSelection(musicPlayer.currentIndex + 1);
                        musicPlayer.menuList.setItemChecked(musicPlayer.currentIndex + 1, true);

                        musicPlayer.playMovie(musicPlayer.currentIndex + 1);
                        musicPlayer.showInfoBar();
                    } else if (x < (float) -mDisplayMetrics.widthPixels / 4) {
                        if (musicPlayer.currentIndex <= 0) { // first
                            return false;
                        }

                        musicPlayer.menuList.setSelection(musicPlayer.currentIndex - 1);
                        musicPlayer.menuList.setItemChecked(musicPlayer.currentIndex - 1, true);

                        musicPlayer.playMovie(musicPlayer.currentIndex - 1);
                        musicPlayer.showInfoBar();
                    } else {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                EpisodePlayer episodePlayer = ((EpisodePlayer) activity);
                Resources mResources = episodePlayer.getBaseContext().getResources();
                DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();

                final float y = event1.getY() - event0.getY();
                final float x = event1.getX() - event0.getX();

                // Unlike the other branches, the -1 check is part of the entry condition, so with
                // no current episode both directions return false before any distance test.
                if (episodePlayer.currentIndex != -1 &&
                        abs(x) > abs(y) && abs(velocityX) > abs(x)) {
                    if (x > (float) mDisplayMetrics.widthPixels / 4) {
                        final int cnt = episodePlayer.episodeList.getCount();

                        if (episodePlayer.currentIndex + 1 >= cnt) { // last
                            return false;
                        }

                        episodePlayer.episodeList.setSelection(episodePlayer.currentIndex + 1);
                        episodePlayer.episodeList.setItemChecked(episodePlayer.currentIndex + 1, true);

                        episodePlayer.playEpisode(episodePlayer.currentIndex + 1);
                        episodePlayer.showInfoBar(true);
                    } else if (x < (float) -mDisplayMetrics.widthPixels / 4) {
                        if (episodePlayer.currentIndex <= 0) { // first
                            return false;
                        }

                        episodePlayer.episodeList.setSelection(episodePlayer.currentIndex - 1);
                        episodePlayer.episodeList.setItemChecked(episodePlayer.currentIndex - 1, true);

                        episodePlayer.playEpisode(episodePlayer.currentIndex - 1);
                        episodePlayer.showInfoBar(true);
                    } else {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            default: {
                // Kinds other than 0 to 3 fall back to the base listener, which returns false.
                return super.onFling(event0, event1, velocityX, velocityY);
            }
        }
    }

    /**
     * X and Y are the scroll distances since the previous onScroll call, and event0 is the down
     * event, so the zone is chosen by where the finger first touched, not by where it is now. Only
     * mostly vertical scrolls are handled. Horizontal scrolls, and scrolls that start in the
     * middle half of the screen, get the base listener's false.
     */
    @Override
    public final boolean onScroll(MotionEvent event0, MotionEvent event1, float X, float Y) {

        switch (playerKind) {
            case 0: {
                final float x = event0.getX();

                if (abs(X) < abs(Y)) {
                    LivePlayer livePlayer = ((LivePlayer) activity);
                    Resources mResources = livePlayer.getBaseContext().getResources();
                    DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();

                    final int W = mDisplayMetrics.widthPixels;
                    final int H = mDisplayMetrics.heightPixels;
                    ViewGroup.LayoutParams layoutParams;

                    // Example on a 1080 x 1920 screen: the volume zone starts past x = 810, and
                    // the brightness zone below ends at x = 270.
                    if (x > (double) 3 * W / 4) { // 右侧音量
                        final int MAX = livePlayer.maxVolume;
                        // Half the screen height spans the full volume range, so T is the number
                        // of pixels per volume step: with H = 1920 and maxVolume 15, T = 960 / 15
                        // = 64. maxVolume must be positive, because zero throws
                        // ArithmeticException in this division; a maxVolume above H / 2 makes T
                        // zero.
                        final int OVERALL_H = H / 2;
                        final int T = OVERALL_H / MAX;
                        final float slide = event1.getY() - event0.getY();
                        // D counts whole steps in the total vertical travel from the down event,
                        // and U counts steps after that travel is shifted by Y - X; both casts
                        // truncate toward zero. Example with T = 64: slide = 250 and Y - X = -12
                        // give U = 262 / 64 = 4 and D = 250 / 64 = 3, so the volume changes by D -
                        // U = -1; slide = 200 gives U = D = 3 and no change.
                        final int U = (int) ((slide - (Y - X)) / T);
                        final int D = (int) (slide / T);

                        // Nothing is touched unless a step boundary was crossed, so small moves
                        // leave the volume, the panel and the timer alone.
                        if (U != D && D - U != 0) {
                            livePlayer.currentVolume += D - U;
                            // Clamps the summed value to 0..maxVolume before it reaches
                            // setStreamVolume, so repeated steps cannot push the field past either
                            // end.
                            if (livePlayer.currentVolume > livePlayer.maxVolume) {
                                livePlayer.currentVolume = livePlayer.maxVolume;
                            } else if (livePlayer.currentVolume < 0) {
                                livePlayer.currentVolume = 0;
                            }
                            livePlayer.operationBg.setImageResource(R.drawable.video_volumn_bg);
                            livePlayer.volumeBrightnessPanel.setVisibility(View.VISIBLE);
                            // Flags 0 asks for no system volume UI or sound, leaving the player's
                            // own panel, shown just above, as the only feedback.
                            livePlayer.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, livePlayer.currentVolume, 0);
                            layoutParams = livePlayer.operationPercent.getLayoutParams();
                            // The bar width is the full bar's width scaled by current / max in
                            // integer arithmetic, multiplying first so the ratio is not truncated
                            // to 0: a full width of 300 at volume 7 of 15 gives 2100 / 15 = 140.
                            layoutParams.width = livePlayer.findViewById(R.id.operation_full).getLayoutParams().width * livePlayer.currentVolume / livePlayer.maxVolume; // 设置当前百分比
                            livePlayer.operationPercent.setLayoutParams(layoutParams);

                            // Cancel followed by start restarts the timer on each step, so its
                            // countdown runs from the latest adjustment.
                            livePlayer.volumeTimer.cancel();
                            livePlayer.volumeTimer.start();
                        }
                        // Returned even when no step was crossed, so every vertical scroll that
                        // starts in this zone is consumed.
                        return true;
                    } else if (x < (double) W / 4) { // 左侧亮度
                        final float slide = event1.getY() - event0.getY();
                        // Brightness uses 200 steps over the full screen height, each worth 0.01.
                        // With H = 1920 a step is 9.6 pixels, so slide = 100 and Y - X = -10 give
                        // U = 22000 / 1920 = 11 and D = 20000 / 1920 = 10, which lowers brightness
                        // by 0.01.
                        final int U = (int) (((slide - (Y - X)) * 200) / H);
                        final int D = (int) ((slide * 200) / H);

                        if (U != D) {
                            if (D - U != 0) {
                                livePlayer.brightness += (D - U) * 0.01f;
                                // Clamped to 0.01..1: screenBrightness treats 0..1 as an explicit
                                // level and a negative value as following the system setting, and
                                // the 0.01 floor keeps the level above zero.
                                if (livePlayer.brightness > 1) {
                                    livePlayer.brightness = 1;
                                } else if (livePlayer.brightness < 0.01f) {
                                    livePlayer.brightness = 0.01f;
                                }
                                livePlayer.operationBg.setImageResource(R.drawable.video_brightness_bg);
                                livePlayer.volumeBrightnessPanel.setVisibility(View.VISIBLE);
                                // The window attributes are read, changed and written back,
                                // because setAttributes is the call that applies the new level to
                                // the window.
                                WindowManager.LayoutParams lpa = livePlayer.getWindow().getAttributes();
                                lpa.screenBrightness = livePlayer.brightness;
                                livePlayer.getWindow().setAttributes(lpa);
                                layoutParams = livePlayer.operationPercent.getLayoutParams();
                                // The bar width follows brightness directly, as a float product
                                // truncated to int.
                                layoutParams.width = (int) (livePlayer.findViewById(R.id.operation_full).getLayoutParams().width * livePlayer.brightness);
                                livePlayer.operationPercent.setLayoutParams(layoutParams);

                                livePlayer.volumeTimer.cancel();
                                livePlayer.volumeTimer.start();
                            }
                        }
                        return true;
                    }
                }
                // Reached for horizontal scrolls and for vertical ones that start in the middle
                // half; the base listener returns false.
                return super.onScroll(event0, event1, X, Y);
            }
            // Movie branch: same volume and brightness rules as the live one, using
            // operationBackground, volumeBrightnessView and percentView, with seekHideTimer as the
            // timer that is restarted.
            case 1: {
                final float x = event0.getX();

                if (Math.abs(X) < Math.abs(Y)) {
                    MoviePlayer moviePlayer = ((MoviePlayer) activity);
                    Resources mResources = moviePlayer.getBaseContext().getResources();
                    DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();

                    final int W = mDisplayMetrics.widthPixels;
                    final int H = mDisplayMetrics.heightPixels;
                    ViewGroup.LayoutParams layoutParams;

                    if (x > (double) 3 * W / 4) { // 右侧音量
                        final int MAX = moviePlayer.maxVolume;
                        final int OVERALL_H = H / 2;
                        final int T = OVERALL_H / MAX;
                        final float slide = event1.getY() - event0.getY();
                        final int U = (int) ((slide - (Y - X)) / T);
                        final int D = (int) (slide / T);

                        if (U != D && D - U != 0) {
                            moviePlayer.currentVolume += D - U;
                            if (moviePlayer.currentVolume > moviePlayer.maxVolume) {
                                moviePlayer.currentVolume = moviePlayer.maxVolume;
                            } else if (moviePlayer.currentVolume < 0) {
                                moviePlayer.currentVolume = 0;
                            }
                            moviePlayer.operationBackground.setImageResource(R.drawable.video_volumn_bg);
                            moviePlayer.volumeBrightnessView.setVisibility(View.VISIBLE);
                            moviePlayer.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, moviePlayer.currentVolume,
                                    0);
                            layoutParams = moviePlayer.percentView.getLayoutParams();
                            layoutParams.width = moviePlayer.findViewById(R.id.operation_full).getLayoutParams().width *
                                    moviePlayer.currentVolume / moviePlayer.maxVolume;
                            moviePlayer.percentView.setLayoutParams(layoutParams);

                            moviePlayer.seekHideTimer.cancel();
                            moviePlayer.seekHideTimer.start();
                        }
                        return true;
                    } else if (x < (double) W / 4) { // 左侧亮度
                        final float slide = event1.getY() - event0.getY();
                        final int U = (int) (((slide - (Y - X)) * 200) / H);
                        final int D = (int) ((slide * 200) / H);

                        if (U != D) {
                            if (D - U != 0) {
                                moviePlayer.brightness += (D - U) * 0.01f;
                                if ((double) moviePlayer.brightness > 1) {
                                    moviePlayer.brightness = 1;
                                } else if (moviePlayer.brightness < 0.01f) {
                                    moviePlayer.brightness = 0.01f;
                                }
                                moviePlayer.operationBackground.setImageResource(R.drawable.video_brightness_bg);
                                moviePlayer.volumeBrightnessView.setVisibility(View.VISIBLE);
                                WindowManager.LayoutParams lpa = moviePlayer.getWindow().getAttributes();
                                lpa.screenBrightness = moviePlayer.brightness;
                                moviePlayer.getWindow().setAttributes(lpa);
                                layoutParams = moviePlayer.percentView.getLayoutParams();
                                layoutParams.width = (int) (moviePlayer.findViewById(R.id.operation_full).getLayoutParams().width
                                        * moviePlayer.brightness);
                                moviePlayer.percentView.setLayoutParams(layoutParams);

                                moviePlayer.seekHideTimer.cancel();
                                moviePlayer.seekHideTimer.start();
                            }
                        }
                        return true;
                    }
                }
                return super.onScroll(event0, event1, X, Y);
            }
            // Music branch: same rules, with operationView as the panel and operationTimer as the
            // timer that is restarted.
            case 2: {
                final float x = event0.getX();

                if (Math.abs(X) < Math.abs(Y)) {
                    MusicPlayer musicPlayer = ((MusicPlayer) activity);
                    Resources mResources = musicPlayer.getBaseContext().getResources();
                    DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();

                    final int W = mDisplayMetrics.widthPixels;
                    final int H = mDisplayMetrics.heightPixels;
                    ViewGroup.LayoutParams layoutParams;

                    if (x > (double) 3 * W / 4) { // 右侧音量
                        final int MAX = musicPlayer.maxVolume;
                        final int OVERALL_H = H / 2;
                        final int T = OVERALL_H / MAX;
                        final float slide = event1.getY() - event0.getY();
                        final int U = (int) ((slide - (Y - X)) / T);
                        final int D = (int) (slide / T);

                        if (U != D && D - U != 0) {
                            musicPlayer.currentVolume += D - U;
                            if (musicPlayer.currentVolume > musicPlayer.maxVolume) {
                                musicPlayer.currentVolume = musicPlayer.maxVolume;
                            } else if (musicPlayer.currentVolume < 0) {
                                musicPlayer.currentVolume = 0;
                            }
                            musicPlayer.operationBackground.setImageResource(R.drawable.video_volumn_bg);
                            musicPlayer.operationView.setVisibility(View.VISIBLE);
                            musicPlayer.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, musicPlayer.currentVolume, 0);
                            layoutParams = musicPlayer.operationPercent.getLayoutParams();
                            layoutParams.width = musicPlayer.findViewById(R.id.operation_full).getLayoutParams().width * musicPlayer.currentVolume / musicPlayer.maxVolume; // 设置当前百分比
                            musicPlayer.operationPercent.setLayoutParams(layoutParams);

                            musicPlayer.operationTimer.cancel();
                            musicPlayer.operationTimer.start();
                        }
                        return true;
                    } else if (x < (double) W / 4) { // 左侧亮度
                        final float slide = event1.getY() - event0.getY();
                        final int U = (int) (((slide - (Y - X)) * 200) / H);
                        final int D = (int) ((slide * 200) / H);

                        if (U != D) {
                            if (D - U != 0) {
                                musicPlayer.brightness += (D - U) * 0.01f;
                                if (musicPlayer.brightness > 1) {
                                    musicPlayer.brightness = 1;
                                } else if (musicPlayer.brightness < 0.01f) {
                                    musicPlayer.brightness = 0.01f;
                                }
                                musicPlayer.operationBackground.setImageResource(R.drawable.video_brightness_bg);
                                musicPlayer.operationView.setVisibility(View.VISIBLE);
                                WindowManager.LayoutParams lpa = musicPlayer.getWindow().getAttributes();
                                lpa.screenBrightness = musicPlayer.brightness;
                                musicPlayer.getWindow().setAttributes(lpa);
                                layoutParams = musicPlayer.operationPercent.getLayoutParams();
                                layoutParams.width = (int) (musicPlayer.findViewById(R.id.operation_full).getLayoutParams().width * musicPlayer.brightness);
                                musicPlayer.operationPercent.setLayoutParams(layoutParams);

                                musicPlayer.operationTimer.cancel();
                                musicPlayer.operationTimer.start();
                            }
                        }
                        return true;
                    }
                }
                return super.onScroll(event0, event1, X, Y);
            }
            // Any kind other than 0, 1 and 2, including 3, is handled as the episode player, with
            // the same rules and operationTimer.
            default: {
                final float x = event0.getX();

                if (Math.abs(X) < Math.abs(Y)) {
                    EpisodePlayer episodePlayer = ((EpisodePlayer) activity);
                    Resources mResources = episodePlayer.getBaseContext().getResources();
                    DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();

                    final int W = mDisplayMetrics.widthPixels;
                    final int H = mDisplayMetrics.heightPixels;
                    ViewGroup.LayoutParams layoutParams;

                    if (x > (double) 3 * W / 4) { // 右侧音量
                        final int MAX = episodePlayer.maxVolume;
                        final int OVERALL_H = H / 2;
                        final int T = OVERALL_H / MAX;
                        final float slide = event1.getY() - event0.getY();
                        final int U = (int) ((slide - (Y - X)) / T);
                        final int D = (int) (slide / T);

                        if (U != D && D - U != 0) {
                            episodePlayer.currentVolume += D - U;
                            if (episodePlayer.currentVolume > episodePlayer.maxVolume) {
                                episodePlayer.currentVolume = episodePlayer.maxVolume;
                            } else if (episodePlayer.currentVolume < 0) {
                                episodePlayer.currentVolume = 0;
                            }
                            episodePlayer.operationBackground.setImageResource(R.drawable.video_volumn_bg);
                            episodePlayer.operationView.setVisibility(View.VISIBLE);
                            episodePlayer.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, episodePlayer.currentVolume, 0);
                            layoutParams = episodePlayer.operationPercent.getLayoutParams();
                            layoutParams.width = episodePlayer.findViewById(R.id.operation_full).getLayoutParams().width * episodePlayer.currentVolume / episodePlayer.maxVolume; // 设置当前百分比
                            episodePlayer.operationPercent.setLayoutParams(layoutParams);

                            episodePlayer.operationTimer.cancel();
                            episodePlayer.operationTimer.start();
                        }
                        return true;
                    } else if (x < (double) W / 4) { // 左侧亮度
                        final float slide = event1.getY() - event0.getY();
                        final int U = (int) (((slide - (Y - X)) * 200) / H);
                        final int D = (int) ((slide * 200) / H);

                        if (U != D) {
                            if (D - U != 0) {
                                episodePlayer.brightness += (D - U) * 0.01f;
                                if (episodePlayer.brightness > 1) {
                                    episodePlayer.brightness = 1;
                                } else if (episodePlayer.brightness < 0.01f) {
                                    episodePlayer.brightness = 0.01f;
                                }
                                episodePlayer.operationBackground.setImageResource(R.drawable.video_brightness_bg);
                                episodePlayer.operationView.setVisibility(View.VISIBLE);
                                WindowManager.LayoutParams lpa = episodePlayer.getWindow().getAttributes();
                                lpa.screenBrightness = episodePlayer.brightness;
                                episodePlayer.getWindow().setAttributes(lpa);
                                layoutParams = episodePlayer.operationPercent.getLayoutParams();
                                layoutParams.width = (int) (episodePlayer.findViewById(R.id.operation_full).getLayoutParams().width * episodePlayer.brightness);
                                episodePlayer.operationPercent.setLayoutParams(layoutParams);

                                episodePlayer.operationTimer.cancel();
                                episodePlayer.operationTimer.start();
                            }
                        }
                        return true;
                    }
                }
                return super.onScroll(event0, event1, X, Y);
            }
        }
    }

    /**
     * Called only once the detector has ruled out a double tap. Every branch returns true, so each
     * confirmed tap is consumed.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        switch (playerKind) {
            case 0: {
                LivePlayer livePlayer = ((LivePlayer) activity);
                // Live: a tap anywhere toggles the channel menu; an open menu is closed only when
                // livePlayerFragment is set, and otherwise the tap does nothing.
                if (livePlayer.leftMenu.getVisibility() == View.VISIBLE) {
                    if (livePlayer.livePlayerFragment != null) {
                        // Slides the menu left by its own width while fading it out over 300 ms;
                        // the view's animator keeps the listener passed here until another one
                        // replaces it.
                        livePlayer.leftMenu.animate()
                                .translationX(-livePlayer.leftMenu.getWidth()).alpha(0f)
                                .setDuration(300)
                                .setListener(new InfoBarFadeListener(livePlayer, 1));

                        livePlayer.showInfoBar();
                    }
                } else {
                    // Opening the menu: the info bar timer is cancelled and the bar's fade-out is
                    // started, but the bar is then set GONE at once, so it disappears without
                    // waiting for the 300 ms fade.
                    livePlayer.infoBarTimer.cancel();

                    livePlayer.infoBar.animate().alpha(0f).setDuration(300).setListener(new InfoBarFadeListener(livePlayer, 0));
                    livePlayer.infoBarTimer.cancel();
                    livePlayer.infoBar.setVisibility(View.GONE);

                    // Alpha and offset are set before VISIBLE, so the menu is never shown for a
                    // frame at its final place before it animates in.
                    livePlayer.leftMenu.setAlpha(0f);
                    livePlayer.leftMenu.setTranslationX(-livePlayer.leftMenu.getWidth()); // 开始时将元素移到屏幕左侧
                    livePlayer.leftMenu.setVisibility(View.VISIBLE);
                    // Clearing the listener drops the one set by the closing animation, which the
                    // view's animator would otherwise keep and run again when this opening
                    // animation ends.
                    livePlayer.leftMenu.animate()
                            .translationX(0f).alpha(1f)
                            .setDuration(300)
                            .setListener(null);
                    // Focus moves to the menu so that key or remote navigation starts there.
                    livePlayer.leftMenu.requestFocus();
                }
                return true;
            }
            // Movie: every tap only shows the info bar.
            case 1: {
                MoviePlayer moviePlayer = ((MoviePlayer) activity);

                moviePlayer.showInfoBar();
                return true;
            }
            case 2: {
                MusicPlayer musicPlayer = ((MusicPlayer) activity);
                Resources mResources = musicPlayer.getBaseContext().getResources();
                DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();

                // Music: taps in the left half (x < 540 on a 1080-pixel-wide screen) open the
                // menu, or show the info bar if the menu is already open; taps in the right half
                // toggle the info bar.
                if (event.getX() < (float) mDisplayMetrics.widthPixels / 2) { // 左侧菜单
                    if (musicPlayer.leftMenu.getVisibility() == View.VISIBLE) {
                        musicPlayer.showInfoBar();
                    } else {
                        // Same opening sequence as the live branch, except that the info bar is
                        // hidden without a fade.
                        musicPlayer.infoBarTimer.cancel();
                        musicPlayer.infoBar.setVisibility(View.GONE);

                        musicPlayer.leftMenu.setAlpha(0f);
                        musicPlayer.leftMenu.setTranslationX(-musicPlayer.leftMenu.getWidth()); // 开始时将元素移到屏幕左侧
                        musicPlayer.leftMenu.setVisibility(View.VISIBLE);
                        musicPlayer.leftMenu.animate()
                                .translationX(0f).alpha(1f)
                                .setDuration(300)
                                .setListener(null);
                        musicPlayer.leftMenu.requestFocus();
                    }
                } else {
                    if (musicPlayer.infoBar.getVisibility() == View.VISIBLE) { // 为隐藏情况
                        musicPlayer.hideInfoBar();
                    } else { // 为显示情况
                        musicPlayer.showInfoBar();
                    }
                }
                return true;
            }
            // Episode and any other kind: the screen is split at half its width as for music, but
            // the menu appears at once with no slide animation.
            default: {
                EpisodePlayer episodePlayer = ((EpisodePlayer) activity);
                Resources mResources = episodePlayer.getBaseContext().getResources();
                DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();

                if (event.getX() < (float) mDisplayMetrics.widthPixels / 2) { // 左侧菜单
                    if (episodePlayer.leftMenu.getVisibility() == View.VISIBLE) {
                        episodePlayer.showInfoBar(true);
                    } else {
                        episodePlayer.infoBarTimer.cancel();
                        episodePlayer.infoBar.setVisibility(View.GONE);

                        episodePlayer.leftMenu.setVisibility(View.VISIBLE);
                        episodePlayer.leftMenu.requestFocus();
                    }
                } else {
                    if (episodePlayer.infoBar.getVisibility() == View.VISIBLE) { // 为隐藏情况
                        episodePlayer.hideInfoBar();
                    } else { // 为显示情况
                        episodePlayer.showInfoBar(true);
                    }
                }
                return true;
            }
        }
    }
}
