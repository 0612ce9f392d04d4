/*
 * Reads the stored JSON text, turns each array element into a ListItem and passes the whole list
 * to the main screen's listener in one call. A missing key parses as an empty array and gives an
 * empty list; malformed JSON, or an element lacking either key, throws JSONException before the
 * listener is called, so the panel gets nothing.
 */
package promo;

import app.ui2.MainClickListener;
import com.melnomex.photosuit.MainActivity;

import items.ListItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import prefs.Prefs;

import java.util.ArrayList;

/**
 * Fills the main screen's promotion panel from the remote value promotional_apps (stored under
 * "promotionalapps"): a JSON array of objects {"imageUrl": icon URL, "link": store URL}.
 */
public final class DensityUtil {
    public static void showPromotion(MainActivity activity, MainClickListener listener) throws JSONException {
        String json = Prefs.getInstance().preferences.getString("promotionalapps", "[]");
        JSONArray array = new JSONArray(json);
        ArrayList<ListItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            items.add(new ListItem(item.getString("imageUrl"), item.getString("link")));
        }
        listener.showTopImages(items);
    }
}
