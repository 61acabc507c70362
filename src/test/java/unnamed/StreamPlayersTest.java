package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Both players hosted the way the screens host them: play(url, pos) may come before the view,
 * the fragment fills the container, the controls reach the real player, progress and the end of
 * the media reach the callback, and the player goes with the view.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamPlayersTest {
    static final String URL = "http://127.0.0.1:8080/media/1.wav";

    /** onProgress as "p position/duration", onCompletion as "end". */
    final List<String> heard = new ArrayList<>();
    final PlaybackCallback callback = new PlaybackCallback() {
        @Override
        public void onProgress(long position, long duration) {
            heard.add("p " + position + "/" + duration);
        }

        @Override
        public void onCompletion() {
            heard.add("end");
        }
    };

    ActivityController<FragmentActivity> host(Fragment player) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FrameLayout container = new FrameLayout(controller.get());
        container.setId(View.generateViewId());
        controller.get().setContentView(container);
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), player).commit();
        idle(0);
        View view = player.getView();
        assertTrue(view instanceof SurfaceView);
        assertEquals(container, view.getParent());
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
        return controller;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A one-second 8 kHz mono WAV file, which ExoPlayer can open under Robolectric. */
    static String wav() throws Exception {
        File file = File.createTempFile("tone", ".wav");
        ByteBuffer b = ByteBuffer.allocate(44 + 16000).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 16000).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(16000);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file.toURI().toString();
    }

    @Test
    public void exoPlayerTakesTheLinkGivenBeforeItsViewAndControls() {
        DefaultStreamPlayer player = new DefaultStreamPlayer();
        player.play(URL, 5000);
        ActivityController<FragmentActivity> controller = host(player);
        ExoPlayer exo = player.player;
        assertEquals(URL, exo.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(5000, player.getCurrentPosition());
        assertTrue(exo.getPlayWhenReady());

        player.setPosition(30000);
        assertEquals(30000, player.getCurrentPosition());
        player.pause();
        assertFalse(exo.getPlayWhenReady());
        player.stop();
        assertEquals(Player.STATE_IDLE, exo.getPlaybackState());
        player.play();
        assertEquals(Player.STATE_BUFFERING, exo.getPlaybackState());
        assertTrue(exo.getPlayWhenReady());

        controller.destroy();
        assertNull(player.player);
        assertEquals(Player.STATE_IDLE, exo.getPlaybackState());
    }

    @Test
    public void exoPlayerPlaysAFileToItsEnd() throws Exception {
        DefaultStreamPlayer player = new DefaultStreamPlayer();
        player.setCallback(callback);
        host(player);
        player.play(wav(), 0);
        for (int i = 0; i < 100 && !heard.contains("end"); i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertTrue(heard.contains("end"));
        assertEquals(1000, player.getDuration());
    }

    @Test
    public void mediaPlayerPlaysReportsAndEnds() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(2000, 0));
        AltStreamPlayer player = new AltStreamPlayer();
        player.setCallback(callback);
        player.play(URL, 500);
        ActivityController<FragmentActivity> controller = host(player);
        ShadowMediaPlayer shadow = shadowOf(player.player);
        assertEquals(DataSource.toDataSource(URL), shadow.getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(500, player.getCurrentPosition());
        assertEquals(2000, player.getDuration());

        idle(500);
        assertEquals("p 1000/2000", heard.get(heard.size() - 1));
        player.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadow.getState());
        player.setPosition(1500);
        player.play();
        idle(0);
        assertEquals(1500, player.getCurrentPosition());
        assertFalse(heard.contains("end"));
        idle(600);
        assertEquals("end", heard.get(heard.size() - 1));

        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
    }

    @Test
    public void mediaPlayerPreparesAgainAfterStop() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AltStreamPlayer player = new AltStreamPlayer();
        host(player);
        player.play(URL, 0);
        idle(3000);
        player.stop();
        assertFalse(player.isPlaying());
        player.play();
        idle(0);
        assertTrue(player.isPlaying());
    }
}
