/*
 * On click, looks up this card's spot name in R.array.spots and starts an ACTION_VIEW on a geo URI
 * that searches for that name; for example, Tam Dil becomes geo:0,0?q=Tam%20Dil.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jhe.application.spotguidemizoram.MainActivity;
import jhe.application.spotguidemizoram.R;

/** Opens the spot at this card's index in the map app. */
public final class CardClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int index;

    public CardClickListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The index is used only at click time, so an index past the array's end throws on click
        // rather than at construction.
        String spot = activity.getResources().getStringArray(R.array.spots)[index];
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(spot))));
    }
}
