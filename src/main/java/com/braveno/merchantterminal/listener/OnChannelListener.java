/*
 * Three callbacks, each given a start and an end position as plain ints.
 */
package com.braveno.merchantterminal.listener;

public interface OnChannelListener {

    void onItemMove(int starPos, int endPos);
    void onMoveToMyChannel(int starPos, int endPos);
    void onMoveToOtherChannel(int starPos, int endPos);

}
