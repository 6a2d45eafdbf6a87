/*
 * Models a rook that holds its owner color, its square, and whether it has moved. getPossibleMoves
 * walks the four straight lines from its square on the 1..8 board. Each walk adds empty squares
 * and stops at the first occupied square, which is added only when its piece has another color.
 */
package com.garvotra.Chess.Game;

import java.util.ArrayList;

public class Rook implements Piece {
    // true, if the piece has already moved
    private boolean hasMoved = false;

    // the owner of the piece
    private int color;

    // the coordinates of the piece
    private int posX, posY;

    // constructor
    public Rook(int posX, int posY, int color) {
        this.color = color;
        this.posX = posX;
        this.posY = posY;
    }

    public void move(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
        // Every call marks the rook as moved, and nothing in this class clears the flag again.
        hasMoved = true;
    }

    public int getColor() { return color; }
    public int getKind() { return Piece.ROOK; }
    public int getPosX() { return posX; }
    public int getPosY() { return posY; }

    public ArrayList<Position> getPossibleMoves(Board board, boolean withSpecial) {

        // list of possible moves
        ArrayList<Position> possibleMoves = new ArrayList<Position>();

        Position pos;

        // check positions to the right side
        for(int i = posX + 1;i <= 8; i++) {
            pos = new Position(i, posY);
            Square square = board.getSquare(i, posY);
            Piece other = square.getPiece();
            if (other == null) {
                possibleMoves.add(pos);
            }
            else {
                if (color != other.getColor()) {
                    possibleMoves.add(pos);
                }
                // Any piece blocks the squares behind it, so the walk ends here whatever its
                // color; a square with a piece of the same color is not added.
                break;
            }
        }

        // check positions to the top side
        for(int i = posY + 1;i <= 8; i++) {
            pos = new Position(posX, i);
            Square square = board.getSquare(posX, i);
            Piece other = square.getPiece();
            if (other == null) {
                possibleMoves.add(pos);
            }
            else {
                if (color != other.getColor()) {
                    possibleMoves.add(pos);
                }
                break;
            }
        }

        // check positions to the left side
        for(int i = posX - 1;i >= 1; i--) {
            pos = new Position(i, posY);
            Square square = board.getSquare(i, posY);
            Piece other = square.getPiece();
            if (other == null) {
                possibleMoves.add(pos);
            }
            else {
                if (color != other.getColor()) {
                    possibleMoves.add(pos);
                }
                break;
            }
        }

        // check positions to the bottom side
        for(int i = posY - 1; i >= 1; i--) {
            pos = new Position(posX, i);
            Square square = board.getSquare(posX, i);
            Piece other = square.getPiece();
            if (other == null) {
                possibleMoves.add(pos);
            }
            else {
                if (color != other.getColor()) {
                    possibleMoves.add(pos);
                }
                break;
            }
        }

        // The list is empty when all four neighbours are friendly pieces or lie past the board
        // edge.
        return possibleMoves;
    }
}
