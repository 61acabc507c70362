/*
 * Builds one settings page entirely in code inside a vertical LinearLayout, choosing the page from
 * the "page" argument. On the media player page, each spinner reports to its own
 * PlayerSelectionListener, with one index per content type. The grid size spinners report to this
 * fragment, which saves each choice in Global and through its editor. The account page adds a
 * logout button wired to PlayClickListener in mode 4. The helper methods append views in the order
 * they are called, so the order of the calls is the order on screen.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syrerix.zodiac.Global;
import com.syrerix.zodiac.R;

import java.util.Arrays;

/**
 * One page of the settings menu, the one in the arguments under "page" (the menu row's position),
 * Account by default: 0 Account, 1 Media Player, 2 Grid Size, 3 About. The pages are built in code.
 */
public final class SettingsFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * Global.player_live, player_movies and player_series are used as indexes into this array.
     */
    public static final String[] PLAYERS = {"ExoPlayer", "MediaPlayer"};
    /**
     * Grid sizes are saved as values, not positions, so a saved size is looked up here with
     * indexOf. A size not in the list gives -1, which addSpinner turns into the first entry, 4.
     */
    public static final Integer[] GRID_SIZES = {4, 5, 6, 7, 8};

    public LinearLayout page;
    public Spinner moviesGridSpinner;
    public Spinner seriesGridSpinner;
    public Button logoutButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        // Missing arguments or a missing key fall back to page 0, and any unknown page number also
        // lands on Account through the default branch.
        switch (getArguments() == null ? 0 : getArguments().getInt("page", 0)) {
            case 1:
                addTitle("Media Player");
                addSpinner("Live", PLAYERS, Global.player_live).setOnItemSelectedListener(new PlayerSelectionListener(0));
                addSpinner("Movies", PLAYERS, Global.player_movies).setOnItemSelectedListener(new PlayerSelectionListener(1));
                addSpinner("Series", PLAYERS, Global.player_series).setOnItemSelectedListener(new PlayerSelectionListener(2));
                break;
            case 2:
                addTitle("Grid Size");
                // Arrays.asList over an Integer[] keeps the boxed elements, so indexOf compares
                // them with equals against the saved size after autoboxing.
                moviesGridSpinner = addSpinner("Movies", GRID_SIZES, Arrays.asList(GRID_SIZES).indexOf(Global.movies_grid_size));
                moviesGridSpinner.setOnItemSelectedListener(this);
                seriesGridSpinner = addSpinner("Series", GRID_SIZES, Arrays.asList(GRID_SIZES).indexOf(Global.series_grid_size));
                seriesGridSpinner.setOnItemSelectedListener(this);
                break;
            case 3:
                addTitle("About");
                addText(getString(R.string.app_name));
                addText("Version: " + versionName());
                addText("Expiry: " + Global.expire);
                break;
            default:
                addTitle("Account");
                addText("Activation code: " + Global.code);
                addText("MAC: " + Global.mac);
                addText("Model: " + Global.model);
                addText("Expiry: " + Global.expire);
                logoutButton = new Button(requireContext());
                logoutButton.setText(R.string.logout);
                logoutButton.setOnClickListener(new PlayClickListener(this, 4));
                page.addView(logoutButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return page;
    }

    private String versionName() {
        try {
            // Reads this package's own versionName; if the lookup throws NameNotFoundException,
            // the version shows as empty text.
            return requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private TextView addText(String text) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        // Opaque white in ARGB form; the text size is in scaled pixels and the padding is in
        // pixels.
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(18);
        view.setPadding(0, 8, 0, 8);
        page.addView(view);
        return view;
    }

    private void addTitle(String text) {
        // A title is ordinary text enlarged after it is created, so it shares addText's colour and
        // padding.
        addText(text).setTextSize(24);
    }

    /**
     * A labelled choice between values, showing the one at selected.
     */
    private Spinner addSpinner(String label, Object[] values, int selected) {
        addText(label);
        Spinner spinner = new Spinner(requireContext());
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(requireContext(), R.layout.settings_item, values);
        spinner.setAdapter(adapter);
        // A negative index from indexOf is clamped to 0, and false sets the position without
        // animating.
        spinner.setSelection(Math.max(selected, 0), false);
        page.addView(spinner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return spinner;
    }

    /**
     * A grid size was picked: stored in Global and under the key LoginTask reads at login.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes GRID_SIZES because both grid spinners are built from that array.
        int size = GRID_SIZES[position];
        // The two grid spinners are told apart by identity; any parent other than the movies
        // spinner goes to the series branch.
        if (parent == moviesGridSpinner) {
            Global.movies_grid_size = size;
            Global.edGlobal.putInt("movies_grid_size", size);
        } else {
            Global.series_grid_size = size;
            Global.edGlobal.putInt("series_grid_size", size);
        }
        // Neither putInt is stored until commit runs, so commit must follow the put.
        Global.edGlobal.commit();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
