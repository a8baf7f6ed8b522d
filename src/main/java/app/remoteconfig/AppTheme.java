/*
 * Holds a remote theme as nullable fields, each tagged with a @ConfigKey name, and turns them into
 * usable values only when an accessor is called. Boxed types keep an absent setting as null, so
 * each accessor picks its own fallback: a fixed number, another theme value such as the text or
 * app colour, or a resource found through a Context. Colour strings go through
 * ViewUtils.parseColor or parseColorOrDefault, and many size accessors pass the value through
 * ViewUtils.dpToPx, while others return the configured number as is. A few accessors also read
 * AccountManager or device state, so their result can change between calls even when no theme
 * field changes.
 */
package app.remoteconfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import com.codes.app.App;

import app.core.AccountManager;
import app.core.user.DeviceUtils;
import app.remoteconfig.ConfigKey;
import app.main.ui.util.ViewUtils;
import com.google.gson.Gson;

import java.util.Optional;

/**
 * Theme fields have no initializers and the class declares no constructor, so on a fresh instance
 * every field below is null and each accessor returns its fallback.
 */
@SuppressWarnings({"unused", "SameParameterValue"})
public final class AppTheme extends ThemeBase {

    // Added only to the TV poster row height, in the raw units of that setting and without dpToPx:
    // a configured 120 comes back as 123.
    private static final int TV_TABLE_HEIGHT_PADDING = 3;

    // Returned unchanged by getElementsCornerRadiusRatio, which gives 0 when this is null.
    @ConfigKey("elements_corner_radius_ratio")
    private Float elementsCornerRadiusRatio;

    // Accent colour string; resolveAppColor parses it, and many colour accessors fall back to it:
    // nav stripe, post status attribute, menu indicator, product option text, showcase page header
    // background, and the message options background at 0.6 alpha.
    @ConfigKey("app_color")
    private String appColor;

    // When null, resolveAppColorContrasting parses appColor instead; an empty string is not
    // treated as missing and goes to parseColor as is.
    @ConfigKey("app_color_contrasting")
    private String appColorContrasting;

    @ConfigKey("app_gradient_color_1")
    private String appGradientColor1;

    @ConfigKey("app_gradient_color_2")
    private String appGradientColor2;

    // Parsed by resolveTextColor, the fallback for home row titles, home item details, pager
    // header text, the empty controller indicator and several alpha-blended defaults;
    // resolveAssetsTextColor uses this raw string when its own field is null.
    @ConfigKey("text_color")
    private String textColor;

    // Chosen over textColor by resolveProductTextColor when shouldUseLightStyle is true and
    // productTextColor is null.
    @ConfigKey("text_color_light_style")
    private String textColorLightStyle;

    @ConfigKey("app_secondary_color")
    private String appSecondaryColor;

    // Either a colour containing '#' or a name that resolveAppBackground tries as a drawable with
    // the '_tvos' suffix; also the fallback for resolveBannerGradientColor.
    @ConfigKey("app_background")
    private String appBackground;

    @ConfigKey("profile_image_color")
    private String profileImageColor;

    // Also the fallback that getMenuCellFont returns when menuCellFont is null.
    @ConfigKey("app_primary_font")
    private String appPrimaryFont;

    @ConfigKey("app_primary_font_size")
    private String appPrimaryFontSize;

    @ConfigKey("app_primary_font_color")
    private String appPrimaryFontColor;

    @ConfigKey("app_primary_italic_font")
    private String appPrimaryItalicFont;

    @ConfigKey("app_secondary_font")
    private String appSecondaryFont;

    // Parsed with Integer.parseInt by resolveAppPagerTitleFontSize whenever appPagerTitleFontSize
    // is null, so in that case it must hold only digits.
    @ConfigKey("app_secondary_font_size")
    private String appSecondaryFontSize;

    @ConfigKey("app_secondary_font_color")
    private String appSecondaryFontColor;

    @ConfigKey("app_secondary_italic_font")
    private String appSecondaryItalicFont;

    // Takes precedence over appSecondaryFontSize in resolveAppPagerTitleFontSize; the string must
    // parse as an int there.
    @ConfigKey("app_pager_title_font_size")
    private String appPagerTitleFontSize;

    @ConfigKey("app_error_font")
    private String appErrorFont;

    @ConfigKey("app_error_font_size")
    private String appErrorFontSize;

    @ConfigKey("app_error_font_color")
    private String appErrorFontColor;

    @ConfigKey("app_banner_font")
    private String appBannerFont;

    @ConfigKey("app_banner_font_size")
    private String appBannerFontSize;

    @ConfigKey("app_banner_font_color")
    private String appBannerFontColor;

    @ConfigKey("app_banner_details_font")
    private String appBannerDetailsFont;

    @ConfigKey("app_vary_stripe_color")
    private Boolean appVaryStripeColor;

    @ConfigKey("app_vary_scheme_color")
    private Boolean appVarySchemeColor;

    // Read by isRoundCorners; null counts as false.
    @ConfigKey("round_corners")
    private Boolean roundCorners;

    @ConfigKey("content_border_enabled")
    private Boolean contentBorderEnabled;

    @ConfigKey("content_border_color")
    private String contentBorderColor;

    // Float thickness passed through dpToPx by resolveContentBorderThickness; null gives 0.
    @ConfigKey("content_border_thickness")
    private Float contentBorderThickness;

    @ConfigKey("disable_assets_stripes")
    private Boolean disableAssetsStripes;

    @ConfigKey("disable_content_image_shadows")
    private Boolean disableContentImageShadows;

    @ConfigKey("content_detail_as_view_all_enabled")
    private Boolean contentDetailsAsViewAllEnabled;

    @ConfigKey("content_detail_view_all_border_enabled")
    private Boolean contentDetailViewAllBorderEnabled;

    // Returned raw by getSliderAsTableScaleFactor, 0 when unset.
    @ConfigKey("slider_as_table_scale_factor")
    private Float sliderAsTableScaleFactor;

    // resolveUserImagePercentRadius returns 50 when this is null; a configured 0 is kept.
    @ConfigKey("user_image_percent_radius")
    private Float userImagePercentRadius;

    @ConfigKey("ads_full_duration_enabled")
    private Boolean adsFullDurationEnabled;

    @ConfigKey("split_view_master_width")
    private Float splitViewMasterWidth;

    @ConfigKey("split_view_detail_width")
    private Float splitViewDetailWidth;

    @ConfigKey("general_show_limited_details")
    private Boolean generalShowLimitedDetails;

    @ConfigKey("general_show_minimal_details")
    private Boolean generalShowMinimalDetails;

    @ConfigKey("general_show_details")
    private Boolean generalShowDetails;

    // Ignored whenever the account config reports linear enabled in the country; see
    // isAssetsShowDetails.
    @ConfigKey("assets_show_details")
    private Boolean assetsShowDetails;

    @ConfigKey("tab_stripe_enabled")
    private Boolean tabStripeEnabled;

    @ConfigKey("tab_height")
    private Integer tabHeight;

    @ConfigKey("tab_background")
    private String tabBackground;

    @ConfigKey("tab_back_extension")
    private Float tabBackExtension;

    @ConfigKey("tab_back_extension_tablet")
    private Float tabBackExtensionTablet;

    @ConfigKey("tab_use_overlay")
    private Boolean tabUseOverlay;

    @ConfigKey("tab_hide_title")
    private Boolean tabHideTitle;

    @ConfigKey("tab_tint")
    private String tabTint;

    @ConfigKey("nav_tint")
    private String navTint;

    @ConfigKey("nav_background")
    private String navBackground;

    @ConfigKey("nav_background_height")
    private Float navBackgroundHeight;

    @ConfigKey("nav_controller_background_color")
    private String navControllerBackgroundColor;

    @ConfigKey("nav_logo_alignment")
    private String navLogoAlignment;

    @ConfigKey("nav_stripe_color")
    private String navStripeColor;

    @ConfigKey("nav_stripe_enabled")
    private Boolean navStripeEnabled;

    @ConfigKey("nav_stripe_height")
    private Float navStripeHeight;

    @ConfigKey("nav_title_alignment")
    private String navTitleAlignment;

    @ConfigKey("nav_title_color")
    private String navTitleColor;

    @ConfigKey("nav_title_font")
    private String navTitleFont;

    @ConfigKey("nav_title_font_size")
    private String navTitleFontSize;

    @ConfigKey("content_thumb_width")
    private Integer contentThumbWidth;

    @ConfigKey("content_thumb_radius")
    private Integer contentThumbRadius;

    @ConfigKey("content_thumb_slider_width")
    private Integer contentThumbSliderWidth;

    @ConfigKey("content_thumb_slider_radius")
    private Integer contentThumbSliderRadius;

    @ConfigKey("character_thumb_width")
    private Integer characterThumbWidth;

    @ConfigKey("tv_profile_overlay_width")
    private Integer tvProfileOverlayWidth;

    // Kept as a string; resolveAvatarThumbWidth accepts it only when every character is a digit.
    @ConfigKey("avatar_thumb_width")
    private String avatarThumbWidth;

    @ConfigKey("menu_row_height")
    private Float menuRowHeight;

    @ConfigKey("menu_section_divider_height")
    private Float menuSectionDividerHeight;

    @ConfigKey("menu_account_row_height")
    private Float menuAccountRowHeight;

    @ConfigKey("menu_title_enabled")
    private Boolean menuTitleEnabled;

    @ConfigKey("menu_title_font_size")
    private String menuTitleFontSize;

    @ConfigKey("menu_width")
    private Float menuWidth;

    // Read by resolveMenuBackgroundColor, which resolveStatsBackgroundColor uses as its fallback,
    // so one unset key affects both.
    @ConfigKey("menu_background_color")
    private String menuBackgroundColor;

