/*
 * Builds a settings screen with a single-choice list of four fixed labels beside a fragment
 * container. The first row opens checked and focused, and clicks go to ListItemClickListener in
 * mode 0. A SettingsFragment is added to the container only when the activity starts fresh.
 */
package com.syrerix.zodiac;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.ListItemClickListener;
import unnamed.SettingsFragment;

public class SettingsActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        final String[] settingList = new String[]{"Account","Media Player","Grid Size","About"};
        ListView listView = findViewById(R.id.setting_list);
        listView.setAdapter(new ArrayAdapter<>(this,R.layout.settings_item,settingList));

        listView.setFocusableInTouchMode(true);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setItemsCanFocus(true);
        // Row 0 is both selected and checked, so the list opens highlighting the first entry,
        // which matches the fragment added below.
        listView.setSelection(0);
        listView.setItemChecked(0,true);
        listView.requestFocus();
        // LivePlayer uses the same listener class with mode 1; mode 0 is this screen's.
        listView.setOnItemClickListener(new ListItemClickListener(this, 0));

        //loading default fragment; a recreated screen gets its page back from the fragment manager
        if (savedInstanceState != null)
            return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_content,new SettingsFragment());
        transaction.commit();
    }
}
