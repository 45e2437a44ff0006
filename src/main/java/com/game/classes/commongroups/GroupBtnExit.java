/*
 * Declares an empty class in the common groups package, with no fields or methods.
 */
package com.game.classes.commongroups;

public class GroupBtnExit {
}