    @ConfigKey("menu_cell_background_color")
    private String menuCellBackgroundColor;

    // Second choice in resolveMessageTextColor, tried only when messageTextColor is null.
    @ConfigKey("menu_cell_text_color")
    private String menuCellTextColor;

    @ConfigKey("menu_indicator_color")
    private String menuIndicatorColor;

    // When null, getMenuCellFont returns appPrimaryFont instead.
    @ConfigKey("menu_cell_font")
    private String menuCellFont;

    @ConfigKey("menu_cell_font_size")
    private String menuCellFontSize;

    @ConfigKey("menu_account_cell_background_color")
    private String menuAccountCellBackGroundColor;

    @ConfigKey("menu_section_divider_color")
    private String menuSectionDividerColor;

    @ConfigKey("menu_section_icons_enabled")
    private Boolean menuSectionIconsEnabled;

    @ConfigKey("menu_section_title_color")
    private String menuSectionTitleColor;

    // getWaterMarkOpacity returns 0.25 when this is null.
    @ConfigKey("watermark_opacity")
    private Float waterMarkOpacity;

    @ConfigKey("disable_watermark")
    private Boolean disableWaterMark;

    @ConfigKey("linear_header_background_color")
    private String linearHeaderBackgroundColor;

    @ConfigKey("login_icon_enabled")
    private Boolean loginIconEnabled;

    @ConfigKey("news_type_icons_enabled")
    private Boolean newsTypeIconEnabled;

    // Must be null, empty or six hex digits with optional '#' and surrounding spaces; any other
    // form makes resolveFeedCellPackageDetailsColor throw.
    @ConfigKey("feed_cell_package_details_color")
    private String feedCellPackageDetailsColor;

    // An empty or null value makes resolveFeedCellPackageDetailsTextColor use the parsed secondary
    // colour.
    @ConfigKey("feed_cell_package_details_text_color")
    private String feedCellPackageDetailsTextColor;

    @ConfigKey("feed_cell_package_details_font_color")
    private String feedCellPackageDetailsFontColor;

    @ConfigKey("shadow_color")
    private String shadowColor;

    @ConfigKey("shadow_offset")
    private Float shadowOffset;

    @ConfigKey("shadow_opacity")
    private Float shadowOpacity;

    @ConfigKey("shadow_radius")
    private Integer shadowRadius;

    @ConfigKey("focus_border_color")
    private String focusBorderColor;

    // Read two ways: getContentSelectedBorderWidth passes it through dpToPx as an int, while
    // getFocusBorderThickness returns the raw float.
    @ConfigKey("focus_border_thickness")
    private Float focusBorderThickness;

    @ConfigKey("form_row_button_height")
    private Float formRowButtonHeight;

    @ConfigKey("form_row_field_height")
    private Float formRowFieldHeight;

    @ConfigKey("form_row_text_height")
    private Float formRowTextHeight;

    @ConfigKey("form_row_textview_height")
    private Float formRowTextViewHeight;

    @ConfigKey("collection_items_per_row_standard")
    private Float collectionItemsPerRowStandard;

    @ConfigKey("collection_items_per_row_square")
    private Float collectionItemsPerRowSquare;

    @ConfigKey("collection_items_per_row_widescreen")
    private Float collectionItemsPerRowWidescreen;

    @ConfigKey("collection_items_per_row_poster")
    private Float collectionItemsPerRowPoster;


    @ConfigKey("collection_items_per_row_standard_tablet")
    private Float collectionItemsPerRowStandardTablet;

    @ConfigKey("collection_items_per_row_square_tablet")
    private Float collectionItemsPerRowSquareTablet;

    @ConfigKey("collection_items_per_row_widescreen_tablet")
    private Float collectionItemsPerRowWidescreenTablet;

    @ConfigKey("collection_items_per_row_poster_tablet")
    private Float collectionItemsPerRowPosterTablet;

    @ConfigKey("collection_items_per_row_standard_tv")
    private Float collectionItemsPerRowStandardTv;

    @ConfigKey("collection_items_per_row_square_tv")
    private Float collectionItemsPerRowSquareTv;

    @ConfigKey("collection_items_per_row_widescreen_tv")
    private Float collectionItemsPerRowWidescreenTv;

    // The four TV items-per-row values are returned as raw floats by their getters, 0 when unset,
    // so a fractional count such as 3.5 passes through.
    @ConfigKey("collection_items_per_row_poster_tv")
    private Float collectionItemsPerRowPosterTv;


    @ConfigKey("collection_margin")
    private Float collectionMargin;

    @ConfigKey("collection_cell_details_enabled")
    private Boolean collectionCellDetailsEnabled;

    @ConfigKey("emphasized_text_underline_thickness")
    private Integer emphasizedTextUnderlineThickness;

    @ConfigKey("empty_controller_indicator_color")
    private String emptyControllerIndicatorColor;

    @ConfigKey("enable_quick_post")
    private Boolean enableQuickPost;

    @ConfigKey("buffering_indicator_enabled")
    private Boolean bufferingIndicatorEnabled;

    @ConfigKey("search_show_details")
    private Boolean searchShowDetails;

    @ConfigKey("search_disable_static_back")
    private Boolean searchDisableStaticBack;

    @ConfigKey("search_bar_background_color")
    private String searchBarBackgroundColor;

    @ConfigKey("section_title_margin")
    private Float sectionTitleMargin;

    @ConfigKey("section_title_inset")
    private Float sectionTitleInset;

    @ConfigKey("section_pager_title_min_columns")
    private Integer sectionPagerTitleMinColumns;

    @ConfigKey("row_title_margin")
    private Integer rowTitleMargin;

    @ConfigKey("inline_text_font")
    private String inlineTextFont;

    @ConfigKey("inline_text_font_size")
    private String inlineTextFontSize;

    @ConfigKey("inline_text_font_color")
    private String inlineTextFontColor;

    @ConfigKey("inline_text_background_color")
    private String inlineTextBackgroundColor;

    @ConfigKey("inline_text_row_height_factor")
    private Float inlineTextRowHeightFactor;

    @ConfigKey("overlay_text_font")
    private String overlayTextFont;

    @ConfigKey("overlay_text_font_size")
    private String overlayTextFontSize;

    @ConfigKey("overlay_text_font_color")
    private String overlayTextFontColor;

    @ConfigKey("overlay_text_background_color")
    private String overlayTextBackgroundColor;

    @ConfigKey("button_disabled_lower_gradient")
    private String buttonDisabledLowerGradient;

    @ConfigKey("button_disabled_upper_gradient")
    private String buttonDisabledUpperGradient;

    @ConfigKey("button_enabled_lower_gradient")
    private String buttonEnabledLowerGradient;

    @ConfigKey("button_enabled_upper_gradient")
    private String buttonEnabledUpperGradient;

    @ConfigKey("landscape_header_height_factor")
    private Float landscapeHeaderHeightFactor;

    @ConfigKey("video_pause_overlay_background_color")
    private String videoPauseOverlayBackgroundColor;

    @ConfigKey("video_small_back_button_enabled")
    private Boolean videoSmallBackButtonEnabled;

    @ConfigKey("slider_details_enabled")
    private Boolean sliderDetailsEnabled;

    @ConfigKey("feature_button_ratio")
    private Float featureButtonRatio;

    @ConfigKey("disable_finish_view_suggestions")
    private Boolean disableFinishViewSuggestions;

    @ConfigKey("downloads_icon_enabled")
    private Boolean downloadsIconEnabled;

    // resolveEdgeMargin reads this, and resolvePostSpacing falls back to that result when
    // postSpacing is null.
    @ConfigKey("edge_margin")
    private Float edgeMargin;

    @ConfigKey("epg_cell_divider_enabled")
    private Boolean epgCellDividerEnabled;

    @ConfigKey("epg_row_divider_enabled")
    private Boolean epgRowDividerEnabled;

    @ConfigKey("epg_cell_divider_thickness")
    private Integer epgCellDividerThickness;

    @ConfigKey("epg_row_divider_color")
    private String epgRowDividerColor;

    // resolveDividerHeight reads this, and resolveNavStripeHeight uses that result when
    // navStripeHeight is null.
    @ConfigKey("divider_height")
    private Float dividerHeight;

    @ConfigKey("force_uppercase_row_titles")
    private Boolean forceUppercaseRowTitles;

    @ConfigKey("force_widescreen_assets_thumbnails")
    private Boolean forceWideScreenAssetsThumbnails;

    @ConfigKey("gamification_state_overlay_enabled")
    private Boolean gamificationStateOverlayEnabled;

    // The gridded EPG integers are returned by their resolvers as configured, with no dpToPx; each
    // null falls back to its own fixed number.
    @ConfigKey("gridded_epg_channel_number_width")
    private Integer griddedEPGChannelNumberWidth;

    @ConfigKey("gridded_epg_channel_number_width_tablet")
    private Integer griddedEPGChannelNumberWidthTablet;

    @ConfigKey("gridded_epg_channel_number_width_tv")
    private Integer griddedEPGChannelNumberWidthTV;

    @ConfigKey("gridded_epg_schedule_header_block_duration")
    private Integer griddedEPGScheduleHeaderBlockDuration;

    @ConfigKey("gridded_epg_hour_width")
    private Integer griddedEPGHourWidth;

    @ConfigKey("gridded_epg_hour_width_tablet")
    private Integer griddedEPGHourWidthTablet;

    @ConfigKey("gridded_epg_hour_width_tv")
    private Integer griddedEPGHourWidthTV;

    @ConfigKey("gridded_epg_max_days")
    private Integer griddedEPGMaxDays;

    @ConfigKey("gridded_epg_max_rows")
    private Integer griddedEPGMaxRows;

