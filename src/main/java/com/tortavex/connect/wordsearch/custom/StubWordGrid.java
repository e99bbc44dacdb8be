/*
 * Gives a word grid of fixed size, set once in the constructor, in which every cell reads 'A';
 * charAt ignores its arguments and checks no bounds.
 */
package com.tortavex.connect.wordsearch.custom;

final class StubWordGrid extends WordGrid {

    private int height, width;

    StubWordGrid(int height, int width) {
        this.height = height;
        this.width = width;
    }

    @Override
    public char charAt(int col, int row) {
        return 'A';
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
