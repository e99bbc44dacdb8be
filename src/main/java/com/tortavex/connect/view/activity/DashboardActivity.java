/*
 * Runs the app's main dashboard screen: a navigation drawer, a banner carousel over a tabbed
 * pager, a toolbar search over the news list, an arc menu of shortcuts, and a drawer switch for a
 * Bluetooth distance-alert service. onCreate wires the view model, drawer, remote config, pagers
 * and observers in a fixed order, then may start BleHelper and the foreground BackgroundService
 * once permissions are granted. onResume re-reads remote config, rebinds the switch and may
 * download a popup image from S3 through PopupImageLoaderTask. Broadcast receivers, each
 * registered and unregistered in paired lifecycle methods, react to refresh, carousel, calendar
 * and Bluetooth-failure events. Flags such as popupPending, bleDialogShowing and
 * suppressSwitchListener stop dialogs and switch callbacks from re-entering one another.
 */
package com.tortavex.connect.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.tortavex.connect.BaseActivity;
import com.tortavex.connect.Bluetooth.services.BackgroundService;
import com.tortavex.connect.R;
import com.tortavex.connect.TORTAVEXConnectApplication;
import com.tortavex.connect.ble.BleHelper;
import com.tortavex.connect.binding.MainBinding;
import com.tortavex.connect.endpoints.network.ApiException;
import com.tortavex.connect.endpoints.network.NetworkResult;
import com.tortavex.connect.fragment.ProgressDialogFragment;
import com.tortavex.connect.models.CommunicationListItem;
import com.tortavex.connect.models.UserData;
import com.tortavex.connect.roomdatabase.TortavexRoomDataBase;
import com.tortavex.connect.session.AppPreferences;
import com.tortavex.connect.session.CredentialHolder;
import com.tortavex.connect.ui.adapter.CommunicationPagerAdapter;
import com.tortavex.connect.ui.adapter.DashboardSearchAdapter;
import com.tortavex.connect.ui.adapter.TabPagerAdapter;
import com.tortavex.connect.utils.AnalyticsHelper;
import com.tortavex.connect.utils.FutureWork;
import com.tortavex.connect.utils.FutureWorkForCustomCalendarEvents;
import com.tortavex.connect.utils.MyJobIntentService;
import com.tortavex.connect.utils.NetworkUtils;
import com.tortavex.connect.utils.physical_distancing_probability.SocialDistancingActivity;
import com.tortavex.connect.view.jigsaw.activities.ComplexitySelectionActivity;
import com.tortavex.connect.view.spotdiffgame.activity.SpotDifferenceIntroActivity;
import com.tortavex.connect.viewmodel2.HomeViewModel;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class DashboardActivity extends BaseActivity {

    /**
     * Icons for the arc menu items. setupArcMenu loops over this array, pairs each icon with the
     * iconLabels entry at the same index and picks the click action by that index, so the order
     * here decides which icon opens which screen.
     */
    private static final int[] iconResIds = new int[]{
            R.drawable.ic_car,
            R.drawable.ic_joystick,
            R.drawable.ic_support,
            R.drawable.ic_game};

    /**
     * Indexed together with iconResIds; the loop bound comes from iconResIds, so this array must
     * be at least as long or addItem's argument lookup throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] iconLabels = new String[]{"", "", "", ""};


    /**
     * Created by DataBindingUtil in onCreate before any other setup; almost every method
     * dereferences it.
     */
    private MainBinding binding;
    /**
     * Obtained in setupViewModel; the drawer, pager, observers and intent handling all use it, so
     * they must run after setupViewModel.
     */
    private HomeViewModel viewModel;
    /**
     * Built in setupDrawerAndRefresh and asked first in onOptionsItemSelected, so the hamburger
     * icon opens the drawer before any other menu handling.
     */
    private androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
    /**
     * Stored at the end of onCreateOptionsMenu; until then it is null and calendarReceiver's icon
     * update fails inside its try block.
     */
    private Menu optionsMenu;
    /**
     * Set by setupRemoteConfig; setupSocialDistancing returns early while it is null, which is why
     * onCreate calls setupRemoteConfig first.
     */
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Created in setupSearchAdapter when the search action is selected; setSearchMode and the
     * query listener call into it.
     */
    private DashboardSearchAdapter communicationAdapter;
    private SearchView searchView;
    private MenuItem searchMenuItem;
    private CommunicationPagerAdapter carouselAdapter;
    /**
     * Copy of the dynamic popup registry preference, read in onResume just before
     * loadRemoteConfigValues compares it.
     */
    private String registryValue;
    /**
     * Set from the "social_distance_status" launch extra in handleIncomingIntent.
     */
    private boolean socialDistanceStatus = false;
    /**
     * Both entries must be granted for checkAndRequestPermissions to return true.
     */
    String[] requiredPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Source data for the search adapter. updateCommunicationList swaps in a new list, which
     * reaches the adapter only when setSearchMode next calls setItems.
     */
    private ArrayList<CommunicationListItem> communicationList = new ArrayList<>();

    /**
     * Computed in loadRemoteConfigValues and checked by maybeShowPopup before any image download
     * starts.
     */
    private boolean showBanner = false;
    /**
     * Held in a field so the button lambdas can cancel the same dialog they belong to.
     */
    private Dialog logoutDialog;
    /**
     * Held so showBleConfirmDialog can dismiss an earlier confirmation before building a new one.
     */
    private Dialog bleStatusDialog;
    /**
     * Bluetooth and Social Distancing feature related
     **/
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Created on API 21 and up in onCreate and initBluetooth; startBleHelper dereferences it.
     */
    private BleHelper bleHelper;
    private BluetoothLeScanner bleScanner;
    /**
     * Full-screen popup; held so onResume and a new popup can dismiss the previous one.
     */
    private Dialog latestNewsDialog;
    /**
     * Set when the Bluetooth result in onActivityResult is not OK; the next Bluetooth start takes
     * the branch that clears it and skips startBleHelper.
     */
    private boolean btDeclined = false;
    /**
     * Set by showConfirmDialog; onRequestPermissionsResult skips the rationale dialog while it is
     * true.
     */
    private boolean dialogShowing = false;
    /**
     * Starts true and is replaced by the remote "isSocialDistanceEnabled" flag in
     * setupSocialDistancing; onCreate and the turn-on button check it before starting Bluetooth.
     */
    private boolean socialDistancingEnabled = true;
    /**
     * Hours between popups as a remote config string; scheduleDynamicPopupWork parses it.
     */
    private String bannerDisplayTimeLap;
    /**
     * One-shot flag: set before the code reverts the switch so the resulting change callback skips
     * the confirmation dialog and clears the flag.
     */
    private boolean suppressSwitchListener = false;
    /**
     * True while the Bluetooth confirmation dialog is on screen; blocks a second dialog from the
     * switch and keeps onResume from rebinding the switch.
     */
    private boolean bleDialogShowing = false;
    /**
     * True from the start of a popup download until the popup is closed or fails; onResume skips
     * reloading the popup while it is set.
     */
    private boolean popupPending = false;
    /**
     * True when remote config has switched the feature off; the switch listener then never shows
     * the dialog.
     */
    private boolean socialDistanceDisabled = false;
    /**
     * Read from the launch intent in handleIncomingIntent; onCreateOptionsMenu shows the
     * favourites tooltip when it is true.
     */
    private boolean firstTimeUser = false;
    /**
     * Mirrors whether the tab strip is locked by the arc menu; set by the arc menu click listener.
     */
    public boolean arcMenuDisabled = false;
    private NavigationView.OnNavigationItemSelectedListener drawerItemListener = new NavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Every case falls through to closing the drawer and returning true, including
            // drawer_home, which does nothing, and ids not listed here.
            switch (item.getItemId()) {
                case R.id.drawer_home:
                    break;

                case R.id.drawer_calendar:
                    Intent calendarIntent = new Intent(DashboardActivity.this, CalendarMonthViewActivity.class);
                    openActivity(calendarIntent, true);
                    break;
                case R.id.drawer_quiz:
                    // Quiz, survey and feedback all open EnterKeyCodeActivity and differ only by
                    // the survey_screen extra: 3, 1 and 2 respectively.
                    openSurvey(3);
                    break;
                case R.id.drawer_announcements:
                    // The three content items move the tab strip and the pager together to
                    // positions 0, 1 and 2; setupTabs maps those same positions back to drawer
                    // checks.
                    binding.tabLayout.setScrollPosition(0, 0.0F, true);
                    binding.pager.setCurrentItem(0);
                    break;
                case R.id.drawer_news:
                    binding.tabLayout.setScrollPosition(1, 0.0F, true);
                    binding.pager.setCurrentItem(1);
                    break;
                case R.id.drawer_celebration_2020:
                    binding.tabLayout.setScrollPosition(2, 0.0F, true);
                    binding.pager.setCurrentItem(2);
                    break;
                case R.id.drawer_puzzle:
                    Intent spotDiffIntent = new Intent(DashboardActivity.this, ComplexitySelectionActivity.class);
                    openActivity(spotDiffIntent, true);
                    break;

                case R.id.drawer_survey:
                    openSurvey(1);
                    break;

                case R.id.physical_distance_alert:
                    Intent phIntent = new Intent(DashboardActivity.this, SocialDistancingActivity.class);
                    openActivity(phIntent, true);
                    break;

                case R.id.drawer_feedback:
                    openSurvey(2);
                    break;

                case R.id.drawer_about_tortavex:
                    openAboutTortavex();
                    break;

                case R.id.drawer_gif_maker:
                    openGifMaker();
                    break;

                case R.id.drawer_log_out:
                    //show confirmation dialog
                    try {
                        // Reuses the permission_alert layout; the title carries the warning and
                        // the message view is hidden below.
                        logoutDialog = new Dialog(DashboardActivity.this);
                        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Not cancelable, so only the two buttons can close it.
                        logoutDialog.setCancelable(false);
                        logoutDialog.setContentView(R.layout.permission_alert);

                        AppCompatTextView header = logoutDialog.findViewById(R.id.alert_title);
                        header.setText(R.string.bookmark_lost_on_logout);

                        AppCompatTextView message = logoutDialog.findViewById(R.id.alert_message);
                        message.setVisibility(View.GONE);

                        AppCompatButton negativeButton = logoutDialog.findViewById(R.id.alert_negative_button);
                        negativeButton.setText(R.string.bookmark_cancel);

                        negativeButton.setOnClickListener(view -> {
                            logoutDialog.cancel();
                        });

                        AppCompatButton positiveButton = logoutDialog.findViewById(R.id.alert_positive_button);
                        positiveButton.setText(R.string.bookmark_continue);
                        positiveButton.setOnClickListener(view -> {
                            // Logout order: stop the Bluetooth service, reset the Room
                            // auto-increment counters, wipe all preferences and web cookies, then
                            // navigate; logoutNavigate reads only string resources, so clearing
                            // preferences first does not change where it goes.
                            logoutDialog.cancel();
                            stopBackgroundService();
                            TortavexRoomDataBase.resetAutoIncrement(DashboardActivity.this);
                            TORTAVEXConnectApplication.getInstance().getPreferences().clearAll();
                            clearWebCookies();
                            logoutNavigate();
                        });

                        if (logoutDialog != null)
                            logoutDialog.show();

                    } catch (Exception e) {
                        // A failure while building the dialog is only printed; the drawer still
                        // closes below.
                        e.printStackTrace();
                    }
                    break;
                case R.id.user_feedback:
                    Intent intent = new Intent(DashboardActivity.this, UserFeedbackActivity.class);
                    openActivity(intent, true);
                    break;
            }


            binding.drawerLayout.closeDrawer(Gravity.START);
            return true;
        }
    };
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra defaults to true, so a "refresh_api" broadcast without it still reloads
            // the prompts.
            boolean refresh = intent.getBooleanExtra("refresh", true);
            if (refresh) {
                viewModel.refreshPrompts();
            }
        }
    };
    private BroadcastReceiver calendarReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as false and restores the plain calendar icon.
            boolean status = intent.getBooleanExtra("calendar_status", false);
            try {
                if (status) {
                    // optionsMenu is null until onCreateOptionsMenu has run; the resulting
                    // exception is caught below and the icon stays unchanged.
                    optionsMenu.findItem(R.id.calendar).setIcon(R.drawable.ic_calendar_with_notification);
                } else {
                    optionsMenu.findItem(R.id.calendar).setIcon(R.drawable.ic_calendar_black_color);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private BroadcastReceiver carouselReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a true "is_fetched_image" extra acts; a missing extra is ignored.
            boolean status = intent.getBooleanExtra("is_fetched_image", false);
            if (status) {
                if (NetworkUtils.isNetworkAvailable(DashboardActivity.this)) {
                    // Setting the same adapter again makes the pager rebuild its pages from the
                    // adapter's current items; while offline the broadcast is ignored.
                    binding.bannerPager.setAdapter(carouselAdapter);
                }
            }
        }
    };


    private void setupArcMenu() {
        String myrntbaciapp_preprod = getString(R.string.my_rnaipl_preprod);
        String myrntbaciapp_prod = getString(R.string.my_rnaipl_prod);
        // Either resource string matching "myTortavexProd" hides the arc menu frame and leaves the arc
        // menu unconfigured.
        if (myrntbaciapp_preprod.equals("myTortavexProd") || myrntbaciapp_prod.equals("myTortavexProd")) {
            binding.arcMenuFrame.setVisibility(View.GONE);
            return;
        }

        // isOpen is read at click time: a closed menu means the tab strip is locked, an open one
        // means it is unlocked, so tabs cannot be switched behind the open menu.
        binding.arcMenu.setOnClickListener(v -> {
            boolean actual = binding.arcMenu.isOpen();
            if (!actual) {
                arcMenuDisabled = true;
                // A TabLayout's first child is the strip holding the tab views; the cast relies on
                // that structure and each tab view is made unclickable one by one.
                LinearLayout layout = (LinearLayout) binding.tabLayout.getChildAt(0);
                layout.setEnabled(false);
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View child = layout.getChildAt(i);
                    child.setClickable(false);
                }
            } else {
                arcMenuDisabled = false;
                LinearLayout layout = (LinearLayout) binding.tabLayout.getChildAt(0);
                layout.setEnabled(true);
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View child = layout.getChildAt(i);
                    child.setClickable(true);
                }
            }

        });

        // Tooltips are off, so the tooltip colours and sizes below only apply if showTooltip is
        // turned on.
        binding.arcMenu.showTooltip(false);
        binding.arcMenu.setToolTipBackColor(Color.WHITE);
        binding.arcMenu.setToolTipCorner(6);
        binding.arcMenu.setToolTipPadding(2);
        binding.arcMenu.setToolTipTextColor(Color.BLUE);
        binding.arcMenu.setIconSize(120);
        binding.arcMenu.setIcon(ContextCompat.getDrawable(this, R.mipmap.renault_logo));
        binding.arcMenu.setArc(105.0F, 255.0F);
        binding.arcMenu.setAnim(300, 300, 3855, 3855, 3864, 3864);


        // One mini button per icon; setChildSize is called with each button's intrinsic height, so
        // the last button's height is the one kept.
        final int itemCount = iconResIds.length;
        for (int i = 0; i < itemCount; i++) {
            FloatingActionButton fab = new FloatingActionButton(this);
            fab.setIconSize(100);
            fab.setSize(FloatingActionButton.SIZE_MINI);
            fab.setIcon(iconResIds[i]);
            fab.setBackgroundColor(getResources().getColor(R.color.white));
            binding.arcMenu.setChildSize(fab.getIntrinsicHeight());

            // A final copy of the loop index so each listener keeps its own position.
            final int index = i;
            binding.arcMenu.addItem(fab, iconLabels[i], new View.OnClickListener() {
                public void onClick(View v) {
                    // Index 0 opens a fixed web page through openUrl, 1 the spot-the-difference
                    // intro, 2 the callback request screen, and any higher index the crossword
                    // complexity screen.
                    if (index == 0) {
                        openUrl("https://www.automaker.example/contact/new-model-update.html");
                    } else if (index == 1) {
                        Intent spotDifferenceIntent = new Intent(DashboardActivity.this, SpotDifferenceIntroActivity.class);
                        startActivity(spotDifferenceIntent);
                    } else if (index == 2) {
                        Intent callbackIntent = new Intent(DashboardActivity.this, RequestCallbackActivity.class);
                        startActivity(callbackIntent);
                    } else {
                        Intent intent = new Intent(DashboardActivity.this, CrosswordPuzzleComplexityActivity.class);
                        startActivity(intent);
                    }
                }
            });


        }

    }

    private void setupSocialDistancing() {

        // The whole feature, including reading remote config, runs only on API 26 and up; below
        // that nothing happens.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (remoteConfig == null) return;

            // Read afresh on every call and copied into preferences under the ble_is_enabled key
            // so other components can read it.
            socialDistancingEnabled = remoteConfig.getBoolean("isSocialDistanceEnabled");
            TORTAVEXConnectApplication.getInstance().getPreferences().putBoolean(getResources().getString(R.string.ble_is_enabled), socialDistancingEnabled);
            // Both values stay strings here; scheduleSocialDistanceAlarm parses the interval as
            // minutes and forwards the radius unchanged.
            String duration = remoteConfig.getString("SocialDistancingScanInterval");
            String radius = remoteConfig.getString("distanceForSocialAlarm");

            if (socialDistancingEnabled) {
                socialDistanceDisabled = false;
                scheduleSocialDistanceAlarm(duration, radius);
            } else {
                NavigationView myView = binding.navigationView;
                Menu nav_Menu = myView.getMenu();
                SwitchCompat switchCompat = myView.getMenu().findItem(R.id.physical_distance_alert).getActionView().findViewById(R.id.drawer_switch);
                // Set before setChecked(false) below, so the switch change callback sees the
                // feature as disabled and does not open the confirmation dialog.
                socialDistanceDisabled = true;
                switchCompat.setEnabled(false);
                switchCompat.setChecked(false);
                nav_Menu.findItem(R.id.physical_distance_alert).setEnabled(false);
                // Colours the full title length with the disabled colour, since a disabled menu
                // item alone keeps its normal text colour.
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.social_distancing_disabled_menu_item_background));
                SpannableString spannableString = new SpannableString(getString(R.string.physical_distance_navigation_drawer_text));
                spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), 0);
                nav_Menu.findItem(R.id.physical_distance_alert).setTitle(spannableString);
                // A disabled feature also stops any running BackgroundService.
                stopBackgroundService();
            }


        }
    }

    private void clearWebCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Only API 22 and up take the first branch; API 21 falls through to removeAllCookie.
        // Both removeAllCookies and removeAllCookie clear session and persistent cookies.
        if (android.os.Build.VERSION.SDK_INT > 21) {
            // removeAllCookies runs asynchronously and its callback is ignored, so logout does not
            // wait for it to finish.
            cookieManager.removeAllCookies(value -> {
            });
        } else {
            cookieManager.removeAllCookie();
        }
    }

    private void setupViewPager() {

        // A tap on a carousel page opens the category detail for that item's id and type.
        carouselAdapter = new CommunicationPagerAdapter(this, (id, type) -> {
            openCategoryDetail(id, type);
        });
        // Keeps one page on each side of the visible banner alive.
        binding.bannerPager.setOffscreenPageLimit(1);
        binding.bannerPager.setAdapter(carouselAdapter);

        // Attached after setAdapter so the indicator knows the page count.
        binding.pageIndicator.setViewPager(binding.bannerPager);

        // density converts dp to pixels: on a density of 3.0 the radius becomes 12 px, i.e. 4 dp
        // on any screen.
        float density = getResources().getDisplayMetrics().density;

        //Set circle indicator radius
        binding.pageIndicator.setRadius(4 * density);

        // setupTabs uses viewModel, so this method must run after setupViewModel.
        setupTabs();
    }

    private void checkLocationEnabled() {
        LocationManager lm;

        boolean gps_enabled = true;

        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; a device locating only through the network provider
        // still gets the dialog.
        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!gps_enabled) {
            // notify user
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Location Permission");
            dialog.setMessage("The app needs location permissions. Please grant this permission to continue using the features of the app.");
            dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                    // The yes button opens the system location settings; no just dismisses.
                    Intent locationIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(locationIntent);
                }
            });
            dialog.setNegativeButton(android.R.string.no, null);
            dialog.show();
        }
    }

    private Date getTomorrow() {
        // Example: a call at 10:15 returns 10:15 on the following day; PopupImageLoaderTask uses
        // it as the presigned URL expiry.
        final Date currentTime = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);
        calendar.add(Calendar.DATE, 1);
        return calendar.getTime();
    }

    private void initBluetooth() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // BleHelper is only created on API 21 and up; startBleHelper dereferences it.
            bleHelper = new BleHelper(this);
        }

        // Called from the turn-on button of the switch dialog; both branches require permissions
        // and a scanner before the service starts.
        if (!btDeclined) {
            // If granted permissions start Bluetooth
            if (!checkAndRequestPermissions())
                return;

            // Reached only when all permissions are already granted; when a request was just made,
            // onRequestPermissionsResult later repeats the helper and service start instead.
            startBleHelper();

            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)
                return;

            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
            bleScanner = bluetoothAdapter.getBluetoothLeScanner();

            // getBluetoothLeScanner gives no scanner while Bluetooth is off, in which case the
            // service is not started.
            if (bleScanner == null) return;

        } else {
            // The declined path clears the flag so later calls take the first branch again, and it
            // does not start BleHelper.
            btDeclined = false;
            // If granted permissions start Bluetooth
            if (!checkAndRequestPermissions())
                return;

            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)
                return;

            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
            bleScanner = bluetoothAdapter.getBluetoothLeScanner();

            if (bleScanner == null) return;

        }


        // Reached only with a non-null scanner on API 21 and up.
        startBleBackgroundService();
    }

    private void updateMenuTitles() {
        // Titles follow the resource check used across this class; when neither resource pair
        // matches, the titles from the menu XML stay.
        Menu nav_Menu = binding.navigationView.getMenu();
        String myrntbciapp_preprod = getString(R.string.my_tortavex_preprod);
        String myrntbciapp_prod = getString(R.string.my_tortavex_prod);

        if (myrntbciapp_preprod.equals("myTortavexProd") || myrntbciapp_prod.equals("myTortavexProd")) {
            nav_Menu.findItem(R.id.drawer_home).setTitle(getString(R.string.drawer_menu_home));
            nav_Menu.findItem(R.id.drawer_about_tortavex).setTitle(getString(R.string.drawer_menu_about_TORTAVEX));

        } else {
            String myrnaiplapp_preprod = getString(R.string.my_rnaipl_preprod);
            String myrnaiplapp_prod = getString(R.string.my_rnaipl_prod);
            if (myrnaiplapp_preprod.equals("myTortavexProd") || myrnaiplapp_prod.equals("myTortavexProd")) {
                nav_Menu.findItem(R.id.drawer_home).setTitle(getString(R.string.drawer_menu_home_rnaipl));
                nav_Menu.findItem(R.id.drawer_about_tortavex).setTitle(getString(R.string.drawer_menu_about_RNAIPL));


            }
        }
    }

    private void resetLoadingFlags() {
        // Both loading flags go false; the showMemberPrompt observer then dismisses the progress
        // dialog.
        viewModel.showGuestPrompt.setValue(false);
        viewModel.showMemberPrompt.setValue(false);
    }


    private void updateSocialDistanceMenuItem() {
        // Drawer Menu items
        Menu nav_Menu = binding.navigationView.getMenu();
        // Hidden by default and shown again only on API 26 and up, matching the API check in
        // setupSocialDistancing.
        nav_Menu.findItem(R.id.physical_distance_alert).setVisible(false);

        // Only devices with Android 8+ are supported
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            nav_Menu.findItem(R.id.physical_distance_alert).setVisible(true);
            // The switch only exists in a visible item, so it is bound only in this branch.
            bindSocialDistanceSwitch();
        } else {
            nav_Menu.findItem(R.id.physical_distance_alert).setVisible(false);
        }
    }

    private void openAboutTortavex() {
        Intent aboutTortavex = new Intent(this, AboutTORTAVEXActivity.class);
        openActivity(aboutTortavex, true);
    }

    private void openGifMaker() {
        Intent gifmaker = new Intent(this, GiffShareActivity.class);
        openActivity(gifmaker, true);
    }

    private void configureDrawerMenu() {

        // Uses the tortavex_preprod and tortavex_prod resources against "tortavex_prod", a
        // different pair from the myTortavexProd checks elsewhere.
        Menu nav_Menu = binding.navigationView.getMenu();
        String myrntbciapp_preprod = getString(R.string.tortavex_preprod);
        String myrntbciapp_prod = getString(R.string.tortavex_prod);
        if (myrntbciapp_preprod.equals("tortavex_prod") || myrntbciapp_prod.equals("tortavex_prod")) {
            nav_Menu.findItem(R.id.drawer_home).setVisible(true);
            nav_Menu.findItem(R.id.drawer_about_tortavex).setVisible(true);
            nav_Menu.findItem(R.id.physical_distance_alert).setVisible(true);
            nav_Menu.findItem(R.id.drawer_calendar).setVisible(true);
            nav_Menu.findItem(R.id.drawer_announcements).setVisible(true);
            nav_Menu.findItem(R.id.drawer_news).setVisible(true);
            nav_Menu.findItem(R.id.drawer_celebration_2020).setVisible(true);
            nav_Menu.findItem(R.id.drawer_survey).setVisible(true);
            nav_Menu.findItem(R.id.drawer_feedback).setVisible(true);
            nav_Menu.findItem(R.id.drawer_quiz).setVisible(true);
            nav_Menu.findItem(R.id.drawer_puzzle).setVisible(true);
            // The first match shows every item; the second match below hides the gif maker and
            // user feedback items.
            nav_Menu.findItem(R.id.drawer_gif_maker).setVisible(true);
            nav_Menu.findItem(R.id.user_feedback).setVisible(true);

        } else {
            String myrnaiplapp_preprod = getString(R.string.rnaipl_preprod);
            String myrnaiplapp_prod = getString(R.string.rnaipl_prod);
            if ((myrnaiplapp_preprod.equals("tortavex_prod") || myrnaiplapp_prod.equals("tortavex_prod"))) {
                nav_Menu.findItem(R.id.drawer_home).setVisible(true);
                nav_Menu.findItem(R.id.drawer_about_tortavex).setVisible(true);
                nav_Menu.findItem(R.id.physical_distance_alert).setVisible(true);
                nav_Menu.findItem(R.id.drawer_calendar).setVisible(true);
                nav_Menu.findItem(R.id.drawer_announcements).setVisible(true);
                nav_Menu.findItem(R.id.drawer_news).setVisible(true);
                nav_Menu.findItem(R.id.drawer_celebration_2020).setVisible(true);
                nav_Menu.findItem(R.id.drawer_survey).setVisible(true);
                nav_Menu.findItem(R.id.drawer_feedback).setVisible(true);
                nav_Menu.findItem(R.id.drawer_quiz).setVisible(true);
                nav_Menu.findItem(R.id.drawer_puzzle).setVisible(true);
                nav_Menu.findItem(R.id.drawer_gif_maker).setVisible(false);
                nav_Menu.findItem(R.id.user_feedback).setVisible(false);
            } else {
                // With no match, the method returns before touching drawer_log_out, so all items
                // keep their menu XML visibility.
                return;
            }
        }

        nav_Menu.findItem(R.id.drawer_log_out).setVisible(true);

    }

    private void loadRemoteConfigValues() {


        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // A minimum fetch interval of 3600 seconds allows at most one real fetch per hour for this
        // instance.
        configSettings.setMinimumFetchIntervalInSeconds(3600L);
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings.build());

        if (mFirebaseRemoteConfig == null) return;

        // Reads the values already active or the XML defaults; no fetch happens in this method.
        boolean status = mFirebaseRemoteConfig.getBoolean("isBannerOpened");
        bannerDisplayTimeLap = mFirebaseRemoteConfig.getString("BannerDisplayTimeLap");


        // Example: remote flag true and registry equal to the initial-startup or status-yes value
        // gives true; a registry of status-no gives false and no popup. registryValue must be set
        // beforehand, which onResume does.
        showBanner = status && (registryValue.equals(getResources().getString(R.string.dynamic_popup_initial_startup)) || registryValue.equals(getResources().getString(R.string.dynamic_popup_data_status_yes)));
        maybeShowPopup();

    }

    private void handleIncomingIntent() {
        Intent intent = getIntent();
        try {
            // Read here at the end of onCreate, so onCreateOptionsMenu can decide whether to show
            // the favourites tooltip.
            firstTimeUser = intent.getBooleanExtra(getResources().getString(R.string.first_time_user), false);
        } catch (Exception e) {

            e.printStackTrace();
        }
        if (intent != null) {
            // A true status re-broadcasts it and, when the service is running, shows the ongoing
            // notification.
            socialDistanceStatus = intent.getBooleanExtra("social_distance_status", false);
            if (socialDistanceStatus) {
                broadcastSocialDistanceStatus(socialDistanceStatus);
                showSocialDistanceNotification();
            }


            String actionFrom = intent.getStringExtra("action_from");
            // A push launch opens the detail only for a non-empty id of a pinned category and
            // skips the news reload; any other launch reloads news and prompts.
            if (TextUtils.equals("action_from_fcm", actionFrom)) {
                String categoryId = intent.getStringExtra("id");
                if (categoryId != null && !TextUtils.isEmpty(categoryId)) {
                    String type = intent.getStringExtra("type");
                    if (viewModel.isCategoryPinned(categoryId)) {
                        openCategoryDetailWithTransition(categoryId, type);
                    }
                }
            } else {
                viewModel.reloadNews();
                viewModel.refreshPrompts();
            }
        }
    }

    private void setupRecyclerView() {
        // The adapter is attached later, in setupSearchAdapter, when the search action is chosen.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setupRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // Default settings here replace the one-hour interval set in loadRemoteConfigValues on the
        // same singleton instance.
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
        // fetch(0L) asks for fresh values with no cache age; the completion result is ignored.
        // Called from onCreate and every onResume.
        remoteConfig.fetch(0L)
                .addOnCompleteListener(this, task -> {
                    // Do nothing
                });
    }

    private void registerRefreshReceiver() {
        // Paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("refresh_api"));
    }

    private void setupViewModel() {
        // The view model must exist before the binding and before every step below that reads it.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        binding.setLifecycleOwner(this);
        binding.setModel(viewModel);
        // Toolbar first, then the drawer header user info and the search list setup, all of which
        // need the binding already set.
        setupToolbar();
        populateUserInfo();
        setupRecyclerView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and creates the binding that every later step uses.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard_layout);
        AnalyticsHelper.getInstance().trackScreen(this, "dashboard");

        registerRefreshReceiver();

        // Must come before the drawer, pagers and observers, which all read viewModel.
        setupViewModel();

        configureDrawerMenu();

        setupArcMenu();

        setupDrawerAndRefresh();

        // Must precede setupSocialDistancing, which returns early while remoteConfig is null.
        setupRemoteConfig();
        // Binds the switch before setupSocialDistancing may disable it, so the disable path finds
        // a switch whose listener already honours socialDistanceDisabled.
        updateSocialDistanceMenuItem();
        updateMenuTitles();
        setupSocialDistancing();
        // Creates carouselAdapter, which the announcements observer registered next calls setItems
        // on.
        setupViewPager();
        observeViewModel();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // A missing preference counts as on, so Bluetooth starts by default unless the user
            // turned the switch off.
            boolean btEnabled = TORTAVEXConnectApplication.getInstance().getPreferences().getBooleanOrTrue(getResources().getString(R.string.user_ble_preference));
            // Needs both the user's switch and the remote flag; socialDistancingEnabled has just
            // been refreshed by setupSocialDistancing.
            if (btEnabled && socialDistancingEnabled) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    bleHelper = new BleHelper(this);
                }

                if (!btDeclined) {
                    // If granted permissions start Bluetooth
                    if (checkAndRequestPermissions()) {
                        startBleHelper();

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                            bluetoothAdapter = bluetoothManager.getAdapter();
                            bleScanner = bluetoothAdapter.getBluetoothLeScanner();

                            if (bleScanner != null) {
                                startBleBackgroundService();
                            }
                        }
                    }
                } else {
                    // The declined path clears the flag and skips startBleHelper, as in
                    // initBluetooth.
                    btDeclined = false;
                    // If granted permissions start Bluetooth
                    if (checkAndRequestPermissions()
                            && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                        bluetoothAdapter = bluetoothManager.getAdapter();
                        bleScanner = null;

                        if (bleScanner != null) {
                            startBleBackgroundService();
                        }
                    }
                }

            }

        }
        // Runs last, after the view model and observers exist, because it may reload news and
        // prompts or open a detail screen.
        handleIncomingIntent();
    }

    private void setupDrawerAndRefresh() {
        // Drawer taps go to drawerItemListener defined above.
        binding.navigationView.setNavigationItemSelectedListener(drawerItemListener);
        drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(
                this,
                binding.drawerLayout,
                binding.toolbar,
                R.string.drawer_open,
                R.string.drawer_close
        );

        // The spinner is set and cleared at once, so it vanishes immediately; refreshPrompts then
        // reloads through the view model and its observers.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            binding.swipeRefresh.setRefreshing(true);
            binding.swipeRefresh.setRefreshing(false);
            viewModel.refreshPrompts();
        });

        // Paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(carouselReceiver, new IntentFilter("update_carousel_latestdata"));
    }

    private void observeViewModel() {
        viewModel.showMemberPrompt.observe(this, loading -> {
            // A null value counts as not loading and dismisses the progress dialog.
            if (loading != null && loading) {
                ProgressDialogFragment.show(getSupportFragmentManager(), getText(R.string.loading));
            } else {
                ProgressDialogFragment.dismissProgress(getSupportFragmentManager());
            }
        });

        viewModel.communicationResponse.observe(this, result -> {
            if (result.getStatus() == NetworkResult.Status.SUCCESS) {
                // Success with a non-empty list marks local data as present and reloads
                // announcements; an empty list changes nothing here.
                if (result.getData() != null && !result.getData().getCommunicationList().isEmpty()) {
                    TORTAVEXConnectApplication.getInstance().getPreferences().setLocalData(true);
                    viewModel.reloadAnnouncements();
                }
            } else if (result.getStatus() == NetworkResult.Status.ERROR) {
                // Errors still reload announcements so stored items can show; only the no-internet
                // error gets a toast.
                viewModel.reloadAnnouncements();
                if (result.getError().getErrorType() == ApiException.ErrorType.NO_INTERNET) {
                    Toast.makeText(this, getString(R.string.warning_network_not_available), Toast.LENGTH_LONG).show();
                }
            }
            // Runs for every status, so the progress dialog is dismissed after any response.
            resetLoadingFlags();
        });

        viewModel.newsItems.observe(this, communicationListItems -> {
            // Null or empty lists are ignored, so search keeps the previous items.
            if (communicationListItems != null && communicationListItems.size() > 0) {
                updateCommunicationList(communicationListItems);
            }
        });

        viewModel.announcements.observe(this, communicationItems -> {
            if (communicationItems != null && communicationItems.size() > 0) {
                // A non-empty list fills the carousel and sets promptShown true; null or empty
                // sets it false without clearing the carousel.
                carouselAdapter.setItems(communicationItems);
                viewModel.promptShown.setValue(true);
            } else {
                viewModel.promptShown.setValue(false);
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if setSupportActionBar did not yield an action bar.
        Objects.requireNonNull(actionBar).setDisplayShowTitleEnabled(false);
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        // The hamburger replaces the up arrow; drawerToggle handles its press in
        // onOptionsItemSelected.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_hamburger);

        String myrntbciapp_preprod = getString(R.string.my_tortavex_preprod);
        String myrntbciapp_prod = getString(R.string.my_tortavex_prod);
        // The title follows the same resource check as updateMenuTitles; with no match the toolbar
        // title is left unset.
        if (myrntbciapp_preprod.equals("myTortavexProd") || myrntbciapp_prod.equals("myTortavexProd")) {
            binding.toolbar.setTitle(getString(R.string.drawer_menu_home));
        } else {
            String myrnaiplapp_preprod = getString(R.string.my_rnaipl_preprod);
            String myrnaiplapp_prod = getString(R.string.my_rnaipl_prod);
            if (myrnaiplapp_preprod.equals("myTortavexProd") || myrnaiplapp_prod.equals("myTortavexProd")) {
                binding.toolbar.setTitle(getString(R.string.drawer_menu_home_rnaipl));
            }
        }
    }

    private void setupSearchAdapter() {

        // A new adapter is built each time the search action is chosen, around the current
        // communicationList.
        communicationAdapter = new DashboardSearchAdapter(this, communicationList, (id, type) -> {
            // A result with an empty id or type shows the empty text instead of opening anything.
            if (id != null && !TextUtils.isEmpty(id) && type != null && !TextUtils.isEmpty(type)) {
                setResultsVisible(true);
                openCategoryDetail(id, type);
                if (searchView != null) {
                    // Clears and collapses the search view so returning from the detail screen
                    // shows the dashboard, not search.
                    searchView.setQuery("", false);
                    searchView.setIconified(true);
                    searchMenuItem.collapseActionView();
                }
                setSearchMode(false);
            } else {
                setResultsVisible(false);
            }
        });
        binding.recyclerView.setAdapter(communicationAdapter);
    }

    private static Intent backgroundServiceIntent(Context context) {
        return new Intent(context, BackgroundService.class);
    }


    private void sendTimeoutBroadcast(long time, String radius) {
        try {
            // Local broadcast of the scan interval in milliseconds and the radius string; failures
            // are only printed.
            Intent intent = new Intent("fcm_timeout_handling");
            intent.putExtra("timeout_event", time);
            intent.putExtra("radius_event", radius);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showLatestNewsDialog(Bitmap image) {
        // Any earlier popup is dismissed before a new one replaces the field.
        if (latestNewsDialog != null) latestNewsDialog.dismiss();

        latestNewsDialog = new Dialog(DashboardActivity.this, R.style.DynamicPopupDialog);
        latestNewsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        latestNewsDialog.setContentView(R.layout.latest_news_updates);
        // Fills the whole window; not cancelable, so only the close icon ends it.
        Objects.requireNonNull(latestNewsDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        latestNewsDialog.setCancelable(false);

        AppCompatImageView updatedImage = latestNewsDialog.findViewById(R.id.iv_updated_image);
        ImageView closeIcon = latestNewsDialog.findViewById(R.id.iv_close);
        // The bitmap is already decoded in memory, so disk caching is off; Glide delivers it to
        // the image view in onResourceReady.
        try {
            ((RequestBuilder<Bitmap>) Glide
                    .with(this)
                    .asBitmap()
                    .load(image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            updatedImage.setImageBitmap(resource);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        closeIcon.setOnClickListener(view -> {
            latestNewsDialog.dismiss();
            try {
                // Clearing popupPending lets onResume reload the popup again.
                popupPending = false;
                // Moves the registry from initial-startup or status-yes to status-no, so the next
                // loadRemoteConfigValues computes showBanner false.
                updatePopupRegistry();
                try {
                    // Earlier popup work with the same tag is cancelled first, so one delayed
                    // FutureWork stays queued after the new one is scheduled.
                    WorkManager.getInstance().cancelAllWorkByTag(getResources().getString(R.string.dynamic_popup_tag));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                scheduleDynamicPopupWork(getResources().getString(R.string.dynamic_popup_tag));
            } catch (Exception e) {
                e.printStackTrace();
                popupPending = false;
            }

        });
        try {
            // If show fails, popupPending is reset so onResume can try again.
            latestNewsDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            popupPending = false;
        }
    }

    private void setupSearchView(Menu menu) {
        searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        // The keyboard shows a Done action; submitting does nothing special because
        // onQueryTextSubmit returns false.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // search_plate is the search view's inner underline container; making it transparent lets
        // the custom rounded background show.
        View searchPlate = searchView.findViewById(R.id.search_plate);
        searchPlate.setBackgroundColor(Color.TRANSPARENT);

        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTypeface(ResourcesCompat.getFont(this, R.font.sweet_sans_pro_regular));
        searchEditText.setPadding(0, 0, 0, 0);
        searchEditText.setHint(R.string.menu_search);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.gray_54));
        searchEditText.setTextColor(ContextCompat.getColor(this, R.color.darkGunmetal));
        try {
            // Sets the cursor drawable through TextView's private mCursorDrawableRes field; if the
            // field is absent the error is sent to Crashlytics and search still works with the
            // default cursor.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(searchEditText, R.drawable.ic_cursor_txt_drawable);
        } catch (Exception e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(e.getLocalizedMessage());
            crashlytics.recordException(e);
        }
        searchEditText.setBackgroundResource(R.drawable.ic_search_view_corner_background);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(Objects.requireNonNull(searchManager).getSearchableInfo(getComponentName()));
        // Integer.MAX_VALUE lets the expanded search view take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // Expanding enters search mode and collapsing leaves it; returning true lets the expand or
        // collapse happen.
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // search action view expanded
                setSearchMode(true);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // search action view collapsed
                setSearchMode(false);
                return true;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Example: a query of three spaces trims to empty, so the list becomes invisible
                // and no filtering happens; any other text filters the adapter.
                if (newText != null && !TextUtils.isEmpty(newText.trim()) && newText.trim().length() >= 1) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    communicationAdapter.getFilter().filter(newText);
                } else {
                    binding.recyclerView.setVisibility(View.INVISIBLE);
                }

                // The empty text is hidden on every change; only the adapter callback shows it
                // again.
                binding.emptyText.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    private void setSearchMode(boolean isSearchMode) {
        // Hands the adapter the current list on every mode change, which is how a list replaced by
        // updateCommunicationList reaches search.
        communicationAdapter.setItems(communicationList);
        if (isSearchMode) {
            binding.swipeRefresh.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            // The drawer is locked closed during search and unlocked when search ends.
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        } else {
            // Leaving search hides the keyboard and brings back the swipe-refresh content.
            BaseActivity.hideKeyboard(this);
            binding.recyclerView.setVisibility(View.GONE);
            binding.swipeRefresh.setVisibility(View.VISIBLE);
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        binding.emptyText.setVisibility(View.GONE);
    }

    /**
     * turnOn is the switch's new checked state; the dialog asks to confirm that change.
     */
    private void showBleConfirmDialog(boolean turnOn, SwitchCompat switchCompat) {

        if (bleStatusDialog != null) bleStatusDialog.dismiss();

        try {
            AppPreferences preferences = TORTAVEXConnectApplication.getInstance().getPreferences();

            bleStatusDialog = new Dialog(this);
            bleStatusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            bleStatusDialog.setCancelable(false);
            bleStatusDialog.setContentView(R.layout.permission_alert);

            AppCompatTextView header = bleStatusDialog.findViewById(R.id.alert_title);
            AppCompatTextView message = bleStatusDialog.findViewById(R.id.alert_message);

            AppCompatButton negativeButton = bleStatusDialog.findViewById(R.id.alert_negative_button);
            negativeButton.setText(getString(R.string.ble_alert_negative_button_text));

            negativeButton.setOnClickListener(view -> {
                // setChecked fires the switch listener; the flag set first makes that one callback
                // skip the dialog and then clear the flag.
                suppressSwitchListener = true;
                if (turnOn) {
                    // reverting switch checked state
                    switchCompat.setChecked(false);
                } else {
                    switchCompat.setChecked(true);
                }
                bleStatusDialog.cancel();
                // Cleared so later switch changes can open a dialog again.
                bleDialogShowing = false;
            });

            AppCompatButton positiveButton = bleStatusDialog.findViewById(R.id.alert_positive_button);
            positiveButton.setText(getString(R.string.ble_alert_positive_button_text));
            positiveButton.setOnClickListener(view -> {
                bleStatusDialog.cancel();
                bleDialogShowing = false;
                if (turnOn) {
                    // TURN ON

                    if(!socialDistancingEnabled) return;

                    // With the feature disabled remotely, the return above leaves the preference
                    // unchanged even though the switch shows on.
                    initBluetooth();
                    setupSocialDistancing();
                    // The preference is saved after Bluetooth start begins; onCreate and onResume
                    // read this same key.
                    preferences.saveBoolean(getResources().getString(R.string.user_ble_preference), true);
                } else {
                    // TURN OFF
                    stopBackgroundService();
                    // Turning off stops the service and stores false, so later launches skip
                    // Bluetooth start.
                    preferences.saveBoolean(getResources().getString(R.string.user_ble_preference), false);
                }
            });

            if (turnOn) {
                header.setText(getString(R.string.ble_turn_on_header_text));
                message.setText(getString(R.string.ble_turn_on_body_text));
            } else {
                header.setText(getString(R.string.ble_turn_off_header_text));
                message.setText(getString(R.string.ble_turn_off_body_text));
            }

            if (bleStatusDialog != null) {
                bleStatusDialog.show();
                // Set only after show, so the switch listener and onResume see the dialog as open.
                bleDialogShowing = true;
            }

        } catch (Exception e) {
            // Any failure while building the dialog is only printed and no dialog appears.
            e.printStackTrace();
        }
    }

    private void setupTabs() {
        // Called before the adapter is set; TabLayout fills its tabs when the pager's adapter
        // arrives.
        binding.tabLayout.setupWithViewPager(binding.pager);

        // Tab titles come from the view model's category names.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), viewModel.getCategoryNames());
        binding.pager.setOffscreenPageLimit(1);
        // Keeps the tab indicator in step with swipes.
        binding.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.pager.setAdapter(tabPagerAdapter);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0, 1 and 2 check the matching drawer items; any higher position leaves
                // the drawer check as it was.
                if (tab.getPosition() == 0) {
                    binding.navigationView.setCheckedItem(R.id.drawer_announcements);
                } else if (tab.getPosition() == 1) {
                    binding.navigationView.setCheckedItem(R.id.drawer_news);
                } else if (tab.getPosition() == 2) {
                    binding.navigationView.setCheckedItem(R.id.drawer_celebration_2020);
                }
            }
        });
    }

    private void setResultsVisible(boolean isVisible) {
        // Shows either the results list or the empty text, never both.
        if (isVisible) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }

    private void showPopupError() {
        Toast.makeText(this, getResources().getString(R.string.dynamic_popup_error), Toast.LENGTH_LONG).show();
    }

    private void openCategoryDetail(String categoryId, String categoryType) {
        // A null id opens nothing; the type is passed on even when null.
        if (categoryId != null) {
            Intent intent = new Intent(this, CategoryDetailActivity.class);
            intent.putExtra("selected_id", categoryId);
            intent.putExtra("category_type", categoryType);
            openActivity(intent, true);
        }
    }


    private void updateCommunicationList(List<CommunicationListItem> communicationItems) {

        // Only a non-empty list replaces the data; a new list is built so the adapter keeps its
        // old reference until setSearchMode passes this one.
        if (communicationItems != null && communicationItems.size() > 0) {
            communicationList = new ArrayList<>();
            communicationList.addAll(communicationItems);
        }
    }

    private void broadcastSocialDistanceStatus(boolean status) {
        // Local broadcast of the status read from the launch intent.
        Intent intent = new Intent("social_distance_previous_status");
        intent.putExtra("notification_status", status);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    private void maybeShowPopup() {
        // Check if internet is available. If available
        // download image and show popup
        if (showBanner && NetworkUtils.isNetworkAvailable(getBaseContext())) {
            // Set before the task starts so an onResume during the download does not start a
            // second one.
            popupPending = true;
            // The string resource is passed as the S3 object key to the task.
            new PopupImageLoaderTask(this).execute(getResources().getString(R.string.dynamic_popup_data_s3_bucket_path));
        }
    }

    private void savePopupRegistry(String value) {
        // Stores the registry value read by onResume and updatePopupRegistry.
        TORTAVEXConnectApplication.getInstance().getPreferences().saveString(getApplicationContext().getResources().getString(R.string.dynamic_popup_registry), value);
    }

    private void openCategoryDetailWithTransition(String categoryId, String categoryType) {
        // Starts the detail screen directly with a slide transition, not through openActivity as
        // openCategoryDetail does.
        Intent intent = new Intent(this, CategoryDetailActivity.class);
        intent.putExtra("selected_id", categoryId);
        intent.putExtra("category_type", categoryType);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void populateUserInfo() {
        UserData userData = TORTAVEXConnectApplication.getInstance().getPreferences().getUserData();
        // Header user info is filled only for a non-empty uid; a missing first name hides the name
        // view.
        if (userData != null && userData.getUid() != null && !TextUtils.isEmpty(userData.getUid())) {
            View headerView = binding.navigationView.getHeaderView(0);
            TextView mUserName = headerView.findViewById(R.id.employee_name_tv);

            if (userData.getFirstName() != null && !TextUtils.isEmpty(userData.getFirstName())) {
                mUserName.setText(userData.getFirstName());
            } else {
                mUserName.setVisibility(View.GONE);
            }
        }
        // An empty version string hides the whole version footer.
        if (!TextUtils.isEmpty(getAppVersion())) {
            binding.appVersionText.setText(getString(R.string.txt_app_version, getAppVersion()));
        } else {
            binding.appVersionFooter.setVisibility(View.GONE);
        }
    }


    private void scheduleSocialDistanceAlarm(String duration, String radius) {
        try {
            // scan interval is given in minutes
            double minsToMilis = Double.parseDouble(duration) * 60000.0;
            // longValue drops any fraction, e.g. 0.00001 minutes is 0.6 ms and becomes 0.
            sendTimeoutBroadcast(new Double(minsToMilis).longValue(), radius);
        } catch (Exception e) {
            // A null or non-numeric interval lands here: the error goes to Crashlytics and no
            // broadcast is sent.
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(e.getLocalizedMessage());
            crashlytics.recordException(e);
        }

    }

    private void bindSocialDistanceSwitch() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            View view = binding.navigationView.getMenu().findItem(R.id.physical_distance_alert).getActionView();
            SwitchCompat switchCompat = view.findViewById(R.id.drawer_switch);
            // The checked state comes from the user preference, missing meaning on, and is set
            // before this call attaches its listener.
            switchCompat.setChecked(TORTAVEXConnectApplication.getInstance().getPreferences().getBooleanOrTrue(getResources().getString(R.string.user_ble_preference)));
            switchCompat.setOnCheckedChangeListener((compoundButton, checked) -> {
                // The dialog opens only when no revert is in progress, no dialog is showing and
                // the feature is not remotely disabled.
                if (!suppressSwitchListener && !bleDialogShowing && !socialDistanceDisabled)
                    showBleConfirmDialog(checked, switchCompat);
                // The suppress flag covers exactly one change event and is cleared here.
                if (suppressSwitchListener) {
                    suppressSwitchListener = false;
                }
            });


        }

    }

    private void startBleBackgroundService() {
        // Location is checked first; its dialog does not block the service start below.
        checkLocationEnabled();
        try {
            // BackgroundService.isRunning keeps a second start from happening; API 26 and up use
            // startForegroundService.
            if (!BackgroundService.isRunning && android.os.Build.VERSION.SDK_INT >= 26) {
                startForegroundService(backgroundServiceIntent(this));
            }
        } catch (Exception e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(e.getLocalizedMessage());
            crashlytics.recordException(e);
        }

    }

    private void openSurvey(int selectedScreen) {
        // selectedScreen travels as the survey_screen extra.
        Intent surveyIntent = new Intent(this, EnterKeyCodeActivity.class);
        surveyIntent.putExtra("survey_screen", selectedScreen);
        openActivity(surveyIntent, true);
    }

    private void logoutNavigate() {
        String myrntbciapp_preprod = getString(R.string.my_tortavex_preprod);
        String myrntbciapp_prod = getString(R.string.my_tortavex_prod);
        // Uses the same resource check as setupToolbar; the first match returns to LoginActivity
        // as a fresh task and finishes this screen.
        if (myrntbciapp_preprod.equals("myTortavexProd") || myrntbciapp_prod.equals("myTortavexProd")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            String myrnaiplapp_preprod = getString(R.string.my_rnaipl_preprod);
            String myrnaiplapp_prod = getString(R.string.my_rnaipl_prod);
            // The second match opens the welcome screen and finishAffinity closes every activity
            // of this task below it; with no match the screen stays.
            if (myrnaiplapp_preprod.equals("myTortavexProd") || myrnaiplapp_prod.equals("myTortavexProd")) {
                Intent intent = new Intent(this, RNAIPLLoginWelcomeActivity.class);
                openActivity(intent, true);
                ActivityCompat.finishAffinity(this);
            }
        }

    }

    private void stopBackgroundService() {
        try {
            // Only a running service is stopped; errors go to Crashlytics.
            if (BackgroundService.isRunning)
                stopService(backgroundServiceIntent(this));
        } catch (Exception e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(e.getLocalizedMessage());
            crashlytics.recordException(e);
        }

    }

    private void showSocialDistanceNotification() {

        // Shown only while the service is running.
        if (BackgroundService.isRunning) {
            // Posted with a 500 ms delay on a Handler of the calling thread's looper.
            new Handler().postDelayed(() -> {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    String channelName = getString(R.string.app_name);
                    // Creating a channel whose id already exists does not make a duplicate, so
                    // this can run on every call.
                    NotificationChannel chan = new NotificationChannel(getString(R.string.BLE_NOTIFICATION_CHANNEL_ID), channelName, NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(chan);
                }

                // Tapping the notification opens SplashActivity with social_distance_alert false.
                Intent intent = new Intent(this, SplashActivity.class);
                intent.putExtra("social_distance_alert", false);

                String myrntbciapp_preprod = getString(R.string.my_tortavex_preprod);
                String myrntbciapp_prod = getString(R.string.my_tortavex_prod);
                if (myrntbciapp_preprod.equals("myTortavexProd") || myrntbciapp_prod.equals("myTortavexProd")) {
                    int notificationId = 999;
                    // The notification id is reused as the PendingIntent request code;
                    // FLAG_UPDATE_CURRENT replaces the extras of a matching earlier PendingIntent.
                    PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.BLE_NOTIFICATION_CHANNEL_ID));
                    notificationBuilder.setSmallIcon(R.drawable.ic_alliance_mono_black);
                    notificationBuilder.setContentTitle(getString(R.string.tortavex_social_distancing_title));
                    notificationBuilder.setContentText(getString(R.string.social_distancing_content));
                    notificationBuilder.setAutoCancel(false);
                    // Ongoing with auto-cancel off, so the user cannot swipe it away and tapping
                    // it does not remove it.
                    notificationBuilder.setOngoing(true);
                    notificationBuilder.setAutoCancel(false);
                    notificationBuilder.setContentIntent(contentIntent);
                    notificationManager.notify(notificationId, notificationBuilder.build());
                } else {
                    String myrnaiplapp_preprod = getString(R.string.my_rnaipl_preprod);
                    String myrnaiplapp_prod = getString(R.string.my_rnaipl_prod);
                    if (myrnaiplapp_preprod.equals("myTortavexProd") || myrnaiplapp_prod.equals("myTortavexProd")) {
                        // The second branch uses its own id and title; with no match no
                        // notification is shown.
                        int notificationId = 990;
                        PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.BLE_NOTIFICATION_CHANNEL_ID));
                        notificationBuilder.setSmallIcon(R.drawable.ic_alliance_mono_black);
                        notificationBuilder.setContentTitle(getString(R.string.rnaipl_social_distancing_title));
                        notificationBuilder.setContentText(getString(R.string.social_distancing_content));
                        notificationBuilder.setOngoing(true);
                        notificationBuilder.setAutoCancel(false);
                        notificationBuilder.setContentIntent(contentIntent);
                        notificationManager.notify(notificationId, notificationBuilder.build());
                    }
                }

            }, 500);
        }

    }


    public AlertDialog showConfirmDialog(String title, String message, String btnPositive, DialogInterface.OnClickListener positiveCallback, String btnNeutral, DialogInterface.OnClickListener negativeCallback, boolean cancelable) {
        // Read by onRequestPermissionsResult to avoid stacking rationale dialogs.
        this.dialogShowing = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Set the alert dialog title
        builder.setTitle(title);

        builder.setCancelable(cancelable);

        // Set the alert dialog message
        builder.setMessage(message);

        // Set a positive button and its click listener on alert dialog
        builder.setPositiveButton(btnPositive, positiveCallback);

        // Set a negative button and its click listener on alert dialog
        builder.setNegativeButton(btnNeutral, negativeCallback);

        // Finally, make the alert dialog using builder
        AlertDialog dialog = builder.create();

        // Show the alert dialog on app interface
        dialog.show();

        // The dialog is already showing when returned.
        return dialog;

    }


    public void openUrl(String url) {
        // Open in External Browser
        try {
            Uri webpage;
            if (url.startsWith("http://") || url.startsWith("https://")) {
                webpage = Uri.parse(url);
            } else {
                webpage = Uri.parse("http://" + url);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            // With no app to handle the link, nothing happens and no message is shown.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void scheduleDynamicPopupWork(String id) {
        try {
            // banner time lap is given in hours, the delay is in seconds
            long interval = (long) (Double.parseDouble(bannerDisplayTimeLap) * 3600.0);
            OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(FutureWork.class);
            workRequestBuilder.setInitialDelay(interval, TimeUnit.SECONDS);
            // The tag lets showLatestNewsDialog cancel earlier popup work before enqueueing the
            // next.
            workRequestBuilder.addTag(id);
            OneTimeWorkRequest futureWork = workRequestBuilder.build();
            WorkManager.getInstance().enqueue(futureWork);
        } catch (Exception e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(e.getLocalizedMessage());
            crashlytics.recordException(e);
        }

    }

    public void scheduleCalendarWork(String id) {
        try {
            // Runs with no initial delay; the tag lets refreshCalendarData cancel earlier
            // requests.
            OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(FutureWorkForCustomCalendarEvents.class);
            workRequestBuilder.addTag(id);
            OneTimeWorkRequest futureWork = workRequestBuilder.build();
            WorkManager.getInstance().enqueue(futureWork);
        } catch (Exception e) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(e.getLocalizedMessage());
            crashlytics.recordException(e);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // -1 is Activity.RESULT_OK; on API 21 and up with a scanner available, the service
                // is started.
                if (resultCode == -1) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        BluetoothManager bluetoothManager =
                                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                        bluetoothAdapter = bluetoothManager.getAdapter();
                        bleScanner = bluetoothAdapter.getBluetoothLeScanner();
                        if (bleScanner != null) {
                            startBleBackgroundService();
                        }
                    }
                } else {
                    // Any other result marks Bluetooth as declined and shows a toast.
                    btDeclined = true;
                    Toast.makeText(this, R.string.bt_not_enabled_leaving,
                            Toast.LENGTH_LONG).show();
                    // User did not enable Bluetooth or an error occurred
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static nested class so the task holds no implicit reference to the activity.
     */
    private static class PopupImageLoaderTask extends AsyncTask<String, Void, Bitmap[]> {

        /**
         * Weak reference so a finished activity can be collected while the download runs.
         */
        private WeakReference<DashboardActivity> activityRef;

        PopupImageLoaderTask(DashboardActivity context) {
            this.activityRef = new WeakReference<>(context);
        }

        @Override
        protected Bitmap[] doInBackground(String... strUrl) {
            // Only the first argument, the S3 object key, is used.
            String imageName = strUrl[0];
            CredentialHolder credentials = CredentialHolder.getInstance();
            Bitmap mIcon = null;

            try {

                String imageUrl = "";

                // Both keys must be non-null to build the S3 client and presigned URL.
                if (credentials.getAccessKey() != null && credentials.getSecretKey() != null) {
                    BasicAWSCredentials awsCreds = new BasicAWSCredentials(credentials.getAccessKey(), credentials.getSecretKey());
                    // The client is bound to the AP_SOUTH_1 region and the bucket name comes from
                    // CredentialHolder.
                    AmazonS3 s3client = new AmazonS3Client(awsCreds, Region.getRegion(Regions.AP_SOUTH_1));

                    s3client.setRegion(Region.getRegion(Regions.AP_SOUTH_1));


                    GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(credentials.getBucketName(), imageName);
                    // The presigned URL expires one day after the request, via the activity's
                    // getTomorrow.
                    generatePresignedUrlRequest.setExpiration(activityRef.get().getTomorrow());
                    URL object = s3client.generatePresignedUrl(generatePresignedUrlRequest);
                    imageUrl = object.toString();
                }

                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    try {
                        // decodeStream returns null for data that is not an image, which leads to
                        // the error toast.
                        mIcon = BitmapFactory.decodeStream(input);
                    } finally {
                        // The stream and then the connection are closed in finally blocks even
                        // when decoding fails.
                        input.close();
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // Any exception is sent to Crashlytics and the result holds null.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // Always a one-element array, so onPostExecute can read index 0 safely.
            return new Bitmap[]{mIcon};
        }

        @Override
        protected void onPostExecute(Bitmap[] result) {
            DashboardActivity activity = activityRef.get();
            // the activity may be gone by the time the download finishes
            if (activity == null) {
                return;
            }
            Bitmap response = result[0];
            if (response != null) {
                // A bitmap shows the popup; a null clears popupPending and shows the error toast.
                activity.showLatestNewsDialog(response);
            } else {
                activity.popupPending = false;
                activity.showPopupError();
            }
        }
    }

    /**
     * Create the menu.
     * @param menu Menu
     * @return boolean
     */

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflates the overflow menu, then styles search and stores the menu for calendarReceiver.
        getMenuInflater().inflate(R.menu.menu_over_flow_feature, menu);
        // Posted so the inflated menu's views exist in the toolbar when found by id; the
        // visibility follows the tortavex_prod resource check.
        new Handler().post(() -> {
            View itemView = findViewById(R.id.action_search);
            View favouritesView = findViewById(R.id.favorites);
            View calendarView = findViewById(R.id.calendar);
            String myrntbciapp_preprod = getString(R.string.tortavex_preprod);
            String myrntbciapp_prod = getString(R.string.tortavex_prod);
            if (myrntbciapp_preprod.equals("tortavex_prod") || myrntbciapp_prod.equals("tortavex_prod")) {
                itemView.setVisibility(View.VISIBLE);
                favouritesView.setVisibility(View.VISIBLE);
                calendarView.setVisibility(View.VISIBLE);
            } else {
                String myrnaiplapp_preprod = getString(R.string.rnaipl_preprod);
                String myrnaiplapp_prod = getString(R.string.rnaipl_prod);
                if (myrnaiplapp_preprod.equals("tortavex_prod") || myrnaiplapp_prod.equals("tortavex_prod")) {
                    itemView.setVisibility(View.VISIBLE);
                    favouritesView.setVisibility(View.VISIBLE);
                    calendarView.setVisibility(View.VISIBLE);
                }
            }


        });
        // The tooltip on the favourites icon is shown only for launches carrying the
        // first_time_user extra.
        if (firstTimeUser) {
            new Handler().post(() -> {
                View targetView = findViewById(R.id.favorites);
                // Spaces pad the label inside the tooltip's custom layout.
                SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
                        .anchorView(targetView)
                        .text("     " + getString(R.string.favorites_label) + "     ")
                        .animated(true)
                        .arrowColor(ContextCompat.getColor(this, R.color.white))
                        .arrowHeight(30)
                        .arrowWidth(30)
                        .transparentOverlay(false)
                        .contentView(R.layout.tooltip_custom_ui, R.id.tooltip_text)
                        .build();

                tooltip.show();
            });
        }

        // Search setup needs the inflated search item, so it runs after inflation.
        setupSearchView(menu);
        optionsMenu = menu;
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The drawer toggle handles the hamburger first and consumes that press.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        int id = item.getItemId();

        if (id == R.id.action_search) {
            // Choosing search creates a fresh search adapter.
            setupSearchAdapter();
            return true;
        }

        if (id == R.id.favorites) {
            // Favourites opens through startActivity directly, unlike the calendar item below.
            startActivity(new Intent(this, FavouritesListingActivity.class));
            return true;
        }

        if (id == R.id.calendar) {
            Intent intent = new Intent(DashboardActivity.this, CalendarMonthViewActivity.class);
            openActivity(intent, true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // BLE
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            unregisterReceiver(bleFailureReceiver);
        }
        // Pairs with the register call in refreshCalendarData, which onResume runs.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(calendarReceiver);
    }

    @Override
    protected void onDestroy() {
        // Both receivers were registered in onCreate, so they are removed only on destroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(carouselReceiver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1240 is the code used by checkAndRequestPermissions.
        if (requestCode == 1240) {
            // init map of permissions vs status
            HashMap<String, Integer> permissionsStatus = new HashMap<>();

            boolean deniedStatus = false;
            // Only denied permissions go into the map, keyed by name.
            for (int i = 0; i < grantResults.length; ++i) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    deniedStatus = true;
                    permissionsStatus.put(permissions[i], grantResults[i]);
                }
            }

            if (deniedStatus) {
                // show the permissions for which access was not granted
                Set<Map.Entry<String, Integer>> permsStatusSet = permissionsStatus.entrySet();
                for (Map.Entry<String, Integer> status : permsStatusSet) {
                    // True means the user can still be asked again; the message names the
                    // permission, e.g. a denied ACCESS_FINE_LOCATION gives "LOCATION permission".
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, status.getKey())) {
                        String msg = "few permission";
                        if (status.getKey().equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE))
                            msg = "READ permission";
                        else if (status.getKey().equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION) || status.getKey().equalsIgnoreCase(Manifest.permission.ACCESS_COARSE_LOCATION))
                            msg = "LOCATION permission";
                        // Skipped when a dialog from showConfirmDialog has already set
                        // dialogShowing.
                        if (!dialogShowing) {
                            showConfirmDialog("", "This app needs " + msg + " to enable COVID-19 distance alert", "Yes, Grant Permission", (dialog, which) -> {
                                dialog.dismiss();
                                // Yes asks again through checkAndRequestPermissions, which returns
                                // here with the new result.
                                checkAndRequestPermissions();
                            }, "No, not interested", (dialog, which) -> {
                                dialog.dismiss();
                            }, false);
                        }

                    } else {
                        // No rationale means the user blocked further prompts, so the dialog
                        // points to the app's settings page.
                        this.showConfirmDialog("", "You have denied some permissions. Allow all permissions at [Settings] > [Permissions]",
                                "Go to Settings", (dialog, which) -> {
                                    dialog.dismiss();
                                    // Open Android Settings fragment to make user exclusively enable this
                                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                    // This screen finishes after opening settings.
                                    finish();
                                }, "Not Interested", (dialog, which) -> {
                                    dialog.dismiss();
                                }, false);
                        // Only one settings dialog is shown, however many permissions are blocked.
                        break;
                    }
                }
            } else {
                // Continue further: with Bluetooth already on (a scanner), the service starts as
                // after the Bluetooth prompt
                startBleHelper();
                // All permissions granted: BleHelper was started on the line above, and the
                // service starts only with a scanner.
                BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                bluetoothAdapter = bluetoothManager.getAdapter();
                bleScanner = bluetoothAdapter.getBluetoothLeScanner();
                if (bleScanner != null) {
                    startBleBackgroundService();
                }
            }
        }
    }

    BroadcastReceiver bleFailureReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int errorCode =
                    intent.getIntExtra("failureCode", -1);
            String errorMsg = getString(R.string.start_error_prefix);

            // Each AdvertiseCallback failure code gets its own text after the common prefix.
            switch (errorCode) {
                case AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED:
                    errorMsg += " " + getString(R.string.start_error_already_started);
                    break;
                case AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE:
                    errorMsg += " " + getString(R.string.start_error_too_large);
                    break;
                case AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED:
                    errorMsg += " " + getString(R.string.start_error_unsupported);
                    break;
                case AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR:
                    errorMsg += " " + getString(R.string.start_error_internal);
                    break;
                case AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS:
                    errorMsg += " " + getString(R.string.start_error_too_many);
                    break;
                default:
                    errorMsg += " " + getString(R.string.start_error_unknown);
            }

            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
        }
    };

    private void registerBleFailureReceiver() {
        IntentFilter filter = new IntentFilter();
        // Registered with the system, not LocalBroadcastManager, for both advertising and scanning
        // failures; onPause unregisters it.
        filter.addAction("com.example.android.bluetoothadvertisements.advertising_failed");
        filter.addAction("com.example.android.bluetoothadvertisements.scanning_failed");
        registerReceiver(bleFailureReceiver, filter);
    }

    private void updatePopupRegistry() {
        // Only the initial-startup and status-yes values move to status-no; any other value is
        // left as is.
        String value = TORTAVEXConnectApplication.getInstance().getPreferences().getStringOrDefault(this, getResources().getString(R.string.dynamic_popup_registry));
        // Dynamic Popup Logic
        if (
                value.
                        equals(getResources().getString(R.string.dynamic_popup_initial_startup))
                        || (value.
                        equals(getResources().getString(R.string.dynamic_popup_data_status_yes)))) {
            savePopupRegistry(getResources().getString(R.string.dynamic_popup_data_status_no));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The home item is checked again each time the screen returns.
        binding.navigationView.setCheckedItem(R.id.drawer_home);
        // Reschedules calendar work and re-registers calendarReceiver, which onPause removes.
        refreshCalendarData();
        setupRemoteConfig();
        // While the Bluetooth dialog is open the switch is not rebound, so its pending state is
        // not reset under the dialog.
        if (!bleDialogShowing) {
            bindSocialDistanceSwitch();
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The preference, missing meaning on, decides whether remote config is applied again
            // on this resume.
            boolean bleCheckStatus = TORTAVEXConnectApplication.getInstance().getPreferences().getBooleanOrTrue(getResources().getString(R.string.user_ble_preference));
            if (bleCheckStatus) {
                setupSocialDistancing();
            }
            // Registered on every resume and unregistered on every pause under the same API check.
            registerBleFailureReceiver();
        }

        // While a popup download or dialog is pending, the popup is not reloaded.
        if (!popupPending) {
            if (latestNewsDialog != null) latestNewsDialog.dismiss();

            try {
                // The registry is read fresh so loadRemoteConfigValues sees any change made by the
                // close icon.
                registryValue = TORTAVEXConnectApplication.getInstance().getPreferences().getStringOrDefault(this, getResources().getString(R.string.dynamic_popup_registry));
                loadRemoteConfigValues();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void startBleHelper() {
        // bleHelper must exist; it is created on API 21 and up in onCreate and initBluetooth.
        bleHelper.start(this);
    }

    public boolean checkAndRequestPermissions() {
        List<String> missingPermissions = new ArrayList<>();

        // Example: with location granted and storage not, only READ_EXTERNAL_STORAGE is requested
        // and false is returned.
        for (String permission : requiredPermissions) {
            int permissionStatus = ContextCompat.checkSelfPermission(this, permission);
            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }

        if (!missingPermissions.isEmpty()) {
            // The result arrives later in onRequestPermissionsResult under code 1240.
            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 1240);
            return false;
        }
        return true;
    }

    public void refreshCalendarData() {
        try {
            // Cancelling by tag first replaces any queued calendar work with the new request
            // below.
            WorkManager.getInstance().cancelAllWorkByTag(getResources().getString(R.string.calendar_api_tag));
        } catch (Exception e) {
            e.printStackTrace();
        }
        scheduleCalendarWork(this.getResources().getString(R.string.calendar_api_tag));
        // Registered on each resume and removed in onPause, so the receiver is active only while
        // the screen is in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(calendarReceiver, new IntentFilter("calendar_event"));
        // Handling Calendar events regarding online api calling
        Intent intent = new Intent(this, MyJobIntentService.class);
        // Also queues calendar work on MyJobIntentService with the intent built here.
        MyJobIntentService.enqueueCalendarWork(this, intent);
    }
}
