package com.melrovel.lvke.widget.roundmenu.Interface;

/**
 * Presses held on the sectors of a DLRoundMenuView: positions 0 to 3 clockwise from the top.
 */
public interface OnMenuLongClickListener {

    /** A sector is held down. */
    void OnMenuLongClick(int position);

    /** The held sector was let go. */
    void onCancelClick();
}
