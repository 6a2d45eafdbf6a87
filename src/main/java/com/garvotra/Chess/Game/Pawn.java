/*
 * Models a pawn with a color, a 1-based square and a moved flag, all updated through move.
 * getPossibleMoves picks the direction from the color: white goes toward higher y and black toward
 * lower y. It offers one step forward, a second step if the pawn has not moved and both squares
 * are empty, and a diagonal step only onto an enemy piece. Forward steps are never captures, so
 * any piece ahead blocks them.
 */
package com.garvotra.Chess.Game;

import java.util.ArrayList;

public class Pawn implements Piece{

    private int color;
    private int posX;
    private int posY;
    /**
     * Set by the first move; from then on the two-square advance is no longer offered.
     */
    private boolean hasMoved = false;

    public Pawn(int posX, int posY, int color) {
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
        return Piece.PAWN;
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
        if(color == WHITE) {
            // Add a forward position check
            int forwardCheck = 1;
            // The loop body runs once. A piece on the first square ahead ends it before the double
            // step is considered. For example, a white pawn on (4,2) with both squares free gets
            // (4,3) and (4,4).
            for(int i = 1; i <= forwardCheck; i++) {
                Position pos = new Position(posX, posY + i);
                Piece piece = board.getSquare(posX, posY + i).getPiece();
                if(piece != null) {
                    break;
                }
                possibleMoves.add(pos);
                if(!hasMoved) {
                    pos = new Position(posX, posY + i + 1);
                    if(board.getSquare(posX, posY + i + 1).getPiece() != null) {
                        break;
                    }
                    possibleMoves.add(pos);
                }
            }

            // Add one diagonal piece
            Position pos = new Position(posX + 1, posY + 1);
            // isValid guards the edge columns, so a pawn on column 1 or 8 has only one diagonal
            // looked up.
            Piece piece = pos.isValid() ? board.getSquare(posX + 1, posY + 1).getPiece() : null;
            if(pos.isValid() && piece != null && piece.getColor() != color ) {
                possibleMoves.add(pos);
            }

            pos = new Position(posX - 1, posY + 1);
            piece = pos.isValid() ? board.getSquare(posX - 1, posY + 1).getPiece() : null;
            if(pos.isValid() && piece != null && piece.getColor() != color ) {
                possibleMoves.add(pos);
            }

        }

        // Mirror of the white case with y decreasing. For example, a black pawn on (4,7) with a
        // clear file gets (4,6) and (4,5).
        if(color == BLACK) {
            // Add a forward position check
            for(int i = 1; i <= 1; i++) {
                Position pos = new Position(posX, posY - i);
                Piece piece = board.getSquare(posX, posY - i).getPiece();
                if(piece != null) {
                    break;
                }
                possibleMoves.add(pos);

                if(!hasMoved) {
                    pos = new Position(posX, posY - i - 1);
                    if(board.getSquare(posX, posY - i - 1).getPiece() != null) {
                        break;
                    }
                    possibleMoves.add(pos);
                }
            }

            // Add one diagonal piece
            Position pos = new Position(posX + 1, posY - 1);
            Piece piece = pos.isValid() ? board.getSquare(posX + 1, posY - 1).getPiece() : null;
            if(pos.isValid() && piece != null && piece.getColor() != color ) {
                possibleMoves.add(pos);
            }

            pos = new Position(posX - 1, posY - 1);
            piece = pos.isValid() ? board.getSquare(posX - 1, posY - 1).getPiece() : null;
            if(pos.isValid() && piece != null && piece.getColor() != color ) {
                possibleMoves.add(pos);
            }
        }

        return possibleMoves;
    }
}
