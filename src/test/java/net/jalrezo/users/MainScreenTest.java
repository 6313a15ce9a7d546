/*
 * Robolectric tests of the main screen and the screens it opens, run against the backend
 * replacement. A test edits the backend's JSON if needed, signs in a user and starts MainActivity.
 * It then switches tabs, taps rows or buttons, and checks what is shown, which activity is started
 * and what reached the backend. startMain waits on the main looper until the tickets, the returned
 * user and the incidents dialog have all arrived, then dismisses that dialog. Rows are read after
 * a forced measure and layout of the list, and row taps are fed as raw touch events so the list's
 * item touch listener sees them.
 */
package net.jalrezo.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.onesignal.OneSignal;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.jalrezo.users.databinding.ActivityMainBinding;
import net.jalrezo.users.databinding.ActivityNotificationDetailBinding;
import net.jalrezo.users.databinding.ActivityWebBinding;
import net.jalrezo.users.managers.DataManager;
import net.jalrezo.users.models.User;
import net.jalrezo.users.ui.activities.MainActivity;
import net.jalrezo.users.ui.activities.NotificationDetailActivity;
import net.jalrezo.users.ui.activities.QRActivity;
import net.jalrezo.users.ui.activities.WebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 7 to 16: the main screen's tabs and what they open. */
public class MainScreenTest extends AppTestCase {

