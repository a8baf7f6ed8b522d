/*
 * Runs the compose screen for a new social post or a re-post. onCreate reads the theme and social
 * config to fix the colours, the permitted post options and the starting category, and it must run
 * before onViewCreated, which adds one radio button per option and wires every listener. Picking
 * an option sets postType and shows the link box or the media gallery, asking for read permission
 * first. Typing updates the character count and the submit state, and it can detect a URL that
 * fills the link field and fetches a preview. Submit either builds an UploadPost and sends it at
 * once, or hands it, with any chosen media, to a preview fragment.
 */
package app.content.create;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ammo.runtime.tv.R;
import com.codes.app.App;
import com.codes.entity.defines.Permissions;
import com.codes.entity.gallery.MediaItem;
import com.codes.entity.social.CODESCategory;
import com.codes.entity.social.Link;
import com.codes.entity.social.Post;
import com.codes.entity.upload.UploadPost;
import com.codes.ui.CODESMainActivity;
import com.codes.ui.view.custom.BackPressHandledEditText;

import app.core.api.CODESApiServiceImpl;
import app.core.api.request.Request;
import app.core.api.request.ResponseHandler;
import app.core.AccountManager;
import app.remoteconfig.AppTheme;
import app.client.config.model.CategoryItem;
import app.remoteconfig.Endpoint;
import app.remoteconfig.NavTab;
import app.drawer.NavigationBar;
import app.client.config.model.SocialConfig;
import app.remoteconfig.AppConfig;
import app.client.event.CategoryUpdatedEvent;
import app.client.ui.adapter.GalleryAdapter;
import app.drawer.BaseContentFragment;
import app.client.ui.content.ContentScreen;
import app.feed.ui.images.ImageLoader;
import app.client.ui.preview.CreateContentPreviewFragment;
import app.main.ui.util.ViewUtils;
import app.core.user.UserSettings;
import app.client.util.CustomTypefaceSpan;
import app.client.util.ImageQueryTask;
import app.client.util.MediaLoader;
import app.ui.style.ScreenUtils;
import app.client.util.VideoQueryTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class CreateContentFragment extends BaseContentFragment implements ContentScreen, RadioGroup.OnCheckedChangeListener, TextWatcher, View.OnClickListener {
    /**
     * Fallback button colour when no AppTheme is present; as an ARGB int, 0 is fully transparent
     * black.
     */
    public static final int DEFAULT_VALUE = 0;
    public ViewGroup statusBarContainer;
    public EditText statusEdit;
    public TextView categoryLabel;
    public TextView statusInfoLabel;
    public ViewGroup linkContainer;
    public BackPressHandledEditText linkEdit;
    public ImageView refreshLinkButton;
    public ViewGroup previewLayout;
    public TextView previewBody;
    public ImageView previewImage;
    public ImageView previewDisclosure;
    public RadioGroup optionGroup;
    public TextView submitButton;
    public ImageView previewButton;
    public RecyclerView galleryView;
    public GalleryAdapter galleryAdapter;
    public ImageLoader imageLoader;
    public MediaLoader mediaLoader;
    public boolean submitted = false;

    // views style
    public int previewHeight = 0;
    /**
     * Order matters: radio buttons are added in this order, and afterTextChanged uses an index
     * into this list as the child index of the LINK button.
     */
    public List<Permissions.PostCreate> permittedOptions = new ArrayList<>();

    /**
     * Chosen to contrast with foregroundColor and used behind the option bar, link box, status bar
     * and preview.
     */
    public int backgroundColor;
    public int buttonColor;
    /**
     * Colour of the remaining-count label once the text is over the 500-character budget.
     */
    public int warningColor;

    /**
     * True gives a Post button that uploads directly plus a preview icon; false gives a Next
     * button that opens PostPreviewFragment.
     */
    public boolean previewEnabled;

    // post payload
    public CODESCategory category;
    /**
     * Stays null until a link preview result is stored here; buildUploadPost refuses LINK posts
     * while it is null, and clearLink and clearForm reset it.
     */
    public Link link = null;
    /**
     * The post being re-posted, taken from the "post" argument; when non-null the option bar is
     * hidden and this post's preview is shown.
     */
    public Post post;

    /**
     * The lowercased constant name becomes the type string sent in UploadPost, e.g. IMAGE gives
     * "image".
     */
    public enum PostType {
        STATUS,
        LINK,
        IMAGE,
        VIDEO
    }
    public PostType postType = PostType.STATUS;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        previewEnabled = appTheme.map(AppTheme::getQuickPostEnabled).orElse(Boolean.FALSE);

        // For example, a dark foreground such as near-black text gives a white background, and a
        // light foreground gives black.
        backgroundColor = ViewUtils.isDarkColor(foregroundColor) ? Color.WHITE : Color.BLACK;
        buttonColor = appTheme.map(AppTheme::resolveAppColor).orElse(DEFAULT_VALUE);
        warningColor = fonts.getSecondaryStyle().color;

        // re-post navigation if none set
        if (navTab == null) {
            // With no tab supplied, a tab titled as a re-post is built, with no left button.
            navTab = new NavTab();
            navTab.setTitle(getString(R.string.re_post));

            NavigationBar nav = new NavigationBar();
            nav.setLeftButton(null);

            navTab.setNav(nav);
        }
        // The right button is cleared in every case, including on a tab that was passed in.
        navTab.getNav().setRightButton(null);
        imageLoader = App.instance.services.getImageLoader();
        mediaLoader = new MediaLoader();

        // grab args (for re-post)
        Bundle args = getArguments();
        // Arguments are optional; without them post stays null and the screen composes a new post.
        if (args != null) {
            post = (Post) args.getSerializable("post");
        }

        // room for four lines of body text plus padding
        previewHeight = 3 * padding + ViewUtils.dpToPx(fonts.getSecondaryStyle().size) * 4;

        // perms
        SocialConfig socialConfig = AccountManager.getConfig().map(AppConfig::getSocialConfig).orElse(null);
        // Stays empty when the social config is missing or disabled, so no option buttons appear
        // and postType keeps its STATUS default.
        permittedOptions = new ArrayList<>();
        if (socialConfig != null && socialConfig.isEnabled()) {
            socialConfig.getPostOptions().stream()
                    .map(Permissions.PostCreate::fromName)
                    .forEach(permittedOptions::add);
            // The default category is applied first so that a re-post's own first category, set
            // just below, takes precedence over it.
            CODESCategory defaultCategory = socialConfig.getDefaultCategory().orElse(null);
            if (defaultCategory != null){
                category = defaultCategory;
            }
            if (post != null){
                CODESCategory firstCategory = post.getFirstCategory().map(CategoryItem::toSocialCategory).orElse(null);
                if (firstCategory != null){
                    category = firstCategory;
                }
            }
        }

        Timber.d("PermittedOptions: %1$s", permittedOptions);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_content, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        statusBarContainer = view.findViewById(R.id.statusBarContainer);
        statusEdit = view.findViewById(R.id.statusEditText);
        categoryLabel = view.findViewById(R.id.categoryView);
        statusInfoLabel = view.findViewById(R.id.statusInfoLabelView);

        linkContainer = view.findViewById(R.id.linkContainerLayout);
        linkEdit = view.findViewById(R.id.linkEditText);
        refreshLinkButton = view.findViewById(R.id.refreshLinkView);

        previewLayout = view.findViewById(R.id.previewLayout);
        previewBody = view.findViewById(R.id.previewBodyView);
        previewDisclosure = view.findViewById(R.id.previewDisclosureView);
        previewImage = view.findViewById(R.id.previewImageView);

        optionGroup = view.findViewById(R.id.optionRadioGroup);
        galleryView = view.findViewById(R.id.galleryView);

        // The trash button appears only when the nav has an action button and the "feature_trash"
        // drawable exists; its taps reach onClick, which clears the form.
        if (navTab != null && navTab.getNav() != null && navTab.getNav().getActionButton() != null) {
            Drawable deleteIcon = ViewUtils.getDrawableByName(getContext(), "feature_trash");
            if (deleteIcon != null) {
                //apply icon color & set
                deleteIcon.setColorFilter(fonts.getPrimaryStyle().color, PorterDuff.Mode.SRC_ATOP);
                ImageView clearButton = view.findViewById(R.id.clearView);
                clearButton.setImageDrawable(deleteIcon);
                clearButton.setVisibility(View.VISIBLE);
                clearButton.setOnClickListener(this);
            }
        }

        submitButton = view.findViewById(R.id.submitView);
        ViewUtils.applyButtonStyle(submitButton, fonts.getPrimaryStyle());
        ScreenUtils.setHorizontalPadding(submitButton, padding);
        submitButton.setTextColor(buttonColor);
        previewButton = view.findViewById(R.id.previewView);

        if (previewEnabled) {
            submitButton.setText(ViewUtils.capitalize(getString(R.string.post)));
            submitButton.setOnClickListener(v -> {
                // A null result means validation failed and a message has already been shown, so
                // nothing is sent.
                UploadPost uploadPost = buildUploadPost();

                if (uploadPost != null) {
                    new PostUploader(getContext(), uploadPost).send();
                    // The form is cleared right after the send call, before the screen is popped,
                    // so fields do not keep the sent content.
                    clearForm();

                    if (getActivity() instanceof CODESMainActivity) {
                        ((CODESMainActivity) getActivity()).onBackPressed();
                    }
                }
            });

            Drawable previewIcon = ViewUtils.getDrawableByName(getContext(), "feature_preview");
            if (previewIcon != null) {
                //apply icon color & set
                previewIcon.setColorFilter(fonts.getPrimaryStyle().color, PorterDuff.Mode.SRC_ATOP);
                previewButton.setImageDrawable(previewIcon);
                previewButton.setVisibility(View.VISIBLE);
                previewButton.setOnClickListener(this);
                // A view keeps only its last click listener, so taps on the preview icon go to
                // openPreview rather than to onClick.
                previewButton.setOnClickListener(v -> openPreview());
            }

        } else {
            submitButton.setText(getString(R.string.next));
            submitButton.setOnClickListener(v -> {
                // Media is not put inside this UploadPost; for image or video posts the gallery
                // items travel beside it in the "media" argument.
                UploadPost uploadPost = buildUploadPostWithoutMedia();
                if (uploadPost == null) {
                    return;
                }
                PostPreviewFragment postPreviewFragment = new PostPreviewFragment();
                Bundle args = new Bundle();

                args.putSerializable("post", uploadPost);
                // the chosen media go beside the post, for the preview's Send to upload
                if (postType == PostType.IMAGE || postType == PostType.VIDEO) {
                    // A new list is made from the adapter's items, so the argument does not share
                    // the adapter's list object.
                    args.putSerializable("media", new ArrayList<>(galleryAdapter.items));
                }
                postPreviewFragment.setArguments(args);
                ((CODESMainActivity) getActivity()).showFragment(postPreviewFragment, getString(R.string.post_preview));
            });
        }

        // sizing/theme/styling
        int pxSize = ViewUtils.dpToPx(50);
        optionGroup.setOrientation(LinearLayout.HORIZONTAL);
        // The bar is one 50dp button plus padding above and below, e.g. 100px + 2 * 16px = 132px
        // at a density of 2.
        optionGroup.getLayoutParams().height = pxSize + (padding * 2);
        optionGroup.setBackgroundColor(backgroundColor);

        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(pxSize, pxSize);
        buttonLayoutParams.setMargins(padding, padding, padding, padding);
        // Each button takes option.getId() as its view id, which onCheckedChanged matches against
        // the post_create_* ids.
        for (Permissions.PostCreate option : permittedOptions) {
            RadioButton button = new RadioButton(getContext());
            button.setLayoutParams(buttonLayoutParams);

            // set icon
            Drawable icon = ViewUtils.getDrawableByName(getContext(), "social_create_" + option.name().toLowerCase());
            if (icon != null) {
                // Two separate mutated copies are needed because drawables from one constant state
                // share state, so tinting one would also tint the other; with no constant state,
                // both use the original untinted icon.
                Drawable.ConstantState constantState = icon.getConstantState();
                Drawable uncheckedIcon = icon;
                if (constantState != null) {
                    uncheckedIcon = constantState.newDrawable().mutate();
                    uncheckedIcon.setColorFilter(foregroundColor, PorterDuff.Mode.SRC_ATOP);
                }

                constantState = icon.getConstantState();
                Drawable checkedIcon = icon;
                if (constantState != null) {
                    checkedIcon = constantState.newDrawable().mutate();
                    checkedIcon.setColorFilter(buttonColor, PorterDuff.Mode.SRC_ATOP);
                }
                // The checked copy is tinted with buttonColor and the unchecked one with
                // foregroundColor.
                button.setButtonDrawable(ViewUtils.createStateDrawable(checkedIcon, uncheckedIcon, 500));
            }
            button.setId(option.getId());
            optionGroup.addView(button);
        }
        // The listener is set before the first button is checked, so that check runs
        // onCheckedChanged and sets postType, the visible sections and the title.
        optionGroup.setOnCheckedChangeListener(this);
        // check 1st
        if (optionGroup.getChildCount() > 0) {
            ((RadioButton) optionGroup.getChildAt(0)).setChecked(true);
        }

        // set some dimension bounds
        previewLayout.getLayoutParams().height = previewHeight;
        // Keeps the thumbnail to a third of the screen width so the body text keeps room beside
        // it.
        previewImage.setMaxWidth(ScreenUtils.getScreenWidth() / 3);

        // set text theme
        ViewUtils.applyTextStyle(statusEdit, fonts.getPrimaryStyle(), foregroundColor);
        ViewUtils.applyTextStyle(statusInfoLabel, fonts.getSecondaryStyle(), foregroundColor);
        ViewUtils.applyTextStyle(categoryLabel, fonts.getPrimaryStyle(), buttonColor);
        ViewUtils.applyTextStyle(linkEdit, fonts.getSecondaryStyle(), foregroundColor);
        ViewUtils.applyTextStyle(previewBody, fonts.getSecondaryStyle(), foregroundColor);

        // padding/margins
        ScreenUtils.setPadding(statusEdit, padding);
        ScreenUtils.setPadding(statusInfoLabel, padding);
        ScreenUtils.setPadding(categoryLabel, padding);
        ScreenUtils.setPadding(previewBody, padding);
        ScreenUtils.setPadding(previewImage, padding);
        ScreenUtils.setPadding(previewDisclosure, padding);

        ScreenUtils.setHorizontalPadding(linkEdit, padding);

        ScreenUtils.setContainerPadding(linkContainer, padding);
        ScreenUtils.setContainerPadding(previewLayout, padding);

        // backgrounds
        if (statusEdit != null) {
            statusEdit.setBackgroundColor(Color.TRANSPARENT);
        }
        if (linkEdit != null) {
            linkEdit.setBackgroundColor(Color.TRANSPARENT);
        }
        if (linkContainer != null) {
            linkContainer.setBackgroundColor(backgroundColor);
        }

        if (statusBarContainer != null) {
            statusBarContainer.setBackgroundColor(backgroundColor);
        }
        if (previewLayout != null) {
            previewLayout.setBackgroundColor(backgroundColor);
        }

        // dividers
        int dividerColor = ViewUtils.colorWithAlpha(foregroundColor, 0.25f);
        // All six dividers use the foreground colour at 25% alpha.
        ScreenUtils.setDividerColor(view, R.id.statusBarDivider, dividerColor);
        ScreenUtils.setDividerColor(view, R.id.optionDivider, dividerColor);
        ScreenUtils.setDividerColor(view, R.id.linkContainerTopDivider, dividerColor);
        ScreenUtils.setDividerColor(view, R.id.linkContainerBottomDivider, dividerColor);
        ScreenUtils.setDividerColor(view, R.id.previewTopDivider, dividerColor);
        ScreenUtils.setDividerColor(view, R.id.previewBottomDivider, dividerColor);

        // listeners
        statusEdit.addTextChangedListener(this);

        // Initial status text
        statusInfoLabel.setText(formatCharCount(500));

        // The refresh button is a square of one primary-font line plus padding on both sides, e.g.
        // 32px + 2 * 16px = 48px.
        int heightPx = ViewUtils.dpToPx(fonts.getPrimaryStyle().size);
        int refreshSize = heightPx + (padding * 2);
        refreshLinkButton.getLayoutParams().width = refreshSize;
        refreshLinkButton.getLayoutParams().height = refreshSize;
        refreshLinkButton.setColorFilter(foregroundColor);
        previewDisclosure.setColorFilter(foregroundColor);

        // category
        if (category != null) {
            categoryLabel.setText(category.getName());
        }

        // Tapping the preview discards the link and empties the field.
        previewLayout.setOnClickListener(v -> clearLink());

        refreshLinkButton.setOnClickListener(v -> generateLinkPreview());

        // The chosen category comes back as a CategoryUpdatedEvent, which onCategoryUpdated
        // handles while this fragment is resumed.
        categoryLabel.setOnClickListener(v -> {
            CategorySelectFragment fragment = new CategorySelectFragment();
            Bundle args = new Bundle();

            args.putSerializable(CategorySelectFragment.CATEGORY, category);
            fragment.setArguments(args);

            ((CODESMainActivity) getActivity())
                    .showFragment(fragment, getString(R.string.hint_change_category));
        });

        // Run once here so the buttons start in the right state before any text is typed.
        updateSubmitState();

        galleryAdapter = new GalleryAdapter();
        galleryView.setAdapter(galleryAdapter);

        // Media items are shown in four columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        galleryView.setLayoutManager(layoutManager);

        // For a re-post the options are hidden and disabled, and the original post's body and
        // thumbnail fill the preview.
        if (post != null) {
            optionGroup.setVisibility(View.GONE);
            optionGroup.setEnabled(false);
            updatePreview();
        }

        // Pressing back in the link field discards the link instead of only closing the keyboard.
        linkEdit.setOnBackPressedListener(editText -> {
            clearLink();
            linkEdit.clearFocus();
        });

        // Done drops focus and hides the keyboard; returning true consumes the action, and other
        // actions fall through to default handling.
        linkEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return true;
            }
            return false;
        });

        // hint in the body typeface
        Typeface hintTypeface = fonts.getSecondaryStyle().typeface;
        String hint = getString(R.string.post_status_hint);
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(hintTypeface);
        SpannableString spannableHint = new SpannableString(hint);
        // The span covers the whole hint so it is drawn in the secondary typeface, not the edit
        // text's primary one.
        spannableHint.setSpan(typefaceSpan, 0, spannableHint.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        statusEdit.setHint(spannableHint);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so category events sent while the picker is on top arrive
        // once this screen resumes.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause so that no event is delivered after pausing starts.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The watcher is removed so that text changes during teardown do not run afterTextChanged
        // against views being destroyed.
        statusEdit.removeTextChangedListener(this);
        super.onDestroyView();
    }

    /**
     * Does nothing unless both the adapter and the loader exist; otherwise it submits an
     * ImageQueryTask with a GalleryMediaCallback to the loader's executor, or reports an empty
     * list when detached from a context.
     */
    public final void loadImageMedia() {
        if (galleryAdapter != null && mediaLoader != null) {
            MediaLoader loader = mediaLoader;
            Context context = getContext();
            GalleryMediaCallback callback = new GalleryMediaCallback(this);
            if (context == null) {
                // no context: report an empty gallery
                callback.onMediaLoaded(Collections.emptyList());
            } else {
                loader.executor.submit(new ImageQueryTask(loader, context, callback));
            }
        }
    }

    /**
     * Same flow as loadImageMedia, but it queries videos with a VideoQueryTask.
     */
    public final void loadVideoMedia() {
        if (galleryAdapter != null && mediaLoader != null) {
            MediaLoader loader = mediaLoader;
            Context context = getContext();
            GalleryMediaCallback callback = new GalleryMediaCallback(this);
            if (context == null) {
                // no context: report an empty gallery
                callback.onMediaLoaded(Collections.emptyList());
            } else {
                loader.executor.submit(new VideoQueryTask(loader, context, callback));
            }
        }
    }

    /**
     * Also clears the image tag and hides the preview, so a later updatePreview with no link keeps
     * it hidden.
     */
    private void clearLink() {
        link = null;
        previewImage.setTag(null);
        linkEdit.setText("");
        previewLayout.setVisibility(View.GONE);
    }

    public final void generateLinkPreview() {
        String urlString = linkEdit.getText().toString();
        Uri url = null;
        if (TextUtils.isEmpty(urlString)) {
            Timber.w("Can't generate preview for empty link");
        } else {
            if (!URLUtil.isNetworkUrl(urlString))
                urlString = "http://" + urlString;
            if (!Patterns.WEB_URL.matcher(urlString).matches()) {
                if (Patterns.WEB_URL.matcher(urlString + ".com").matches())
                    urlString += ".com";
                else {
                    Timber.w("Can't generate preview for link %1$s with .com", urlString);
                    urlString = null;
                }
            }

            if (urlString != null) {
                url = Uri.parse(urlString);
                String domain = url.getAuthority();
                if (TextUtils.isEmpty(domain)) {
                    Timber.w("Can't generate preview for link %1$s", urlString);
                    urlString = null;
                } else if (!domain.startsWith("www")) {
                    urlString = url.buildUpon().authority("www." + domain).toString();
                }
            }
        }

        if (urlString != null) {
            // The normalised URL is written back, and the field and refresh button are disabled
            // and dimmed while the request is outstanding.
            linkEdit.setText(urlString);
            linkEdit.setEnabled(false);
            refreshLinkButton.setEnabled(false);
            linkEdit.setAlpha(0.5f);
            CODESApiServiceImpl apiServiceImpl = App.instance.services.apiService;
            LinkPreviewCallback callback = new LinkPreviewCallback(this);
            // The endpoint is looked up by its "generate_link_preview" name, and the URL is sent
            // as the "link_url" parameter, with the response parsed as a Link.
            Endpoint endpoint = apiServiceImpl.endpoints.get("generate_link_preview");
            Request request = apiServiceImpl.requestFactory.create(endpoint);
            request.params.put("link_url", urlString);
            apiServiceImpl.execute("generate_link_preview", request, new ResponseHandler<>(Link.class, callback, endpoint));
        } else {
            previewLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Submit and preview are enabled only when the text is within the 500-character budget and is
     * either non-empty or the type is not STATUS. For example, an empty status gives 500 and stays
     * disabled, 501 characters give -1 and stay disabled, and an image post with no text is
     * enabled.
     */
    public final void updateSubmitState() {
        int remaining = 500 - statusEdit.length();
        if (remaining >= 0 && (remaining < 500 || postType != PostType.STATUS)) {
            submitButton.setEnabled(true);
            submitButton.setAlpha(1.0f);
            previewButton.setEnabled(true);
            previewButton.setAlpha(1.0f);
        } else {
            submitButton.setEnabled(false);
            submitButton.setAlpha(0.5f);
            previewButton.setEnabled(false);
            previewButton.setAlpha(0.5f);
        }
    }

    /**
     * Opens the preview only when buildUploadPost succeeds; a null result leaves the user on this
     * screen with the message it showed.
     */
    public final void openPreview() {
        UploadPost uploadPost = buildUploadPost();
        if (uploadPost != null) {
            Fragment createContentPreviewFragment = new CreateContentPreviewFragment();
            Bundle args = new Bundle();
            args.putSerializable("key_post", uploadPost);
            createContentPreviewFragment.setArguments(args);

            if (getActivity() instanceof CODESMainActivity) {
                ((CODESMainActivity) getActivity()).showFragment(createContentPreviewFragment, "CreateContentPreviewFragment");
            }
            afterNavigation();
        }
    }

    //For next screen to send post
    public final UploadPost buildUploadPost() {
        // Returns null after showing a message for every failed check, so callers only need a null
        // test.
        if (!UserSettings.isLoggedIn()) {
            ViewUtils.showMessage(getContext(), R.string.post_login);
            return null;
        }

        String status = statusEdit.getText().toString();

        // A LINK post needs a fetched preview: with text in the field but no preview shown, a
        // fetch is started; in every case it returns null until link is set.
        if (postType == PostType.LINK && link == null) {
            if (linkEdit.length() > 0) {
                if (previewLayout.getVisibility() != View.VISIBLE) {
                    ViewUtils.showMessage(getContext(), R.string.post_link_review);
                    generateLinkPreview();
                }
            } else
                ViewUtils.showMessage(getContext(), R.string.post_link_preview);
            return null;
        }

        List<MediaItem> gallery = null;
        if (postType == PostType.LINK) {
            if (previewImage != null && previewImage.getDrawable() != null) {
                int width = previewImage.getDrawable().getIntrinsicWidth();
                int height = previewImage.getDrawable().getIntrinsicHeight();
                // An intrinsic size of -1 means the drawable has none, so the format is set only
                // for real sizes, e.g. "640x480".
                if (width != -1 && height != -1)
                    link.setThumbnailFormat(String.format("%sx%s", width, height));
            }
        } else if (postType == PostType.IMAGE || postType == PostType.VIDEO) {
            // The adapter's own list is passed, not a copy; an empty gallery is allowed only when
            // there is status text.
            if (galleryAdapter != null && !galleryAdapter.items.isEmpty()) {
                gallery = galleryAdapter.items;
            } else if (status.isEmpty()) {
                ViewUtils.showToast(getContext(),
                        getString(R.string.error_creating_empty_post, ViewUtils.capitalize(postType.name())),
                        Toast.LENGTH_SHORT);
                return null;
            }
        }

        return new UploadPost(status, postType.name().toLowerCase(), post, category, link, gallery);
    }

    //For preview screen
    private UploadPost buildUploadPostWithoutMedia() {
        if (!UserSettings.isLoggedIn()) {
            ViewUtils.showMessage(getContext(), R.string.post_login);
            return null;
        }

        String status = statusEdit.getText().toString();

        String postTypeString = null;
        if (postType != null) {
            postTypeString = postType.name().toLowerCase();
        }

        return new UploadPost(status, postTypeString, post, category, link, null);
    }

    /**
     * For example, 500 gives "500 " followed by the characters-remaining string, and -10 gives
     * "-10 ...".
     */
    public final String formatCharCount(int newCount) {
        return String.format("%s %s", newCount, getString(R.string.characters_remaining));
    }

    /**
     * Resets the text, link, preview and re-post, but keeps the chosen category. postType is set
     * directly because checking an already-checked first button fires no change callback.
     */
    public void clearForm() {
        // clear and reset some properties when switching ui state
        statusEdit.setText("");
        link = null;
        post = null;

        // link
        linkEdit.setText("");
        previewBody.setText("");
        previewImage.setImageResource(android.R.color.transparent);
        previewLayout.setVisibility(View.GONE);

        // set the options selection
        postType = PostType.STATUS;
        if (optionGroup.getChildCount() > 0) {
            ((RadioButton) optionGroup.getChildAt(0)).setChecked(true);
        }
    }

    /**
     * Delivered on the main thread, so the label can be updated here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryUpdated(CategoryUpdatedEvent evt) {
        Timber.d("CategoryUpdated %1$s", evt.category.getName());
        category = evt.category;
        if (category != null) {
            categoryLabel.setText(category.getName());
        }
    }

    public final void updatePreview() {
        if (post != null) {
            previewLayout.setVisibility(View.VISIBLE);

            previewBody.setText(ViewUtils.fromHtml(post.getBody(), null, previewBody.getCurrentTextColor()));

            if (!TextUtils.isEmpty(post.getThumbnailUrl())) {
                previewImage.setVisibility(View.VISIBLE);
                imageLoader.load(post.getThumbnailUrl(), previewImage);
            } else {
                previewImage.setVisibility(View.GONE);
            }
        }
        else if (link == null) {
            previewLayout.setVisibility(View.GONE);
        } else {
            previewLayout.setVisibility(View.VISIBLE);
            // host on the first line, link name in bold
            Link currentLink = link;
            Spanned linkText;
            if (currentLink == null) {
                linkText = new SpannableString("");
            } else {
                String authority = Uri.parse(currentLink.getLinkUrl()).getAuthority();
                linkText = ViewUtils.fromHtml(String.format("%1$s<b>%2$s</b>",
                        !TextUtils.isEmpty(authority) ? authority + "<br>" : "", currentLink.getName()), null,
                        Color.BLACK);
            }
            previewBody.setText(linkText);

            if (!TextUtils.isEmpty(link.getThumbnailUrl())) {
                previewImage.setVisibility(View.VISIBLE);
                imageLoader.load(link.getThumbnailUrl(), previewImage);
            } else {
                previewImage.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The request codes match the ones passed in onCheckedChanged. Only the first grant result is
     * checked, and a denial of either request shows the same photos-blocked message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 358:
                // If permission is granted fetch the photos in the background thread
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadImageMedia();
                } else {
                    // No permission For photos
                    ViewUtils.showSnackbar(getView(), R.string.photos_blocked);
                }
                break;
            case 359:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadVideoMedia();
                } else {
                    // No permission For videos
                    ViewUtils.showSnackbar(getView(), R.string.photos_blocked);
                }
                break;

        }
    }

    /**
     * Hides every optional section and then shows only the one for the selected id. On API 33 and
     * newer the media permissions replace READ_EXTERNAL_STORAGE.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // hide all
        linkContainer.setVisibility(View.GONE);
        previewLayout.setVisibility(View.GONE);
        galleryView.setVisibility(View.GONE);
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        }
        // handle 1 selected
        switch (checkedId) {
            case R.id.post_create_link:
                postType = PostType.LINK;

                linkContainer.setVisibility(View.VISIBLE);

                // An earlier preview reappears when its body text is still present.
                if (previewBody.getText().length() > 0)
                    previewLayout.setVisibility(View.VISIBLE);

                break;

            case R.id.post_create_image:
                postType = PostType.IMAGE;
                // Checking permission utlity method
                if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    // If permission is not granted request(call) to show the permission dialog
                    requestPermissions(new String[]{permission}, 358);
                } else {
                    // Just load images at this point
                    loadImageMedia();
                }

                // The gallery is shown even while the permission dialog is pending; it is filled
                // only after the load runs.
                galleryView.setVisibility(View.VISIBLE);

                break;

            case R.id.post_create_video:
                postType = PostType.VIDEO;
                // Checking permission utlity method
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Video posts need READ_MEDIA_VIDEO on API 33 and newer, replacing the image
                    // permission chosen above.
                    permission = Manifest.permission.READ_MEDIA_VIDEO;
                }
                if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    // If permission is not granted request(call) to show the permission dialog
                    requestPermissions(new String[]{permission}, 359);
                } else {
                    // Just load videos at this point
                    loadVideoMedia();
                }

                galleryView.setVisibility(View.VISIBLE);

                break;

            case R.id.post_create_status:
                postType = PostType.STATUS;
                break;
        }

        // if repost set a re-post label
        if (post != null) {
            // A re-post keeps its re-post title whatever type is selected; otherwise the title is
            // the type name, e.g. "Link".
            title = getString(R.string.re_post);
        } else {
            title = ViewUtils.capitalize(postType.name());
        }

        updateTitle();

        // Switching type can change whether empty text may be submitted, so the buttons are
        // recomputed.
        updateSubmitState();
    }

    /**
     * Updates the count and the button state, then tries to detect a link. Detection runs only
     * when the link field is empty, the type is STATUS or LINK, and the character before the
     * cursor is a space. Typing "see example.org " finds the first URL anywhere in the text, not
     * just the word last typed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // indicate if count exceeds count threshold
        // return if textviews are cleaned up
        if (statusInfoLabel == null || !isAdded()) {
            return;
        }

        // For example, 510 characters give -10, which is shown in warningColor.
        int remaining = 500 - s.length();
        statusInfoLabel.setTextColor(remaining < 0 ? warningColor : foregroundColor);
        statusInfoLabel.setText(formatCharCount(remaining));

        updateSubmitState();

        if (linkEdit.getText().length() == 0
                && (postType == PostType.STATUS || postType == PostType.LINK)) {
            // detect url as content
            int cursor = statusEdit.getSelectionStart();
            if (cursor > 0 && s.toString().charAt(cursor - 1) == ' ') {
                Matcher matcher = Patterns.WEB_URL.matcher(s.toString());
                if (matcher.find()) {
                    String linkUrl = matcher.group();
                    Timber.d("URL extracted: %s", linkUrl);

                    if (postType == PostType.STATUS) {
                        // set radio button
                        int position = permittedOptions.indexOf(Permissions.PostCreate.LINK);
                        if (position >= 0 && optionGroup.getChildCount() > position) {
                            ((RadioButton) optionGroup.getChildAt(position)).setChecked(true);
                        }
                    }

                    // set url value
                    linkEdit.setText(linkUrl);

                    // fetch the link preview
                    generateLinkPreview();
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onClick(View v) {
        // Only the trash button is routed here, since the preview button's click goes to its own
        // lambda.
        switch (v.getId()) {
            case R.id.clearView:
                clearForm();

            default:
                break;
        }
    }
}
