package com.tortavex.connect.wordsearch.custom;

import java.util.Observable;

/**
 * A grid of characters for the word search, as an {@link Observable} model.
 */
public abstract class WordGrid extends Observable {

    /** Returns the character at the given column and row. */
    public abstract char charAt(int col, int row);

    /** Returns the width of the grid. */
    public abstract int getWidth();

    /** Returns the height of the grid. */
    public abstract int getHeight();
}
