/*
 * Holds five int ids in one static array, read by index.
 */
package app.ui2;

public abstract class ResourceIds {

    public static final int[] bannerIds = new int[]{2130903140, 2130903141, 2130903163, 2130903932, 2130903935};

}