    @ConfigKey("gridded_epg_max_scroll_rows")
    private Integer griddedEPGMaxScrollRows;

    @ConfigKey("gridded_epg_minimum_cell_width")
    private Integer griddedEPGMinimumCellWidth;

    @ConfigKey("gridded_epg_schedule_header_background_color")
    private String griddedEPGScheduleHeaderBackgroundColor;

    @ConfigKey("gridded_epg_schedule_header_block_fill_color")
    private String griddedEPGScheduleHeaderBlockFillColor;

    @ConfigKey("gridded_epg_schedule_header_height")
    private Integer griddedEPGScheduleHeaderHeight;

    @ConfigKey("home_row_title_color")
    private String homeRowTitleColor;

    @ConfigKey("home_row_title_font")
    private String homeRowTitleFont;

    @ConfigKey("home_row_title_font_size")
    private String homeRowTitleFontSize;

    @ConfigKey("home_item_details_color")
    private String homeItemDetailsColor;

    @ConfigKey("italic_content_fonts_enabled")
    private Boolean italicContentFontsEnabled;

    @ConfigKey("leaderboard_show_rank")
    private Boolean leaderboardShowRank;

    @ConfigKey("leaderboard_show_level")
    private Boolean leaderboardShowLevel;

    // Read by shouldUseLightStyle, which decides between the two text colours in
    // resolveProductTextColor.
    @ConfigKey("linear_use_light_style")
    private Boolean linearUseLightStyle;

    @ConfigKey("assets_use_light_style")
    private Boolean assetUseLightStyle;

    @ConfigKey("assets_header_color")
    private String assetsHeaderColor;

    @ConfigKey("assets_text_color")
    private String assetsTextColor;

    @ConfigKey("assets_background_color")
    private String assetsBackgroundColor;

    @ConfigKey("assets_group_background_color")
    private String assetsGroupBackgroundColor;

    @ConfigKey("post_reactions_bar_enabled")
    private Boolean postReactionsBarEnabled;

    @ConfigKey("post_background_color")
    private String postBackgroundColor;

    @ConfigKey("post_status_attribute_color")
    private String postStatusAttributeColor;

    // Passed through dpToPx when set; otherwise resolvePostSpacing returns resolveEdgeMargin.
    @ConfigKey("post_spacing")
    private Integer postSpacing;

    @ConfigKey("lower_button_bar_inset")
    private Float lowerButtonBarInset;

    @ConfigKey("section_header_font")
    private String sectionHeaderFont;

    @ConfigKey("section_header_font_size")
    private String sectionHeaderFontSize;

    @ConfigKey("section_header_font_color")
    private String sectionHeaderFontColor;

    @ConfigKey("section_header_shadow_color")
    private String sectionHeaderShadowColor;

    @ConfigKey("section_header_shadow_disabled")
    private Boolean sectionHeaderShadowDisabled;

    // getSectionHeaderLogoHeight returns 7 when unset, the same number getBannerLogoHeightOptional
    // uses.
    @ConfigKey("section_header_logo_height")
    private Integer sectionHeaderLogoHeight;

    @ConfigKey("section_column_layout_spacing")
    private Float sectionColumnLayoutSpacing;

    @ConfigKey("showcase_background_color")
    private String showcaseBackgroundColor;

    @ConfigKey("showcase_page_background_color")
    private String showcasePageBackgroundColor;

    @ConfigKey("showcase_page_header_background_color")
    private String showcasePageHeaderBackgroundColor;

    @ConfigKey("showcase_page_header_text_color")
    private String showcasePageHeaderTextColor;

    @ConfigKey("showcase_page_text_color")
    private String showcasePageTextColor;

    @ConfigKey("showcase_page_spacing")
    private Integer showcasePageSpacing;

    @ConfigKey("show_season_episode_num")
    private Boolean showSeasonEpisodeNum;

    @ConfigKey("product_text_color")
    private String productTextColor;

    @ConfigKey("product_offering_terms_font_factor")
    private Float productOfferingTermsFontFactor;

    @ConfigKey("product_option_text_color")
    private String productOptionTextColor;

    @ConfigKey("product_option_background_color")
    private String productOptionBackgroundColor;

    @ConfigKey("player_hide_controls")
    private Boolean playerHideControls;

    @ConfigKey("player_rating_disabled")
    private Boolean playerRatingDisabled;

    @ConfigKey("show_userlist_overlay")
    private Boolean showUserlistOverlay;

    @ConfigKey("show_playlist_overlay")
    private Boolean showPlaylistOverlay;

    @ConfigKey("show_language")
    private Boolean showLanguage;

    @ConfigKey("show_ad_count")
    private Boolean showAdCount;

    // resolveCuesHelpOverlayShowCount returns 0 when unset, so null and an explicit 0 look the
    // same to callers.
    @ConfigKey("cues_help_overlay_show_count")
    private Integer cuesHelpOverlayShowCount;

    @ConfigKey("video_detailed_pause_overlay_enabled")
    private Boolean videoDetailedPauseOverlayEnabled;

    @ConfigKey("show_results_poll_state_overlay")
    private Boolean showResultsPollStateOverlay;

    @ConfigKey("video_show_pause_overlay_on_load")
    private Boolean videoShowPauseOverlayOnLoad;

    @ConfigKey("pager_control_enabled")
    private Boolean pagerControlEnabled;

    @ConfigKey("pager_header_background_color")
    private String pagerHeaderBackgroundColor;

    @ConfigKey("pager_header_shadow_color")
    private String pagerHeaderShadowColor;

    @ConfigKey("pager_header_color")
    private String pagerHeaderColor;

    @ConfigKey("pager_header_text_color")
    private String pagerHeaderTextColor;

    @ConfigKey("pager_header_dimmed_text_color")
    private String pagerHeaderDimmedTextColor;

    @ConfigKey("pager_header_divider_color")
    private String pagerHeaderDividerColor;

    @ConfigKey("pager_header_divider_height")
    private Integer pagerHeaderDividerHeight;

    @ConfigKey("pager_header_arrows_enabled")
    private Boolean pagerHeaderArrowEnabled;

    @ConfigKey("pager_header_highlight_bar_enabled")
    private Boolean pagerHeaderHighlightBarEnabled;

    @ConfigKey("pager_force_uppercase_titles")
    private Boolean pagerForceUppercaseTitles;

    @ConfigKey("message_header_background_color")
    private String messageHeaderBackgroundColor;

    @ConfigKey("message_options_background_color")
    private String messageOptionsBackgroundColor;

    @ConfigKey("message_text_color")
    private String messageTextColor;

    // One of two inputs to getDisableFeatureNextPrevious; a non-null user from AccountManager
    // turns the feature off even when this is false or null.
    @ConfigKey("disable_feature_next_previous")
    private Boolean disableFeatureNextPrevious;

    @ConfigKey("stats_background_color")
    private String statsBackgroundColor;

    @ConfigKey("stats_dividers_enabled")
    private Boolean statsDividersEnabled;

    @ConfigKey("stats_header_level_name_disabled")
    private Boolean statsHeaderLevelNameDisabled;

    @ConfigKey("stats_header_progress_details_enabled")
    private Boolean statsHeaderProgressDetailsEnabled;

    @ConfigKey("slider_title_overlay_enabled")
    private Boolean sliderTitleOverlayEnabled;

    @ConfigKey("slider_title_overlay_color")
    private String sliderTitleOverlayColor;

    @ConfigKey("slider_width_tablet")
    private Integer sliderWidthTablet;

    @ConfigKey("content_header_background_color")
    private String contentHeaderBackgroundColor;

    @ConfigKey("content_details_disable_subtitle")
    private Boolean contentDetailsDisableSubtitle;

    @ConfigKey("content_details_disable_progress_bar")
    private Boolean contentDetailsDisableProgressBar;

    @ConfigKey("details_title_autoresize_disabled")
    private Boolean detailsTitleAutoresizeDisabled;

    // isBannerEnabled also requires that DeviceUtils does not report a tablet.
    @ConfigKey("banner_enabled")
    private Boolean bannerEnabled;

    @ConfigKey("banner_height")
    private Float bannerHeight;

    // Wrapped in an Optional by getBannerLogoHeightOptional, which supplies 7 when this is null.
    @ConfigKey("banner_logo_height")
    private Integer bannerLogoHeight;

    @ConfigKey("banner_background_color")
    private String bannerBackgroundColor;

    @ConfigKey("banner_gradient_enabled")
    private Boolean bannerGradientEnabled;

    @ConfigKey("banner_gradient_color")
    private String bannerGradientColor;

    @ConfigKey("banner_gradient_allow_background")
    private Boolean bannerGradientAllowBackground;

    @ConfigKey("banner_details_opacity_disabled")
    private Boolean bannerDetailsOpacityDisabled;

    @ConfigKey("button_text_shadow_enabled")
    private Boolean buttonTextShadowEnabled;

    // One of the few flags whose null reads as true; only an explicit false disables it.
    @ConfigKey("category_color_strip_enabled")
    private Boolean categoryColorStripeEnabled;

    @ConfigKey("category_spacing")
    private Integer categorySpacing;

    @ConfigKey("table_row_margin")
    private Float tableRowMargin;

    @ConfigKey("table_row_standard_height")
    private Float tableRowStandardHeight;

    @ConfigKey("table_row_widescreen_height")
    private Float tableRowWideScreenHeight;

    @ConfigKey("table_row_square_height")
    private Float tableRowSquareHeight;

    @ConfigKey("table_row_poster_height")
    private Float tableRowPosterHeight;

    @ConfigKey("table_row_standard_height_tablet")
    private Float tableRowStandardHeightTablet;

    @ConfigKey("table_row_widescreen_height_tablet")
    private Float tableRowWideScreenHeightTablet;

