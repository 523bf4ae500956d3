package text;

import android.widget.TextView;

/** Keeps the TextView that it helps. */
public final class TextViewHelper {

    public final TextView textView;

    /**
     * The view it was made for; set once.
     */
    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
