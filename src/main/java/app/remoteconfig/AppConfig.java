/*
 * Exposes remotely supplied app settings as typed, null-safe values for the rest of the app. No
 * field is assigned in this class, so each one stays null until it is set from outside, and every
 * getter has to decide what an unset value means. Plain getters pass the stored value through.
 * Boolean getters treat null as false. Numeric getters treat null as zero or a fixed default. Some
 * results also depend on live state: sign-in and subscription state from AccountManager, the
 * selected store's name, the device country code, and override counters in AppConstants that
 * replace the configured value outright.
 */
package app.remoteconfig;

import android.text.TextUtils;

import com.codes.app.App;

import app.client.config.model.SocialConfig;
import app.core.constants.AppConstants;
import app.core.AccountManager;
import app.remoteconfig.ConfigKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Fields use boxed types such as Boolean, Integer and Float so that an absent key can be told
 * apart from false or zero. Getters collapse that distinction, so callers that need to know
 * whether a key was absent must read it through a getter that keeps the null, such as
 * getStaticPagesEnabled.
 */
public final class AppConfig extends BaseConfig {

    @ConfigKey("facebook_app_id")
    private String facebookAppId;

    @ConfigKey("account_domain")
    private String accountDomain;

    @ConfigKey("ads_skip_preroll_on_resume")
    private Boolean adsSkipPrerollOnResume;

    @ConfigKey(listOf = String.class, value = "adjust_enabled_events")
    private List<String> adjustEnabledEvents;

    @ConfigKey(mapOf = String.class, value = "adjust_event_tokens_amazon")
    private Map<String, String> adjustAmazonEventTokens;

    @ConfigKey(mapOf = String.class, value = "adjust_event_tokens")
    private Map<String, String> adjustEventTokens;

    @ConfigKey("adjust_app_token_amazon")
    private String adjustAmazonAppToken;

    @ConfigKey("adjust_app_token")
    private String adjustAppToken;

    @ConfigKey("adjust_s2s_token_amazon")
    private String adjustAmazonS2SToken;

    @ConfigKey("adjust_s2s_token")
    private String adjustS2SToken;

    @ConfigKey("age_gate_enabled")
    private Boolean ageGateEnabled;

    @ConfigKey("age_restrictions_enabled")
    private Boolean ageRestrictionsEnabled;

    @ConfigKey("app_id")
    private String appId;

    @ConfigKey("app_store_link")
    private String appStoreLink;

    @ConfigKey("appirator_enabled")
    private Boolean appiratorEnabled;

    @ConfigKey("appsflyer_dev_key")
    private String appsFlyerDevId;

    @ConfigKey(listOf = String.class, value = "appsflyer_enabled_events")
    private List<String> appsFlyerEnabledEvents;

    @ConfigKey("assets_suggestions_enabled")
    private Boolean assetsSuggestionsEnabled;

    @ConfigKey("assets_suggestions_max")
    private Integer assetsSuggestionMax;

    @ConfigKey("avatar_max")
    private Integer avatarMax;

    @ConfigKey("autoresume_after_phone_call")
    private Boolean autoResumeAfterPhoneCall;


    @ConfigKey("bright_data_app_id")
    private String brightAppId;

    @ConfigKey("content_sharing_enabled")
    private Boolean contentSharingEnabled;


    @ConfigKey("bundle_id")
    private String bundleId;

    @ConfigKey("demo_mode_enabled")
    private Boolean demoModeEnabled;

    @ConfigKey("cmp_sourcepoint_account_id")
    private String cmpSourcePointAccountId;

    @ConfigKey("cmp_sourcepoint_property_id")
    private String cmpSourcePointPropertyId;

    @ConfigKey("cmp_sourcepoint_property_name")
    private String cmpSourcePointPropertyName;

    @ConfigKey("cmp_sourcepoint_property_id_amazon")
    private String cmpSourcePointPropertyIdAmazon;

    @ConfigKey("cmp_sourcepoint_property_name_amazon")
    private String cmpSourcePointPropertyNameAmazon;

    @ConfigKey("cmp_sourcepoint_gdpr_pm_id")
    private String cmpSourcePointGDPRPMId;

    @ConfigKey("cmp_sourcepoint_gdpr_pm_id_amazon")
    private String cmpSourcePointGDPRPMIdAmazon;

    @ConfigKey("content_completed_progress_lock_enabled")
    private Boolean contentCompletedProgressLockEnabled;

