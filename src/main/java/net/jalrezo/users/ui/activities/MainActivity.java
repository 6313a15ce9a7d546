/*
 * Hosts the signed-in user's main screen, where a bottom navigation switches between a ticket
 * list, a season-ticket list, a support panel and two web pages that share one WebView. Ticket
 * data lives in the DataManager singleton. retrieveTickets and retrieveSeasonTickets fetch it over
 * Retrofit and store it there, then the setup methods rebuild the RecyclerView adapter from the
 * stored copy. While the tickets tab is shown, a Handler runnable rebuilds that list every minute.
 * Local broadcasts, registered from onStart to onStop, trigger a rebuild, a refetch or a version
 * check. Screens started for a result report back through onActivityResult, either to reload
 * tickets or to select a tab.
 */
package net.jalrezo.users.ui.activities;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.jaredrummler.android.device.DeviceName;
import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Map;

import net.jalrezo.users.R;
import net.jalrezo.users.databinding.ActivityMainBinding;
import net.jalrezo.users.managers.DataManager;
import net.jalrezo.users.managers.LanguageManager;
import net.jalrezo.users.managers.NetworkManager;
import net.jalrezo.users.models.Alert;
import net.jalrezo.users.models.Incident;
import net.jalrezo.users.models.Ticket;
import net.jalrezo.users.models.Tickets;
import net.jalrezo.users.models.User;
import net.jalrezo.users.services.TicketService;
import net.jalrezo.users.services.UserService;
import net.jalrezo.users.services.UtilityService;
import net.jalrezo.users.ui.adapters.TicketsAdapter;
import net.jalrezo.users.ui.views.RecyclerItemClickListener;
import net.jalrezo.users.utils.PCTUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Class implementation: Main activity
 */

public class MainActivity extends AppCompatActivity {

    /**
     * Request code passed to QRActivity for regular tickets only; a RESULT_OK under this code
     * makes onActivityResult refetch the ticket list from the server.
     */
    private static final int REQUEST_CODE_RELOAD = 300;
    /**
     * Request code for the buy screen. Its result carries a Screen under the "type" extra, which
     * onActivityResult maps to a bottom-navigation item.
     */
    private static final int REQUEST_SWITCH_SCREEN = 400;

    /**
     * Chooses which stored list the row-tap listener and the swipe refresh act on. The navigation
     * listener sets it, and onCreate sets it to TICKETS.
     */
    public enum TicketType {
        TICKETS,
        SEASON_TICKETS
    }

    /**
     * Enum tipo de pantalla
     */
    public enum Screen {
        /**
         * Each value matches one navigation item and one branch of switchScreen. SCHEDULE and
         * PRIVATE load web pages into the WebView, while the others show native views.
         */
        TICKETS,
        SCHEDULE,
        SUPPORT,
        SEASONTICKETS,
        PRIVATE
    }

