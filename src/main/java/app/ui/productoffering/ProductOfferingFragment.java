/*
 * Screen that presents a product offering and drives the purchase flow around it. onCreate
 * resolves theme colours, font styles and services into fields, and onViewCreated then binds and
 * styles the views using those fields, so the two must run in that order. A selected product
 * reaches handlePurchase, which either completes at once, redirects to login, or asks for
 * confirmation. onPurchaseCompleted then reports analytics, updates permissions and navigates to
 * the featured content. The offering, the timer and the view fields are shared state read by the
 * helper classes in this package.
 */
package app.ui.productoffering;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.TextViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.Observer;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.entity.cues.Cue;
import com.codes.entity.cues.PremiumCue;
import com.codes.entity.cues.Product;
import com.codes.entity.cues.ProductOffering;
import com.codes.ui.CODESMainActivity;
import com.codes.ui.SplashActivity;
import com.codes.ui.view.custom.BgColorTextView;
import com.codes.ui.view.custom.ProductsLayout;

import app.core.analytics.AnalyticsMode;
import app.core.analytics.EventTracker;
import app.core.analytics.PurchaseTracker;
import app.core.analytics.RepurchasablePermissionPredicate;
import app.core.analytics.RevenueTracker;
import app.core.analytics.UiBridge;
import app.core.billing.PurchaseManager;
import app.ui.style.FeatureFlags;
import app.ui.style.FontStyles;
import app.ui.style.LinkActionListener;
import app.ui.style.ScreenUtils;
import app.core.data.RefreshablePage;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppTheme;
import app.main.core.navigation.UserProfileNavigator;
import app.core.ui.HostFragment;
import app.core.ui.host.CueHost;
import app.core.ui.host.PageHost;
import app.core.user.DeviceUtils;
import app.core.user.UserSettings;
import app.session.SessionHandler;
import app.main.ui.util.ViewUtils;

import java.util.Currency;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * The view fields stay null until onViewCreated assigns them, so helpers that touch scrollView,
 * featuredView or termsView may only run once the view exists.
 */
public class ProductOfferingFragment extends BaseCueFragment implements LinkActionListener {

    /**
     * Used as the theme fallback value and as a zero margin.
     */
    public static final int ZERO = 0;

    public PurchaseManager purchaseManager;
    /**
     * Null until assigned; getFeaturedContent, updateFeaturedText and handlePurchase each check
     * for null before reading it.
     */
    public ProductOffering productOffering;
    /**
     * Cancelled and cleared in onDestroy, so no tick can run against a destroyed fragment.
     */
    public CountDownTimer timer;

    public FontStyles.Style headerStyle;
    public FontStyles.Style bodyStyle;

    public int backgroundColor;

    public int underlineThickness;

    /**
     * Holds -1 until onCreate replaces it with the theme's product option background, or with
     * primaryTextColor when there is no theme.
     */
    public int accentColor = -1;
    public LinearLayout featuredLayout;
    public BgColorTextView featuredView;
    public Button skipView;
    public LinearLayout optionsLayout;
    public TextView termsView;
    public ImageView logoView;
    public SessionHandler sessionManager;
    public ProductsLayout productsLayout;
    public NestedScrollView scrollView;

    @Override
    public void onOfferCancelled() {
        super.onOfferCancelled();
        Timber.i("ProductOffering cancelled");

        Context context = getContext();
        if (context != null) {
            ViewUtils.handleOfferingCancelled(context);
        }

        App.instance.services.getUiBridge().trackEvent(R.string.event_product_offering_cancelled);
    }

