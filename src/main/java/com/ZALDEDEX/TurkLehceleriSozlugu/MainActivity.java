/*
 * Runs the dictionary's pages in one activity, swapping each page into android.R.id.content; the
 * menu, the pages, the adapters and the search field drive it by posting MainEvent objects, which
 * onEvent turns into page changes and dialogs. It also manages the offline package on external
 * storage. startDownload fetches and unzips it on a worker thread, parseJSONArrayData reads its
 * sozluk.json, and removeData deletes it; outcomes are reported through SettingsEvent posts. The
 * mode is read fresh from SharedPref on every call, and the static isEditTextAreaIsEmpty flag,
 * shared with the search page, decides what back does.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;

import com.ZALDEDEX.TurkLehceleriSozlugu.bus.MainEvent;
import com.ZALDEDEX.TurkLehceleriSozlugu.bus.SettingsEvent;
import com.ZALDEDEX.TurkLehceleriSozlugu.utils.Constant;
import com.ZALDEDEX.TurkLehceleriSozlugu.utils.SharedPref;

import de.greenrobot.event.EventBus;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Hosts one page at a time and opens the pages that the menu and the pages ask for through
 * MainEvent. It also keeps the online/offline mode and the offline package (sozluk.json and
 * sounds_low/ on external storage).
 */
