/*
 * Models a knight with its color and its 1-based square, which move overwrites. getPossibleMoves
 * tries the eight L-shaped offsets from that square in a fixed order starting at (-1,+2). Each
 * target is kept when it lies on the board and is either empty or holds an enemy piece. Pieces in
 * between never block a knight, so only the target square is read, and no special moves exist for
 * it.
 */
package com.garvotra.Chess.Game;

import java.util.ArrayList;

public class Knight implements Piece {

    private int color;
    private int posX;
    private int posY;

    public Knight(int posX, int posY, int color) {
        this.color = color;
        this.posX = posX;
        this.posY = posY;
    }

    /**
     * Only the position changes; unlike the pawn and king, this piece keeps no moved flag.
     */
    @Override
    public void move(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public int getKind() {
        return Piece.KNIGHT;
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

        // isValid is checked before getSquare so off-board offsets are skipped rather than looked
        // up. For example, from (2,1) on an empty board only (1,3), (3,3) and (4,2) survive.
        Position pos = new Position(posX - 1, posY + 2);
        if (pos.isValid()) {
            Piece piece = board.getSquare(posX - 1, posY + 2).getPiece();
            // A friendly piece on the target blocks it, while an enemy piece makes it a capture.
            if (piece != null) {
                if (color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
            } else {
                possibleMoves.add(pos);
            }
        }

        // The same test repeats for each remaining offset; only the coordinate pair differs.
        pos = new Position(posX + 1, posY + 2);
        if(pos.isValid()) {
            Piece piece = board.getSquare(posX + 1, posY + 2).getPiece();
            if ( piece != null) {
                if(color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
            } else {
                possibleMoves.add(pos);
            }
        }

        pos = new Position(posX + 2, posY + 1);
        if(pos.isValid()) {
            Piece piece = board.getSquare(posX + 2, posY + 1).getPiece();
            if ( piece != null) {
                if(color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
            } else {
                possibleMoves.add(pos);
            }
        }

        pos = new Position(posX + 2, posY - 1);
        if(pos.isValid()) {
            Piece piece = board.getSquare(posX + 2, posY - 1).getPiece();
            if ( piece != null) {
                if(color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
            } else {
                possibleMoves.add(pos);
            }
        }

        pos = new Position(posX + 1, posY - 2);
        if(pos.isValid()) {
            Piece piece = board.getSquare(posX + 1, posY - 2).getPiece();
            if ( piece != null) {
                if(color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
            } else {
                possibleMoves.add(pos);
            }
        }

        pos = new Position(posX - 1, posY - 2);
        if(pos.isValid()) {
            Piece piece = board.getSquare(posX - 1, posY - 2).getPiece();
            if ( piece != null) {
                if(color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
            } else {
                possibleMoves.add(pos);
            }
        }

        //left - down
        pos = new Position(posX - 2, posY - 1);
        // Two columns left and one row down; from column 1 or 2, or from row 1, isValid rejects
        // it.
        if(pos.isValid()) {
            Piece piece = board.getSquare(posX - 2, posY - 1).getPiece();
            if ( piece != null) {
                if(color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
            } else {
                possibleMoves.add(pos);
            }
        }

        // Last offset: two columns left and one row up.
        pos = new Position(posX - 2, posY + 1);
        if(pos.isValid()) {
            Piece piece = board.getSquare(posX - 2, posY + 1).getPiece();
            if ( piece != null) {
                if(color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
            } else {
                possibleMoves.add(pos);
            }
        }

        // The list can be empty, for example for a knight whose every target is off the board or
        // held by its own side.
        return possibleMoves;
    }
}