    @Override
    public void refreshContent() {
        Timber.d("update content");
        // The content update runs only when a cue host exists; otherwise the refresh does nothing.
        Object host = getCueHost().orElse(null);
        if (host != null) {
            new ContentUpdateAction(this).accept(host);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // theme is an Optional, so a missing theme gives a background and underline of 0 and an
        // accent equal to primaryTextColor.
        backgroundColor = theme.map(AppTheme::resolveAppSecondaryColor).orElse(ZERO);
        underlineThickness = theme.map(AppTheme::resolveEmphasizedTextUnderlineThickness).orElse(ZERO);
        accentColor = theme.map(AppTheme::resolveProductOptionBackgroundColor).orElse(primaryTextColor);

        headerStyle = fontStyles.getNavTitleStyle();
        bodyStyle = fontStyles.getPrimaryStyle();

        sessionManager = App.instance.services.getSessionManager();
        this.purchaseManager = App.instance.services.getPurchaseManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cue_product_offering, container, false);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        scrollView = view.findViewById(R.id.product_offering_scrollview);
        // The black background set here is the reason the notice and terms text switch to white
        // below when the primary text colour is dark.
        scrollView.setBackgroundColor(Color.BLACK);
        View mainContainer = view.findViewById(R.id.product_offering_main_container);
        ViewGroup.LayoutParams lp = mainContainer.getLayoutParams();
        // This edits the container's existing layout params in place, setting its width to the
        // full screen width.
        lp.width = ScreenUtils.getScreenWidth();

        logoView = view.findViewById(R.id.logoView);
        featuredLayout = view.findViewById(R.id.featuredLayout);
        featuredView = view.findViewById(R.id.featuredView);
        productsLayout = view.findViewById(R.id.productsLayout);
        noticeView = view.findViewById(R.id.noticeView);
        optionsLayout = view.findViewById(R.id.layout_product_options);
        skipView = view.findViewById(R.id.skipView);
        termsView = view.findViewById(R.id.termsView);
        manageAccountButton = view.findViewById(R.id.manageAccount);

        // The logo is capped at half the screen width and gets spacing on the left, top and right,
        // with no bottom margin.
        logoView.setMaxWidth(ScreenUtils.getScreenWidth() / 2);
        ScreenUtils.setMargins(logoView, spacing, spacing, spacing, ZERO);

        featuredView.backgroundPaint.setColor(backgroundColor);
        featuredView.underlineThickness = underlineThickness;
        featuredView.setTypeface(fontStyles.getPrimaryStyle().typeface);
        // The featured text is 1.5 times the header size, so a 20sp header gives 30sp.
        featuredView.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerStyle.size * 1.5f);
        featuredView.setTextColor(primaryTextColor);
        ViewUtils.applyStyle(headerView, fontStyles.getPrimaryStyle(), accentColor);
        ScreenUtils.setPadding(headerView, spacing);

        noticeView.setTypeface(headerStyle.typeface);

        // A dark primary colour would be hard to see on the black scroll background, so white is
        // used instead.
        if (ViewUtils.isDarkColor(primaryTextColor)) {
            noticeView.setTextColor(Color.WHITE);
        }
        else {
            noticeView.setTextColor(primaryTextColor);
        }

        ScreenUtils.setPadding(noticeView, spacing);

        ScreenUtils.setMargins(optionsLayout, 0, spacing, 0, spacing);

        ViewUtils.applyStyle(skipView, fontStyles.getPrimaryStyle(), accentColor);
        skipView.setBackgroundColor(buttonBackgroundColor);
        ScreenUtils.setPadding(skipView, spacing);
        skipView.setAllCaps(false);

        // This needs termsView, which is assigned above, and headerStyle, which onCreate sets.
        applyTermsStyle(headerStyle);
        if (ViewUtils.isDarkColor(primaryTextColor)) {
            termsView.setTextColor(Color.WHITE);
        }
        else {
            termsView.setTextColor(primaryTextColor);
        }

        ScreenUtils.setMargins(termsView, spacing * 2, ZERO, spacing * 2, spacing * 2);

