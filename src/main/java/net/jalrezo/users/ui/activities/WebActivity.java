/*
 * Hosts a WebView that loads a ticket purchase or resident registration page and reports back
 * which main screen the caller should open. The start address is either a url extra or a default
 * base. When it ends with a slash, the stored user token, the locale and an optional resident flag
 * are appended. Every navigation is reloaded with an extra request header. After each page load,
 * and again on Back, a script reads the class of the element with id purchase-again; that element
 * marks a finished purchase and decides whether the tickets or the season tickets screen is
 * returned. File inputs on the page go through a camera permission check and then an image
 * chooser, and the chosen URIs are passed back to the page in onActivityResult.
 */
package net.jalrezo.users.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.jalrezo.users.R;
import net.jalrezo.users.databinding.ActivityWebBinding;
import net.jalrezo.users.managers.DataManager;
import net.jalrezo.users.managers.LanguageManager;

import timber.log.Timber;

public class WebActivity extends AppCompatActivity {

    /**
     * Request codes that tell the camera permission answer apart from the file chooser result.
     */
    private static final int PERMISSION_RESULTCODE = 1000;
    private static final int FILECHOOSER_RESULTCODE = 2888;

    private ValueCallback<Uri> mUploadMessage;
    /**
     * The page's pending multi-file callback; it must be answered exactly once, with URIs or null,
     * before it is replaced.
     */
    private ValueCallback<Uri[]> mUploadMessages;
    /**
     * The latest callback from onShowFileChooser, kept here so it survives the asynchronous
     * permission request.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * The FileProvider URI the camera intent writes into; it becomes the result when the chooser
     * returns without a data intent.
     */
    private Uri mCapturedImageURI = null;

    /**
     * Sent with the first load and with every navigation that shouldOverrideUrlLoading reroutes.
     */
    private final Map<String, String> additionalHttpHeaders = new HashMap<>();

