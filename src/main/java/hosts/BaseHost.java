/*
 * One call through which a tool fragment asks its activity to show another tool, named by string.
 */
package hosts;

/**
 * What a tool fragment needs from its host activity (BaseFragment casts its context to this):
 * open another tool by name.
 */
public interface BaseHost {
    void openToolFragment(String toolName);
}
