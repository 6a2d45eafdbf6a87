/*
 * Models a bishop that stores its color and its 1-based square, which move updates.
 * getPossibleMoves walks the four diagonals from that square over the given Board. Each diagonal
 * is scanned outward until the board edge or the first occupied square. An enemy piece on that
 * square is included as a capture target, and a friendly one is not. The board is only read here.
 */
package com.garvotra.Chess.Game;

import java.util.ArrayList;

public class Bishop implements Piece {

    private int color;
    private int posX;
    private int posY;
    private boolean hasMoved = false;

    public Bishop(int posX, int posY, int color) {
        this.color = color;
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public void move(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
        hasMoved = true;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public int getKind() {
        return Piece.BISHOP;
    }

    @Override
    public int getPosX() {
        return posX;
    }

    @Override
    public int getPosY() {
        return posY;
    }

    @Override
    public ArrayList<Position> getPossibleMoves(Board board, boolean withSpecial) {
        ArrayList<Position> possibleMoves = new ArrayList<>();

        // Up-right ray. The loop bounds keep both coordinates within 1..8, so getSquare is only
        // asked for on-board squares. For example, from (3,1) along an empty diagonal this adds
        // (4,2) through (8,6), which is six squares.
        for(int i = 1; posX + i <= 8 && posY + i <= 8; i++) {
            Position pos = new Position(posX + i,posY + i);
            Piece piece = board.getSquare(posX + i,posY + i).getPiece();

            if( piece == null) {
                possibleMoves.add(pos);
            } else {
                if(color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
                // Any piece ends the ray, whether or not it could be captured, so squares behind
                // it are never offered.
                break;
            }
        }

        // Down-right ray: x grows and y shrinks, and the loop stops before y reaches 0.
        for(int i = 1; posX + i <= 8 && posY - i > 0; i++) {
            Position pos = new Position(posX + i, posY - i);
            Piece piece = board.getSquare(posX + i, posY - i).getPiece();

            if( piece == null) {
                possibleMoves.add(pos);
            } else {
                if(color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
                break;
            }
        }

        // Down-left ray: both coordinates shrink and must stay above 0.
        for(int i = 1; posX - i > 0 && posY - i > 0; i++) {
            Position pos = new Position(posX - i,posY - i);
            Piece piece = board.getSquare(posX - i,posY - i).getPiece();

            if( piece == null) {
                possibleMoves.add(pos);
            } else {
                if(color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
                break;
            }
        }

        // Up-left ray: x shrinks and y grows, and the loop stops at row 8.
        for(int i = 1; posX - i > 0 && posY + i <= 8; i++) {
            Position pos = new Position(posX - i,posY + i);
            Piece piece = board.getSquare(posX - i, posY + i).getPiece();

            if( piece == null) {
                possibleMoves.add(pos);
            } else {
                if(color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
                break;
            }
        }

        return possibleMoves;
    }
}