    private WebView webView = null;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ActivityWebBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_web);

        Toolbar toolbar = binding.toolbar;
        toolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        toolbar.setTitle(R.string.title_buy_ticket);

        additionalHttpHeaders.put("is-application", "true");

        // Defaults used when the intent has no extras: not a resident and the default base
        // address.
        boolean register_as_resident = false;
        String path = null;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            register_as_resident = bundle.getBoolean("isResident", false);
            path = bundle.getString("url");

            if (bundle.containsKey("title")) {
                toolbar.setTitle(bundle.getString("title"));
            }
        }

        // A url extra replaces the default base entirely.
        StringBuilder url = new StringBuilder("https://www.transit-portal.example/webview/login/");
        if (path != null) {
            url = new StringBuilder(path);
        }

        // Only an address ending in a slash is completed, in the form base, token, then
        // ?locale=xx, with &register_as_resident=1 added when the flag is set. This branch needs a
        // stored user because it reads that user's token. An address without a trailing slash
        // loads as given and keeps its title.
        if (url.toString().endsWith("/")) {
            url.append(DataManager.getInstance().getUser().getUser().getToken());
            url.append(String.format("?locale=%s", LanguageManager.currentLocale()));

            if (register_as_resident) {
                url.append("&register_as_resident=1");
                toolbar.setTitle(R.string.title_resident);
            }
        }

        webView = binding.webView;
        WebSettings webSettings = webView.getSettings();

        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Multiple windows must be enabled for window.open calls to reach onCreateWindow below.
        webSettings.setSupportMultipleWindows(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Passing true also drops cached disk files, so each opening fetches its pages fresh.
        webView.clearCache(true);

        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url, additionalHttpHeaders);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script result arrives JSON-encoded, so a missing element gives the text null
                // and a found one gives a quoted class string. A class containing abonament
                // selects the season tickets screen and message, and any other class selects
                // tickets.
                webView.evaluateJavascript("document.getElementById(\"purchase-again\").className",
                        s -> {
                            if (!s.contentEquals("null")) {
                                MainActivity.Screen screen = MainActivity.Screen.TICKETS;
                                int snackbarMessage = R.string.ticket_purchase_success;
                                if (s.contains("abonament")) {
                                    screen = MainActivity.Screen.SEASONTICKETS;
                                    snackbarMessage = R.string.abonament_purchase_success;
                                }
                                Snackbar snackbar = Snackbar.make(view, snackbarMessage, Snackbar.LENGTH_LONG);
                                // Copied into a variable that is never reassigned so the Snackbar
                                // lambda can capture it.
                                MainActivity.Screen finalScreen = screen;
                                snackbar.setAction(R.string.show, v -> {
                                    Intent result = new Intent();
                                    result.putExtra("type", finalScreen);
                                    setResult(Activity.RESULT_OK, result);
                                    finish();
                                });
                                // Ten lines let a long success message show in full instead of
                                // being cut to the default length.
                                TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                                textView.setMaxLines(10);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(WebActivity.this, R.color.colorTextCorrect));
                                snackbar.setActionTextColor(ContextCompat.getColor(WebActivity.this, android.R.color.white));
                                snackbar.show();
                                // The bottom navigation appears only on the confirmation page and
                                // is hidden on every other page.
                                binding.navigation.setVisibility(View.VISIBLE);
                            } else {
                                binding.navigation.setVisibility(View.GONE);
                            }
                        });
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView.HitTestResult result = view.getHitTestResult();
                String data = result.getExtra();
                // A window a script opens with no link under the touch has no address to show.
                if (data == null) {
                    return false;
                }
                Context context = view.getContext();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
                context.startActivity(browserIntent);
                return false;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks the message as handled, so page console output goes only to
                // Timber.
                Timber.d(consoleMessage.message());
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                mFilePathCallback = filePathCallback;
                String[] perms = new String[]{Manifest.permission.CAMERA};
                if (ContextCompat.checkSelfPermission(WebActivity.this, Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED) {
                    runOnUiThread(() -> showIntentChooser(mFilePathCallback));
                } else {
                    ActivityCompat.requestPermissions(WebActivity.this, perms, PERMISSION_RESULTCODE);
                }

                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });

        webView.loadUrl(url.toString(), additionalHttpHeaders);

        // Any tab tap finishes the activity with RESULT_OK and puts the matching screen in the
        // type extra. An unrecognised item still finishes but carries no extra. Returning false
        // leaves the item unselected.
        binding.navigation.setOnNavigationItemSelectedListener(item -> {
            Intent result = new Intent();
            setResult(Activity.RESULT_OK, result);

            if (R.id.navigation_tickets == item.getItemId()) {
                result.putExtra("type", MainActivity.Screen.TICKETS);
            } else if (R.id.navigation_schedule == item.getItemId()) {
                result.putExtra("type", MainActivity.Screen.SCHEDULE);
            } else if (R.id.navigation_support == item.getItemId()) {
                result.putExtra("type", MainActivity.Screen.SUPPORT);
            } else if (R.id.navigation_seasontickets == item.getItemId()) {
                result.putExtra("type", MainActivity.Screen.SEASONTICKETS);
            } else if (R.id.navigation_private == item.getItemId()) {
                result.putExtra("type", MainActivity.Screen.PRIVATE);
            }
            finish();
            return false;
        });
    }

    @Override
    public void onBackPressed() {

        // Back never moves through the web history; it always closes the screen. The result is set
        // only when the purchase-again element exists, with the same abonament rule as
        // onPageFinished. finish runs inside the script callback, so the screen closes only after
        // the script returns.
        webView.evaluateJavascript("document.getElementById(\"purchase-again\").className",
                s -> {
                    if (!s.contentEquals("null")) {
                        MainActivity.Screen screen = MainActivity.Screen.TICKETS;
                        if (s.contains("abonament")) {
                            screen = MainActivity.Screen.SEASONTICKETS;
                        }
                        Intent result = new Intent();
                        result.putExtra("type", screen);
                        setResult(Activity.RESULT_OK, result);
                    }
                    finish();
                });
    }

    /**
     * Opens the default purchase flow for a result, so the caller receives the screen chosen here.
     */
    public static void start(Activity activity, Boolean register_as_resident, int resultCode) {
        Intent starter = new Intent(activity, WebActivity.class);
        starter.putExtra("isResident", register_as_resident);
        activity.startActivityForResult(starter, resultCode);
    }

    /**
     * Opens a given address with a title without asking for a result, so a result set here reaches
     * no caller.
     */
    public static void start(Activity activity, String url, String title) {
        Intent starter = new Intent(activity, WebActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("title", title);
        activity.startActivity(starter);
    }

    /**
     * Any callback still pending is answered with null first so an older request is cancelled
     * rather than left waiting. The chooser offers an image GET_CONTENT picker with a camera
     * capture intent as an extra choice, and the capture writes to a FileProvider URI under this
     * package's provider authority.
     */
    private void showIntentChooser(ValueCallback<Uri[]> filePathCallback) {
        if (mUploadMessages != null) {
            mUploadMessages.onReceiveValue(null);
        }
        mUploadMessages = filePathCallback;
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File photoFile = createImageFile();
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI = FileProvider.getUriForFile
                    (this, getPackageName() + ".provider", photoFile));

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");

            Intent[] intentArray = new Intent[]{takePictureIntent};

            Intent chooserIntent = Intent.createChooser(contentSelectionIntent, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);

        } catch (Exception e) {
            // Any failure, for example a temporary file that cannot be created, shows a toast and
            // cancels the page's request with null.
            Toast.makeText(getBaseContext(), "Camera Exception:" + e, Toast.LENGTH_LONG).show();
            mUploadMessages.onReceiveValue(null);
            mUploadMessages = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessages == null) {
                Uri result = null;
                try {
                    if (resultCode != RESULT_OK) {
                        result = null;
                    } else {
                        result = data == null ? mCapturedImageURI : data.getData();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "activity :" + e, Toast.LENGTH_LONG).show();
                }
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                }
                mUploadMessage = null;
            } else {
                // With RESULT_OK, a data intent yields its clip items or its single data string,
                // and the data string wins when both are present. Without a data intent, the
                // camera result in mCapturedImageURI is used. For example, two gallery picks with
                // no data string give an array of two URIs.
                Uri[] results = null;
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                results[i] = clipData.getItemAt(i).getUri();
                            }
                        }
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    } else {
                        if (mCapturedImageURI != null) {
                            results = new Uri[]{mCapturedImageURI};
                        }
                    }
                }
                // Null answers a cancelled choice, so the page can offer its file input again.
                mUploadMessages.onReceiveValue(results);
                // Cleared so that the next showIntentChooser does not answer a callback that has
                // already been answered.
                mUploadMessages = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_RESULTCODE) {
            // A grant continues to the chooser. A denial, or an empty result from an interrupted
            // request, answers the page with null.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                runOnUiThread(() -> showIntentChooser(mFilePathCallback));
            } else {
                mFilePathCallback.onReceiveValue(null);
            }
        }
    }

    /**
     * Creates an empty .jpg in the app's external Pictures folder, named IMG_ followed by a
     * yyyyMMdd_HHmmss stamp, an underscore and a random suffix added by createTempFile.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }
}
