/*
 * Models a king that keeps its color, its 1-based square and a flag set once it has moved, and
 * lists its targets on a given Board. getPossibleMoves checks the eight neighbouring squares and
 * keeps those on the board that are empty or hold an enemy piece. When special moves are requested
 * and the king has not moved, it also offers a two-column castling target on each side. That
 * target is offered only if the squares between the king and a same-colored rook are empty. These
 * two-column targets are exactly the ones Game.move recognises and turns into castling.
 */
package com.garvotra.Chess.Game;

import android.util.Log;

import java.util.ArrayList;

public class King implements Piece {

    private static final String TAG = "King";
    private int color;
    private int posX;
    private int posY;
    /**
     * False only from construction until the first call to move, after which castling is no longer
     * offered.
     */
    private boolean hasMoved = false;

    public King(int posX, int posY, int color) {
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
        return Piece.KING;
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

        // Each neighbour is checked with isValid before getSquare, so a king on an edge gets fewer
        // targets. For example, a king in a corner of an empty board gets three.
        Position pos = new Position(posX + 1, posY);
        if (pos.isValid()) {
            Piece piece = board.getSquare(posX + 1, posY).getPiece();
            if (piece != null) {
                if (color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
            } else {
                possibleMoves.add(pos);
            }
        }

        pos = new Position(posX + 1, posY - 1);
        if(pos.isValid()) {
            Piece piece = board.getSquare(posX + 1, posY - 1).getPiece();
            if ( piece != null) {
                if(color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
            } else {
                possibleMoves.add(pos);
            }
        }

        pos = new Position(posX, posY - 1);
        if(pos.isValid()) {
            Piece piece = board.getSquare(posX, posY - 1).getPiece();
            if ( piece != null) {
                if(color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
            } else {
                possibleMoves.add(pos);
            }
        }

        pos = new Position(posX - 1, posY - 1);
        if(pos.isValid()) {
            Piece piece = board.getSquare(posX - 1, posY - 1).getPiece();
            if ( piece != null) {
                if(color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
            } else {
                possibleMoves.add(pos);
            }
        }

        pos = new Position(posX - 1, posY);
        if(pos.isValid()) {
            Piece piece = board.getSquare(posX - 1, posY).getPiece();
            if ( piece != null) {
                if(color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
            } else {
                possibleMoves.add(pos);
            }
        }

        pos = new Position(posX - 1, posY + 1);
        if(pos.isValid()) {
            Piece piece = board.getSquare(posX - 1, posY + 1).getPiece();
            if ( piece != null) {
                if(color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
            } else {
                possibleMoves.add(pos);
            }
        }

        pos = new Position(posX, posY + 1);
        if(pos.isValid()) {
            Piece piece = board.getSquare(posX, posY + 1).getPiece();
            if ( piece != null) {
                if(color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
            } else {
                possibleMoves.add(pos);
            }
        }

        pos = new Position(posX + 1, posY + 1);
        if(pos.isValid()) {
            Piece piece = board.getSquare(posX + 1, posY + 1).getPiece();
            if ( piece != null) {
                if(color != piece.getColor()) {
                    possibleMoves.add(pos);
                }
            } else {
                possibleMoves.add(pos);
            }
        }

        // The castling checks use fixed offsets that fit a king on column 5. The right side needs
        // columns 6 and 7 empty and a same-colored rook on column 8. The left side needs columns
        // 4, 3 and 2 empty and the rook on column 1.
        if(withSpecial && !hasMoved) {
            // Look if the king can castle
            boolean castlingLegit = true;
            // Look at nearby squares
            for (int i = 1; i <= 2; i++) {
                // Any occupied square between the king and the rook rules out right castling, but
                // the loop still runs to the end.
                Piece piece = board.getSquare(posX + i, posY).getPiece();
                if (piece != null) {
                    Log.d(TAG, "We have a piece in the way");
                    castlingLegit = false;
                }
            }
            // The rook must stand three columns to the right and share the king's color; a piece
            // of another kind or color there also rules out castling.
            Piece piece = board.getSquare(posX + 3 , posY).getPiece();
            if (piece != null && piece.getKind() == Piece.ROOK && piece.getColor() == this.getColor()) {
                Log.d(TAG, "castlings looks ok");
            } else {
                castlingLegit = false;
            }



            if(castlingLegit) {
                Log.d(TAG, "Right castling is legit");
                // From column 5 this adds column 7, the target that Game.move handles as right
                // castling.
                possibleMoves.add(new Position(posX + 2, posY));
            }


            // Look for the left side
            castlingLegit = true;
            // The flag was reset just above, so the left side is judged independently of the
            // right.
            for (int i = 1; i <= 3; i++) {
                piece = board.getSquare(posX - i, posY).getPiece();
                if (piece != null) {
                    castlingLegit = false;
                }
            }
            piece = board.getSquare(posX - 4, posY).getPiece();
            if (piece != null && piece.getKind() == Piece.ROOK && piece.getColor() == this.getColor()) {
                Log.d(TAG, "castlings looks ok");
            } else {
                castlingLegit = false;
            }


            if(castlingLegit) {
                Log.d(TAG, "Left castling is legit");
                // From column 5 this adds column 3, the target that Game.move handles as left
                // castling.
                possibleMoves.add(new Position(posX - 2, posY));
            }
        }


        return possibleMoves;
    }
}
