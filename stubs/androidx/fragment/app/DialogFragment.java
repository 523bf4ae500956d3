// Stand-in for AndroidX Fragment's DialogFragment (served only as an AAR): it holds a dialog.
package androidx.fragment.app;

import android.app.Dialog;

public final class DialogFragment {

    public final Dialog dialog;

    public DialogFragment(Dialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        // Has no null check and removes no fragment, unlike AndroidX.
        dialog.dismiss();
    }
}
