package app.ui.component;

import android.content.Context;
import android.content.res.Configuration;

import app.core.user.DeviceUtils;

/**
 * The screen the app runs on: TVs and tablets lay cells out at fixed sizes, phones let them wrap.
 */
public class ScreenConfig {
    private final Context context;

    public ScreenConfig(Context context) {
        this.context = context;
    }

    public boolean hasFixedCellSize() {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)
                == Configuration.UI_MODE_TYPE_TELEVISION || DeviceUtils.isTablet(context);
    }
}
