package app.feed.actions;

import com.ammo.runtime.tv.R;

import java.util.Arrays;
import java.util.List;

/**
 * The rows of the share sheet, one per channel, in the order of their kinds.
 */
public class ShareOptions {
    /** The host of the share sheet, which holds what is shared. */
    public interface ShareEvent {
    }

    /** The channels; ShareActionConsumer picks what to do by ordinal, so the order is fixed. */
    public enum Kind {
        NONE, SUBJECT_AND_TEXT, TEXT, COPY_LINK, FACEBOOK, WHATSAPP, MESSAGE
    }

    public static class ShareAction {
        public final Kind kind;
        public final int title;

        public ShareAction(Kind kind, int title) {
            this.kind = kind;
            this.title = title;
        }
    }

    public static final List<ShareAction> ACTIONS = Arrays.asList(
            new ShareAction(Kind.SUBJECT_AND_TEXT, R.string.share_subject_and_text),
            new ShareAction(Kind.TEXT, R.string.share_text),
            new ShareAction(Kind.COPY_LINK, R.string.copy_link),
            new ShareAction(Kind.FACEBOOK, R.string.share_facebook),
            new ShareAction(Kind.WHATSAPP, R.string.share_whatsapp),
            new ShareAction(Kind.MESSAGE, R.string.share_message));
}