        // The manage account button is only styled and shown for a logged-in user; otherwise it is
        // removed from layout with GONE.
        if (UserSettings.isLoggedIn()) {
            manageAccountButton.setOnFocusChangeListener(new ManageAccountFocusListener(this));

            ScreenUtils.setMargins(manageAccountButton, spacing * 2, ZERO, spacing * 2, spacing * 2);
            // Without a theme, the button is white and its text uses the button background colour.
            int manageButtonColor = theme.map(AppTheme::resolveProductOptionBackgroundColor).orElse(Color.WHITE);
            int manageButtonTextColor = theme.map(AppTheme::resolveProductOptionTextColor).orElse(buttonBackgroundColor);
            manageAccountButton.setBackgroundColor(manageButtonColor);

            // Auto-sizing shrinks the text from the primary style size down to 6, in steps of 2,
            // so a long label still fits the button.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(manageAccountButton, 6, App.instance.services.getFontStyles().getPrimaryStyle().size, 2, TypedValue.COMPLEX_UNIT_DIP);
            ViewUtils.applyStyle(manageAccountButton, fontStyles.getPrimaryStyle(), manageButtonTextColor);

            manageAccountButton.setPadding(10, 10, 10, 10);
            manageAccountButton.setAllCaps(false);
            manageAccountButton.setVisibility(View.VISIBLE);
            manageAccountButton.setText(getContext().getString(R.string.manage_google_play_account));
            manageAccountButton.setOnClickListener(new ManageAccountClickListener(this));
        }
        else {
            manageAccountButton.setVisibility(View.GONE);
        }