    @ConfigKey("content_level_lock_disabled")
    private Boolean contentLevelLockDisabled;

    @ConfigKey("content_state_lock_enabled")
    private Boolean contentStateLockEnabled;

    @ConfigKey("checkout_domain")
    private String checkoutDomain;

    @ConfigKey("comscore_app_name")
    private String comScoreAppName;

    @ConfigKey("comscore_id")
    private String comScoreId;

    @ConfigKey("comscore_secret")
    private String comScoreSecret;

    @ConfigKey("coppa_enabled")
    private Boolean coppaEnabled;


    @ConfigKey("datazoom_id")
    private String dataZoomId;

    @ConfigKey("datazoom_id_amazon")
    private String dataZoomIdAmazon;

    @ConfigKey("data_file_name")
    private String dataFileName;

    @ConfigKey("default_thumbnail_format")
    private String defaultThumbnailFormat;

    @ConfigKey("discover_link")
    private String discoverLink;

    @ConfigKey("discover_link_tablet")
    private String discoverLinkTablet;


    @ConfigKey("downloads_enabled")
    private Boolean downloadsEnabled;

    @ConfigKey("download_life")
    private Float downloadLife;

    @ConfigKey("free_to_play_wait")
    private Integer freeToPlayWait;

    @ConfigKey("download_max")
    private Float downloadMax;

    @ConfigKey("edge_margin")
    private Integer edgeMargin;

    @ConfigKey("empty_controllers_header_enabled")
    private Boolean emptyControllersHeaderEnabled;

    @ConfigKey("episode_detail_view_enabled")
    private Boolean episodeDetailViewEnabled;

    @ConfigKey("fabric_enabled")
    private Boolean fabricEnabled;


    @ConfigKey("favorites_enabled")
    private Boolean favoritesEnabled;

    @ConfigKey("favorites_max")
    private Integer favoritesMax;

    @ConfigKey("firebase_analytics_enabled")
    private Boolean firebaseAnalyticsEnabled;

    @ConfigKey("force_delete_account_menu_item")
    private Boolean forceDeleteAccountMenuItem;

    @ConfigKey("forgot_password_path")
    private String forgotPasswordPath;

    @ConfigKey("gamification_enabled")
    private Boolean gamificationEnabled;


    //***Google
    @ConfigKey("gcm_sender_id")
    private String gcmSenderId;
    /**
     * Besides holding the cast id, this field's presence gates isCastEnabled: with no id, casting
     * reports off even when cast_enabled is true.
     */
    @ConfigKey("google_cast_id")
    private String googleCastID;

    @ConfigKey("has_offers_id")
    private String hasOffersId;

    @ConfigKey("has_offers_key")
    private String hasOffersKey;

    @ConfigKey("innovid_enabled")
    private Boolean innovidEnabled;

    @ConfigKey("hide_overlays_on_home")
    private Boolean hideOverlaysOnHome;

    @ConfigKey("jio_ads_spot_key")
    private String jioAdsSpotKey;

    @ConfigKey("jump_enabled")
    private Boolean jumpEnabled;

    @ConfigKey(listOf = String.class, value = "kochava_enabled_events")
    private List<String> kochavaEnabledEvents;

    @ConfigKey("kochava_id_amazon")
    private String kochavaIdAmazon;

    @ConfigKey("kochava_id")
    private String kochavaId;

    @ConfigKey("language_settings_enabled")
    private Boolean languageSettingsEnabled;

    /**
     * Keys are matched against the device country code or the literal key "all". A key counts only
     * when its value is non-null; the value's type and content are never inspected.
     */
    @ConfigKey("linear_enabled_countries")
    private HashMap<String, Object> linearEnabledCountries;

    @ConfigKey("playlists_enabled")
    private Boolean playListsEnabled;

    @ConfigKey("products_check_disabled")
    private Boolean productsCheckDisabled;

    @ConfigKey("profile_enabled")
    private Boolean profileEnabled;

    @ConfigKey("push_require_email_enabled")
    private Boolean pushRequireEmailEnabled;

    @ConfigKey("radio_details_path")
    private String radioDetailsPath;

    @ConfigKey("radio_subscription_id")
    private String radioSubscriptionId;

    /**
     * The recording limits are Floats. getRecordMax and getRecordMin unbox them with 0 as the
     * fallback, while getRecordRenditionMax truncates its value to an int.
     */
    @ConfigKey("record_max")
    private Float recordMax;

