/*
 * Runs the activation screen and makes the startup setup that Global depends on. It opens the
 * favorites database and the "user_info" preferences into Global and reads the saved activation
 * code. If a code exists and a network is up, it starts a LoginTask at once. checkConnection
 * switches between the code form and a status panel, and fills Global.mac and Global.sn before a
 * task runs. Each identifier helper tries several sources in turn before it falls back.
 */
package com.syrerix.zodiac;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import unnamed.FavoritesDbHelper;
import unnamed.LoginClickListener;
import unnamed.LoginTask;

public class LoginActivity extends AppCompatActivity {

    public LinearLayout formLayout;
    public LinearLayout statusLayout;
    public Button okButton;
    public Button restoreButton;
    public Button retryButton;
    public ProgressBar progressBar;
    public TextView messageView;
    public EditText codeField;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        formLayout = findViewById(R.id.login_form);
        statusLayout = findViewById(R.id.login_status);

        okButton = findViewById(R.id.login_ok);
        restoreButton = findViewById(R.id.login_restore);
        retryButton = findViewById(R.id.login_retry);

        progressBar = findViewById(R.id.login_progress);
        messageView = findViewById(R.id.login_message);
        codeField = findViewById(R.id.login_code);

        messageView.setText(R.string.login_activation_code);

        // Listener indices 0, 1 and 2 go with the OK, restore and retry buttons.
        okButton.setOnClickListener(new LoginClickListener(this, 0));
        restoreButton.setOnClickListener(new LoginClickListener(this, 1));
        retryButton.setOnClickListener(new LoginClickListener(this, 2));

        // These `Global` fields are assigned here. Any code using `Global.db`, `spGlobal` or
        // `edGlobal` depends on this having run.
        // A recreated screen closes the database the one before it opened.
        if (Global.db != null)
            Global.db.close();
        FavoritesDbHelper dbHelper = new FavoritesDbHelper(this, "favorites.db", null, 1);
        // The writable database is opened here and kept in the helper's database field.
        dbHelper.database = dbHelper.getWritableDatabase();
        Global.db = dbHelper;
        Global.spGlobal = getSharedPreferences("user_info", 0);
        Global.edGlobal = Global.spGlobal.edit();
        // The default is "" when no code was saved, and that skips the automatic login below.
        Global.code = Global.spGlobal.getString("active_code", "");

        Global.model = Build.MODEL;
        // When MODEL reads "unknown" in any letter case, PRODUCT is used instead.
        if (Global.model.equalsIgnoreCase("unknown"))
            Global.model = Build.PRODUCT;

