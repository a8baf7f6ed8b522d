/*
 * Video suggestion screen for TV that applies theme gradient colours and the font style to its
 * three buttons. onCreate reads the four gradient colours before onViewCreated reaches
 * bindButtons, so the colours are ready when each button is styled. Clicks reach onClick, which
 * lets the base class handle them first and then handles return-to-menu itself.
 */
package app.ui.productoffering;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ammo.runtime.tv.R;
import com.codes.ui.view.custom.CodesButton;

import app.core.AccountManager;
import app.remoteconfig.AppTheme;
import app.main.ui.util.ViewUtils;

public class VideoSuggestionFragment extends BaseVideoSuggestionFragment {

    /**
     * The four gradient colours each fall back to 0 when there is no theme.
     */
    public int enabledUpperColor;
    public int enabledLowerColor;
    public int disabledUpperColor;
    public int disabledLowerColor;

    @Override
    public void bindButtons(View view) {
        // the continue button gets the initial focus
        CodesButton button = view.findViewById(R.id.view_continue_watching);
        styleButton(button);
        // Focus is requested only on the continue button, so it is the one focused when the screen
        // opens.
        button.requestFocus();
        styleButton(view.findViewById(R.id.view_return_to_menu));
        styleButton(view.findViewById(R.id.view_rewind));
    }

    public final void styleButton(CodesButton button) {
        button.setTypeface(fontStyle.typeface);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontStyle.size);
        button.setTextColor(textColor);
        // The gradient colours and a 40dp value converted to pixels are passed to the button's
        // background.
        button.applyBackground(enabledUpperColor, enabledLowerColor, disabledUpperColor, disabledLowerColor, ViewUtils.dpToPx(40.0F));
        AccountManager.applyFocusStyle(button);
        // Each button routes clicks to this fragment's onClick.
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs for every button before the return-to-menu check.
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.view_return_to_menu) {
            returnToMenu();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enabledUpperColor = theme.map(AppTheme::resolveButtonEnabledUpperGradient).orElse(0);
        enabledLowerColor = theme.map(AppTheme::resolveButtonEnabledLowerGradient).orElse(0);
        disabledUpperColor = theme.map(AppTheme::resolveButtonDisabledUpperGradient).orElse(0);
        disabledLowerColor = theme.map(AppTheme::resolveButtonDisabledLowerGradient).orElse(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tv_video_suggestion, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title and buttons are made visible after the base view setup.
        setTitleVisible(true);
        setButtonsVisible(true);
    }
}