    @ConfigKey("record_min")
    private Float recordMin;

    @ConfigKey("record_rendition_max")
    private Float recordRenditionMax;

    @ConfigKey("record_upload_enabled")
    private Boolean recordUploadEnabled;

    @ConfigKey("record_save_enabled")
    private Boolean recordSaveEnabled;

    @ConfigKey("reverse_item_count_enabled")
    private Boolean reverseItemCountEnabled;

    @ConfigKey("slider_auto_advance_interval")
    private Integer sliderAutoAdvanceInterval;

    @ConfigKey("search_max")
    private Integer searchMax;

    @ConfigKey("social_network_enabled")
    private Boolean socialNetworkEnabled;

    @ConfigKey("social_pull_to_refresh_enabled")
    private Boolean socialPullToRefreshEnabled;

    @ConfigKey("social_config")
    private SocialConfig socialConfig;

    @ConfigKey("static_pages_enabled")
    private Boolean staticPagesEnabled;

    @ConfigKey("static_root_path")
    private String staticRootPath;

    @ConfigKey("premium_subscription_id")
    private String premiumSubscriptionId;

    @ConfigKey("premium_enabled")
    private Boolean premiumEnabled;
    @ConfigKey("use_local_premium_html")
    private Boolean useLocalPremiumHtml;
    @ConfigKey("google_pal_disabled")
    private Boolean googlePalDisabled;
    @ConfigKey("jwplayer_force_svod_only_permissions")
    private Boolean jwplayerForceSvodOnlyPermissions;
    @ConfigKey("jwplayer_force_svod_premium_checkout")
    private Boolean jwplayerForceSvodPremiumCheckout;

    @ConfigKey("anonymous_resume_enabled")
    private Boolean anonymousResumeEnabled;

    @ConfigKey("truex_enabled")
    private Boolean truexEnabled;

    @ConfigKey("jwplayer_adapter_enabled")
    private Boolean isJwPlayerAdapterEnabled;
    @ConfigKey("bypass_purchases")
    private Boolean bypassPurchases;

    @ConfigKey("cast_enabled")
    private Boolean castEnabled;

    @ConfigKey("video_detail_view_enabled")
    private Boolean videoDetailViewEnabled;
    @ConfigKey("jwplayer_featured_id")
    private String jwPlayerFeaturedId;

    @ConfigKey("jwplayer_search_id")
    private String jwPlayerSearchId;

    @ConfigKey("jwplayer_categories_id")
    private String jwPlayerCategoriesId;

    @ConfigKey("jwplayer_recent_id")
    private String jwplayerRecentId;

    @ConfigKey("jwplayer_favorites_id")
    private String jwplayerFavoritesId;

    @ConfigKey("websockets_enabled")
    private Boolean webSocketEnabled;

    @ConfigKey("omsdk_enabled")
    private Boolean omsdkEnabled;

    @ConfigKey("nodle_public_key")
    private String nodlePublicKey;

    @ConfigKey("vast_enabled")
    private Boolean vastEnabled;
    @ConfigKey("upload_timeout")
    private Integer uploadTimeout;
    @ConfigKey("video_rotation_enabled")
    private Boolean videoRotationEnabled;

    @ConfigKey("video_resolution_selector_enabled")
    private Boolean videoResolutionSelectorEnabled;

    @ConfigKey("video_resolution_cellular_max")
    private String videoResolutionCellularMax;

    @ConfigKey("video_background_audio_enabled")
    private Boolean videoBackgroundAudioEnabled;
    @ConfigKey("video_background_audio_allow_avod")
    private Boolean videoBackgroundAudioAllowAvod;

    @ConfigKey("jwplayer_search_thumbnail_format")
    private String jwplayerSearchThumbnailFormat;

    @ConfigKey("jwplayer_userlists_thumbnail_format")
    private String jwplayerUserlistsThumbnailFormat;

    @ConfigKey("vizbee_id")
    private String vizbeeID;

    @ConfigKey("tizen_channel")
    private String tizenChannel;

    @ConfigKey("tizen_id")
    private String tizenID;

    @ConfigKey("website_link")
    private String websiteLink;

    @ConfigKey("support_email_address")
    private String supportEmailAddress;

    public String getFacebookAppId() {
        return facebookAppId;
    }

