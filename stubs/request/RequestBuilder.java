package request;

/**
 * Part of the AdMob stand-in: AdRequest.Builder, one class for several builders with an int kind;
 * the app makes only kind 13 (an ad request).
 */
public final class RequestBuilder {
    public final int kind;

    public RequestBuilder(int kind) {
        this.kind = kind;
    }
}
