/*
 * Shows a user's profile as a header fragment. The user comes from the first header of its NavTab
 * section, or that section is fetched by user id when none was supplied. The user then fills the
 * counts, biography, category chips, points, avatar and background. Clicks open follower and
 * following lists, the leaderboard, details or the profile editor, toggle following, or start
 * image cropping for the signed-in user's own avatar or banner. pendingCropType is set before a
 * crop activity starts and read in onActivityResult to pick the upload endpoint. App bar offset
 * changes dim the category row while the bar is collapsed.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.CODESContentObject;
import com.codes.entity.MetaItem;
import com.codes.entity.ObjectType;
import com.codes.entity.UserInfo;
import com.codes.entity.profile.UserSocial;
import com.codes.entity.row.Gamification;
import com.codes.network.content.SectionContent;
import com.codes.ui.CODESMainActivity;
import com.codes.ui.view.custom.RoundRectLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.core.api.CODESApiServiceImpl;
import app.core.api.request.Request;
import app.core.api.request.ResponseHandler;
import app.core.api.request.UploadRequest;
import app.core.api.request.UploadResponseHandler;
import app.main.core.navigation.UserProfileNavigator;
import app.core.data.navigation.form.DetailsScreen;
import app.remoteconfig.AppTheme;
import app.remoteconfig.Endpoint;
import app.remoteconfig.NavTab;
import app.main.ui.util.ViewUtils;
import app.core.user.UserSettings;
import app.ui.style.LinkActionListener;
import app.ui.style.ScreenUtils;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Stream;

import timber.log.Timber;

/**
 * Registers itself as the app bar offset listener to fade categories, and as the
 * LinkActionListener handed to linkified details text.
 */
public class UserProfileFragment extends BaseHeaderFragment implements AppBarLayout.OnOffsetChangedListener, LinkActionListener {
    public ViewGroup categoriesLayout;
    /**
     * Follow toggle, hidden on the signed-in user's own profile by updateProfileControls.
     */
    public TextView followButton;
    /**
     * Edit controls, shown only on the owner's profile in profile display mode.
     */
    public ImageView editProfileButton;
    public ImageView editBannerButton;
    public ImageView editAvatarButton;
    /**
     * Opens the details screen; given a header-colored gradient in onViewCreated.
     */
    public TextView moreDetailsView;
    /**
     * Null until onViewCreated; its offset changes drive the category fading.
     */
    public AppBarLayout appBar;
    public TextView detailsText;
    /**
     * Counter views filled from the user's social data in bindUserInfo.
     */
    public TextView postsCountView;
    public TextView followersCountView;
    public TextView followingCountView;
    /**
     * Background color of the round avatar frame, taken from the app theme, or 0 when no theme is
     * present.
     */
    public int profileImageColor;
    /**
     * Used for follow requests and, when no section exists yet, to fetch the profile section; set
     * from the key_user argument's id or else the UserId string argument.
     */
    public String userId;
    /**
     * User passed under key_user; also handed to the follower lists and the details screen, and
     * read for follow toggling.
     */
    public UserInfo userInfo;
    /**
     * "avatar" or "background" while a crop activity is open, null otherwise; cleared after each
     * crop result.
     */
    public String pendingCropType = null;

    /**
     * Rebinds the header user through ReloadUserConsumer before the base class reload runs; the
     * consumer is skipped when the section has no user header.
     */
    @Override
    public void reloadUser() {
        final Optional<UserInfo> user = fetchUserInfo();
        final ReloadUserConsumer consumer = new ReloadUserConsumer(this);
        final UserInfo value = user.orElse(null);
        if (value != null) {
            consumer.accept(value);
        }
        super.reloadUser();
    }

    /**
     * Looks only at the first header: if it is not a USER object, the result is empty even when a
     * later header is a user. A match is mapped through UserProfileLoadCallbackHelper.INSTANCE.
     */
    public final Optional<UserInfo> fetchUserInfo() {
        Object headers = Optional.ofNullable(section)
            .map(NavTab::getHeaders)
            .map(Collection::stream).orElse(null);
        // A null section or null header list falls back to an empty stream, which yields an empty
        // Optional.
        return ((Stream<CODESContentObject>) (headers == null ? Stream.empty() : headers)).findFirst()
            .filter(ObjectType.USER::isTypeFor)
            .map(UserProfileLoadCallbackHelper.INSTANCE);
    }

