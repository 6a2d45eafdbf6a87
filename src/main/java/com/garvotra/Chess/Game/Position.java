package com.garvotra.Chess.Game;

/**
 * A square's coordinates on the board, 1-based, 1..8 on both axes.
 */
public class Position {

    private int xPos;
    private int yPos;

    public Position(int xPos, int yPos) {
        this.xPos = xPos;
        this.yPos = yPos;
    }

    public int getxPos() {
        return xPos;
    }

    public int getyPos() {
        return yPos;
    }

    /**
     * True when both coordinates lie on the board, so Board.getSquare may be asked for them.
     */
    public boolean isValid() {
        return xPos >= 1 && xPos <= 8 && yPos >= 1 && yPos <= 8;
    }
}
