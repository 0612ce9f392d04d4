package collection;

import androidx.collection.ArrayMap;

/**
 * Declared only for a role of app.core.WrapperAdapter that nothing in the app uses; the smallest
 * declaration that lets WrapperAdapter compile. It is the small-map choice of WrapperAdapter.queryToMap, so it is the real ArrayMap.
 */
public class SmallArrayMap extends ArrayMap {
    public SmallArrayMap(int capacity) {
        super(capacity);
    }
}