        DeviceUtils dp = DeviceUtils.instance;
        Context context = view.getContext();
        if (dp.isFreeToPlay()) {
            long firstRunTimestamp = FeatureFlags.getFreeToPlayTimestamp();
            // -1 means no start time has been stored yet. The current time is written once under
            // freeToPlayTimestamp, and later views keep that first value.
            if (firstRunTimestamp == -1) {
                Timber.i("Initialized Free To Play");
                //  no timestamp so initialize the free to play start time
                long ts = System.currentTimeMillis();
                FeatureFlags.getPreferences().edit().putLong("freeToPlayTimestamp", ts).apply();
            }
        }
        else {
            ViewUtils.handleNotFreeToPlay(context);
        }
    }

    // Views
    public TextView noticeView;

    /**
     * Assigned in onViewCreated and visible only for logged-in users.
     */
    public AppCompatButton manageAccountButton;

    // Listeners

    public final Observer<Integer> indexObserver = new SelectedIndexObserver(this);

    // Functionality

    @Override
    public void loadProductOffering() {
        // Runs the OfferingCueConsumer only when an offering cue is present.
        Object offeringCue = getOfferingCue().orElse(null);
        if (offeringCue != null) {
            new OfferingCueConsumer(this).accept(offeringCue);
        }
    }

    /**
     * Focused views grow to 1.1 times their size and unfocused ones return to 1.0, over 200 ms.
     * For products, the scroll-to-top is posted so it runs after the current layout work.
     */
    public final void animateFocus(View view, boolean focused, boolean isProduct) {
        if (isProduct) {
            scrollView.post(new ScrollToTopRunnable(this));
        }

        view.animate()
                .scaleX(focused ? 1.1F : 1.0F)
                .scaleY(focused ? 1.1F : 1.0F)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(200L)
                .start();
    }

    @SuppressWarnings("unchecked")
    public final void handlePurchase(Product p) {

        // The bypass flag defaults to false when there is no config.
        boolean bypass = (Boolean) config.map(AppConfig::isBypassPurchases).orElse(Boolean.FALSE);

        // There are three branches. A logged-in user who is entitled, or who has bypass, completes
        // at once with no billing step. A logged-out user is sent to login. A logged-in user who
        // is not entitled and has no bypass gets the confirm dialog.
        if (UserSettings.isLoggedIn() && (UserSettings.isEntitled() || bypass)) {
            // if already logged in then go ahead and invoke purchase callback
            onPurchaseCompleted(p);
        }
        else if (!UserSettings.isLoggedIn()) {

            Optional optCue = getCueHost().map(CueHost::getCurrentCue);
            // The host's current cue is preferred; the fragment's own cue is used only when the
            // host gives none.
            Object cueValue = (!optCue.isPresent() ? Optional.ofNullable(this.cue) : optCue).orElse(null);

            if (cueValue != null) {
                // if not, send the user to the login screen
                Cue cue = (Cue) cueValue;
                // A premium cue records only the pending type, while any other cue is stored as
                // pending content for after login.
                if (cue instanceof PremiumCue) {
                    UserProfileNavigator.setPendingType("premium");
                }
                else {
                    UserProfileNavigator.setPendingContent(cue);
                }

                UserProfileNavigator.navigateTo("loginregister");
            }
            else {
                Timber.w("Cannon redirect to login screen: current cue is empty");
            }
        }
        else {
            ((UiBridge) App.instance.services.getUiBridge()).trackEvent(R.string.event_product_offering_start_purchase);

            showLoading();

            if (productOffering == null || !productOffering.hasActivePaymentProfile()) {
                // With no offering or no active payment profile on it, this throws
                // NullPointerException when the purchase manager has no payment profile.
                Objects.requireNonNull(purchaseManager.paymentProfile);
            }

            Timber.d("buyWithPaymentProfileDialog");

            androidx.fragment.app.FragmentActivity activity = this.getActivity();
            String theString = p.getPrice();
            String term = p.getTerm();
            String note = p.getNote();

            // Each non-blank part goes on its own line; a price of $4.99, a term of monthly and a
            // blank note give "$4.99\nmonthly".
            StringBuilder builder = new StringBuilder();
            if (!ViewUtils.isBlank(theString)) {
                builder.append(theString);
            }
            if (!ViewUtils.isBlank(term)) {
                builder.append("\n");
                builder.append(term);
            }

            if (!ViewUtils.isBlank(note)) {
                builder.append("\n");
                builder.append(note);
            }

            // Continue goes to ConfirmPurchaseListener with the chosen product, and Cancel goes to
            // CancelPurchaseListener.
            ViewUtils.showConfirmDialog(activity,
                    R.string.purchase_dialog_title,
                    builder.toString(),
                    R.string._continue,
                    new ConfirmPurchaseListener(this, p),
                    R.string.cancel,
                    new CancelPurchaseListener(this));
        }
    }

    public final void goBack() {
        // Inside the main activity, back navigation is used; anywhere else the screen is closed
        // directly.
        if (getActivity() instanceof CODESMainActivity) {
            getActivity().onBackPressed();
        }
        else {
            closeScreen();
        }
    }

    /**
     * Returns the first featured item, or empty when there is no offering or no featured items.
     */
    public final Optional<CODESContentObject> getFeaturedContent() {
        return productOffering == null ? Optional.empty()
                : productOffering.getFeatured().stream().findFirst();
    }

    @SuppressWarnings("unchecked")
    public final void onPurchaseCompleted(Product p) {
        Timber.d("On Purchase Completed");

        ((UiBridge) App.instance.services.getUiBridge()).trackEvent(R.string.event_product_offering_purchase_completed);

        ViewUtils.showToast(requireContext(), R.string.purchase_successful);

        // The host page is refreshed only when one exists, and the fragment is dismissed before
        // reporting begins.
        Optional pageOption = getCueHost().map(PageHost::getPage);
        Object page = pageOption.orElse(null);

        if (page != null) {
            ((RefreshablePage) page).refresh();
        }

        dismiss();

        // Reporting is skipped for a test source, and otherwise runs only when at least one of the
        // three trackers is enabled.
        if (!((AnalyticsMode) App.instance.services.getAnalyticsMode()).isTestSource()) {
            boolean tracked = ((PurchaseTracker) App.instance.services.getPurchaseTracker()).enabled
                    || ((RevenueTracker) App.instance.services.getRevenueTracker()).enabled
                    || ((EventTracker) App.instance.services.getEventTracker()).enabled;

            if (tracked && p != null) {

                String sPrice = p.getPrice();
                // An empty price is reported as FREE, and an empty name becomes Product.
                if (TextUtils.isEmpty(sPrice)) {
                    sPrice = "FREE";
                }

                if (TextUtils.isEmpty(p.getName())) {
                    p.setName("Product");
                }

                // Defaults used when nothing better is found: a price of 0 and the currency usd,
                // with no receipt or signature.
                double price = 0;
                String currency = "usd";
                String signature = null;
                String transitentId = null;

                // Store product details, when present, supply the currency, price, receipt and
                // signature. Otherwise the currency and price come from the display price string,
                // unless it is free.
                if (p.getProductDetails() != null) {
                    if (!TextUtils.isEmpty(p.getProductDetails().getLocalCurrency())) {
                        currency = p.getProductDetails().getLocalCurrency().toLowerCase();
                    }

                    if (!TextUtils.isEmpty(p.getProductDetails().getLocalPrice())) {
                        price = ViewUtils.parsePrice(p.getProductDetails().getLocalPrice());
                    }

                    transitentId = p.getProductDetails().getPurchaseReceipt();
                    signature = p.getProductDetails().getSignature();

                }
                else if (!sPrice.equalsIgnoreCase("free")) {
                    // \p{Sc} matches the first currency symbol in the string, so "€4.99" gives
                    // "€". When there is no symbol, "$" is assumed. The loop takes the first
                    // currency, in set iteration order, whose default-locale symbol matches; if
                    // none matches, usd stays.
                    Pattern pattern = Pattern.compile("\\p{Sc}");
                    Matcher matcher;
                    String currencySymbol;

                    if (!TextUtils.isEmpty(sPrice) && (matcher = pattern.matcher(sPrice)).find()) {
                        currencySymbol = matcher.group(0);
                    }
                    else {
                        currencySymbol = "$";
                    }

                    for (Currency item : Currency.getAvailableCurrencies()) {
                        if (item.getSymbol().equals(currencySymbol)) {
                            currency = item.toString();
                            break;
                        }
                    }
                    currency = currency.toLowerCase();
                    price = ViewUtils.parsePrice(sPrice);
                }

                // Subscriptions are reported as free_trial with an amount of 0 when the price is
                // free, and as subscribe with the parsed price otherwise. Consumables are reported
                // as purchase, with the repurchasable flag true when any permission matches the
                // predicate. Other purchase types are not reported. Each event goes to all three
                // trackers.
                if (p.getPurchaseType().equals("subscription")) {
                    if (!TextUtils.isEmpty(sPrice) && sPrice.equalsIgnoreCase("free")) {
                        ((PurchaseTracker) App.instance.services.getPurchaseTracker())
                                .trackPurchase("free_trial",
                                        0,
                                        currency,
                                        p.getName(),
                                        transitentId,
                                        p.getReferenceId(),
                                        signature,
                                        false);

                        ((RevenueTracker) App.instance.services.getRevenueTracker())
                                .trackPurchase("free_trial",
                                        0,
                                        currency,
                                        p.getName(),
                                        transitentId,
                                        p.getReferenceId(),
                                        signature,
                                        false);

                        ((EventTracker) App.instance.services.getEventTracker())
                                .trackPurchase("free_trial",
                                        0,
                                        currency,
                                        p.getName(),
                                        transitentId,
                                        p.getReferenceId(),
                                        signature,
                                        false);
                    }
                    else { // subscribe
                        ((PurchaseTracker) App.instance.services.getPurchaseTracker())
                                .trackPurchase("subscribe",
                                        price,
                                        currency,
                                        p.getName(),
                                        transitentId,
                                        p.getReferenceId(),
                                        signature,
                                        false);

                        ((RevenueTracker) App.instance.services.getRevenueTracker())
                                .trackPurchase("subscribe",
                                        price,
                                        currency,
                                        p.getName(),
                                        transitentId,
                                        p.getReferenceId(),
                                        signature,
                                        false);

                        ((EventTracker) App.instance.services.getEventTracker())
                                .trackPurchase("subscribe",
                                        price,
                                        currency,
                                        p.getName(),
                                        transitentId,
                                        p.getReferenceId(),
                                        signature,
                                        false);
                    }
                }
                else if (p.getPurchaseType().equals("consumable")) {
                    // per-item payment
                    boolean repurchaseable = p.getPermissions() != null
                            && p.getPermissions().stream().anyMatch(RepurchasablePermissionPredicate.INSTANCE);

                    ((PurchaseTracker) App.instance.services.getPurchaseTracker())
                            .trackPurchase("purchase",
                                    price,
                                    currency,
                                    p.getName(),
                                    transitentId,
                                    p.getReferenceId(),
                                    signature,
                                    repurchaseable);

                    ((RevenueTracker) App.instance.services.getRevenueTracker())
                            .trackPurchase("purchase",
                                    price,
                                    currency,
                                    p.getName(),
                                    transitentId,
                                    p.getReferenceId(),
                                    signature,
                                    repurchaseable);

                    ((EventTracker) App.instance.services.getEventTracker())
                            .trackPurchase("purchase",
                                    price,
                                    currency,
                                    p.getName(),
                                    transitentId,
                                    p.getReferenceId(),
                                    signature,
                                    repurchaseable);
                }
            }
        }

        // Permissions are updated for every purchase type, before navigating.
        App.instance.services.getPermissionManager().updatePermissions(p.getPermissions());

        // A subscription queues the featured content at position 0 and relaunches through the
        // splash screen. Any other type also adds the permissions and opens the featured content
        // directly. With no featured content, neither branch navigates.
        if ("subscription".equals(p.getPurchaseType())) {
            Object featuredCue = getFeaturedContent().orElse(null);
            if (featuredCue != null) {
                UserProfileNavigator.setPendingContent((CODESContentObject) featuredCue);
                UserProfileNavigator.setStartPosition(0);
                SplashActivity.relaunch(requireActivity());
            }
        }
        else {
            // add in permissions to the user account for a once-off item
            App.instance.services.getPermissionManager().addPermissions(p.getPermissions());
            Object featuredCue = getFeaturedContent().orElse(null);
            if (featuredCue != null) {
                CODESContentObject content = (CODESContentObject) featuredCue;
                UserProfileNavigator.setStartPosition(0);
                UserProfileNavigator.openContent(content);
            }
        }
    }

    public final void applyTermsStyle(FontStyles.Style style) {
        termsView.setTypeface(style.typeface);

        // The font factor defaults to 0.7, so a 20sp style gives 14sp terms text.
        Float factorFont = theme.map(AppTheme::resolveProductOfferingTermsFontFactor).orElse(0.7F);
        float size = style.size;
        termsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, factorFont.floatValue() * size);
    }

    public final void updateFeaturedText(long timeRemaining) {
        String featuredText = Optional.ofNullable(productOffering)
                .map(ProductOffering::getFeaturedText)
                .orElse(null);

        // The view is hidden when the offering or its featured text is null.
        featuredView.setVisibility(featuredText != null ? View.VISIBLE : View.GONE);

        // A negative timeRemaining drops the countdown prefix entirely.
        String time = timeRemaining >= 0
                ? String.format("Play in %s\n\n", ViewUtils.formatDuration((int) timeRemaining))
                : "";

        // A prefix of "Play in X\n\n" with text "A<br />B" becomes "Play in X\n\nA\nB".
        featuredView.setText(String.format("%1$s%2$s", time, featuredText).replaceAll("<br />", "\n"));
    }

    @Override
    public void onPurchaseClicked(View v) {
        // Without a selected product, an alert asks the user to pick one instead of purchasing.
        Product product = productsLayout.getSelectedProduct();
        if (product != null) {
            handlePurchase(product);
        }
        else {
            ViewUtils.showAlert(requireContext(), R.string.hey, R.string.product_select);
        }
    }

    @Override
    public void onMessage(String url) {
        UserProfileNavigator.openMessage(url);

        // The parent is told a message was opened only when it is a HostFragment.
        if (getParentFragment() instanceof HostFragment) {
            ((HostFragment) getParentFragment()).onMessageOpened();
        }
    }
}