    /**
     * Set first thing in onCreate; every other method and callback reads views through it.
     */
    private ActivityMainBinding binding = null;
    private Toolbar toolbar;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity, which is where runnable then touches views.
     */
    private final Handler handler = new Handler();
    private TicketType ticketType;
    /**
     * Poll period in milliseconds: 60 * 1000 = 60000, one minute.
     */
    private static final int DELAY = 60 * 1000;
    /**
     * Self-rescheduling poll. Each run rebuilds the list from stored tickets without a network
     * call, then posts itself again after DELAY. It repeats until removeCallbacks is called,
     * either by a non-ticket branch of switchScreen or by onDestroy.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setupTicketList();
            handler.postDelayed(runnable, DELAY);
        }
    };
    /**
     * Maps each bottom-navigation item to a ticket type, a toolbar title and a screen. Returning
     * true marks the item as selected; an unknown id returns false and leaves the selection
     * unchanged. The private item keeps whatever ticketType was set before.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = item -> {
        if( R.id.navigation_tickets == item.getItemId() ) {
            ticketType = TicketType.TICKETS;
            toolbar.setTitle(R.string.title_tickets);
            switchScreen(Screen.TICKETS);
            // Only the tickets tab refetches from the server on selection. The season tab shows
            // the stored copy until a swipe refresh.
            retrieveTickets();
            animateBuyButton();
            return true;
        } else if( R.id.navigation_schedule == item.getItemId() ) {
            ticketType = TicketType.TICKETS;
            toolbar.setTitle(R.string.title_schedule);
            switchScreen(Screen.SCHEDULE);
            return true;
        } else if( R.id.navigation_support == item.getItemId() ) {
            ticketType = TicketType.TICKETS;
            toolbar.setTitle(R.string.title_support);
            switchScreen(Screen.SUPPORT);
            return true;
        } else if( R.id.navigation_seasontickets == item.getItemId()) {
            ticketType = TicketType.SEASON_TICKETS;
            toolbar.setTitle(R.string.title_season_tickets);
            switchScreen(Screen.SEASONTICKETS);
            animateBuyButton();
            return true;
        } else if( R.id.navigation_private == item.getItemId() ) {
            toolbar.setTitle(R.string.title_private);
            switchScreen(Screen.PRIVATE);
            return true;
        }
        return false;
    };
    /**
     * Headers added to every WebView load this activity makes: the loadUrl calls in switchScreen
     * and each link the WebViewClient intercepts.
     */
    private final Map<String, String> additionalHttpHeaders = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Enables JavaScript, DOM storage, databases, file and content access, multiple windows
        // and zoom for the pages shown in the embedded WebView.
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Filled in before any loadUrl call, so the first page request already carries the header.
        additionalHttpHeaders.put("is-application", "true");
        binding.webView.clearCache(true);
        binding.webView.setWebViewClient(new WebViewClient(){
            // Reloads every link in the same WebView through loadUrl with additionalHttpHeaders,
            // so later pages also carry the header. Returning true tells the WebView that this
            // code handled the load.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url, additionalHttpHeaders);
                return true;
            }
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Page callbacks can arrive while the activity is finishing; this check skips
                // touching the progress bar in that case.
                if( !isFinishing() )
                    binding.progressBarList.setVisibility(View.VISIBLE);
            }
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if( !isFinishing() )
                    binding.progressBarList.setVisibility(View.INVISIBLE);
            }
        });
        // Shows a hard-coded version name and number in the support panel, formatted as
        // name(number).
        binding.support.txtVersion.setText(String.format("%s(%s)", "1.4.4", 29));
        toolbar = binding.toolbar;
        // The menu is inflated before switchScreen runs, because switchScreen looks up action_add
        // and action_profile inside the toolbar.
        toolbar.inflateMenu(R.menu.menu_add);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        toolbar.setTitle(R.string.title_tickets);
        toolbar.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.action_add) {
                goToBuyScreen();
                return true;
            } else if (itemId == R.id.action_profile) {
                ProfileActivity.start(MainActivity.this);
                return true;
            }
            return false;
        });
        // The initial switchScreen(TICKETS) below sets up the first tab directly, without going
        // through this listener.
        binding.navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        switchScreen(Screen.TICKETS);
        // Row-tap handler. The position indexes the stored list that matches ticketType, and that
        // ticket is serialized to JSON with Gson for QRActivity. Regular tickets pass
        // REQUEST_CODE_RELOAD, while season tickets pass 0, so only regular tickets reload on
        // return. If the matching stored list is null or empty nothing opens, which also covers
        // taps on the empty placeholder adapter.
        RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(MainActivity.this, (view, position) -> {
            Ticket ticket = null;
            int reload = 0;
            if (ticketType == TicketType.SEASON_TICKETS && DataManager.getInstance().getSeasonTickets() != null && DataManager.getInstance().getSeasonTickets().getTickets() != null && DataManager.getInstance().getSeasonTickets().getTickets().size() > 0) {
                ticket = DataManager.getInstance().getSeasonTickets().getTickets().get(position);
            } else if (ticketType == TicketType.TICKETS && DataManager.getInstance().getTickets() != null && DataManager.getInstance().getTickets().getTickets() != null && DataManager.getInstance().getTickets().getTickets().size() > 0) {
                ticket = DataManager.getInstance().getTickets().getTickets().get(position);
                reload = REQUEST_CODE_RELOAD;
            }
            if (ticket != null) {
                QRActivity.start(MainActivity.this, new Gson().toJson(ticket), reload);
            }
        });
        binding.recyclerView.addOnItemTouchListener(itemClickListener);
        // Pull-to-refresh. For season tickets it refetches the season list and, in parallel, the
        // user, then rebuilds the season list once the new user is stored. For any other type it
        // refetches regular tickets. The spinner is cleared by the ticket callbacks, not by the
        // user request.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            if (ticketType == TicketType.SEASON_TICKETS) {
                retrieveSeasonTickets();
                // Refresh user info
                NetworkManager.getRetrofit().create(UserService.class).getUserInfo(DataManager.getInstance().getUser().getUser().getId()).enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        // The stored user is replaced only on a successful, error-free response
                        // with a body; a network failure is only logged.
                        if( NetworkManager.responseSuccessful(response).noErrors() ) {
                            User userResponse = response.body();
                            if( userResponse != null ) {
                                DataManager.getInstance().setUser(MainActivity.this, userResponse);
                                setupSeasonTicketList();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<User> call, Throwable throwable) {
                        Timber.e(throwable);
                    }
                });
            } else {
                retrieveTickets();
            }
        });
        // swipe colors and background color
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // recycler view
        binding.recyclerView.setHasFixedSize(true);
        // Rows are laid out as a vertical list; the adapter is set later by setupTicketList or
        // setupSeasonTicketList.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // inner support UI Stuff
        binding.support.btnAddress.setOnClickListener(view -> {
            // Opens whichever app handles the navigation URI, aimed at the fixed address in the
            // string.
            Uri gmmIntentUri = Uri.parse("google.navigation:q=Example+Street+1,00000,Example+City");
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            startActivity(mapIntent);
        });
        binding.support.btnPhone.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.support_phone)))));
        binding.support.btnEmail.setOnClickListener(view -> {
            // ACTION_SENDTO with a bare mailto: URI offers email apps only. The support address
            // goes in EXTRA_EMAIL as a one-element array, as that extra expects.
            Intent email = new Intent(Intent.ACTION_SENDTO);
            email.setData(Uri.parse("mailto:"));
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.support_email)});
            startActivity(email);
        });
        binding.support.btnPCT.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.developer.example/"))));
        // The logo image for this button comes from LanguageManager.getLogo.
        binding.support.btnPCT.setImageResource(LanguageManager.getLogo());
        binding.support.btnFaq.setOnClickListener(v -> WebActivity.start(this,
                getString(R.string.faq_url),
                getString(R.string.title_faq)));

        // Update device info
        if( DataManager.getInstance().getUser() != null && DataManager.getInstance().getUser().getUser() != null ) {
            // Sends the OS release, the platform, the device name, the app version, the push id
            // from DataManager, the push consent flag and the profile gender for the stored user
            // id. Any returned user replaces the stored one.
            NetworkManager.getRetrofit().create(UserService.class).updateDeviceInfo(DataManager.getInstance().getUser().getUser().getId(),
                    Build.VERSION.RELEASE,
                    "Android",
                    DeviceName.getDeviceName(),
                    "1.4.4",
                    String.valueOf(29),
                    DataManager.getInstance().getOneSignalId(),
                    OneSignal.getConsentGiven(),
                    DataManager.getInstance().getUser().getUser().getProfile().getGender(),
                    true
                    ).enqueue(new Callback<User>() {
                @Override
                public void onResponse(Call<User> call, Response<User> response) {
                    if( NetworkManager.responseSuccessful(response).noErrors() ) {
                        User userResponse = response.body();
                        if (userResponse != null)
                            DataManager.getInstance().setUser(MainActivity.this, userResponse);
                    }
                }
                @Override
                public void onFailure(Call<User> call, Throwable throwable) {
                    Timber.e(throwable);
                }
            });
        }

        // Queues the first ticket fetch. ticketType is assigned right after, and the tap and
        // refresh handlers read it.
        retrieveTickets();
        ticketType = TicketType.TICKETS;

        // Banner action buttons
        binding.bannerCTA1.setOnClickListener(view -> WebActivity.start(this, getString(R.string.url_abb_buy), getString(R.string.transfers_and_lines)));
        // The second banner button opens a page in WebActivity, with its URL and title taken from
        // string resources, just like the first.
        binding.bannerCTA4.setOnClickListener(view -> WebActivity.start(this, getString(R.string.url_abb_solidary), getString(R.string.abb_solidary)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Three local broadcasts: BROADCAST_TICKETS rebuilds the list from stored data,
        // BROADCAST_REFRESH_TICKETS refetches from the server, and BROADCAST_ACCESSTOKEN re-runs
        // the version check.
        LocalBroadcastManager.getInstance(this).registerReceiver(ticketReceiver, new IntentFilter(PCTUtils.BROADCAST_TICKETS));
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshTicketReceiver, new IntentFilter(PCTUtils.BROADCAST_REFRESH_TICKETS));
        LocalBroadcastManager.getInstance(this).registerReceiver(configurationReceiver, new IntentFilter(PCTUtils.BROADCAST_ACCESSTOKEN));

        // Check notification
        if (DataManager.getInstance().getNotificationTitle() != null) {
            // On each start where DataManager returns a non-null notification title,
            // NotificationDetailActivity is opened on top of this screen.
            startActivity(new Intent(this, NotificationDetailActivity.class));
        }

        // Check busos status
        NetworkManager.getRetrofit().create(UtilityService.class).getIncidents().enqueue(new Callback<Incident>() {
            @Override
            public void onResponse(Call<Incident> call, Response<Incident> response) {
                // The incidents response also stops the swipe spinner, which retrieveTickets from
                // onCreate may have started.
                binding.swipeRefreshLayout.setRefreshing(false);
                if (NetworkManager.responseSuccessful(response).noErrors()) {
                    Incident incident = response.body();
                    // Only the first alert in a non-empty list is shown, in its locale message.
                    // The dialog cannot be cancelled and closes only through its button. The
                    // isFinishing check avoids building a dialog for an activity that is going
                    // away.
                    if (!isFinishing() && incident != null && incident.getAlert() != null && incident.getAlert().size() > 0) {
                        Alert alert = incident.getAlert().get(0);
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setCancelable(false);
                        builder.setTitle(R.string.title_incidents);
                        builder.setMessage(alert.getLocaleMessage());
                        builder.setNegativeButton(R.string.close, (dialog, which) -> dialog.dismiss());
                        builder.show();
                    }
                }
            }
            @Override
            public void onFailure(Call<Incident> call, Throwable throwable) {
                Timber.e(throwable);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so while the stored configuration asks for an update the dialog
        // reappears each time the activity returns to the foreground.
        checkVersion();
        animateBuyButton();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registrations in onStart.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ticketReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshTicketReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(configurationReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the minute poll so runnable no longer fires against this destroyed activity's
        // views.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if( resultCode == RESULT_OK ) {
            if( requestCode == REQUEST_CODE_RELOAD ) {
                // Reload data
                retrieveTickets();
            } else if( requestCode == REQUEST_SWITCH_SCREEN ) {
                // The buy screen returns the target Screen as a Serializable under "type"; if the
                // bundle or the value is missing, the current tab stays.
                Bundle extras =  data.getExtras();
                if (extras != null) {
                    Screen screen = (Screen)extras.getSerializable("type");
                    if( screen != null ) {
                        switch (screen) {
                            case TICKETS:
                            default:
                                // Selecting the item in code runs
                                // mOnNavigationItemSelectedListener, so the title, ticketType and
                                // screen change as they would after a tap.
                                binding.navigation.setSelectedItemId(R.id.navigation_tickets);
                                break;
                            case SUPPORT:
                                binding.navigation.setSelectedItemId(R.id.navigation_support);
                                break;
                            case SEASONTICKETS:
                                binding.navigation.setSelectedItemId(R.id.navigation_seasontickets);
                                break;
                            case PRIVATE:
                                binding.navigation.setSelectedItemId(R.id.navigation_private);
                                break;
                            case SCHEDULE:
                                binding.navigation.setSelectedItemId(R.id.navigation_schedule);
                                break;
                        }
                    }
                }
            }
        }
    }


    /**
     * Starts MainActivity as the root of a new task. CLEAR_TASK together with NEW_TASK clears the
     * task's existing activities first, so Back from here leaves the app. NEW_TASK also lets the
     * caller pass a non-activity Context.
     */
    public static void start(Context activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Go to buy screen
     */
    private void goToBuyScreen() {
        // The buy screen returns under REQUEST_SWITCH_SCREEN, which onActivityResult uses to pick
        // the tab.
        WebActivity.start(this, false, REQUEST_SWITCH_SCREEN);
    }

    /**
     * Muestra la pantalla indicada
     * @param screen pantalla
     */
    private void switchScreen(Screen screen) {
        // Each branch sets the toolbar actions, support panel, WebView and banner visibility for
        // one tab. Only the TICKETS branch posts runnable; every other branch removes it, so the
        // poll runs only on the tickets tab.
        if( screen == Screen.SCHEDULE ) {
            handler.removeCallbacks(runnable);
            binding.webView.setVisibility(View.VISIBLE);
            // The schedule page is loaded with the extra headers; later links keep them through
            // the WebViewClient.
            binding.webView.loadUrl(getString(R.string.url_schedule), additionalHttpHeaders);
            toolbar.findViewById(R.id.action_profile).setVisibility(View.VISIBLE);
            toolbar.findViewById(R.id.action_add).setVisibility(View.GONE);
            binding.support.containerInnerSupport.setVisibility(View.GONE);
            binding.webView.setVisibility(View.VISIBLE);
            binding.banner.setVisibility(View.GONE);
        } else if( screen == Screen.TICKETS ) {
            toolbar.findViewById(R.id.action_add).setVisibility(View.VISIBLE);
            toolbar.findViewById(R.id.action_profile).setVisibility(View.VISIBLE);
            binding.support.containerInnerSupport.setVisibility(View.GONE);
            binding.webView.setVisibility(View.INVISIBLE);
            // Shows stored tickets at once, then again every DELAY milliseconds through runnable.
            setupTicketList();
            handler.postDelayed(runnable, DELAY);
            binding.banner.setVisibility(View.VISIBLE);
        } else if( screen == Screen.SUPPORT ) {
            handler.removeCallbacks(runnable);
            toolbar.findViewById(R.id.action_profile).setVisibility(View.VISIBLE);
            toolbar.findViewById(R.id.action_add).setVisibility(View.GONE);
            // Only the support branch hides the list and the swipe layout; both list setup methods
            // make them visible again.
            binding.recyclerView.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setVisibility(View.GONE);
            binding.support.containerInnerSupport.setVisibility(View.VISIBLE);
            binding.webView.setVisibility(View.INVISIBLE);
            binding.banner.setVisibility(View.GONE);
        } else if( screen == Screen.SEASONTICKETS ) {
            handler.removeCallbacks(runnable);
            toolbar.findViewById(R.id.action_add).setVisibility(View.GONE);
            // The buy action is hidden first and shown again only for a resident user. This reads
            // the stored user, so a user must be in DataManager before this tab opens.
            if( DataManager.getInstance().getUser().getUser().isResident() )
                toolbar.findViewById(R.id.action_add).setVisibility(View.VISIBLE);
            toolbar.findViewById(R.id.action_profile).setVisibility(View.VISIBLE);
            binding.support.containerInnerSupport.setVisibility(View.GONE);
            binding.webView.setVisibility(View.INVISIBLE);
            setupSeasonTicketList();
            binding.banner.setVisibility(View.VISIBLE);
        } else if( screen == Screen.PRIVATE ) {
            handler.removeCallbacks(runnable);
            binding.webView.setVisibility(View.VISIBLE);
            binding.webView.loadUrl(getString(R.string.url_busos), additionalHttpHeaders);
            toolbar.findViewById(R.id.action_profile).setVisibility(View.VISIBLE);
            toolbar.findViewById(R.id.action_add).setVisibility(View.GONE);
            binding.support.containerInnerSupport.setVisibility(View.GONE);
            binding.webView.setVisibility(View.VISIBLE);
            binding.banner.setVisibility(View.GONE);
        }
    }

    /**
     * Setup Season tickets list.
     */
    private void setupSeasonTicketList() {
        // Both paths make the list visible. A missing or empty stored list gets a placeholder
        // adapter whose button opens the buy screen. The adapter's boolean argument is true here
        // and false in setupTicketList.
        binding.progressBarList.setVisibility(View.INVISIBLE);
        Tickets seasonTickets = DataManager.getInstance().getSeasonTickets();
        if( seasonTickets != null && seasonTickets.getTickets() != null && seasonTickets.getTickets().size() > 0 ) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
            TicketsAdapter mAdapter = new TicketsAdapter(seasonTickets, false, null);
            binding.recyclerView.setAdapter(mAdapter);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
            // Empty list with buy button
            TicketsAdapter mAdapter;
            mAdapter = new TicketsAdapter(new Tickets(), true, v -> {
                // Starts the buy screen with the negation of isResident and REQUEST_SWITCH_SCREEN,
                // so its result is handled in onActivityResult.
                WebActivity.start(MainActivity.this , !DataManager.getInstance().getUser().getUser().isResident(), REQUEST_SWITCH_SCREEN);
            });
            binding.recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Mostrar las entradas recuperadas.
     */
    private void setupTicketList() {
        // Rebuilds the adapter from DataManager's stored tickets without any network call;
        // runnable, ticketReceiver and retrieveTickets all land here.
        binding.progressBarList.setVisibility(View.INVISIBLE);
        Tickets tickets = DataManager.getInstance().getTickets();
        if( tickets != null && DataManager.getInstance().getTickets().getTickets() != null && tickets.getTickets().size() > 0 ) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
            // Removes any click listener from the swipe layout while real tickets are shown.
            binding.swipeRefreshLayout.setOnClickListener(null);
            TicketsAdapter mAdapter = new TicketsAdapter(tickets, false, null);
            binding.recyclerView.setAdapter(mAdapter);
        } else {
            // Empty list with buy button
            TicketsAdapter mAdapter;
            // Placeholder shown when no tickets are stored; its button leads to goToBuyScreen.
            mAdapter = new TicketsAdapter(new Tickets(), false, v -> goToBuyScreen());
            binding.recyclerView.setAdapter(mAdapter);
            // show list
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recupera las entradas.
     */
    private void retrieveTickets() {
        // Turns the spinner on for fetches started in code; a swipe gesture has already turned it
        // on.
        if( !binding.swipeRefreshLayout.isRefreshing() )
            binding.swipeRefreshLayout.setRefreshing(true);
        // Requests tickets for the stored user's id and the current locale. The stored user must
        // be present, because its id is read before the call.
        NetworkManager.getRetrofit().create(TicketService.class).getTickets(DataManager.getInstance().getUser().getUser().getId(), LanguageManager.currentLocale()).enqueue(new Callback<Tickets>() {
            @Override
            public void onResponse(Call<Tickets> call, Response<Tickets> response) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // There are three outcomes. A successful body replaces the stored tickets and
                // rebuilds the list. A 404 removes the stored tickets, so the empty placeholder
                // appears. Any other error keeps the stored data and the list as they were. The
                // spinner is cleared in every case, including a network failure.
                if( NetworkManager.responseSuccessful(response).noErrors() ) {
                    Tickets tickets = response.body();
                    if( tickets != null ) {
                        DataManager.getInstance().setTickets(MainActivity.this, tickets);
                        setupTicketList();
                    }
                } else if( response.code() == 404 ) {
                    DataManager.getInstance().removeTickets(MainActivity.this);
                    setupTicketList();
                }
            }
            @Override
            public void onFailure(Call<Tickets> call, Throwable throwable) {
                Timber.e(throwable);
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Retrieve season tickets
     */
    private void retrieveSeasonTickets() {
        // Unlike retrieveTickets, this does not start the spinner or pass a locale. Its only
        // caller is the swipe refresh, where the gesture already shows the spinner.
        NetworkManager.getRetrofit().create(TicketService.class).getSeasonTickets(DataManager.getInstance().getUser().getUser().getId()).enqueue(new Callback<Tickets>() {
            @Override
            public void onResponse(Call<Tickets> call, Response<Tickets> response) {
                binding.swipeRefreshLayout.setRefreshing(false);
                // Same outcomes as retrieveTickets: a body replaces the stored season tickets, a
                // 404 removes them, and any other error leaves them unchanged; each stored change
                // rebuilds the season list.
                if( NetworkManager.responseSuccessful(response).noErrors() ) {
                    Tickets tickets = response.body();
                    if( tickets != null ) {
                        DataManager.getInstance().setSeasonTickets(MainActivity.this, tickets);
                        setupSeasonTicketList();
                    }
                } else if( response.code() == 404 ) {
                    DataManager.getInstance().removeSeasonTickets(MainActivity.this);
                    setupSeasonTicketList();
                }
            }
            @Override
            public void onFailure(Call<Tickets> call, Throwable throwable) {
                Timber.e(throwable);
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Check if we have to update the app
     */
    private void checkVersion() {
        // Reads the update flag from the stored configuration. onResume and configurationReceiver
        // both call this, so the dialog can be built more than once.
        if( DataManager.getInstance().getConfiguration().hasToUpdate() ) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.attention)
                    .setMessage(R.string.update_message)
                    .setPositiveButton(R.string.update, (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=net.jalrezo.users"))))
                    .show();
        }
    }

    /**
     * Animate buy button
     */
    private void animateBuyButton() {
        // findViewById returns null when action_add is not in the toolbar. Otherwise the
        // half_rotation animator starts on the button after 500 ms, even while the button is GONE.
        View buyButton = binding.toolbar.findViewById(R.id.action_add);
        if( buyButton != null ) { // + Button
            AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(MainActivity.this, R.animator.half_rotation);
            set.setStartDelay(500);
            set.setTarget(buyButton);
            set.start();
        }
    }

    /**
     * LocalBroadcastManager does not queue broadcasts for receivers that are not registered, so a
     * broadcast sent while the activity is stopped has no effect here.
     */
    private final BroadcastReceiver ticketReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setupTicketList(); // Update ticket list
        }
    };

    /**
     * Re-runs checkVersion when the access-token broadcast arrives.
     */
    private final BroadcastReceiver configurationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkVersion();
        }
    };

    /**
     * Refetches tickets from the server, unlike ticketReceiver, which only redraws the stored
     * list.
     */
    private final BroadcastReceiver refreshTicketReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            retrieveTickets();
        }
    };

}
