package ads;

import request.RequestBuilder;

/**
 * Part of the AdMob stand-in: AdRequest, made from its builder. The stand-in serves no ads, so a
 * request carries nothing more.
 */
public final class LoadRequest {
    public final RequestBuilder builder;

    public LoadRequest(RequestBuilder builder) {
        this.builder = builder;
    }
}
