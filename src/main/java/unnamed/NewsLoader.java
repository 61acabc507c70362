/*
 * Fetches news on a worker thread and shows it in MainActivity. The background step parses the
 * JSON array into News objects, sorts them and only then publishes them to Global.newsList. The
 * main-thread step then builds a fresh NewsAdapter over that list and attaches it as a horizontal
 * strip.
 */
package unnamed;

import android.os.AsyncTask;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.MainActivity;
import com.syrerix.zodiac.model.News;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads the news into Global.newsList, newest first, and shows them in the home screen's news
 * strip. A failed request or parse keeps what the list held.
 */
public final class NewsLoader extends AsyncTask<String, Void, Boolean> {
    public final MainActivity main;

    public NewsLoader(MainActivity main) {
        this.main = main;
    }

    @Override
    public final Boolean doInBackground(String... params) {
        String response = Global.getNews();
        // A null response counts as a failure before any parsing.
        if (response == null)
            return false;
        try {
            JSONArray data = new JSONArray(response);
            ArrayList<News> list = new ArrayList<>();
            // Every key is read with a get call, which throws if the key is missing. One bad row
            // fails the whole load.
            for (int i = 0; i < data.length(); i++) {
                JSONObject row = data.getJSONObject(i);
                News news = new News();
                news.id = row.getInt("id");
                news.title = row.getString("title");
                news.desc = row.getString("desc");
                news.image = row.getString("image");
                news.type = row.getInt("type");
                news.cat = row.getInt("cat");
                news.time = row.getLong("time");
                list.add(news);
            }
            // Any mode above 3 is MovieNewsComparator's news order.
            Collections.sort(list, new MovieNewsComparator(4));
            // The list is published only after the whole array parsed and sorted, so a failure
            // leaves the old list in place.
            Global.newsList = list;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void onPostExecute(Boolean loaded) {
        main.ticker = new NewsAdapter();
        main.ticker.items = Global.newsList;
        main.ticker.context = main;
        // The layout manager and adapter are replaced on every load.
        main.newsList.setLayoutManager(new LinearLayoutManager(main, LinearLayoutManager.HORIZONTAL, false));
        main.newsList.setAdapter(main.ticker);
    }
}
