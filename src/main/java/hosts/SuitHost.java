/*
 * A single call taking a source URL and a kind string saying which layer it fills.
 */
package hosts;

/**
 * Host side of the suit tools: fetch a layer image (suit, background, sticker) and put it on the
 * canvas.
 */
public interface SuitHost {
    void downloadAndOpen(String url, String kind);
}
