package com.melrovel.lvke.widget.roundmenu.Interface;

/**
 * Taps on the sectors of a DLRoundMenuView: positions 0 to 3 clockwise from the top.
 */
public interface OnMenuClickListener {

    /** A sector was tapped. */
    void OnMenuClick(int position);

    /** The finger left a sector without tapping it. */
    void onCancelClick();
}
