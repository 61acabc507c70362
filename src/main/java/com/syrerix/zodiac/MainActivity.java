/*
 * Builds the home screen from Global's message and info text, a 24-hour clock, a news strip and a
 * horizontal one-row list of bouquets. It sizes the news container and the bouquet list from the
 * screen height, then starts a LoadTask and a NewsLoader. Each resume starts a RefreshTask.
 */
package com.syrerix.zodiac;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.BouquetListAdapter;
import unnamed.LoadTask;
import unnamed.NewsAdapter;
import unnamed.NewsLoader;
import unnamed.PlayClickListener;
import unnamed.RefreshTask;

public class MainActivity extends AppCompatActivity {

    public RecyclerView mainList;
    public BouquetListAdapter mainAdapter;

    public RecyclerView newsList;
    public NewsAdapter ticker;

    public ImageView backgroundView;

    public TextClock timeClock;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        timeClock = findViewById(R.id.time_id);
        TextClock dateClock = findViewById(R.id.date_id);
        timeClock.setFormat24Hour("HH:mm");
        // With the 12-hour format set to null, TextClock uses the 24-hour pattern even when the
        // device is set to 12-hour time, so the clock always shows HH:mm.
        timeClock.setFormat12Hour(null);

        TextView main_msg = findViewById(R.id.main_message);
        main_msg.setText(Global.msg);

        TextView info_msg = findViewById(R.id.info_msg);
        // The info strip is shown and animated only when Global.info has text; otherwise it is set
        // to GONE and takes up no space.
        if (Global.info != null && Global.info.length() > 0) {
            info_msg.setVisibility(View.VISIBLE);
            info_msg.setText(Global.info);
            Animation an = AnimationUtils.loadAnimation(this, R.anim.marquee);
            info_msg.startAnimation(an);
        } else {
            info_msg.setVisibility(View.GONE);
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int height = metrics.heightPixels;

        backgroundView = findViewById(R.id.background);
        newsList = findViewById(R.id.newsList);
        mainList = findViewById(R.id.mainList);
        Button settings = findViewById(R.id.settings);
        settings.setOnClickListener(new PlayClickListener(this, 0));

        LinearLayout newsContainer = findViewById(R.id.newsContainer);
        ViewGroup.LayoutParams lps = newsContainer.getLayoutParams();
        // On a 1080-pixel-tall screen the news container gets 270 pixels and the bouquet list 540.
        lps.height = height / 4;
        newsContainer.setLayoutParams(lps);

        lps = mainList.getLayoutParams();
        lps.height = height / 2;
        mainList.setLayoutParams(lps);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        mainList.setLayoutManager(layoutManager);
        // The adapter's fields are assigned directly after construction, and it starts with an
        // empty list and selection 0.
        mainAdapter = new BouquetListAdapter();
        mainAdapter.items = new ArrayList<>();
        mainAdapter.context = this;
        mainAdapter.owner = this;
        mainAdapter.selectedIndex = 0;
        mainList.setAdapter(mainAdapter);

        new LoadTask(this, 1).execute();
        new NewsLoader(this).execute();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        new RefreshTask(this).execute();
    }
}