    @ConfigKey("table_row_square_height_tablet")
    private Float tableRowSquareHeightTablet;

    @ConfigKey("table_row_poster_height_tablet")
    private Float tableRowPosterHeightTablet;

    @ConfigKey("table_row_standard_height_tv")
    private Float tableRowStandardHeightTv;

    @ConfigKey("table_row_widescreen_height_tv")
    private Float tableRowWideScreenHeightTv;

    @ConfigKey("table_row_square_height_tv")
    private Float tableRowSquareHeightTv;

    // getTableRowPosterHeightTv adds TV_TABLE_HEIGHT_PADDING to this when it is set.
    @ConfigKey("table_row_poster_height_tv")
    private Float tableRowPosterHeightTv;

    @ConfigKey("filter_cell_height_tablet")
    private Float filterCelHeightTablet;

    @ConfigKey("filter_cell_height")
    private Float filterCellHeight;

    @ConfigKey("tv_side_menu_enabled")
    private Boolean tvSideMenuEnabled;

    @ConfigKey("tv_side_menu_spacing")
    private Integer tvSideMenuSpacing;

    @ConfigKey("tv_side_menu_inset")
    private Integer tvSideMenuInset;

    @ConfigKey("tv_side_menu_width")
    private Integer tvSideMenuWidth;

    @ConfigKey("tv_side_menu_active_width")
    private Integer tvSideMenuActiveWidth;

    // Fraction returned by resolveTvSideMenuIconWidth, 0.33f when null.
    @ConfigKey("tv_side_menu_icon_width")
    private Float tvSideMenuIconWidth;

    // getTvSideMenuVerticalAlignment returns "center" when this is null.
    @ConfigKey("tv_side_menu_vertical_alignment")
    private String tvSideMenuVerticalAlignment;

    @ConfigKey("tv_dark_blur_enabled")
    private Boolean tvDarkBlurEnabled;

    @ConfigKey("tv_header_color")
    private String tvHeaderColor;

    @ConfigKey("tv_header_divider_color")
    private String tvHeaderDividerColor;

    @ConfigKey("tv_header_top_margin")
    private Float tvHeaderTopMargin;

    @ConfigKey("tv_header_height")
    private Float tvHeaderHeight;

    @ConfigKey("tv_footer_color")
    private String tvFooterColor;

    @ConfigKey("tv_footer_divider_color")
    private String tvFooterDividerColor;

    @ConfigKey("tv_footer_height")
    private Float tvFooterHeight;

    @ConfigKey("tv_assets_footer_height")
    private Integer tvAssetsFooterHeight;

    // 15 when unset; the configured number is returned without dpToPx, as with every gridded EPG
    // resolver below.
    public int resolveGriddedEpgChannelNumberWidth() {
        return griddedEPGChannelNumberWidth != null ? griddedEPGChannelNumberWidth : 15;
    }

    // TV variant with a default of 6 instead of 15.
    public int resolveGriddedEpgChannelNumberWidthTv() {
        return griddedEPGChannelNumberWidthTV != null ? griddedEPGChannelNumberWidthTV : 6;
    }

    // 30 when unset; the number is returned as configured.
    public int resolveGriddedEpgScheduleHeaderBlockDuration() {
        return griddedEPGScheduleHeaderBlockDuration != null ? griddedEPGScheduleHeaderBlockDuration : 30;
    }

    // 3 when unset; null is the only case that triggers the default, so a configured 0 is returned
    // as 0.
    public int resolveGriddedEpgMaxDays() {
        return griddedEPGMaxDays != null ? griddedEPGMaxDays : 3;
    }

    // 100 when unset.
    public int resolveGriddedEpgMaxRows() {
        return griddedEPGMaxRows != null ? griddedEPGMaxRows : 100;
    }

    // 10 when unset, a tenth of the max rows default of 100.
    public int resolveGriddedEpgMaxScrollRows() {
        return griddedEPGMaxScrollRows != null ? griddedEPGMaxScrollRows : 10;
    }

    // 10 when unset.
    public int resolveGriddedEpgMinimumCellWidth() {
        return griddedEPGMinimumCellWidth != null ? griddedEPGMinimumCellWidth : 10;
    }

    // 50 when unset; the TV variant below defaults to 40.
    public int resolveGriddedEpgHourWidth() {
        return griddedEPGHourWidth != null ? griddedEPGHourWidth : 50;
    }

    public int resolveGriddedEpgHourWidthTV() {
        return griddedEPGHourWidthTV != null ? griddedEPGHourWidthTV : 40;
    }

    // 5 when unset, returned without dpToPx.
    public int resolveGriddedEpgScheduleHeaderHeight() {
        return griddedEPGScheduleHeaderHeight != null ? griddedEPGScheduleHeaderHeight : 5;
    }

    // Returns the raw integer, 50 when unset, while tab height, slider width and other sizes in
    // this class go through dpToPx.
    public int resolveTvSideMenuActiveWidth() {
        return tvSideMenuActiveWidth != null ? tvSideMenuActiveWidth : 50;
    }

    // A configured 0 stays 0, because only null selects the 0.33f default.
    public float resolveTvSideMenuIconWidth() {
        return tvSideMenuIconWidth != null ? tvSideMenuIconWidth : 0.33f;
    }

    public int resolveTvSideMenuSpacing() {
        return tvSideMenuSpacing != null ? tvSideMenuSpacing : 1;
    }

    // Null and 0 give the same result here, so callers cannot tell an unset inset from a
    // configured zero.
    public int resolveTvSideMenuInset() {
        return tvSideMenuInset != null ? tvSideMenuInset : 0;
    }

    // 10 when unset, returned without dpToPx.
    public int resolveTvSideMenuWidth() {
        return tvSideMenuWidth != null ? tvSideMenuWidth : 10;
    }

    public float resolveUserImagePercentRadius() {
        return userImagePercentRadius != null ? userImagePercentRadius : 50;
    }

    public int resolveCuesHelpOverlayShowCount() {
        return cuesHelpOverlayShowCount != null ? cuesHelpOverlayShowCount : 0;
    }

    // A set postSpacing goes through dpToPx; otherwise the edge margin is returned. The orElse
    // argument is evaluated before the Optional is checked, so resolveEdgeMargin runs on every
    // call and its result is discarded when postSpacing is set.
    public int resolvePostSpacing() {
        return Optional.ofNullable(postSpacing).map(ViewUtils::dpToPx).orElse(resolveEdgeMargin());
    }

    // 0.7f when unset.
    public float resolveProductOfferingTermsFontFactor() {
        return productOfferingTermsFontFactor != null ? productOfferingTermsFontFactor : 0.7f;
    }

    public boolean getSliderDetailsEnabled() {
        // The configured value is ignored; slider details stay disabled.
        return false;
    }

    // Reads the account config through AccountManager.getConfig, an Optional; with no config
    // present the answer is false. The result depends on account state at call time, not on any
    // theme field.
    public final boolean isLinearEnabledInCountry() {
        return AccountManager.getConfig()
                .map(AppConfig::isLinearEnabledInCountry)
                .orElse(false);
    }

    // The linear-in-country flag is evaluated, but it does not change the result.
    public boolean getGeneralShowDetails() {
        isLinearEnabledInCountry();
        return generalShowDetails != null && generalShowDetails;
    }

    // Same shape as getGeneralShowDetails: a null or false field gives false.
    public boolean getGeneralShowLimitedDetails() {
        isLinearEnabledInCountry();
        return generalShowLimitedDetails != null && generalShowLimitedDetails;
    }

    public boolean getGeneralShowMinimalDetails() {
        isLinearEnabledInCountry();
        return generalShowMinimalDetails != null && generalShowMinimalDetails;
    }

    // dpToPx of the configured width, or 0 when unset with no conversion needed.
    public int resolveSliderWidthTablet() {
        return sliderWidthTablet != null ? ViewUtils.dpToPx(sliderWidthTablet) : 0;
    }

    // Null is tested first so dpToPx is never handed a null Integer to unbox.
    public int resolveTabHeight() {
        return tabHeight == null ? 0 : ViewUtils.dpToPx(tabHeight);
    }

    // The null check comes before the unboxing, so an unset key reads as false instead of throwing
    // NullPointerException; most boolean accessors below follow this pattern.
    public boolean getDisableAssetsStripes() {
        return disableAssetsStripes != null && disableAssetsStripes;
    }

    public boolean getDisableContentImageShadows() {
        return disableContentImageShadows != null && disableContentImageShadows;
    }

    public boolean getContentDetailsAsViewAllEnabled() {
        return contentDetailsAsViewAllEnabled != null && contentDetailsAsViewAllEnabled;
    }


    public boolean getContentDetailViewAllBorderEnabled() {
        return contentDetailViewAllBorderEnabled != null && contentDetailViewAllBorderEnabled;
    }

    // Returned as configured, without dpToPx, unlike the menu row and border sizes.
    public int resolveContentThumbWidth() {
        return contentThumbWidth != null ? contentThumbWidth : 0;
    }

    public int resolveContentThumbRadius() {
        return contentThumbRadius != null ? contentThumbRadius : 0;
    }

    public int resolveContentThumbSliderWidth() {
        return contentThumbSliderWidth != null ? contentThumbSliderWidth : 0;
    }

