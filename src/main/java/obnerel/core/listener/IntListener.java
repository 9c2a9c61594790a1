/*
 * Gets the index of the item picked in showListDialog's list.
 */
package obnerel.core.listener;

public interface IntListener {
    void whichCheck(int which);
}
