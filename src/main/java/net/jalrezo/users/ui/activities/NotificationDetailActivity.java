/*
 * Shows one notification: the title, an optional image URL and HTML content are read from the
 * DataManager singleton, the title goes into a text view, and the image and content are built into
 * one HTML page for the web view. Once shown, the three values are copied into a bundle and
 * cleared from DataManager. A later recreation gets them back from the saved state instead.
 */
package net.jalrezo.users.ui.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import net.jalrezo.users.R;
import net.jalrezo.users.databinding.ActivityNotificationDetailBinding;
import net.jalrezo.users.managers.DataManager;
import net.jalrezo.users.utils.PCTUtils;

public class NotificationDetailActivity extends AppCompatActivity {

    /**
     * Holds what this screen displayed under the keys "title", "image" and "content", which must
     * match the keys read back at the start of onCreate; it is filled at the end of onCreate and
     * copied out in onSaveInstanceState.
     */
    private final Bundle shown = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hand-over fields are cleared below, so a screen recreated after a rotation takes
        // the values it showed from its saved state.
        if (savedInstanceState != null) {
            DataManager.getInstance().setNotificationTitle(savedInstanceState.getString("title"));
            DataManager.getInstance().setNotificationImage(savedInstanceState.getString("image"));
            DataManager.getInstance().setNotificationContent(savedInstanceState.getString("content"));
        }
        ActivityNotificationDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_detail);

        if(binding.toolbar != null){
            binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
            binding.toolbar.setTitle(R.string.notifications);
        }

        binding.txtTitle.setText(DataManager.getInstance().getNotificationTitle());

        // Screen width in dp is pixels divided by density: 1080 px at density 3.0 gives 360.0,
        // written into the img width so the image is as wide as the screen in page units.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = getResources().getDisplayMetrics().density;
        float widthDp = displayMetrics.widthPixels / density;

        // The first %s gets the img tag, or nothing when there is no image; the second gets the
        // notification content as raw HTML, inserted without escaping.
        String content = String.format("<!DOCTYPE html><head><style type='text/css'>body {margin: 0; padding: 0; " +
                        "font-family: \"Exo 2\";background-color: #E2E0E0;color: #00597C;} .marg {margin: 5px; padding: 5px;}" +
                        "</style></head><body>%s<main class=\"marg\">%s</main></body></html>",
                DataManager.getInstance().getNotificationImage() != null
                        ? String.format(PCTUtils.getLocale(), "<img src=\"%s\" width=\"%s\">", DataManager.getInstance().getNotificationImage(), widthDp)
                        : "",
                DataManager.getInstance().getNotificationContent());

        // With a base URL, the page is read as it is, not as a URL that a '#' colour would cut.
        binding.webView.loadDataWithBaseURL(null, content, "text/html; charset=UTF-8", "UTF-8", null);

        // Copying must come before the clearing below; in the other order the saved state would
        // hold only nulls.
        shown.putString("title", DataManager.getInstance().getNotificationTitle());
        shown.putString("image", DataManager.getInstance().getNotificationImage());
        shown.putString("content", DataManager.getInstance().getNotificationContent());
        DataManager.getInstance().setNotificationTitle(null);
        DataManager.getInstance().setNotificationContent(null);
        DataManager.getInstance().setNotificationImage(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The values shown go into the outgoing state, where onCreate reads them after a
        // recreation.
        outState.putAll(shown);
    }
}
