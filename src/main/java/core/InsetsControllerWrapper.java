package core;

import android.view.View;
import android.view.WindowInsetsController;

import library.version.ObjectWrapper;

/** Insets controller wrapper from API 30: keeps the view or the platform controller. */
public final class InsetsControllerWrapper extends ObjectWrapper {

    /**
     * Both fields start null; the constructor passes the view only to the superclass.
     */
    public View view;
    public WindowInsetsController insetsController;

    public InsetsControllerWrapper(int type, View view) {
        super(type, view);
    }
}
