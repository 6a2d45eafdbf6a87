/*
 * Holds a chess board and whose turn it is, applies moves to it, and records them as one string.
 * makeNewMove records a locally chosen move and then applies it through move. makeMoves replays a
 * received record from the entry at turnCounter up to a new count, so turnCounter tracks how many
 * entries have been applied. move updates both each piece's own coordinates and the board squares,
 * and then flips the side to move. getLastMove reads back the final recorded entry.
 */
package com.garvotra.Chess.Game;

import android.util.Log;

import java.util.ArrayList;

public class Game {

    private static final String TAG = "Game";
    /**
     * Entries of four single digits (fromX fromY toX toY) joined by ";". For example, (4,6) to
     * (4,4) followed by (4,1) to (4,3) gives "4644;4143".
     */
    private String movesMade;
    /**
     * Number of entries applied so far, used by makeMoves as the index of the next entry to
     * replay.
     */
    private int turnCounter;
    private Board board = new Board();
	/**
	 * Kept in step with turn; move flips both together.
	 */
	private boolean whiteTurn = true;
    private Turn turn = Turn.WHITE;
	
	
	public Game() {
        turnCounter = 0;
        movesMade = "";
	}

    public enum Turn {
        WHITE,
        BLACK
    }
	

	
	public ArrayList<Position> getValidMoves(int posX, int posY) {
		return board.getValidMoves(posX, posY);
	}

    public ArrayList<Piece> getAllPieces() {
        return board.getAllPieces();
    }

    /**
     * The piece's colour is checked before anything is appended, so the record only gains moves
     * that move will actually apply.
     */
    public void makeNewMove(Position markedPos, Position pos) {
        String newMove;
        // move() ignores a piece of the side not to move, so such a move is not recorded either.
        if ((getPiece(markedPos).getColor() == Piece.WHITE) != whiteTurn) {
            return;
        }
        // The first entry gets no leading separator, so split(";") yields exactly one element per
        // move.
        if (movesMade == "") {
            newMove = "" + markedPos.getxPos() + markedPos.getyPos() + pos.getxPos() + pos.getyPos();
        } else {
            newMove = ";" + markedPos.getxPos() + markedPos.getyPos() + pos.getxPos() + pos.getyPos();
        }

        movesMade += newMove;
        move(markedPos, pos);
        turnCounter++;
    }
    public void move(int fromX, int fromY, int toX, int toY) {
        move(new Position(fromX, fromY), new Position(toX, toY));
    }

    /**
     * If the piece belongs to the side not to move, nothing changes and the turn stays as it was.
     */
    public void move(Position from, Position to) {
        Square fromSquare = board.getSquare(from.getxPos(), from.getyPos());
        Piece fromPiece = fromSquare.getPiece();

        // Block double move
        if ((fromPiece.getColor() == Piece.WHITE) == whiteTurn) {

            // Castling
            if(fromPiece.getKind() == Piece.KING && from.getxPos() - to.getxPos() == 2) {
                Square rookSquare = board.getSquare(from.getxPos() - 4, from.getyPos());
                Piece rookPiece = rookSquare.getPiece();
                Square rookSquareTo = board.getSquare(from.getxPos() - 1, from.getyPos());
                Square kingSquareTo = board.getSquare(to.getxPos(), to.getyPos());

                rookPiece.move(rookPiece.getPosX() + 3, rookPiece.getPosY());
                fromPiece.move(from.getxPos() - 2, from.getyPos());

                fromSquare.setPiece(null);
                rookSquare.setPiece(null);

                rookSquareTo.setPiece(rookPiece);
                kingSquareTo.setPiece(fromPiece);

            } else if (fromPiece.getKind() == Piece.KING && from.getxPos() - to.getxPos() == -2) {
                Square rookSquare = board.getSquare(from.getxPos() + 3, from.getyPos());
                Piece rookPiece = rookSquare.getPiece();
                Square rookSquareTo = board.getSquare(from.getxPos() + 1, from.getyPos());
                Square kingSquareTo = board.getSquare(to.getxPos(), to.getyPos());

                rookPiece.move(rookPiece.getPosX() - 2, rookPiece.getPosY());
                fromPiece.move(from.getxPos() + 2, from.getyPos());

                fromSquare.setPiece(null);
                rookSquare.setPiece(null);

                rookSquareTo.setPiece(rookPiece);
                kingSquareTo.setPiece(fromPiece);
            } else {
                Square toSquare = board.getSquare(to.getxPos(), to.getyPos());

                if(fromPiece != null) {
                    fromPiece.move(to.getxPos(), to.getyPos());
                    toSquare.setPiece(fromPiece);
                    fromSquare.setPiece(null);
                }
            }

            // Reached only after a move was applied, so a rejected move does not pass the turn.
            whiteTurn = !whiteTurn;
            if(turn == Turn.WHITE) {
                turn = Turn.BLACK;
            } else {
                turn = Turn.WHITE;
            }
        }
    }
    /**
     * moves is the whole record. Only entries from turnCounter up to newCount are applied; for
     * example, with turnCounter 2 and newCount 3, only moveList[2] is applied. newCount must not
     * exceed the number of entries, or indexing moveList fails.
     */
    public void makeMoves(String moves, int newCount) {
        Log.d(TAG, "Makemoves called" + moves);
        String[] moveList = moves.split(";");

        int i;
        for(i = turnCounter; i < newCount; i++) {
            int fromX = Character.getNumericValue(moveList[i].charAt(0));
            Log.d(TAG, "fromX: " + fromX);
            int fromY = Character.getNumericValue(moveList[i].charAt(1));
            int toX = Character.getNumericValue(moveList[i].charAt(2));
            int toY = Character.getNumericValue(moveList[i].charAt(3));

            Log.d(TAG, "Move added" + fromX + fromY + "," + toX + toY);
            move(fromX, fromY, toX, toY);
            turnCounter++;
            // The local record is replaced by the received one rather than appended to.
            movesMade = moves;
        }
	}
    /**
     * Returns null when getSquare finds no square at the position.
     */
    public Piece getPiece(Position pos) {
        Square square = board.getSquare(pos.getxPos(), pos.getyPos());
        return  (square != null) ? square.getPiece() : null;
    }

    /**
     * Returns an empty list when nothing is recorded. Otherwise it returns the from and to
     * positions of the final entry, parsed digit by digit.
     */
    public ArrayList<Position> getLastMove() {
        ArrayList<Position> positions = new ArrayList<>();
        if(movesMade != "") {
            String[] parts = movesMade.split(";");
            if(parts.length > 0) {
                int fromX = Character.getNumericValue(parts[parts.length - 1].charAt(0));
                int fromY = Character.getNumericValue(parts[parts.length - 1].charAt(1));
                int toX = Character.getNumericValue(parts[parts.length - 1].charAt(2));
                int toY = Character.getNumericValue(parts[parts.length - 1].charAt(3));

                positions.add(new Position(fromX, fromY));
                positions.add(new Position(toX, toY));
            }
        }
        return positions;
    }

    private boolean checkIfCheck(int color) {
        return true;
    }
    private boolean checkIfMoveIsValid(Position from, Position to) {
        return true;
    }

    public boolean isWhiteTurn() {
        return whiteTurn;
    }

    public String getMovesMade() {
        return movesMade;
    }

    public Turn getTurn() {
        return turn;
    }

    public int getTurnCounter() {
        return turnCounter;
    }
}