    // Three cases in order: null gives the text colour at alpha factor 0.1 through
    // ViewUtils.colorWithAlpha, an empty string gives 0, and anything else is parsed as six hex
    // digits. The null test must come first, because TextUtils.isEmpty also returns true for null
    // and would otherwise hide the text colour fallback.
    public int resolveFeedCellPackageDetailsColor() {
        if (feedCellPackageDetailsColor == null) {
            return ViewUtils.colorWithAlpha(resolveTextColor(), 0.1f);
        }
        if (TextUtils.isEmpty(feedCellPackageDetailsColor)) {
            return 0;
        }
        // Spaces and '#' are stripped before the hex is measured and parsed. Only six hex digits
        // pass, so "#AARRGGBB" or a three-digit form goes to the exception below, not to a default.
        String color = feedCellPackageDetailsColor.trim().replaceAll("#", "");
        if (color.length() == 6) { // 3 bytes
            // Alpha is Math.round(255 * 0.1f) = Math.round(25.5) = 26, so a configured "FF0000"
            // comes back as Color.argb(26, 255, 0, 0) whatever alpha the theme might want.
            int alpha = Math.round(255 * 0.1f);
            // The '#' stripped above is put back for Color.parseColor, which throws
            // IllegalArgumentException on non-hex input such as "GGGGGG".
            int rgb = Color.parseColor("#" + color);
            return Color.argb(alpha, Color.red(rgb), Color.green(rgb), Color.blue(rgb));
        } else {
            // Every length other than six arrives here, including a whitespace-only value that
            // passed TextUtils.isEmpty but trims to an empty string.
            throw new IllegalArgumentException(
                    "Unknown color: " + feedCellPackageDetailsColor + ". Supported format are: #RRGGBB"
            );
        }
    }

    // Needs a non-empty, all-digit string: "48" gives dpToPx(48), while "", "4.5", " 48" or "-4"
    // give 0. A digit string too long for an int still reaches Integer.parseInt and throws
    // NumberFormatException.
    public int resolveAvatarThumbWidth() {
        return !TextUtils.isEmpty(avatarThumbWidth) && TextUtils.isDigitsOnly(avatarThumbWidth)
                ? ViewUtils.dpToPx(Integer.parseInt(avatarThumbWidth)) : 0;
    }
    // dpToPx of the configured width, 0 when unset.
    public int resolveTvProfileOverlayWidth() {
        return tvProfileOverlayWidth != null ? ViewUtils.dpToPx(tvProfileOverlayWidth) : 0;
    }

    public int resolveMenuRowHeight() {
        return menuRowHeight == null ? 0 : ViewUtils.dpToPx(menuRowHeight);
    }

    // Null reads as false, so the menu title is off unless the key is present and true.
    public boolean resolveMenuTitleEnabled() {
        return menuTitleEnabled != null && menuTitleEnabled;
    }

    // dpToPx when set, else 0.
    public int resolveMenuSectionDividerHeight() {
        return menuSectionDividerHeight != null ? ViewUtils.dpToPx(menuSectionDividerHeight) : 0;
    }

    public int resolveContentBorderThickness() {
        return contentBorderThickness != null ? ViewUtils.dpToPx(contentBorderThickness) : 0;
    }

    // Hands the field straight to ViewUtils.parseColor, null included; how an unset colour turns
    // out is decided there, and the other direct parseColor accessors behave the same.
    public int resolveContentBorderColor() {
        return ViewUtils.parseColor(contentBorderColor);
    }

    public int resolveMenuAccountRowHeight() {
        return menuAccountRowHeight != null ? ViewUtils.dpToPx(menuAccountRowHeight) : 0;
    }

    public int resolveMenuCellBackgroundColor() {
        return ViewUtils.parseColor(menuCellBackgroundColor);
    }

    public int resolveFocusBorderColor() {
        return ViewUtils.parseColor(focusBorderColor);
    }

    // dpToPx of the margin, or 0 when unset.
    public int resolveCollectionMargin() {
        return collectionMargin != null ? ViewUtils.dpToPx(collectionMargin) : 0;
    }

    public boolean getCollectionCellDetailsEnabled() {
        return collectionCellDetailsEnabled != null && collectionCellDetailsEnabled;
    }

    // Integer thickness through dpToPx, 0 when unset.
    public int resolveEmphasizedTextUnderlineThickness() {
        return emphasizedTextUnderlineThickness != null ? ViewUtils.dpToPx(emphasizedTextUnderlineThickness) : 0;
    }

    public boolean getBufferingIndicatorEnabled() {
        return bufferingIndicatorEnabled != null && bufferingIndicatorEnabled;
    }

    public boolean getSearchDisableStaticBack() {
        return searchDisableStaticBack != null && searchDisableStaticBack;
    }

    // parseColorOrDefault receives the fallback, here Color.BLACK; which inputs count as missing
    // is decided inside ViewUtils.
    public int resolveSectionHeaderShadowColor() {
        return ViewUtils.parseColorOrDefault(sectionHeaderShadowColor, Color.BLACK);
    }

    // Only null selects white; an empty string still goes to parseColor, unlike the
    // TextUtils.isEmpty checks in the pager header resolvers below.
    public int resolveProductOptionBackgroundColor() {
        return Optional.ofNullable(productOptionBackgroundColor).map(ViewUtils::parseColor).orElse(Color.WHITE);
    }

    // TextUtils.isEmpty treats null and "" alike, so either returns the constant 0x88000000
    // without calling parseColor.
    public int resolvePagerHeaderColor() {
        if (TextUtils.isEmpty(pagerHeaderColor)) {
            return 0x88000000;
        }
        return ViewUtils.parseColor(pagerHeaderColor);
    }

    // A missing divider colour becomes Color.TRANSPARENT rather than a parsed value.
    public int resolvePagerHeaderDividerColor() {
        if (TextUtils.isEmpty(pagerHeaderDividerColor)) {
            return Color.TRANSPARENT;
        }
        return ViewUtils.parseColor(pagerHeaderDividerColor);
    }

    // Null or empty falls back to the parsed text colour.
    public int resolvePagerHeaderTextColor() {
        if (TextUtils.isEmpty(pagerHeaderTextColor)) {
            return resolveTextColor();
        }
        return ViewUtils.parseColor(pagerHeaderTextColor);
    }

    // When unset, the dimmed colour is derived from the text colour with alpha factor 0.5, so it
    // follows any change to textColor.
    public int resolvePagerHeaderDimmedTextColor() {
        if (TextUtils.isEmpty(pagerHeaderDimmedTextColor)) {
            return ViewUtils.colorWithAlpha(resolveTextColor(), 0.5f);
        }
        return ViewUtils.parseColor(pagerHeaderDimmedTextColor);
    }

    public int resolveMessageHeaderBackgroundColor() {
        return ViewUtils.parseColorOrDefault(messageHeaderBackgroundColor, Color.WHITE);
    }

    // The default is an argument, so resolveAppColor and colorWithAlpha run on every call, even
    // when messageOptionsBackgroundColor is set.
    public int resolveMessageOptionsBackgroundColor() {
        return ViewUtils.parseColorOrDefault(messageOptionsBackgroundColor,
                ViewUtils.colorWithAlpha(resolveAppColor(), 0.6f));
    }

    // Falls back to resolveMenuBackgroundColor, which itself falls back to 0x88000000 when
    // menuBackgroundColor is empty, so two unset keys end at that constant.
    public int resolveStatsBackgroundColor() {
        return ViewUtils.parseColorOrDefault(statsBackgroundColor, resolveMenuBackgroundColor());
    }
    public int resolveSliderTitleOverlayColor() {
        return ViewUtils.parseColor(sliderTitleOverlayColor);
    }

    public int resolveNavBackgroundHeight() {
        return navBackgroundHeight != null ? ViewUtils.dpToPx(navBackgroundHeight) : 0;
    }

    // The default 1 is returned as is, not passed through dpToPx the way a configured value is;
    // resolvePostSpacing inherits this default.
    public int resolveEdgeMargin() {
        return edgeMargin != null ? ViewUtils.dpToPx(edgeMargin) : 1;
    }

    public int resolveDividerHeight() {
        return dividerHeight != null ? ViewUtils.dpToPx(dividerHeight) : 0;
    }

    // dpToPx of the standard row height, 0 when unset; the square, poster and widescreen resolvers
    // below follow the same rule.
    public int resolveTableRowStandardHeight() {
        return tableRowStandardHeight == null ? 0 : ViewUtils.dpToPx(tableRowStandardHeight);
    }

    public int resolveTvFooterColor() {
        return ViewUtils.parseColor(tvFooterColor);
    }
    // dpToPx of the footer height, or 0 when unset.
    public int resolveTvFooterHeight() {
        return tvFooterHeight == null ? 0 : ViewUtils.dpToPx(tvFooterHeight);
    }

    public int resolveTvHeaderDividerColor(){
        return ViewUtils.parseColor(tvHeaderDividerColor);
    }

    // dpToPx of the top margin, or 0 when unset.
    public int resolveTvHeaderTopMargin() {
        return tvHeaderTopMargin == null ? 0 : ViewUtils.dpToPx(tvHeaderTopMargin);
    }

    // Raw ratio, 0 when unset.
    public float getElementsCornerRadiusRatio() {
        return elementsCornerRadiusRatio != null ? elementsCornerRadiusRatio : 0;
    }

    // Raw string, null when unset; resolveTextColor is the parsed form.
    public String getTextColor() {
        return textColor;
    }

    // The font getters below return the configured strings untouched, null when unset;
    // resolveAppPagerTitleFontSize is the only accessor here that parses a font size.
    public String getAppPrimaryFont() {
        return appPrimaryFont;
    }

    public String getAppPrimaryFontSize() {
        return appPrimaryFontSize;
    }

    public String getAppPrimaryFontColor() {
        return appPrimaryFontColor;
    }

    public String getAppPrimaryItalicFont() {
        return appPrimaryItalicFont;
    }

    public String getAppSecondaryFont() {
        return appSecondaryFont;
    }

    public String getAppSecondaryFontSize() {
        return appSecondaryFontSize;
    }

    public String getAppSecondaryFontColor() {
        return appSecondaryFontColor;
    }