public class MainActivity extends BaseActivity {
    /**
     * True while the search page's field is empty; MainFragment keeps it in sync on every edit.
     */
    public static boolean isEditTextAreaIsEmpty = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole life so onEvent receives the pages' posts; the
        // unregister in onDestroy is its pair, without which a destroyed activity would keep
        // receiving events.
        EventBus.getDefault().register(this);
        // On recreation the fragment manager restores the page that was showing, so the search
        // page is added only on a first start.
        if (savedInstanceState == null) {
            replaceFragment(MainFragment.newInstance(""));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_menu) {
            // The menu belongs to whichever page is showing; dialogCall is the same call
            // "openCloseMenu" uses to close that page's menu.
            currentPage().dialogCall();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On the search page back clears a filled search, or leaves the app when the field is empty;
     * every other page goes back to the search page.
     */
    @Override
    public void onBackPressed() {
        if (currentPage() instanceof MainFragment) {
            if (isEditTextAreaIsEmpty) {
                super.onBackPressed();
            } else {
                EventBus.getDefault().post(new MainEvent("onBackPressed"));
            }
        } else {
            replaceFragment(MainFragment.newInstance(""));
        }
    }

    private BaseFragment currentPage() {
        // Casts without a check, so every page placed in android.R.id.content must extend
        // BaseFragment.
        return (BaseFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Committed, not executed at once: WordsFragment sets WordListFragment.languageModel just
     * after it asks for the word list page.
     */
    public void replaceFragment(Fragment fragment) {
        // Every new page starts with the flag set, so back on a freshly opened search page leaves
        // the app instead of asking it to clear a field that is already empty.
        isEditTextAreaIsEmpty = true;
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    public void onEvent(MainEvent event) {
        switch (event.getActionName()) {
            case "openCloseMenu":
                // Closes the menu after a choice; a page that posts it with no menu showing
                // opens none.
                BaseFragment page = currentPage();
                if (page.dialog != null && page.dialog.isShowing()) {
                    page.dialogCall();
                }
                break;
            case "openMainPage":
                replaceFragment(MainFragment.newInstance(""));
                break;
            case "openWordsPage":
                replaceFragment(new WordsFragment());
                break;
            case "openSettingsPage":
                replaceFragment(new SettingsFragment());
                break;
            case "openWordListPage":
                replaceFragment(new WordListFragment());
                break;
            case "openInfoPage":
                showTextPage(R.string.bilgi, getString(R.string.bilgi_metni));
                break;
            case "openContactPage":
                // The contact text is a format string whose two placeholders take the two page
                // addresses in this order.
                showTextPage(R.string.iletisim, getString(R.string.iletisim_metni, Constant.FACEBOOK_PAGE, Constant.TWITTER_PAGE));
                break;
        }
    }

    private void showTextPage(int title, String text) {
        // A null listener still closes the dialog, because AlertDialog buttons dismiss it after
        // their listener runs.
        new AlertDialog.Builder(this).setTitle(title).setMessage(text).setPositiveButton(R.string.tamam, null).show();
    }

    public boolean isApplicationOnline() {
        // A new SharedPref on each call, so a mode stored by updateStatus is seen at once.
        return new SharedPref(this).getOnlineStatus();
    }

    public boolean internetConnectionCheck() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as no connection, the same as a network that
        // is present but not connected.
        return info != null && info.isConnected();
    }

    /**
     * Downloads the offline package (a zip of sozluk.json and sounds_low/) into external storage
     * on a background thread, behind a progress dialog that can be cancelled. Cancel, no
     * connection or a failed download posts "downloadCancel" and leaves no package behind.
     */
    public void startDownload() {
        // Checked before any dialog or thread exists, so with no connection the user only sees the
        // message and "downloadCancel" is posted at once.
        if (!internetConnectionCheck()) {
            Crouton.cancelAllCroutons();
            Crouton.makeText(this, getString(R.string.internet), Style.ALERT).show();
            EventBus.getDefault().post(new SettingsEvent("downloadCancel"));
            return;
        }
        // Shared between the dialog's cancel on the main thread and the worker; downloadPackage
        // looks at it between zip entries.
        final AtomicBoolean cancelled = new AtomicBoolean(false);
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.indiriliyor));
        // Touches outside do not cancel, but back and the negative button do, both through the
        // cancel listener below.
        progress.setCanceledOnTouchOutside(false);
        progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The download may have ended just before; one still running deletes its part
                // when it ends.
                cancelled.set(true);
                deleteData();
                EventBus.getDefault().post(new SettingsEvent("downloadCancel"));
            }
        });
        progress.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.iptal), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel rather than dismiss, so the cancel listener runs for the button as well
                // as for back.
                dialog.cancel();
            }
        });
        progress.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks on network and disk; the progress dialog stays up until the result is
                // handed back to the main thread.
                final boolean downloaded = downloadPackage(cancelled);
                // Decided on the main thread, where a cancel is set too.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        // After a cancel, onCancel has already posted "downloadCancel" and deleted
                        // once, so here only the deletion repeats, for files written after it; a
                        // plain failure also gets the message and the post. A success only closes
                        // the dialog.
                        if (!downloaded || cancelled.get()) {
                            deleteData();
                            if (!cancelled.get()) {
                                Crouton.cancelAllCroutons();
                                Crouton.makeText(MainActivity.this, getString(R.string.indirme_hata), Style.ALERT).show();
                                EventBus.getDefault().post(new SettingsEvent("downloadCancel"));
                            }
                        }
                    }
                });
            }
        }, "sozluk-download").start();
    }

    private boolean downloadPackage(AtomicBoolean cancelled) {
        File root = Environment.getExternalStorageDirectory();
        try {
            // One request for the whole package; any status other than 200 counts as a failed
            // download.
            HttpURLConnection connection = (HttpURLConnection) new URL(Constant.SERVER_BASE_URL + Constant.DOWNLOAD_URL_ADD).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // Entries are written in zip order under the external storage root, each name taken as
            // a path relative to it, so sounds_low/tkm_dil.mp3 lands in the sounds_low folder of
            // that root.
            try (ZipInputStream zip = new ZipInputStream(connection.getInputStream())) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    // Checked only between entries, so after a cancel the entry being copied is
                    // finished before the method returns false.
                    if (cancelled.get()) {
                        return false;
                    }
                    File file = new File(root, entry.getName());
                    if (entry.isDirectory()) {
                        file.mkdirs();
                    } else {
                        // Parent folders are made even when the zip lists no directory entry
                        // before a file inside it.
                        file.getParentFile().mkdirs();
                        try (OutputStream out = new FileOutputStream(file)) {
                            // copy stops at the end of the current entry, because ZipInputStream
                            // returns -1 there, leaving the stream ready for getNextEntry.
                            copy(zip, out);
                        }
                    }
                }
            }
            // A zip that unpacked without a sozluk.json at the root counts as a failure.
            return new File(root, "sozluk.json").exists();
        } catch (IOException e) {
            // Any network or disk error ends as a failure; startDownload then deletes whatever was
            // written.
            e.printStackTrace();
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // Stops at -1, the end of the stream; a blocking read into a non-empty buffer otherwise
        // returns at least one byte.
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * The entries of sozluk.json; an empty array when the file can't be read.
     */
    public JSONArray parseJSONArrayData() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reads the whole file into memory before parsing; a missing file and malformed JSON both
        // end in the empty array.
        try (InputStream in = new FileInputStream(new File(Environment.getExternalStorageDirectory(), "sozluk.json"))) {
            copy(in, bytes);
            // toString with a charset name can throw UnsupportedEncodingException, an IOException,
            // which the catch below handles.
            return new JSONArray(bytes.toString(Constant.DEFAULT_TEXT_ENCODING));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    public void removeData() {
        // Files that were already absent count as removed, so this posts "removed" even when no
        // package was there.
        EventBus.getDefault().post(new SettingsEvent(deleteData() ? "removed" : "notremoved"));
    }

    private boolean deleteData() {
        File root = Environment.getExternalStorageDirectory();
        File json = new File(root, "sozluk.json");
        File sounds = new File(root, "sounds_low");
        // Results of delete are ignored; success is judged by whether the paths still exist
        // afterwards.
        json.delete();
        delete(sounds);
        return !json.exists() && !sounds.exists();
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion;
        // children go first because a directory is removed only once it is empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
