/*
 * A single no-argument call the screen implements to refresh after a reward.
 */
package rewards;

/**
 * Told when the user has earned a reward, so the screen that asked for it can unlock its content.
 */
public interface RewardCallback {
    void onUiRefresh();
}
