/*
 * Stores the root and three views once under two sets of names, so each layout's caller can read
 * the names that fit it; nothing records which kind was passed.
 */
package app.layout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for two layouts; kind says which one it holds.
 * Kind 25 (suit_local): backButton, downloadButton, recyclerView.
 * Kind 24 (stickerfragment): guideline, tabs, pager.
 * The views come in the same positions, so each pair of names holds the same view.
 */
public final class SuitLocalBinding {
    public final ConstraintLayout root;
    public final View backButton;
    public final View downloadButton;
    public final View recyclerView;
    public final View guideline;
    public final View tabs;
    public final View pager;

    /**
     * For example, with kind 24, tabs and downloadButton both point to the third argument.
     */
    public SuitLocalBinding(ConstraintLayout root, View second, View third, View fourth, int kind) {
        this.root = root;
        this.backButton = second;
        this.downloadButton = third;
        this.recyclerView = fourth;
        this.guideline = second;
        this.tabs = third;
        this.pager = fourth;
    }
}