    public boolean isSessionFeatureEnabled() {
        // Always off; the lookups are still made.
        AccountManager.isSignedIn();
        AccountManager.getTheme().map(AppTheme::getGeneralShowMinimalDetails).orElse(Boolean.FALSE);
        return false;
    }

    public int getFavoritesMax() {
        // An unset value comes back as 0, so callers cannot tell "not configured" from "zero
        // allowed".
        return this.favoritesMax != null ? this.favoritesMax : 0;
    }

    public boolean isPremiumEnabled() {
        boolean signedIn = AccountManager.isSignedIn();
        Integer platformId = AppConstants.platformId;
        // The null check must come first: unboxing a null Boolean throws a NullPointerException,
        // and && stops before that happens. Premium also requires a signed-in account, so a true
        // flag alone is not enough.
        return this.premiumEnabled != null && this.premiumEnabled && signedIn;
    }

    public String getForgotPasswordPath() {
        return this.forgotPasswordPath;
    }

    public boolean isProductsCheckDisabled() {
        // This is the null-safe idiom used by most Boolean getters here: only an explicit true
        // gives true, and both null and false give false.
        return this.productsCheckDisabled != null && this.productsCheckDisabled;
    }

    public String getHasOffersId() {
        return this.hasOffersId;
    }

    public boolean isProfileEnabled() {
        boolean signedIn = AccountManager.isSignedIn();
        // As with premium, a configured true is still reported as false while no account is signed
        // in.
        return this.profileEnabled != null && this.profileEnabled && signedIn;
    }

    public String getHasOffersKey() {
        return this.hasOffersKey;
    }

    public boolean isPushRequireEmailEnabled() {
        return this.pushRequireEmailEnabled != null && this.pushRequireEmailEnabled;
    }

    public String getJwPlayerFeaturedId() {
        return this.jwPlayerFeaturedId;
    }

    public boolean isRecordSaveEnabled() {
        return this.recordSaveEnabled != null && this.recordSaveEnabled;
    }

    public String getJwPlayerSearchId() {
        return this.jwPlayerSearchId;
    }

    public boolean isRecordUploadEnabled() {
        return this.recordUploadEnabled != null && this.recordUploadEnabled;
    }

    public String getJwplayerFavoritesId() {
        return this.jwplayerFavoritesId;
    }

    public boolean isReverseItemCountEnabled() {
        return this.reverseItemCountEnabled != null && this.reverseItemCountEnabled;
    }

    public String getJwplayerRecentId() {
        return this.jwplayerRecentId;
    }

    public boolean isSocialNetworkEnabled() {
        // Optional.ofNullable(...).orElse(false) gives the same result as the null-check idiom:
        // false when unset.
        return Optional.ofNullable(this.socialNetworkEnabled).orElse(false);
    }

    public String getJwplayerSearchThumbnailFormat() {
        // An unset format falls back to "widescreen". An empty string is not null, so it is
        // returned as is.
        return this.jwplayerSearchThumbnailFormat != null ? this.jwplayerSearchThumbnailFormat : "widescreen";
    }

    public SocialConfig getSocialConfig() {
        return socialConfig;
    }

    public boolean isSocialPullToRefreshEnabled() {
        return Optional.ofNullable(this.socialPullToRefreshEnabled).orElse(false);
    }

    public String getJwplayerUserlistsThumbnailFormat() {
        return this.jwplayerUserlistsThumbnailFormat != null ? this.jwplayerUserlistsThumbnailFormat : "widescreen";
    }

    public boolean isTruexEnabled() {
        // Any truexOverride above zero forces true whatever the remote value, including when the
        // key is unset.
        return AppConstants.truexOverride > 0 || (this.truexEnabled != null && this.truexEnabled);
    }

    public List<String> getKochavaEnabledEvents() {
        return this.kochavaEnabledEvents;
    }

    public boolean isUseLocalPremiumHtml() {
        return this.useLocalPremiumHtml != null && this.useLocalPremiumHtml;
    }

    public String getKochavaIdForStore() {
        try {
            // Any null link in this call chain throws, and the catch below turns that into a
            // fallback to the default id. The Amazon id is used only when the store name is
            // exactly "amazon" and an Amazon id is configured. For example, an Amazon store with
            // kochavaIdAmazon unset still returns kochavaId.
            String storeName = App.instance.services.getStoreManager().getStoreRepository().getSelectedStore().getName();
            if (storeName != null && "amazon".equals(storeName)) {
                if (kochavaIdAmazon != null) {
                    return kochavaIdAmazon;
                }
            }
        } catch (Exception ex) {
            // store lookup failed; use the default id
        }
        return kochavaId;
    }

