package listener;

/** Told when something is dismissed. */
public interface DismissListener {

    /**
     * Takes no argument, so the listener must hold whatever it needs to react.
     */
    void onDismiss();
}