    /**
     * Expanded means the bar's bottom equals its height: height 600 with bottom 600 gives 0 and
     * true, while a bottom moved to 400 gives 200 and false. False when no bar is bound.
     */
    public boolean isAppBarExpanded() {
        return appBar != null && appBar.getHeight() - appBar.getBottom() == 0;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (categoriesLayout != null) {
            categoriesLayout.setAlpha(isAppBarExpanded() ? 1f : 0.5f);
        }
    }

    /**
     * Leaves the title unchanged when there is no header user.
     */
    public final void updateUsername() {
        final UserInfo user = fetchUserInfo().orElse(null);
        if (user != null) {
            title = user.getUsername();
            refreshTitle();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both crop launches in onClick use this request code. pendingCropType tells which upload
        // to run.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = null;
            if (data != null) {
                result = (CropImage.ActivityResult) data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);
            }

            if (resultCode == Activity.RESULT_OK) {
                // Local path of the cropped image, used for logging and for the uploaded File.
                String filePath = result.getUri().getPath();
                String type = pendingCropType;
                Timber.d("ImageUri: %s, type: %s", filePath, type);
                // Owner part of the file name: the signed-in user's primary id, or "0" when nobody
                // is signed in or the id is empty.
                String ownerId = "0";
                UserInfo signedInUser = UserSettings.currentUser.getValue();
                if (signedInUser != null) {
                    String signedInId = signedInUser.getPrimaryId();
                    if (!TextUtils.isEmpty(signedInId)) {
                        ownerId = signedInId;
                    }
                }
                // Example: type avatar, owner 42 and time 12345 give avatar_42_12345.jpg; the
                // millisecond time keeps repeated uploads of the same type apart.
                String name = String.format(Locale.getDefault(),
                    "%1$s_%2$s_%3$d.jpg", type, ownerId, System.currentTimeMillis());
                // The match ignores case; any other type, including null, uploads nothing.
                if ("avatar".equalsIgnoreCase(type)) {
                    CODESApiServiceImpl client = App.instance.services.apiService;
                    File file = new File(filePath);
                    AvatarUploadCallback callback = new AvatarUploadCallback(this);
                    // The request built from the upload_profile_avatar endpoint lends its url,
                    // endpoint and headers to an UploadRequest that carries the file.
                    Endpoint endpoint = client.endpoints.get("upload_profile_avatar");
                    Request request = client.requestFactory.create(endpoint);
                    UploadRequest upload = new UploadRequest(request.url, request.endpoint, request.headers);
                    upload.file = file;
                    upload.fileName = name;
                    // The same generated name is sent both as the file name and as the name
                    // parameter.
                    upload.params.put("name", name);
                    // UploadResponseHandler passes the parsed upload reply to
                    // AvatarUploadCallback.
                    client.execute("upload_profile_avatar", upload, new UploadResponseHandler<>(callback, upload.endpoint));
                } else if ("background".equalsIgnoreCase(type)) {
                    CODESApiServiceImpl client = App.instance.services.apiService;
                    File file = new File(filePath);
                    BackgroundUploadCallback callback = new BackgroundUploadCallback(this);
                    Endpoint endpoint = client.endpoints.get("upload_profile_background");
                    Request request = client.requestFactory.create(endpoint);
                    UploadRequest upload = new UploadRequest(request.url, request.endpoint, request.headers);
                    upload.file = file;
                    upload.fileName = name;
                    upload.params.put("name", name);
                    client.execute("upload_profile_background", upload, new UploadResponseHandler<>(callback, upload.endpoint));
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Timber.e(error);
            }
            // Cleared for every result with this request code, including a cancelled crop, so a
            // later result cannot reuse an old type.
            pendingCropType = null;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        final Context context = getContext();
        if (id == R.id.followersLabelView
                || id == R.id.followersValueView) {
            // The list screens open only when the context is CODESMainActivity; otherwise the tap
            // is ignored.
            if (context instanceof CODESMainActivity) {
                final CODESMainActivity activity = (CODESMainActivity) context;
                final Fragment fragment = new UserListFragment();
                final Bundle args = new Bundle();
                // The display type and the profile user are passed under these argument keys.
                args.putSerializable("key_display_type", UserListFragment.DisplayType.FOLLOWERS);
                args.putSerializable("key_user_info", userInfo);
                fragment.setArguments(args);
                activity.showFragment(fragment, null);
            }
        } else if (id == R.id.followingLabelView
                || id == R.id.followingValueView) {
            if (context instanceof CODESMainActivity) {
                final CODESMainActivity activity = (CODESMainActivity) context;
                final Fragment fragment = new UserListFragment();
                final Bundle args = new Bundle();
                args.putSerializable("key_display_type", UserListFragment.DisplayType.FOLLOWING);
                args.putSerializable("key_user_info", userInfo);
                fragment.setArguments(args);
                activity.showFragment(fragment, null);
            }
        } else if (id == R.id.postsLabelView
                || id == R.id.postsValueView) {
            // Posts do not open a screen; the tap just collapses the app bar.
            if (appBar != null) {
                appBar.setExpanded(false);
            }
        } else if (id == R.id.pointsLabelView
                || id == R.id.pointsValueView) {
            UserProfileNavigator.navigateTo("leaderboard");
        } else if (id == R.id.followView) {
            // Following needs a signed-in user; guests get a toast and no request is sent.
            final boolean loggedIn = UserSettings.isLoggedIn();
            if (!loggedIn) {
                ViewUtils.showToast(context, R.string.follow_login);
            } else {
                final UserSocial social = userInfo.getSocial().orElse(null);
                // Without social data the follow state can't be read, so nothing is sent.
                if (social != null) {
                    // Toggles: a followed user is unfollowed and vice versa. FollowCallback then
                    // refreshes the follow state from userInfo.
                    if (social.isFollowing()) {
                        App.instance.services.apiService
                                .unfollow(userId, new FollowCallback(this));
                    } else {
                        App.instance.services.apiService
                                .follow(userId, new FollowCallback(this));
                    }
                }
            }
        } else if (id == R.id.edit_profile_button) {
            // Builds the form-scheme uri with authority profile_edit for the navigator.
            final Uri uri = new Uri.Builder()
                    .scheme("form").authority("profile_edit").build();
            UserProfileNavigator.openUri(uri);
        } else if (id == R.id.avatarView) {
            // Only the signed-in user's own profile in profile display mode can change the avatar
            // through this tap; taps elsewhere do nothing.
            if (userInfo != null) {
                if (userInfo.isDisplayType("profile")
                        && UserSettings.isCurrentUser(userInfo)) {
                    if (getContext() != null) {
                        // Set before launching so onActivityResult uploads the result as an
                        // avatar.
                        pendingCropType = "avatar";
                        // Oval 1:1 crop, output requested at 1280 by 1280 with RESIZE_INSIDE and
                        // saved as JPEG.
                        CropImageView.RequestSizeOptions requestSizeOption = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
                        CropImageOptions options = new CropImageOptions();
                        options.cropShape = CropImageView.CropShape.OVAL;
                        options.aspectRatioX = 1;
                        options.aspectRatioY = 1;
                        options.fixAspectRatio = true;
                        options.outputRequestWidth = 1280;
                        options.outputRequestHeight = 1280;
                        options.outputRequestSizeOptions = requestSizeOption;
                        options.outputCompressFormat = Bitmap.CompressFormat.JPEG;
                        final Context activityContext = getContext();
                        // Checks the option values before they are parceled into the intent.
                        options.validate();
                        final Intent intent = new Intent();
                        intent.setClass(activityContext, CropImageActivity.class);
                        final Bundle bundle = new Bundle();
                        // No source uri is supplied, so the crop activity has to obtain the image
                        // itself.
                        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, null);
                        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options);
                        intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle);
                        startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
                    }
                }
            }
        } else if (id == R.id.headerBackgroundView) {
            if (userInfo != null) {
                if (userInfo.isDisplayType("profile")
                        && UserSettings.isCurrentUser(userInfo)) {
                    if (getContext() != null) {
                        // Banner crop: a 16:9 rectangle requested at 1920 by 1080, the same ratio
                        // as the header background sized in onViewCreated.
                        pendingCropType = "background";
                        CropImageView.RequestSizeOptions requestSizeOption = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
                        CropImageOptions options = new CropImageOptions();
                        options.cropShape = CropImageView.CropShape.RECTANGLE;
                        options.aspectRatioX = 16;
                        options.aspectRatioY = 9;
                        options.fixAspectRatio = true;
                        options.outputRequestWidth = 1920;
                        options.outputRequestHeight = 1080;
                        options.outputRequestSizeOptions = requestSizeOption;
                        options.outputCompressFormat = Bitmap.CompressFormat.JPEG;
                        final Context activityContext = getContext();
                        options.validate();
                        final Intent intent = new Intent();
                        intent.setClass(activityContext, CropImageActivity.class);
                        final Bundle bundle = new Bundle();
                        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, null);
                        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options);
                        intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle);
                        startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
                    }
                }
            }
        } else if (id == R.id.moreDetailsView) {
            // Shows the viewed user's details, the signed-in user's as last changed from
            // UserSettings.currentUser. Nothing opens when that user has no social data.
            final UserInfo user = UserSettings.isCurrentUser(userInfo) ? UserSettings.currentUser.getValue() : userInfo;
            if (user != null) {
                final UserSocial social = user.getSocial().orElse(null);
                if (social != null) {
                    // The title is the screen name; the body joins screen name and biography
                    // through the same formatDetails call used for the inline details text.
                    final DetailsScreen details = new DetailsScreen(user.getScreenName(), ViewUtils.formatDetails(user.getScreenName(), social.getBiography()));
                    UserProfileNavigator.showDetails(details);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profileImageColor = appTheme.map(AppTheme::getProfileImageColor).orElse(0);
        final Bundle args = getArguments();
        if (args != null) {
            // A passed UserInfo takes precedence: its id is used and the UserId string argument is
            // ignored.
            userInfo = (UserInfo) args.getSerializable("key_user");
            if (userInfo != null) {
                userId = userInfo.getId();
            } else {
                userId = args.getString("UserId");
            }
        }
        // Marks the section's header user as shown in profile mode; the edit controls and crop
        // taps test isDisplayType("profile").
        final UserInfo headerUser = fetchUserInfo().orElse(null);
        if (headerUser != null) {
            headerUser.setDisplayType("profile");
        }
        App.instance.services.analytics()
                .trackEvent(R.string.event_user_profile_viewed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching; the fragment adds the view to the container itself.
        return inflater.inflate(R.layout.fragment_user_info, container, false);
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in onViewCreated, so the destroyed view's bar stops calling
        // back into this fragment.
        if (appBar != null) {
            appBar.removeOnOffsetChangedListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshTitle();
        appBar = view.findViewById(R.id.main_appbar);
        final View headerView = view.findViewById(R.id.headerContainerView);
        detailsText = view.findViewById(R.id.detailsView);
        categoriesLayout = view.findViewById(R.id.categoriesView);
        followButton = view.findViewById(R.id.followView);
        editProfileButton = view.findViewById(R.id.edit_profile_button);
        editBannerButton = view.findViewById(R.id.editBannerView);
        editAvatarButton = view.findViewById(R.id.editAvatarView);
        moreDetailsView = view.findViewById(R.id.moreDetailsView);
        // The loading view starts hidden and is shown only when the section has to be fetched
        // below.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        bindLabel(view, R.id.postsLabelView);
        bindLabel(view, R.id.followersLabelView);
        bindLabel(view, R.id.followingLabelView);
        // The value views are kept in fields so bindUserInfo can fill in the counts later.
        postsCountView = findValueView(view, R.id.postsValueView);
        followersCountView = findValueView(view, R.id.followersValueView);
        followingCountView = findValueView(view, R.id.followingValueView);
        ViewUtils.applyStyle(detailsText, fonts.getSecondaryStyle());
        ViewUtils.applyFont(followButton,
                fonts.getPrimaryStyle(), fonts.getSecondaryStyle().size);
        ViewUtils.applyFont(moreDetailsView,
                fonts.getPrimaryStyle(), fonts.getSecondaryStyle().size);
        // One padding value spaces the details text, the buttons and the category chips.
        final int spacing = this.padding;
        ScreenUtils.setPadding(detailsText, spacing, spacing, spacing, 0);
        ScreenUtils.setPadding(editBannerButton, spacing);
        ScreenUtils.setPadding(editProfileButton, spacing);
        ScreenUtils.setPadding(followButton, spacing);
        ScreenUtils.setPadding(moreDetailsView, spacing, spacing, spacing, 0);
        followButton.setOnClickListener(this);
        final RoundRectLayout imageLayout = view.findViewById(R.id.imageLayout);
        final Resources resources = getResources();
        final float imageSize = resources.getDimension(R.dimen.user_profile_image_size);
        // Half the image size as the corner radius makes the avatar frame a circle; for example, a
        // 100 px frame gets 50 px corners.
        imageLayout.setCornerRadius(imageSize * 0.5f);
        final int strokeColor = Color.WHITE;
        final int backgroundColor = profileImageColor;
        imageLayout.setColors(strokeColor, backgroundColor);
        followButton.setTextColor(accentColor);
        moreDetailsView.setTextColor(accentColor);
        // The header is white when backgroundMode is not dark, and black when it is.
        final int headerColor = !ViewUtils.isDarkColor(backgroundMode) ? Color.WHITE : Color.BLACK;
        headerView.setBackgroundColor(headerColor);
        // The gradient runs from the header color at half alpha to fully opaque, so the
        // more-details button blends into the header.
        moreDetailsView.setBackground(ViewUtils.createGradient(new int[]{ViewUtils.colorWithAlpha(headerColor, 0.5f),
                ViewUtils.colorWithAlpha(headerColor, 1f)}, false));
        appBar.addOnOffsetChangedListener(this);
        editProfileButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        moreDetailsView.setOnClickListener(this);
        // With a section present, the user is bound at once. With only a user id, the section is
        // fetched and UserProfileLoadCallback binds it. With neither, nothing loads.
        if (section != null) {
            updateUsername();
            reloadUser();
            final UserInfo headerUser = fetchUserInfo().orElse(null);
            // Only the signed-in user's own profile observes later changes to
            // UserSettings.currentUser, scoped to the view lifecycle so the observer stops with
            // the view.
            if (headerUser != null
                    && UserSettings.isCurrentUserId(headerUser.getId())) {
                UserSettings.currentUser.observe(getViewLifecycleOwner(), new UserChangeObserver(this));
            }
        } else if (!TextUtils.isEmpty(userId)) {
            showLoading();
            final CODESApiServiceImpl client = App.instance.services.apiService;
            final UserProfileLoadCallback callback = new UserProfileLoadCallback(this);
            final Endpoint endpoint = client.endpoints.get("get_section");
            final Request request = client.requestFactory.create(endpoint);
            // Asks for the user section for this id. The reply is parsed as SectionContent and
            // handed to UserProfileLoadCallback, which hides the loading view again.
            request.params.put("id", userId);
            request.params.put("section_id", "user");
            client.execute("get_section", request, new ResponseHandler<>(SectionContent.class, callback, endpoint));
        }
        final View bgView = view.findViewById(R.id.backgroundContainer);
        if (bgView != null) {
            // Full screen width with a 16:9 height.
            final float screenWidth = ScreenUtils.getScreenWidth();
            bgView.getLayoutParams().width = (int) screenWidth;
            // Height is the width divided by 16/9; for example, 1080 px wide gives 607.5,
            // truncated to 607.
            bgView.getLayoutParams().height = (int) (screenWidth / (16f / 9f));
        }
    }

    /**
     * Switches between the owner's edit controls and a visitor's follow button; userInfo and the
     * bound views must be non-null when this runs.
     */
    public final void updateProfileControls() {
        if (UserSettings.isCurrentUserId(userInfo.getPrimaryId())
                && userInfo.isDisplayType("profile")) {
            // On the own profile in profile mode, follow is hidden and the three edit buttons are
            // shown.
            followButton.setVisibility(View.GONE);
            editProfileButton.setVisibility(View.VISIBLE);
            editBannerButton.setVisibility(View.VISIBLE);
            editAvatarButton.setVisibility(View.VISIBLE);
            final Resources resources = getResources();
            final float size = resources.getDimension(R.dimen.edit_image_size);
            final float diameter = resources.getDimension(R.dimen.user_profile_image_size);
            final float radius = diameter / 2f;
            // Centers the edit button on the avatar's edge at 225 degrees.
            final PointF editButtonPos = new PointF(
                    (float) (radius + radius * Math.cos(Math.toRadians(225.0))) - size / 2f,
                    (float) (radius + radius * Math.sin(Math.toRadians(225.0))) - size / 2f
            );
            // Example: diameter 100 and size 20 give radius 50, and cos 225° = sin 225° ≈ -0.707,
            // so x = y ≈ 50 - 35.36 - 10 = 4.64, placing the button at the avatar's upper left.
            editAvatarButton.setX(editButtonPos.x);
            editAvatarButton.setY(editButtonPos.y);
        } else {
            editProfileButton.setVisibility(View.GONE);
            editBannerButton.setVisibility(View.GONE);
            editAvatarButton.setVisibility(View.GONE);
            followButton.setVisibility(View.VISIBLE);
            // Visitors see the follow state from userInfo's social data, bound by
            // SocialBindingConsumer; nothing is bound when that data is absent.
            final Optional<UserSocial> social = userInfo.getSocial();
            final SocialBindingConsumer consumer = new SocialBindingConsumer(this);
            final UserSocial value = social.orElse(null);
            if (value != null) {
                consumer.accept(value);
            }
        }
    }

    /**
     * Fills the header from a user; a null user changes nothing. Counts and details need social
     * data, while categories, points, avatar and background are bound separately.
     */
    public final void bindUserInfo(final UserInfo info) {
        if (info != null) {
            final UserSocial social = info.getSocial().orElse(null);
            if (social != null) {
                // Lifts any line limit before the new text goes in; DetailsLayoutRunnable is
                // posted to run on a later pass of the UI thread.
                detailsText.setMaxLines(Integer.MAX_VALUE);
                final String detailsString = ViewUtils.formatDetails(info.getScreenName(), social.getBiography());
                // Links in the details call back into this fragment as its LinkActionListener.
                detailsText.setText(ViewUtils.linkify(detailsString, this, fonts.getPrimaryStyle()));
                detailsText.post(new DetailsLayoutRunnable(this));
                postsCountView.setText(social.getNumPosts());
                followersCountView.setText(social.getNumFollowers());
                followingCountView.setText(social.getNumFollowing());
            }
            final List<MetaItem> categories = info.getCategories();
            // Old chips are removed first, so repeated binds don't duplicate categories. With no
            // categories the row is emptied, but its visibility is left as it was.
            categoriesLayout.removeAllViews();
            if (!categories.isEmpty()) {
                categoriesLayout.setVisibility(View.VISIBLE);
                final DisplayMetrics metrics = getResources().getDisplayMetrics();
                // Width of one of the three category chips in a row.
                int width = (metrics.widthPixels - this.padding * 4) / 3;
                final int height = getResources().getDimensionPixelSize(R.dimen.user_category_view_height);
                // Half the chip height as the corner radius gives pill-shaped chips.
                final float radius = height * 0.5f;
                for (final MetaItem category: categories) {
                    final TextView chip = new TextView(getContext());
                    chip.setText(category.getName());
                    final GradientDrawable background = new GradientDrawable();
                    background.setColor(accentColor);
                    background.setCornerRadius(radius);
                    chip.setBackground(background);
                    ViewUtils.applyFont(chip, fonts.getPrimaryStyle(),
                            fonts.getSecondaryStyle().size);
                    chip.setTextColor(Color.WHITE);
                    chip.setGravity(Gravity.CENTER);
                    // Each chip's listener holds its own category.
                    chip.setOnClickListener(new CategoryClickListener(this, category));
                    // Example: a 1080 px screen with padding 24 gives (1080 - 96) / 3 = 328 px
                    // chips; three chips with 24 px left margins take 1056 px, leaving a 24 px gap
                    // at the right.
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    int spacing = this.padding;
                    params.setMargins(spacing, spacing, 0, spacing);
                    categoriesLayout.addView(chip, params);
                }
            }
            final Optional<Gamification> game = info.getGamification();
            final Gamification gamification = game.orElse(null);
            // Points stay unchanged when the user has no gamification data.
            if (gamification != null) {
                pointsView.setText(gamification.getPoints());
            }
            loadAvatar(info.getAvatar());
            loadBackground(info.getBackground());
        }
    }

    @Override
    public void onTitleChanged(String title) {
    }
}
