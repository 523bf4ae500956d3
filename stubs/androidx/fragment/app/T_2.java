// Stand-in for an AndroidX Fragment class (served only as an AAR, renamed by R8) that holds a dialog.
package androidx.fragment.app;

import android.app.Dialog;

public final class T_2 {

    public final Dialog dialog;

    public T_2(Dialog dialog) {
        this.dialog = dialog;
    }

    /** Dismisses the dialog. */
    public void a() {
        dialog.dismiss();
    }
}
