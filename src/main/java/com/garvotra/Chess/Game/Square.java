package com.garvotra.Chess.Game;

/**
 * One square of the board and the piece on it, or null when it is empty.
 */
class Square {

    private Piece piece;
    private Position position;

    public Square(Piece piece, Position position) {
        this.piece = piece;
        this.position = position;
    }

    public Piece getPiece() {
        return piece;
    }

    public void setPiece(Piece piece) {
        this.piece = piece;
    }
}