    public String getAppSecondaryItalicFont() {
        return appSecondaryItalicFont;
    }

    public String getAppPagerTitleFontSize() {
        return appPagerTitleFontSize;
    }

    public String getAppErrorFont() {
        return appErrorFont;
    }

    public String getAppErrorFontSize() {
        return appErrorFontSize;
    }

    public String getAppErrorFontColor() {
        return appErrorFontColor;
    }

    public String getAppBannerFont() {
        return appBannerFont;
    }

    public String getAppBannerFontSize() {
        return appBannerFontSize;
    }

    public String getAppBannerFontColor() {
        return appBannerFontColor;
    }

    public String getAppBannerDetailsFont() {
        return appBannerDetailsFont;
    }

    public int resolveShadowColor() {
        return ViewUtils.parseColor(shadowColor);
    }

    public String getHomeRowTitleColor() {
        return homeRowTitleColor;
    }

    public String getHomeRowTitleFont() {
        return homeRowTitleFont;
    }

    public String getHomeRowTitleFontSize() {
        return homeRowTitleFontSize;
    }

    // Only null selects the text colour; an empty homeRowTitleColor still goes to parseColor.
    public int resolveHomeRowTitleColor() {
        return homeRowTitleColor != null ? ViewUtils.parseColor(homeRowTitleColor) : resolveTextColor();
    }

    // Same null-only rule as the home row title colour.
    public int resolveHomeItemDetailsColor() {
        return homeItemDetailsColor != null ? ViewUtils.parseColor(homeItemDetailsColor) : resolveTextColor();
    }

    public String getInlineTextFont() {
        return inlineTextFont;
    }

    public String getInlineTextFontSize() {
        return inlineTextFontSize;
    }

    public String getInlineTextFontColor() {
        return inlineTextFontColor;
    }

    // Falls back to the constant 0xaa000000, the same default as the overlay text background.
    public int resolveInlineTextBackgroundColor() {
        return ViewUtils.parseColorOrDefault(inlineTextBackgroundColor, 0xaa000000);
    }

    // 2 when unset; a configured 0 is returned as 0.
    public float getInlineTextRowHeightFactor() {
        return inlineTextRowHeightFactor == null ? 2 : inlineTextRowHeightFactor;
    }

    public String getOverlayTextFont() {
        return overlayTextFont;
    }

    public String getOverlayTextFontSize() {
        return overlayTextFontSize;
    }

    public String getOverlayTextFontColor() {
        return overlayTextFontColor;
    }

    // Shares the 0xaa000000 default with resolveInlineTextBackgroundColor.
    public int resolveOverlayTextBackgroundColor() {
        return ViewUtils.parseColorOrDefault(overlayTextBackgroundColor, 0xaa000000);
    }

    public int resolveButtonDisabledLowerGradient() {
        return ViewUtils.parseColor(buttonDisabledLowerGradient);
    }

    public int resolveButtonDisabledUpperGradient() {
        return ViewUtils.parseColor(buttonDisabledUpperGradient);
    }

    public int resolveButtonEnabledLowerGradient() {
        return ViewUtils.parseColor(buttonEnabledLowerGradient);
    }

    public int resolveButtonEnabledUpperGradient() {
        return ViewUtils.parseColor(buttonEnabledUpperGradient);
    }

    // 0.4f when unset.
    public float getLandscapeHeaderHeightFactor() {
        return landscapeHeaderHeightFactor == null ? 0.4f : landscapeHeaderHeightFactor;
    }

    public int resolveVideoPauseOverlayBackgroundColor() {
        return ViewUtils.parseColor(videoPauseOverlayBackgroundColor);
    }

    // Either input disables the feature: a true theme flag returns at once, otherwise the answer
    // is whether AccountManager.getUser() is non-null. E.g. flag unset and a user present gives
    // true; flag unset and no user gives false.
    public boolean getDisableFeatureNextPrevious() {
        if (disableFeatureNextPrevious != null && disableFeatureNextPrevious) {
            return true;
        }
        return AccountManager.getUser() != null;
    }

    public boolean getDisableFinishViewSuggestions() {
        return disableFinishViewSuggestions != null && disableFinishViewSuggestions;
    }
    public boolean getGamificationStateOverlayEnabled() {
        return  gamificationStateOverlayEnabled != null && gamificationStateOverlayEnabled;
    }
    // 0 when unset.
    public float getFeatureButtonRatio() {
        return featureButtonRatio != null ? featureButtonRatio : 0;
    }

    public boolean getDownloadsIconEnabled() {
        return downloadsIconEnabled != null && downloadsIconEnabled;
    }

    // These table row heights go through dpToPx, whereas the TV row heights further down return
    // raw floats.
    public int resolveTableRowSquareHeight() {
        return tableRowSquareHeight != null ? ViewUtils.dpToPx(tableRowSquareHeight) : 0;
    }

    public int resolveTableRowSquareHeightTablet() {
        return tableRowSquareHeightTablet != null ? ViewUtils.dpToPx(tableRowSquareHeightTablet) : 0;
    }

    public int resolveTableRowPosterHeight() {
        return tableRowPosterHeight != null ? ViewUtils.dpToPx(tableRowPosterHeight) : 0;
    }

    public int resolveTableRowWideScreenHeight() {
        return tableRowWideScreenHeight != null ? ViewUtils.dpToPx(tableRowWideScreenHeight) : 0;
    }

    public String getNavLogoAlignment() {
        return navLogoAlignment;
    }

    // Null reads as false.
    public boolean resolveNavStripeEnabled() {
        return navStripeEnabled != null && navStripeEnabled;
    }
    // A set navStripeHeight goes through dpToPx; otherwise the divider height is used, which is
    // computed on every call because orElse takes a value.
    public int resolveNavStripeHeight() {
        return Optional.ofNullable(navStripeHeight).map(ViewUtils::dpToPx).orElse(resolveDividerHeight());
    }
    // Null or empty takes the app colour, so the stripe follows appColor unless set on its own.
    public int resolveNavStripeColor() {
        if (TextUtils.isEmpty(this.navStripeColor)) {
            return resolveAppColor();
        }
        return ViewUtils.parseColor(this.navStripeColor);
    }

    // The TV row heights return raw floats with no dpToPx; only the poster variant adds padding.
    public float getTableRowStandardHeightTv() {
        return tableRowStandardHeightTv != null ? tableRowStandardHeightTv : 0;
    }

    public float getTableRowSquareHeightTv() {
        return tableRowSquareHeightTv != null ? tableRowSquareHeightTv : 0;
    }

    // Padding applies only when set: 120 gives 123.0f, while unset stays 0 rather than 3.
    public float getTableRowPosterHeightTv() {
        return tableRowPosterHeightTv != null ? (tableRowPosterHeightTv + TV_TABLE_HEIGHT_PADDING) : 0;
    }

    public float getTableRowWideScreenHeightTv() {
        return tableRowWideScreenHeightTv != null ? tableRowWideScreenHeightTv : 0;
    }

    // 0 when unset, returned as a float.
    public float getCollectionItemsPerRowPosterTv() {
        return collectionItemsPerRowPosterTv != null ? collectionItemsPerRowPosterTv : 0;
    }

    public float getCollectionItemsPerRowSquareTv() {
        return collectionItemsPerRowSquareTv != null ? collectionItemsPerRowSquareTv : 0;
    }

    public float getCollectionItemsPerRowStandardTv() {
        return collectionItemsPerRowStandardTv != null ? collectionItemsPerRowStandardTv : 0;
    }

    public float getCollectionItemsPerRowWidescreenTv() {
        return collectionItemsPerRowWidescreenTv != null ? collectionItemsPerRowWidescreenTv : 0;
    }

    public String getNavTitleAlignment() {
        return navTitleAlignment;
    }

    // Null reads as false.
    public boolean getBannerDetailsOpacityDisabled() {
        return bannerDetailsOpacityDisabled != null && bannerDetailsOpacityDisabled;
    }

    // Only null selects the fallback, the result of resolveAppBackground, which may be a '#'
    // colour or a drawable name; an empty bannerGradientColor is returned as is.
    public String resolveBannerGradientColor(Context context) {
        return bannerGradientColor == null ? resolveAppBackground(context) : bannerGradientColor;
    }

    // When unset, the background is the text colour at alpha factor 0.1, computed on every call
    // because orElse takes a value.
    public int resolvePostBackgroundColor() {
        return Optional.ofNullable(postBackgroundColor)
                .map(ViewUtils::parseColor)
                .orElse(ViewUtils.colorWithAlpha(resolveTextColor(), 0.1f));
    }

    // Falls back to the app colour, which is also computed eagerly.
    public int resolvePostStatusAttributeColor() {
        return Optional.ofNullable(postStatusAttributeColor)
                .map(ViewUtils::parseColor)
                .orElse(resolveAppColor());
    }

    public int resolveAssetsHeaderColor() {
        return ViewUtils.parseColor(assetsHeaderColor);
    }


    // Picks the raw string first and parses once; when both assetsTextColor and textColor are
    // null, parseColor receives null.
    public int resolveAssetsTextColor() {
        return ViewUtils.parseColor(assetsTextColor == null ? textColor : assetsTextColor);
    }

    // 0xdd000000 when unset, the same default as the group background below.
    public int resolveAssetsBackgroundColor() {
        return ViewUtils.parseColorOrDefault(assetsBackgroundColor, 0xdd000000);
    }

    public int resolveAssetsGroupBackgroundColor() {
        return ViewUtils.parseColorOrDefault(assetsGroupBackgroundColor, 0xdd000000);
    }

    public int resolveAppColor() {
        return ViewUtils.parseColor(appColor);
    }

