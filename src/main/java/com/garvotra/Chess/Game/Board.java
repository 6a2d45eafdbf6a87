/*
 * Holds the 64 squares of the chess board and the starting setup, and answers lookups by 1-based
 * (x, y) coordinates. The constructor fills the list row by row and then places both armies. Every
 * other method reads pieces either through getSquare or by scanning the whole list. Pieces are
 * given this board when they compute their targets, so the index layout here must match the
 * coordinates they use.
 */
package com.garvotra.Chess.Game;

import android.util.Log;

import java.util.ArrayList;

class Board {
	/**
	 * Row-major layout: index = (y-1)*8 + (x-1), where x is the column.
	 */
	private ArrayList<Square> squares = new ArrayList<Square>();
	
	public Board() {
		// i runs from 0 to 63. For example, i=10 gives x=3, y=2, which matches the index formula
		// in getSquare.
		for(int i = 0; i < 64; i++) {
			int x = (i % 8) +1;
			int y = (i / 8) +1;
			squares.add(new Square(null, new Position(x, y)));
			Log.d("Board", "Created a Piece with position " + x + ", " + y);
		}
		addSomePieces();
	}

	public ArrayList<Piece> getAllPieces() {
		ArrayList<Piece> pieces = new ArrayList<>();
		for (Square square : squares) {
			if (square.getPiece() != null ) {
				pieces.add(square.getPiece());
			}
		}
		return pieces;
	}

	/**
	 * Fills ranks 1 and 2 with white and ranks 7 and 8 with black in the standard order, with the
	 * kings on column 5. Each piece gets the same coordinates as the square it is put on, because
	 * pieces track their own position separately from the square.
	 */
	public void addSomePieces() {
		for(int i = 0; i < 8; i++) {
			getSquare(i + 1, 2).setPiece(new Pawn(i + 1, 2, Piece.WHITE));
		}

		getSquare(1, 1).setPiece(new Rook(1, 1, Piece.WHITE));
		getSquare(2, 1).setPiece(new Knight(2, 1, Piece.WHITE));
		getSquare(3, 1).setPiece(new Bishop(3, 1, Piece.WHITE));
		getSquare(4, 1).setPiece(new Queen(4, 1, Piece.WHITE));
		getSquare(5, 1).setPiece(new King(5, 1, Piece.WHITE));
		getSquare(6, 1).setPiece(new Bishop(6, 1, Piece.WHITE));
		getSquare(7, 1).setPiece(new Knight(7, 1, Piece.WHITE));
		getSquare(8, 1).setPiece(new Rook(8, 1, Piece.WHITE));

		for(int i = 0; i < 8; i++) {
			getSquare(i + 1, 7).setPiece(new Pawn(i + 1, 7, Piece.BLACK));
		}

		getSquare(1, 8).setPiece(new Rook(1, 8, Piece.BLACK));
		getSquare(2, 8).setPiece(new Knight(2, 8, Piece.BLACK));
		getSquare(3, 8).setPiece(new Bishop(3, 8, Piece.BLACK));
		getSquare(4, 8).setPiece(new Queen(4, 8, Piece.BLACK));
		getSquare(5, 8).setPiece(new King(5, 8, Piece.BLACK));
		getSquare(6, 8).setPiece(new Bishop(6, 8, Piece.BLACK));
		getSquare(7, 8).setPiece(new Knight(7, 8, Piece.BLACK));
		getSquare(8, 8).setPiece(new Rook(8, 8, Piece.BLACK));


	}
	
	/**
	 * Returns null, not an empty list, for an empty square. Otherwise it returns the piece's list
	 * with special moves such as castling requested.
	 */
	public ArrayList<Position> getValidMoves(int posX, int posY) {
        Piece piece = getSquare(posX, posY).getPiece();

        return (piece != null) ? piece.getPossibleMoves(this, true) : null;
	}
	
	/**
	 * x and y must be in 1..8. For example, (3,2) maps to index 8+3-1=10.
	 */
	public Square getSquare(int x, int y) {
		int arrayPos = ((y-1) * 8) + x -1;
        Log.d("BOARD", x + ", " + y + " is in position" + arrayPos);
		return squares.get(arrayPos);
	}

	public ArrayList<Piece> getAllPieceOfColor(int color) {
		ArrayList<Piece> allMyPieces = new ArrayList<>();
		for (Square square: squares) {
			if (square.getPiece() != null && square.getPiece().getColor() == color) {
				allMyPieces.add(square.getPiece());
			}
		}
		return allMyPieces;
	}

	/**
	 * Returns the first king of that color in list order, or null if none is on the board.
	 */
	public Piece getKing(int color) {
		for(Square square: squares) {
			if (square.getPiece() != null && square.getPiece().getKind() == Piece.KING && square.getPiece().getColor() == color) {
				return square.getPiece();
			}
		}
		return null;
	}

}