        statusLayout.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);

        if (!Global.code.isEmpty()) {
            codeField.setText(Global.code);
            // checkConnection(true) also checks the code length and shows the waiting panel before
            // the task starts.
            if (checkConnection(true))
                new LoginTask(this, 0).execute();
        }

        codeField.requestFocus();
    }

    /**
     * Returns false and shows the retry panel when there is no connected network, or, for an OK
     * click, when Global.code is shorter than 4 characters (for example "123"). It checks
     * Global.code, not the text field, so callers must store the typed code there first. On
     * success it shows the progress panel and returns true, and the caller then starts its task.
     */
    public final boolean checkConnection(boolean is_ok_click) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which is treated the
        // same as a network that is not connected.
        if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected()) {
            formLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);

            progressBar.setVisibility(View.INVISIBLE);
            messageView.setText(R.string.check_internet_connection);

            retryButton.setVisibility(View.VISIBLE);
            return false;
        }
        if (is_ok_click) {
            if (Global.code.length() < 4) {
                formLayout.setVisibility(View.GONE);
                statusLayout.setVisibility(View.VISIBLE);

                progressBar.setVisibility(View.INVISIBLE);
                messageView.setText(R.string.invalid_code);

                retryButton.setVisibility(View.VISIBLE);
                return false;
            } else {
                // On an OK click, the identifiers are read only when they are still empty, so
                // repeated attempts reuse the values found before.
                if (Global.mac.isEmpty())
                    Global.mac = getMacAddress();
                if (Global.sn.isEmpty())
                    Global.sn = getSerialNumber();
            }
        } else {
            // Any call other than an OK click always reads both identifiers again and clears the
            // stored code.
            Global.mac = getMacAddress();
            Global.sn = getSerialNumber();
            Global.code = "";
        }
        formLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.VISIBLE);
        messageView.setText(R.string.would_you_wait);

        retryButton.setVisibility(View.INVISIBLE);
        return true;
    }

    /**
     * From Android Q on, ANDROID_ID from Settings.Secure is used. Earlier versions try
     * Build.SERIAL, then four system properties read through reflection on SystemProperties, and
     * stop at the first value that is not null, empty or "unknown". A reflection failure is
     * printed and keeps the last value read.
     */
    public final String getSerialNumber() {
        String serial = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver cr = getApplicationContext().getContentResolver();
            serial = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
        } else {
            serial = Build.SERIAL;
            if (serial == null || serial.equals("") || serial.equals("unknown")) {
                try {
                    Class<?> c = Class.forName("android.os.SystemProperties");
                    Method get = c.getMethod("get", String.class);
                    serial = (String) get.invoke(c, "gsm.sn1");
                    if (serial == null || serial.equals("") || serial.equals("unknown"))
                        serial = (String) get.invoke(c, "ril.serialnumber");
                    if (serial == null || serial.equals("") || serial.equals("unknown"))
                        serial = (String) get.invoke(c, "ro.serialno");
                    if (serial == null || serial.equals("") || serial.equals("unknown"))
                        serial = (String) get.invoke(c, "sys.serialnumber");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Null, empty and "unknown" all become "", so callers always get a non-null string.
        return (serial == null || serial.equals("") || serial.equals("unknown"))? "" : serial;
    }

    /**
     * Below Android M, it first reads the wlan0 address file and then asks WifiManager. On M and
     * later, or when those fail, it scans network interfaces for wlan0 and formats its hardware
     * bytes. A result that is not 17 characters, or that equals the fixed address, is rejected,
     * and the fixed address is returned when every source fails.
     */
    public final String getMacAddress() {
        String mac = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                //read MAC from file
                String m;
                StringBuilder buf = new StringBuilder();
                Reader br;
                br = new FileReader("/sys/class/net/wlan0/address");
                int c;
                char[] cb = new char[4096];
                // Reads 4096-character chunks until read returns -1.
                while ((c = br.read(cb)) >= 0)
                    buf.append(cb, 0, c);
                m = buf.toString().trim();
                br.close();
                // Only an exact 17-character string, without its line end, is accepted.
                if (m.length() == 17) {
                    return m.toUpperCase();
                }
            } catch (Exception ignored) {
            }
            if (mac == null || mac.length() != 17 || mac.equalsIgnoreCase("02:00:00:00:00:00")) {
                try {
                    // WifiManager's connection info is the second source, and it is checked
                    // against the same length and fixed-address rules.
                    WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    mac = wm.getConnectionInfo().getMacAddress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mac != null && mac.length() == 17 && !mac.equalsIgnoreCase("02:00:00:00:00:00")) {
                return mac;
            }
        }

        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface interf : all) {
                // When more than one interface is named wlan0, the last one that has a hardware
                // address sets mac.
                if (interf.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = interf.getHardwareAddress();
                    if (macBytes != null)
                        mac = String.format("%02X:%02X:%02X:%02X:%02X:%02X", macBytes[0], macBytes[1], macBytes[2], macBytes[3], macBytes[4], macBytes[5]);
                }
            }
        } catch (Exception ignored) {
        }

        // A formatted value is always 17 characters, so this mostly catches a null result or the
        // fixed address itself.
        if (mac == null || mac.length() != 17 || mac.equalsIgnoreCase("02:00:00:00:00:00")) {
            mac = "02:00:00:00:00:00";
        }

        return mac;
    }
}