    // Picks the string before parsing, so parseColor runs once either way.
    public int resolveAppColorContrasting() {
        return ViewUtils.parseColor(appColorContrasting == null ? appColor : appColorContrasting);
    }

    public int resolveAppSecondaryColor() {
        return ViewUtils.parseColor(appSecondaryColor);
    }

    // TextUtils.isEmpty treats null and "" alike, so either returns 0x88000000 without calling
    // parseColor.
    public int resolveMenuBackgroundColor() {
        if (TextUtils.isEmpty(menuBackgroundColor)) {
            return 0x88000000;
        }
        return ViewUtils.parseColor(menuBackgroundColor);
    }

    // Returns a float, but the configured offset goes through dpToPx, while getShadowOpacity and
    // getShadowRadius return raw values.
    public float getShadowOffset() {
        return shadowOffset == null ? 0 : ViewUtils.dpToPx(shadowOffset);
    }

    public float getShadowOpacity() {
        return shadowOpacity == null ? 0 : shadowOpacity;
    }

    public int getShadowRadius() {
        return shadowRadius == null ? 0 : shadowRadius;
    }

    public int resolveMenuSectionDividerColor() {
        return ViewUtils.parseColor(menuSectionDividerColor);
    }


    public String getSectionHeaderFont() {
        return sectionHeaderFont;
    }

    public String getSectionHeaderFontSize() {
        return sectionHeaderFontSize;
    }

    public String getSectionHeaderFontColor() {
        return sectionHeaderFontColor;
    }

    public boolean getSectionHeaderShadowDisabled() {
        return sectionHeaderShadowDisabled != null && sectionHeaderShadowDisabled;
    }

    // 7 when unset.
    public int getSectionHeaderLogoHeight() {
        return sectionHeaderLogoHeight != null ? sectionHeaderLogoHeight : 7;
    }

    // Falls back to the app colour, computed on every call.
    public int resolveProductOptionTextColor() {
        return Optional.ofNullable(productOptionTextColor).map(ViewUtils::parseColor).orElse(resolveAppColor());
    }

    // Central text colour; many resolvers use it as their fallback, so whatever parseColor makes
    // of textColor reaches all of them.
    public int resolveTextColor() {
        return ViewUtils.parseColor(textColor);
    }

    public int resolveTextColorLightStyle() {
        return ViewUtils.parseColor(textColorLightStyle);
    }

    // Only null selects the app colour; an empty string still goes to parseColor.
    public int resolveMenuIndicatorColor() {
        return Optional.ofNullable(menuIndicatorColor).map(ViewUtils::parseColor).orElse(resolveAppColor());
    }

    // Order: productTextColor when set, otherwise the light-style text colour if
    // shouldUseLightStyle() is true, else the normal text colour. Optional.or takes a supplier, so
    // neither text colour is parsed when productTextColor is set.
    public int resolveProductTextColor() {
        return Optional.ofNullable(productTextColor).map(ViewUtils::parseColor).or(() -> Optional.of(shouldUseLightStyle() ? resolveTextColorLightStyle() : resolveTextColor())).orElse(Color.TRANSPARENT);
    }

    public int resolveMenuSectionTitleColor() {
        return ViewUtils.parseColor(menuSectionTitleColor);
    }

    // Null reads as false.
    public boolean getTvSideMenuEnabled() {
        return tvSideMenuEnabled != null && tvSideMenuEnabled;
    }

    public boolean isRoundCorners() {
        return roundCorners != null && roundCorners;
    }

    // Same field as getFocusBorderThickness, but passed through dpToPx and returned as an int.
    public int getContentSelectedBorderWidth() {
        return focusBorderThickness == null ? 0 : ViewUtils.dpToPx(focusBorderThickness);
    }

    // Returns the boxed Integer, so callers see null when unset, unlike the int resolvers.
    public Integer getCharacterThumbWidth() {
        return characterThumbWidth;
    }

    // The collapsed side menu width; DrawerWidthMapper turns it into pixels.
    public Float getMenuCollapsedWidth() {
        return menuWidth;
    }

    public String getTvSideMenuVerticalAlignment() {
        // Only null selects "center"; an empty string is returned as is.
        return tvSideMenuVerticalAlignment == null ? "center" : tvSideMenuVerticalAlignment;
    }

    @Override
    public String toString() {
        // Gson serializes the instance fields by reflection, including any inherited from
        // ThemeBase; by default it skips static fields and null values, so the output lists only
        // the settings that are set.
        return new Gson().toJson(this);
    }

    public boolean isTabStripeEnabled() {
        return tabStripeEnabled != null && tabStripeEnabled;
    }

    public String getTabBackground() {
        return tabBackground;
    }

    public String getNavBackground() {
        return navBackground;
    }

    /** The colour behind the profile's avatar; null when the theme gives none. */
    public Integer getProfileImageColor() {
        // The boxed return type lets null through; an empty string still goes to parseColor.
        return profileImageColor == null ? null : ViewUtils.parseColor(profileImageColor);
    }

    // Looks for a drawable named appBackground plus "_tvos" in the app's own package and returns
    // that name if it exists, otherwise the configured string. A value containing '#' is never
    // looked up, nor is anything when context is null. E.g. "splash" with a splash_tvos drawable
    // gives "splash_tvos"; without one, "splash".
    public String resolveAppBackground(Context context) {
        if (context != null && appBackground != null && !appBackground.contains("#")) {
            Resources res = context.getResources();
            String resourceName = appBackground + "_tvos";
            String packageName = context.getPackageName();
            @SuppressLint("DiscouragedApi")
            int resId = res.getIdentifier(resourceName, "drawable", packageName);
            if (resId != 0) {
                return appBackground + "_tvos";
            }
        }
        return this.appBackground;
    }

    public boolean isTabUseOverlay() {
        return tabUseOverlay != null && tabUseOverlay;
    }

    // Returns a parsed colour int, not the string.
    public int getNavTint() {
        return ViewUtils.parseColor(navTint);
    }

    // Raw factor, 0 when unset.
    public float getSliderAsTableScaleFactor() {
        return sliderAsTableScaleFactor != null ? sliderAsTableScaleFactor : 0;
    }

    public boolean isStatsHeaderLevelNameDisabled() {
        return statsHeaderLevelNameDisabled != null && statsHeaderLevelNameDisabled;
    }

    public boolean isStatsHeaderProgressDetailsEnabled() {
        return statsHeaderProgressDetailsEnabled != null && statsHeaderProgressDetailsEnabled;
    }

    // Raw float, unlike getContentSelectedBorderWidth, which reads the same field through dpToPx.
    public float getFocusBorderThickness() {
        return focusBorderThickness != null ? focusBorderThickness : 0;
    }

    public boolean isSearchShowDetails() {
        return searchShowDetails != null && searchShowDetails;
    }

    // White when unset, decided by parseColorOrDefault.
    public int resolveSearchBarBackgroundColor() {
        return ViewUtils.parseColorOrDefault(searchBarBackgroundColor, Color.WHITE);
    }

    public boolean isSliderTitleOverlayEnabled() {
        return sliderTitleOverlayEnabled != null && sliderTitleOverlayEnabled;
    }

    public int resolveContentHeaderBackgroundColor() {
        return ViewUtils.parseColor(contentHeaderBackgroundColor);
    }

    public boolean isContentDetailsDisableSubtitle() {
        return contentDetailsDisableSubtitle != null && contentDetailsDisableSubtitle;
    }

    public boolean isContentDetailsDisableProgressBar() {
        return contentDetailsDisableProgressBar != null && contentDetailsDisableProgressBar;
    }

    public boolean isDetailsTitleAutoresizeDisabled() {
        return detailsTitleAutoresizeDisabled != null && detailsTitleAutoresizeDisabled;
    }

    // Needs the flag true and DeviceUtils not reporting a tablet for the global App.instance
    // context; && short-circuits, so the device check runs only when the flag is true.
    public boolean isBannerEnabled() {
        return this.bannerEnabled != null && this.bannerEnabled
                && !DeviceUtils.isTablet(App.instance.services.context);
    }

    // Raw float, 0 when unset.
    public float getBannerHeight() {
        return bannerHeight != null ? bannerHeight : 0;
    }

    /**
     * @return get Banner logo height
     */
    public Optional<Integer> getBannerLogoHeightOptional() {
        // The Optional is never empty: a configured height is wrapped, otherwise Optional.of(7) is
        // returned.
        if (bannerLogoHeight != null) {
            return Optional.ofNullable(bannerLogoHeight).map(Integer::new);
        }
        return Optional.of(7);
    }

    public boolean getButtonTextShadowEnabled() {
        return buttonTextShadowEnabled != null && buttonTextShadowEnabled;
    }

    public boolean isCategoryColorStripeEnabled() {
        // Null reads as true here, unlike most flags in this class.
        return categoryColorStripeEnabled != null ? categoryColorStripeEnabled : true;
    }

    public boolean getShowSeasonEpisodeNum() {
        return showSeasonEpisodeNum != null && showSeasonEpisodeNum;
    }

    // 0.25f when unset.
    public float getWaterMarkOpacity(){
        return waterMarkOpacity != null ? waterMarkOpacity : 0.25f;
    }

    public boolean getShowResultsPollOverlay(){
        return showResultsPollStateOverlay != null && showResultsPollStateOverlay;
    }
    public boolean getVideoShowPauseOverlayOnLoad(){
        return videoShowPauseOverlayOnLoad != null && videoShowPauseOverlayOnLoad;
    }
    public boolean getPlayerRatingDisabled(){
        return playerRatingDisabled != null && playerRatingDisabled;
    }

    public boolean getShowAdCount(){
        return showAdCount != null && showAdCount;
    }

    public boolean getShowLanguage(){
        return showLanguage != null && showLanguage;
    }

