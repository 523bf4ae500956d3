package edit;

import android.widget.EditText;

/** Keeps the EditText that it helps. */
public final class EditTextHelper {

    /**
     * The view it was made for; set once.
     */
    public final EditText editText;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