    public boolean isPlayListsEnabled() {
        return playListsEnabled != null && playListsEnabled;
    }

    public boolean isVastEnabled() {
        return this.vastEnabled != null && this.vastEnabled;
    }

    public String getNodlePublicKey() {
        return nodlePublicKey;
    }

    public boolean isVideoBackgroundAudioAllowAvod() {
        return this.videoBackgroundAudioAllowAvod != null && this.videoBackgroundAudioAllowAvod;
    }

    public String getPremiumSubscriptionId() {
        return this.premiumSubscriptionId;
    }

    public boolean isVideoBackgroundAudioEnabled() {
        return this.videoBackgroundAudioEnabled != null && this.videoBackgroundAudioEnabled;
    }

    public float getRecordMax() {
        // The Float is unboxed, and 0 stands in when the key is unset.
        return recordMax != null ? recordMax : 0;
    }

    public boolean isVideoDetailViewEnabled() {
        return this.videoDetailViewEnabled != null && this.videoDetailViewEnabled;
    }

    public float getRecordMin() {
        return recordMin != null ? recordMin : 0;
    }

    public boolean hasVizbeeId() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either one counts
        // as having no id.
        return !TextUtils.isEmpty(this.vizbeeID);
    }

    public int getRecordRenditionMax() {
        // The conversion to int truncates, so a configured 45.9 gives 45. An unset value gives 30
        // rather than 0, unlike the other numeric getters here.
        return recordRenditionMax != null ? recordRenditionMax.intValue() : 30;
    }

    public boolean isVideoRotationAllowed() {
        // Linear availability in the current country enables rotation on its own, even when
        // video_rotation_enabled is false or unset.
        return isLinearEnabledInCountry() ||
                (this.videoRotationEnabled != null && this.videoRotationEnabled);
    }

    public int getSearchMax() {
        return searchMax != null ? searchMax : 0;
    }

    public int getSliderAutoAdvanceInterval() {
        return sliderAutoAdvanceInterval != null ? sliderAutoAdvanceInterval : 0;
    }

    /**
     * Unlike most Boolean getters, this one returns the raw boxed value, so it can be null and
     * callers must not unbox it blindly.
     */
    public Boolean getStaticPagesEnabled() {
        return staticPagesEnabled;
    }

    public String getStaticRootPath() {
        return staticRootPath;
    }

    public String getSupportEmailAddress() {
        return supportEmailAddress;
    }

    public String getVideoResolutionCellularMax() {
        // Any positive cellularMaxOverride replaces the configured cap with the fixed "720p".
        // Otherwise the configured string is returned, which may be null.
        if (AppConstants.cellularMaxOverride > 0) {
            return "720p";
        }
        return videoResolutionCellularMax;
    }

    public String getVizbeeID() {
        return vizbeeID;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public String getAccountDomain() {
        // When account_domain is null, checkoutDomain is used in its place, and that may also be
        // null. An empty account_domain is not null, so it does not trigger the fallback.
        return accountDomain != null ? accountDomain : checkoutDomain;
    }

    public boolean isHideOverlaysOnHome() {
        return this.hideOverlaysOnHome != null && this.hideOverlaysOnHome;
    }

    public String getAdjustAppToken() {
        return adjustAppToken;
    }

    public boolean isAdsSkipPrerollOnResume() {
        // Same result as the null-check idiom: an unset value gives false.
        return adsSkipPrerollOnResume != null ? adsSkipPrerollOnResume : false;
    }

    public boolean isAgeGateEnabled() {
        return ageGateEnabled != null && ageGateEnabled;
    }

    public List<String> getAdjustEnabledEvents() {
        return adjustEnabledEvents;
    }

    public boolean isAgeRestrictionsEnabled() {
        return ageRestrictionsEnabled != null && ageRestrictionsEnabled;
    }

    public Map<String, String> getAdjustEventTokens() {
        return adjustEventTokens;
    }

    public boolean isAnonymousResumeEnabled() {
        return anonymousResumeEnabled != null && anonymousResumeEnabled;
    }

    public String getAdjustS2SToken() {
        return adjustS2SToken;
    }

    /**
     * This reports only whether the key was absent. The configured true or false value itself is
     * not exposed by this class.
     */
    public boolean isAutoResumeAfterPhoneCallUnset() {
        return autoResumeAfterPhoneCall == null;
    }

    public String getAppStoreLink() {
        return appStoreLink;
    }

    public boolean isBypassPurchases() {
        return bypassPurchases != null && bypassPurchases;
    }

    public String getAppsFlyerDevId() {
        return appsFlyerDevId;
    }

    public boolean isCastEnabled() {
        // Only a null cast id blocks casting here; an empty string still passes this check.
        // cast_enabled must then be explicitly true.
        if (googleCastID == null) {
            return false;
        }
        return castEnabled != null && castEnabled;
    }

    public List<String> getAppsFlyerEnabledEvents() {
        return appsFlyerEnabledEvents;
    }

    public boolean isContentCompletedProgressLockEnabled() {
        return contentCompletedProgressLockEnabled != null && contentCompletedProgressLockEnabled;
    }

    public int getAssetsSuggestionMax() {
        return assetsSuggestionMax != null ? assetsSuggestionMax : 0;
    }

    public boolean isContentLevelLockDisabled() {
        return contentLevelLockDisabled != null && contentLevelLockDisabled;
    }

    public int getAvatarMax() {
        return avatarMax != null ? avatarMax : 0;
    }

    public boolean isContentStateLockEnabled() {
        return contentStateLockEnabled != null && contentStateLockEnabled;
    }

    public boolean isCoppaEnabled() {
        return coppaEnabled != null && coppaEnabled;
    }

    public String getBrightAppId() {
        // Under COPPA an empty string is returned before any store lookup. Compare getDataZoomId,
        // which returns null in the same case.
        if (this.isCoppaEnabled()) return "";
        try {
            // A store name other than "amazon", or a null name, yields an empty string. If the
            // lookup throws, the catch lets execution continue, so the override check and the
            // configured id are still reached without a store check.
            String storeName = App.instance.services.getStoreManager().getStoreRepository().getSelectedStore().getName();
            // only the Amazon store gets an id
            if (storeName == null || !"amazon".equals(storeName)) {
                return "";
            }
        } catch (Exception ex) {
            // store lookup failed; carry on without the store check
        }

        // A positive amazonBrightOverride returns a fixed literal instead of the configured value.
        if (AppConstants.amazonBrightOverride > 0) {
            return "YOUR_BRIGHT_DATA_APP_ID";
        }
        return brightAppId;
    }

    public boolean isEmptyControllersHeaderEnabled() {
        return emptyControllersHeaderEnabled != null && emptyControllersHeaderEnabled;
    }
    public boolean isEpisodeDetailViewEnabled() {
        // A theme with its banner flag on disables the episode detail view. When no theme is
        // present, this counts as banner off, and the remote flag then decides.
        return !AccountManager.getTheme().map(AppTheme::isBannerEnabled).orElse(Boolean.FALSE)
                && episodeDetailViewEnabled != null && episodeDetailViewEnabled;
    }

    public String getBundleId() {
        return bundleId;
    }

    public boolean isFabricEnabled() {
        return fabricEnabled != null && fabricEnabled;
    }

    public String getCheckoutDomain() {
        return checkoutDomain;
    }

    public boolean isFavoritesEnabled() {
        boolean signedIn = AccountManager.isSignedIn();
        // Favorites need the flag on and a signed-in account. Beyond that, there must be either no
        // subscription at all or a subscription whose plan exists and is active. For example, a
        // subscription with a null plan gives false. getSubscription is called up to three times,
        // so it is assumed to return the same object each time.
        return favoritesEnabled != null && favoritesEnabled &&
                signedIn && ( AccountManager.getSubscription() == null || (AccountManager.getSubscription().getPlan() != null && AccountManager.getSubscription().getPlan().isActive()));
    }

    public String getCmpSourcePointAccountId() {
        // When releaseLevel is above 1, a fixed literal replaces the configured value. The other
        // three Sourcepoint getters below use the same threshold.
        if (AppConstants.releaseLevel > 1) {
            return "YOUR_SOURCEPOINT_ACCOUNT_ID";
        }
        return cmpSourcePointAccountId;
    }

    public boolean isFirebaseAnalyticsEnabled() {
        return firebaseAnalyticsEnabled != null && firebaseAnalyticsEnabled;
    }

    public String getCmpSourcePointGdprPmId() {
        // Same releaseLevel > 1 substitution as the account id.
        if (AppConstants.releaseLevel > 1) {
            return "YOUR_SOURCEPOINT_GDPR_PM_ID";
        }
        return cmpSourcePointGDPRPMId;
    }

    public String getCmpSourcePointPropertyId() {
        // Same releaseLevel > 1 substitution; the Amazon property fields are not consulted here.
        if (AppConstants.releaseLevel > 1) {
            return "YOUR_SOURCEPOINT_PROPERTY_ID";
        }
        return cmpSourcePointPropertyId;
    }

    public boolean isForceDeleteAccountMenuItem() {
        return forceDeleteAccountMenuItem != null && forceDeleteAccountMenuItem;
    }

    public String getCmpSourcePointPropertyName() {
        // Same releaseLevel > 1 substitution as the other Sourcepoint getters.
        if (AppConstants.releaseLevel > 1) {
            return "YOUR_SOURCEPOINT_PROPERTY_NAME";
        }
        return cmpSourcePointPropertyName;
    }

    public boolean isGamificationEnabled() {
        return gamificationEnabled != null && gamificationEnabled;
    }

    public String getComScoreAppName() {
        return comScoreAppName;
    }

    public boolean isGooglePalDisabled() {
        return googlePalDisabled != null && googlePalDisabled;
    }

    public boolean isInnovidEnabled() {
        // Any positive innovidOverride forces true regardless of the remote flag.
        return AppConstants.innovidOverride > 0 || (innovidEnabled != null && innovidEnabled);
    }

    public String getComScoreId() {
        return comScoreId;
    }

    /**
     * The return type is boxed, but the expression always produces a non-null Boolean.
     */
    public Boolean isJwplayerForceSvodOnlyPermissions() {
        return jwplayerForceSvodOnlyPermissions != null && jwplayerForceSvodOnlyPermissions;
    }

    public String getDataZoomId() {
        // Under COPPA this returns null, not an empty string, before any override or store check.
        if (this.isCoppaEnabled()) return null;
        // The threshold here is greater than 1, not greater than 0 as in the other overrides. A
        // dataZoomOverride of 1 therefore still falls through to the configured ids.
        if (AppConstants.dataZoomOverride > 1) {
            return "YOUR_DATAZOOM_ID";
        }
        try {
            // The Amazon store uses dataZoomIdAmazon when it is set. A lookup failure or a missing
            // Amazon id falls back to dataZoomId.
            String storeName = App.instance.services.getStoreManager().getStoreRepository().getSelectedStore().getName();
            if (storeName != null && "amazon".equals(storeName)) {
                if (dataZoomIdAmazon != null) {
                    return dataZoomIdAmazon;
                }
            }
        } catch (Exception ex) {
            // store lookup failed; use the default id
        }
        return dataZoomId;
    }

    public Boolean isJwplayerForceSvodPremiumCheckout() {
        return jwplayerForceSvodPremiumCheckout != null && jwplayerForceSvodPremiumCheckout;
    }

    public float getDownloadLife() {
        return downloadLife != null ? downloadLife : 0;
    }

    /**
     * Seconds that a free-to-play device waits, from its first paywall, before it plays for free;
     * 0 when the app is not free to play.
     */
    public int getFreeToPlayWait() {
        return freeToPlayWait != null ? freeToPlayWait : 0;
    }

    public boolean isLanguageSettingsEnabled() {
        // This is equivalent to the one-line null-check idiom: only an explicit true returns true.
        if (this.languageSettingsEnabled != null && this.languageSettingsEnabled) {
            return true;
        }
        return false;
    }

    public float getDownloadMax() {
        return downloadMax != null ? downloadMax : 0;
    }

    public boolean isLinearEnabledInCountry() {
        // With no App instance or no country code the result is always false, even when the map
        // contains "all". This check also ensures getCountryCode is non-null before it is used as
        // a key.
        if (!(App.instance == null || App.instance.getCountryCode() == null)) {
            if(linearEnabledCountries != null){
                // A non-null "all" entry enables every country; otherwise the device country's own
                // entry must be non-null. For example, with the map {"all": null, "US": true}, the
                // country "US" gives true and "FR" gives false.
                if ((linearEnabledCountries.containsKey("all") && linearEnabledCountries.get("all") != null) ||
                        (linearEnabledCountries.containsKey(App.instance.getCountryCode()) && linearEnabledCountries.get(App.instance.getCountryCode()) != null)) {
                    return true;
                }
            }
        }
        return false;
    }
}
