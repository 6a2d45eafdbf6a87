/*
 * Computes where a queen can go on a board whose files and ranks both run from 1 to 8, starting
 * from the coordinates the piece stores itself. getPossibleMoves walks eight rays, four straight
 * and four diagonal, and asks the Board for each square in turn. An empty square is added and the
 * walk goes on. An occupied square is added only when its piece has a different color, and the ray
 * stops there either way. move only overwrites the stored coordinates and sets hasMoved, so the
 * caller must keep the board's squares in step with it.
 */
package com.garvotra.Chess.Game;

import java.util.ArrayList;

public class Queen implements Piece {

    // true, if the piece has already moved
    private boolean hasMoved = false;

    // the owner of the piece
    private int color;

    // the coordinates of the piece
    private int posX, posY;

    // constructor
    public Queen(int posX, int posY, int color) {
        // The coordinates are stored as given, with no range check; the move loops below assume
        // values from 1 to 8.
        this.color = color;
        this.posX = posX;
        this.posY = posY;
    }

    // move the piece and set hasMoved
    public void move(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
        hasMoved = true;
    }

    // getter methods
    public int getColor() { return color; }
    /**
     * Kind code 5 is read by TrigView.drawAllPieces, where it selects whiteQueen for color 1 and
     * blackQueen for color 2 (5 + 10 = 15).
     */
    public int getKind() { return 5; }
    public int getPosX() { return posX; }
    public int getPosY() { return posY; }


    /**
     * Results come out ray by ray in the order right, up, left, down, up-right, down-right,
     * down-left, up-left. Example: a queen on (4,4) of an empty board gets 4 + 4 + 3 + 3 straight
     * squares and 4 + 3 + 3 + 3 diagonal ones, 27 in all.
     */
    public ArrayList<Position> getPossibleMoves(Board board, boolean withSpecial) {
        ArrayList<Position> possibleMoves = new ArrayList<Position>();

        Position pos;

        // check positions to the right side
        for(int i = posX + 1;i <= 8; i++) {
            // A Position is built for every visited square but kept only when the checks below add
            // it.
            pos = new Position(i, posY);
            Square square = board.getSquare(i, posY);
            Piece other = square.getPiece();
            if (other == null) {
                possibleMoves.add(pos);
            }
            else {
                // An opposing piece is a capture target and is kept; an own piece is not. The
                // break ends the ray in both cases, so no square behind a blocker is reached.
                if (color != other.getColor()) {
                    possibleMoves.add(pos);
                }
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

        // check positions to the top right side
        for(int i = 1; posX + i <= 8 && posY + i <= 8; i++) {
            // Both coordinates are bounded, so a diagonal ends at whichever edge comes first: from
            // (6,3) the up-right ray visits only (7,4) and (8,5).
            pos = new Position(posX + i, posY + i);
            Square square = board.getSquare(posX + i, posY + i);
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

        // check positions to the bottom right side
        for(int i = 1; posX + i <= 8 && posY - i > 0; i++) {
            pos = new Position(posX + i, posY - i);
            Square square = board.getSquare(posX + i, posY - i);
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

        // check positions to the bottom left side
        for(int i = 1;posX - i > 0 && posY - i > 0; i++) {
            pos = new Position(posX - i, posY - i);
            Square square = board.getSquare(posX - i, posY - i);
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

        // check positions to the top left side
        for(int j = 1; posX - j > 0 && posY + j <= 8; j++) {
            pos = new Position(posX - j, posY + j);
            Square square = board.getSquare(posX - j, posY + j);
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

        return possibleMoves;
    }

}