    /**
     * Set by startMain. A test that calls startMain twice replaces all three with the new screen.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private ActivityMainBinding binding;

    private void startMain(int userId) {
        signIn(userId);
        // Kept for a reference comparison. Storing the user that the device-info call returns
        // replaces this object, so a different instance means that call has come back.
        User signedIn = DataManager.getInstance().getUser();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        binding = binding(main);
        // Tickets, device info and incidents have all answered.
        waitFor(() -> DataManager.getInstance().getTickets() != null && DataManager.getInstance().getUser() != signedIn
                && ShadowDialog.getLatestDialog() != null);
        // Closing the incidents dialog keeps it from standing as the latest dialog that later
        // checks read.
        ShadowDialog.getLatestDialog().dismiss();
    }

    /**
     * Forces a measure and layout at 1080 by 4000 pixels so the list creates its child views now.
     * The tall height lets the test data's rows fit, so a child's index matches its adapter
     * position.
     */
    private View row(int position) {
        RecyclerView list = binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    /**
     * Returns null when the view is not VISIBLE, so a hidden field checks as null instead of its
     * leftover text.
     */
    private String text(int position, int id) {
        TextView view = row(position).findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /**
     * Sends a down and then an up 50 ms later, 10 px inside the row's top-left corner, which the
     * list's gesture detector reads as a single tap. performClick on the row would bypass that
     * listener.
     */
    private void tap(View child) {
        long now = SystemClock.uptimeMillis();
        float x = child.getLeft() + 10;
        float y = child.getTop() + 10;
        binding.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        binding.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void pullToRefresh() {
        // Read by reflection from the layout's private field, then called as a pull would call it.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(binding.swipeRefreshLayout, "mListener");
        // Turned on first, because otherwise the wait below would pass at once, before the reload
        // has answered.
        binding.swipeRefreshLayout.setRefreshing(true);
        listener.onRefresh();
        waitFor(() -> !binding.swipeRefreshLayout.isRefreshing());
    }

    /**
     * Formats the time that many milliseconds before now, in the default time zone with a numeric
     * offset such as +0100, as ticket dates are written in the backend data.
     */
    private static String iso(long millisAgo) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).format(new Date(System.currentTimeMillis() - millisAgo));
    }

    @Test
    public void ticketsTabListsTicketsWithTheirDatesTripsAndBadges() {
        // Before the screen loads, the user's second ticket becomes a transfer ticket checked in
        // 15 minutes and 5 seconds ago, so its row shows a transfer time.
        JsonObject transfer = BACKEND.data().getAsJsonObject("tickets").getAsJsonArray("1").get(1).getAsJsonObject();
        transfer.addProperty("transfer", "1");
        transfer.addProperty("check_in_at", iso(15 * 60_000 + 5_000));
        startMain(1);

        // Rows follow the backend's ticket order, and text() gives null for fields the row hides.
        assertEquals(4, binding.recyclerView.getAdapter().getItemCount());
        assertEquals("Bitllet senzill", text(0, R.id.txtType));
        assertEquals("ref: 1001", text(0, R.id.txtRef));
        assertEquals("comprat: 01/12/2026", text(0, R.id.txtDate));
        assertNull(text(0, R.id.txtTrips));
        assertNull(text(0, R.id.txtUsed));
        assertEquals("Utilitzats: 3/10", text(1, R.id.txtTrips));
        assertEquals("vàlid fins: 30/06/2099", text(1, R.id.txtDate));
        assertEquals("Temps de transbord: 45 minuts", text(1, R.id.txtTransfer));
        assertEquals(app.getString(R.string.expired), text(2, R.id.txtUsed));
        assertEquals(app.getString(R.string.used), text(3, R.id.txtUsed));
        assertNull(text(3, R.id.txtTransfer));
    }

    @Test
    public void ticketsTabEmptiesOnNotFoundRefreshesAndRedraws() {
        startMain(1);
        // With the user's tickets gone from the backend, the refresh clears the stored tickets and
        // the list shows the empty row with a buy button.
        BACKEND.data().getAsJsonObject("tickets").remove("1");
        pullToRefresh();
        assertNull(DataManager.getInstance().getTickets());
        assertEquals(app.getString(R.string.main_empty_text), text(0, R.id.textView5));
        TextView buy = row(0).findViewById(R.id.btnCTA);
        assertEquals(app.getString(R.string.title_buy_ticket), buy.getText().toString());
        buy.performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Tickets are stored without a broadcast, so the row changes only once the screen picks
        // them up as the looper clock runs a minute ahead.
        DataManager.getInstance().setTickets(app, new com.google.gson.Gson().fromJson(
                "{\"tickets\":[{\"id\":\"9\",\"name\":\"Nou\",\"total_trips\":\"0\"}]}", net.jalrezo.users.models.Tickets.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("Nou", text(0, R.id.txtType));

        DataManager.getInstance().setTickets(app, new com.google.gson.Gson().fromJson(
                "{\"tickets\":[]}", net.jalrezo.users.models.Tickets.class));
        // A tickets broadcast redraws the list at once, and an empty ticket list shows the empty
        // row again.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("net.jalrezo.users.Tickets"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.main_empty_text), text(0, R.id.textView5));
        // A tap on the empty row itself opens nothing.
        tap(row(0));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void tappingATicketShowsItsQrCodeAndClosingReloads() throws Exception {
        startMain(1);
        // The second row is the multi-trip ticket, and tapping it starts the QR screen for that
        // ticket.
        tap(row(1));
        Intent qr = shadowOf(main).getNextStartedActivity();
        assertEquals(QRActivity.class.getName(), qr.getComponent().getClassName());

        QRActivity screen = Robolectric.buildActivity(QRActivity.class, qr).setup().get();
        assertEquals("Bitllet 10 viatges", ((TextView) screen.findViewById(R.id.txtType)).getText().toString());
        // The shown bitmap's pixels are decoded with ZXing, checking the code the image carries
        // and not only that an image is set.
        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imgQr)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals("QR-1002", new QRCodeReader().decode(image).getText());

        // A click on the container closes the screen with RESULT_OK.
        screen.findViewById(R.id.container).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // A ticket is removed on the backend before the result reaches the main screen, so the
        // count falling to three shows that the OK result reloads the tickets.
        BACKEND.data().getAsJsonObject("tickets").getAsJsonArray("1").remove(0);
        shadowOf(main).receiveResult(qr, Activity.RESULT_OK, new Intent());
        waitFor(() -> DataManager.getInstance().getTickets().getTickets().size() == 3);
    }

    @Test
    public void seasonTicketsTabListsAndRefreshesTheUser() {
        // User 3 is used because the season-ticket data is keyed by that user's id.
        startMain(3);
        binding.navigation.setSelectedItemId(R.id.navigation_seasontickets);
        assertEquals(app.getString(R.string.title_season_tickets), binding.toolbar.getTitle().toString());
        pullToRefresh();
        assertEquals(1, binding.recyclerView.getAdapter().getItemCount());
        assertEquals("Abonament mensual", text(0, R.id.txtType));
        // Season tickets hide the trip count with INVISIBLE, so the view keeps its space.
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.txtTrips).getVisibility());
        assertEquals(View.VISIBLE, binding.toolbar.findViewById(R.id.action_add).getVisibility());

        // With the season tickets removed and the resident flag cleared, one pull reloads both the
        // list and the user.
        BACKEND.data().getAsJsonObject("seasontickets").remove("3");
        BACKEND.data().getAsJsonArray("users").get(2).getAsJsonObject().addProperty("resident", false);
        pullToRefresh();
        // The user answer arrives apart from the list's, so the test also waits for the stored
        // user to change.
        waitFor(() -> !DataManager.getInstance().getUser().getUser().isResident());
        assertEquals(app.getString(R.string.residence_cta), text(0, R.id.btnCTA));
        row(0).findViewById(R.id.btnCTA).performClick();
        Intent buy = shadowOf(main).getNextStartedActivity();
        // The residence button starts the buy screen with the isResident extra set to true.
        assertTrue(buy.getBooleanExtra("isResident", false));
    }

    @Test
    public void scheduleAndPrivateTabsLoadTheirPagesAsTheApplication() {
        startMain(1);
        binding.navigation.setSelectedItemId(R.id.navigation_schedule);
        // Both web tabs load into the same web view, each with an is-application header of true.
        assertEquals(app.getString(R.string.url_schedule), shadowOf(binding.webView).getLastLoadedUrl());
        assertEquals("true", shadowOf(binding.webView).getLastAdditionalHttpHeaders().get("is-application"));
        assertEquals(View.VISIBLE, binding.webView.getVisibility());
        binding.navigation.setSelectedItemId(R.id.navigation_private);
        assertEquals(app.getString(R.string.url_busos), shadowOf(binding.webView).getLastLoadedUrl());
        assertEquals(app.getString(R.string.title_private), binding.toolbar.getTitle().toString());
    }

    @Test
    @Config(qualifiers = "ca")
    public void supportTabOpensMapsPhoneEmailDeveloperAndFaq() {
        startMain(1);
        binding.navigation.setSelectedItemId(R.id.navigation_support);
        assertEquals(View.VISIBLE, binding.support.containerInnerSupport.getVisibility());
        assertEquals("1.4.4(29)", binding.support.txtVersion.getText().toString());
        // Under the ca qualifier the button shows the Catalan logo resource.
        assertEquals(R.drawable.pct_logo_ca, shadowOf(binding.support.btnPCT.getDrawable()).getCreatedFromResId());

        binding.support.btnAddress.performClick();
        // Each support button starts its own intent, and the intents are read back from the shadow
        // in click order.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("google.navigation:q="));
        binding.support.btnPhone.performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + app.getString(R.string.support_phone)), dial.getData());
        binding.support.btnEmail.performClick();
        Intent email = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(app.getString(R.string.support_email), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        binding.support.btnPCT.performClick();
        assertEquals("http://www.developer.example/", shadowOf(main).getNextStartedActivity().getDataString());
        binding.support.btnFaq.performClick();
        Intent faq = shadowOf(main).getNextStartedActivity();
        assertEquals(app.getString(R.string.faq_url), faq.getStringExtra("url"));

        // With the device in Spanish, a new main screen shows that language's logo (startMain waits
        // for its tickets and incidents afresh).
        RuntimeEnvironment.setQualifiers("es");
        // Clearing the stored tickets and the recorded dialogs keeps the second startMain from
        // passing on the previous screen's tickets and incidents dialog.
        DataManager.getInstance().removeTickets(app);
        ShadowDialog.reset();
        startMain(1);
        assertEquals(R.drawable.pct_logo_es, shadowOf(binding.support.btnPCT.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void incidentsShowTheFirstActiveAlert() {
        // The screen is built without startMain, so the incidents dialog has not been dismissed
        // when it is read.
        signIn(1);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("La línia 2 circula amb retards per obres",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The alert cannot be dismissed with back or a touch outside it.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void newerAndroidVersionAsksForAnUpdateThatCannotBeCancelled() {
        // Raises the required Android version and runs the application's onCreate again, so the
        // configuration is fetched anew before the screen starts.
        BACKEND.data().getAsJsonObject("configuration").addProperty("update_version_android", "30");
        app.onCreate();
        startMain(1);
        waitFor(() -> DataManager.getInstance().getConfiguration().hasToUpdate());
        // With the configuration asking for an update, an access-token broadcast makes the screen
        // show the update dialog.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("net.jalrezo.users.AccessToken"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.update_message),
                ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        assertFalse(shadowOf(update).isCancelable());

        // Stopped, the screen hears no broadcast; started again, it hears each one once.
        mainController.pause().stop();
        // Counting every shown update dialog, rather than reading the latest one, catches both a
        // missed and a doubled delivery.
        long shown = updateDialogs();
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("net.jalrezo.users.AccessToken"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, updateDialogs());
        mainController.restart().resume();
        shown = updateDialogs();
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("net.jalrezo.users.AccessToken"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 1, updateDialogs());
    }

    /**
     * Counts the dialogs shown so far whose message is the update text.
     */
    private long updateDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> app.getString(R.string.update_message)
                .equals(((TextView) dialog.findViewById(android.R.id.message)).getText().toString())).count();
    }

    @Test
    public void tappedNotificationOpensItsDetailOnTheNextStart() throws Exception {
        // A notification tap recorded before the main screen starts makes that screen open the
        // notification's detail when it starts.
        OneSignal.getNotifications().click(new JSONObject().put("title", "Avís")
                .put("image_url", "https://www.transit-portal.example/avis.png").put("content", "<p>Obres</p>"));
        startMain(1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());

        ActivityController<NotificationDetailActivity> controller = Robolectric.buildActivity(NotificationDetailActivity.class, detail).setup();
        ActivityNotificationDetailBinding shown = binding(controller.get());
        assertEquals("Avís", shown.txtTitle.getText().toString());
        // The detail page is built as HTML around the image and content, and loaded with
        // loadDataWithBaseURL.
        String page = shadowOf(shown.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<img src=\"https://www.transit-portal.example/avis.png\""));
        assertTrue(page.contains("<p>Obres</p>"));
        assertNull(DataManager.getInstance().getNotificationTitle());

        // Rotated, the screen is built again with the same notification.
        shown = binding(controller.recreate().get());
        // The stored title is already null here, so the recreated screen does not rely on it to
        // show the notification.
        assertEquals("Avís", shown.txtTitle.getText().toString());
        assertTrue(shadowOf(shown.webView).getLastLoadDataWithBaseURL().data.contains("<p>Obres</p>"));
    }

    @Test
    public void deviceInfoIsSentAndTheReturnedUserStored() {
        startMain(1);
        JsonObject stored = BACKEND.data().getAsJsonArray("users").get(0).getAsJsonObject();
        // The device-info request is asynchronous, and the backend's last_login key shows it has
        // arrived.
        waitFor(() -> stored.has("last_login"));
        assertEquals("Android", stored.get("os_type").getAsString());
        assertEquals(DataManager.getInstance().getOneSignalId(), stored.get("push_token").getAsString());
        assertEquals("1.4.4", stored.get("app_version").getAsString());
        assertEquals("M", stored.getAsJsonObject("profile").get("gender").getAsString());
    }

    @Test
    @Config(qualifiers = "ca")
    public void buyScreenOpensThePortalAndReturnsToTheBoughtTab() {
        startMain(1);
        binding.toolbar.findViewById(R.id.action_add).performClick();
        // The buy screen is started for a result, and its result is later handed back to the main
        // screen with receiveResult.
        Intent buy = shadowOf(main).getNextStartedActivityForResult().intent;
        WebActivity web = Robolectric.buildActivity(WebActivity.class, buy).setup().get();
        ActivityWebBinding page = binding(web);
        // The portal address carries the user's token and the current locale. Building the screen
        // again under es shows the locale is read when the screen is built.
        assertEquals("https://www.transit-portal.example/webview/login/token-maria?locale=ca",
                shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("true", shadowOf(page.webView).getLastAdditionalHttpHeaders().get("is-application"));
        RuntimeEnvironment.setQualifiers("es");
        WebActivity spanish = Robolectric.buildActivity(WebActivity.class, buy).setup().get();
        assertEquals("https://www.transit-portal.example/webview/login/token-maria?locale=es",
                shadowOf(((ActivityWebBinding) binding(spanish)).webView).getLastLoadedUrl());

        // When the page finishes, the screen asks for the purchase-again element's class. The
        // answer comes back as a quoted JSON string, as evaluateJavascript delivers it, and a
        // class containing abonament brings up the season-ticket success banner.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, "https://www.transit-portal.example/ok");
        assertEquals("document.getElementById(\"purchase-again\").className", shadowOf(page.webView).getLastEvaluatedJavascript());
        shadowOf(page.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"btn abonament\"");
        assertEquals(app.getString(R.string.abonament_purchase_success), waitForBanner(web));
        assertEquals(View.VISIBLE, page.navigation.getVisibility());
        // The banner's action finishes the web screen. Passed to the main screen, its result
        // selects the season tickets tab.
        web.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(web.isFinishing());

        shadowOf(main).receiveResult(buy, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertEquals(R.id.navigation_seasontickets, binding.navigation.getSelectedItemId());
    }

    @Test
    public void buyScreenNavigationBackAndFileChooser() {
        startMain(1);
        // This banner opens the web screen with a fixed page and title.
        binding.bannerCTA4.performClick();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ActivityWebBinding page = binding(web);
        assertEquals(app.getString(R.string.url_abb_solidary), shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(app.getString(R.string.abb_solidary), page.toolbar.getTitle().toString());

        WebChromeClient chrome = shadowOf(page.webView).getWebChromeClient();
        // A window that a script opens with no link under the touch opens nothing.
        assertFalse(chrome.onCreateWindow(page.webView, false, false, null));
        List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> files = answers::add;
        // Without the camera permission, the chooser first asks for it. A denial answers the
        // callback once with null.
        chrome.onShowFileChooser(page.webView, files, null);
        assertEquals(Manifest.permission.CAMERA, shadowOf(web).getLastRequestedPermission().requestedPermissions[0]);
        web.onRequestPermissionsResult(shadowOf(web).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
        // Once the permission is granted, the chooser offers a camera capture whose output is a
        // URI from the app's file provider. Cancelling answers null again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        chrome.onShowFileChooser(page.webView, files, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("net.jalrezo.users.provider", photo.getAuthority());
        shadowOf(web).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        assertNull(answers.get(1));

        // Picking a main tab in the web screen finishes it, with that screen in the result's type
        // extra.
        page.navigation.setSelectedItemId(R.id.navigation_support);
        assertTrue(web.isFinishing());
        assertEquals(MainActivity.Screen.SUPPORT, shadowOf(web).getResultIntent().getSerializableExtra("type"));

        // Built with no extras. Back asks the page through JavaScript, and an answer of null lets
        // the screen finish.
        WebActivity back = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)).setup().get();
        back.onBackPressed();
        shadowOf(((ActivityWebBinding) binding(back)).webView).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertTrue(back.isFinishing());
    }
}