    public boolean getShowUserlistOverlay(){
        return showUserlistOverlay != null && showUserlistOverlay;
    }

    public boolean getShowVideoPlaylist(){
        return showPlaylistOverlay != null && showPlaylistOverlay;
    }

    public boolean getPlayerHideControls(){
        return playerHideControls != null && playerHideControls;
    }

    public boolean getForceWideScreenAssetsThumbnails(){
        return forceWideScreenAssetsThumbnails != null && forceWideScreenAssetsThumbnails;
    }

    // 25 when unset, returned without dpToPx.
    public int getShowcasePageSpacing(){
        return showcasePageSpacing != null ? showcasePageSpacing : 25;
    }

    public int resolveShowcasePageBackgroundColor(){
        return ViewUtils.parseColorOrDefault(showcasePageBackgroundColor, Color.WHITE);
    }

    public int resolveShowcasePageHeaderBackgroundColor(){
        // Falls back to the app colour, computed on every call because it is an argument.
        return ViewUtils.parseColorOrDefault(showcasePageHeaderBackgroundColor, resolveAppColor());
    }

    public int resolveShowcasePageHeaderTextColor(){
        return ViewUtils.parseColorOrDefault(showcasePageHeaderTextColor, Color.WHITE);
    }

    public int resolveShowcasePageTextColor(){
        return ViewUtils.parseColorOrDefault(showcasePageTextColor, Color.BLACK);
    }

    public boolean getContentBorderEnabled(){
        return contentBorderEnabled!= null && contentBorderEnabled;
    }

    public String getMenuCellTextColor(){
        return menuCellTextColor;
    }

    public String getMenuCellFontSize(){
        return menuCellFontSize;
    }

    public String getMenuTitleFontSize(){
        return menuTitleFontSize;
    }

    public int resolveMenuAccountCellBackgroundColor(){
        return ViewUtils.parseColor(menuAccountCellBackGroundColor);
    }

    // Never returns null: unset becomes "", so callers can test isEmpty instead of null.
    public String resolveLinearHeaderBackgroundColor(){
        return linearHeaderBackgroundColor == null ? "" : linearHeaderBackgroundColor;
    }

    public int resolveEpgRowDividerColor(){
        // Color.parseColor builds the default from the literal "#88ffffff" on every call, even
        // when epgRowDividerColor is set.
        return ViewUtils.parseColorOrDefault(epgRowDividerColor, Color.parseColor("#88ffffff"));
    }

    // Raw integer, 0 when unset, with no dpToPx.
    public int resolvePagerHeaderDividerHeight(){
        return pagerHeaderDividerHeight != null ? pagerHeaderDividerHeight : 0;
    }

    public boolean getEpgRowDividerEnabled(){
        return epgRowDividerEnabled != null && epgRowDividerEnabled;
    }

    public int resolveEpgCellDividerThickness(){
        // The default 5 is returned as is, while a configured thickness goes through dpToPx.
        return epgCellDividerThickness != null ? ViewUtils.dpToPx(epgCellDividerThickness) : 5;
    }

    public boolean getEpgCellDividerEnabled(){
        return epgCellDividerEnabled != null && epgCellDividerEnabled;
    }

    public boolean getQuickPostEnabled(){
        return enableQuickPost != null && enableQuickPost;
    }

    public boolean getForceUppercaseRowTitles(){
        return forceUppercaseRowTitles != null && forceUppercaseRowTitles;
    }

    public int resolveGriddedEpgScheduleHeaderBackgroundColor(){
        return ViewUtils.parseColorOrDefault(griddedEPGScheduleHeaderBackgroundColor, Color.BLACK);
    }

    public int resolveGriddedEpgScheduleHeaderBlockFillColor(){
        // The default is parsed from the literal "#555555" on each call.
        return ViewUtils.parseColorOrDefault(griddedEPGScheduleHeaderBlockFillColor, Color.parseColor("#555555"));
    }

    public String getMenuCellFont(){
        // Falls back to the primary font, which may itself be null.
        return menuCellFont == null ? appPrimaryFont : menuCellFont;
    }

    // Takes the pager size, or the secondary size when the pager size is null, parses it with
    // Integer.parseInt and passes it through dpToPx: "16" gives dpToPx(16). Both null, or a value
    // such as "14.5" or "14sp", makes parseInt throw NumberFormatException.
    public int resolveAppPagerTitleFontSize(){
        return ViewUtils.dpToPx(Integer.parseInt(appPagerTitleFontSize == null ? appSecondaryFontSize : appPagerTitleFontSize));
    }

    // Falls back to the text colour, computed on every call.
    public int resolveEmptyControllerIndicatorColor(){
        return ViewUtils.parseColorOrDefault(emptyControllerIndicatorColor, resolveTextColor());
    }

    // Tries messageTextColor, then menuCellTextColor through getMenuCellTextColorOptional, and
    // parses whichever is found; only when both are null is Color.TRANSPARENT returned. The or
    // supplier runs only when the first value is null.
    public int resolveMessageTextColor(){
        return Optional.ofNullable(messageTextColor)
                .or(this::getMenuCellTextColorOptional)
                .map(ViewUtils::parseColor)
                .orElse(Color.TRANSPARENT);
    }

    public boolean getPagerHeaderArrowEnabled(){
        // Ternary with a false default; same result as the null-and pattern used elsewhere.
        return pagerHeaderArrowEnabled != null ? pagerHeaderArrowEnabled : false;
    }

    public boolean getPagerHeaderHighlightBarEnabled(){
        return pagerHeaderHighlightBarEnabled != null ? pagerHeaderHighlightBarEnabled : false;
    }

    // Reads linearUseLightStyle, not assetUseLightStyle; isAssetUseLightStyle covers the other
    // flag.
    public boolean shouldUseLightStyle(){
        return linearUseLightStyle != null && linearUseLightStyle;
    }

    public boolean isAssetUseLightStyle(){
        return assetUseLightStyle != null && assetUseLightStyle;
    }

    public Optional<String> getMenuCellTextColorOptional(){
        return Optional.ofNullable(menuCellTextColor);
    }

    public boolean getItalicContentFontsEnabled(){
        return italicContentFontsEnabled != null && italicContentFontsEnabled;
    }

    public boolean isLoginIconEnabled(){
        return loginIconEnabled != null && loginIconEnabled;
    }

    public boolean isNewsTypeIconEnabled(){
        return newsTypeIconEnabled != null && newsTypeIconEnabled;
    }

    // Null or empty falls back to the parsed secondary colour.
    public int resolveFeedCellPackageDetailsTextColor(){
        return TextUtils.isEmpty(feedCellPackageDetailsTextColor) ? resolveAppSecondaryColor() : ViewUtils.parseColor(feedCellPackageDetailsTextColor);
    }

    public boolean isMenuSectionIconsEnabled(){
        return menuSectionIconsEnabled != null && menuSectionIconsEnabled;
    }

    public boolean isLeaderboardShowRank(){
        return leaderboardShowRank != null && leaderboardShowRank;
    }

    public boolean isLeaderboardShowLevel(){
        return leaderboardShowLevel != null && leaderboardShowLevel;
    }

    public boolean isVideoDetailedPauseOverlayEnabled(){
        return videoDetailedPauseOverlayEnabled != null && videoDetailedPauseOverlayEnabled;
    }

    public boolean isVideoSmallBackButtonEnabled(){
        return videoSmallBackButtonEnabled != null && videoSmallBackButtonEnabled;
    }

    // The country check wins: when the account config reports linear enabled, the result is false
    // whatever assetsShowDetails holds. E.g. linear enabled and flag true gives false; no config
    // and flag true gives true.
    public boolean isAssetsShowDetails(){
        boolean linearEnabled = isLinearEnabledInCountry();
        if(linearEnabled){
            return false;
        }
        return assetsShowDetails != null && assetsShowDetails;
    }

    public boolean isPostReactionsBarEnabled(){
        // Null reads as true, so the reactions bar shows unless explicitly disabled.
        return postReactionsBarEnabled != null ? postReactionsBarEnabled : true;
    }

    public boolean isAdsFullDurationEnabled(){
        return adsFullDurationEnabled != null && adsFullDurationEnabled;
    }

    public boolean isStatsDividersEnabled(){
        return statsDividersEnabled != null && statsDividersEnabled;
    }

    public boolean isWaterMarkDisabled(){
        return disableWaterMark != null && disableWaterMark;
    }

    // The four form row heights go through dpToPx when set and give 0 when unset.
    public int resolveFormRowButtonHeight(){
        return formRowButtonHeight == null ? 0 : ViewUtils.dpToPx(formRowButtonHeight);
    }

    public int resolveFormRowFieldHeight(){
        return formRowFieldHeight == null ? 0 : ViewUtils.dpToPx(formRowFieldHeight);
    }

    public int resolveFormRowTextHeight(){
        return formRowTextHeight == null ? 0 : ViewUtils.dpToPx(formRowTextHeight);
    }

    public int resolveFormRowTextViewHeight(){
        return formRowTextViewHeight == null ? 0 : ViewUtils.dpToPx(formRowTextViewHeight);
    }

    // Despite the resolve prefix, returns the raw string, null when unset, while
    // resolveTvFooterColor parses its value.
    public String resolveTvHeaderColor(){
        return tvHeaderColor;
    }

    // Raw float, 0 when unset.
    public float getTvHeaderHeight(){
        return tvHeaderHeight != null ? tvHeaderHeight : 0;
    }

    // The nav title getters return configured strings untouched, null when unset.
    public String getNavTitleFont() {
        return navTitleFont;
    }

    public String getNavTitleFontSize() {
        return navTitleFontSize;
    }

    public String getNavTitleColor() {
        return navTitleColor;
    }
}
