package wrapper;

/**
 * Part of the AdMob stand-in: ObjectWrapper, the holder through which the SDK is handed the
 * activity an ad shows on.
 */
public final class ObjectHolder {
    public final Object value;

    public ObjectHolder(Object value) {
        this.value = value;
    }
}
