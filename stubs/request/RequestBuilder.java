package request;

/**
 * Part of the AdMob stand-in: AdRequest.Builder. R8 merged it with other builders into one class
 * with an int kind; the app makes only kind 13 (an ad request).
 */
public final class RequestBuilder {
    public final int kind;

    public RequestBuilder(int kind) {
        this.kind = kind;
    }
}
