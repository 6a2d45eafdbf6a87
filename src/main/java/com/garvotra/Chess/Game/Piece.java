/*
 * Shared contract for chess pieces: integer color and kind codes, a position each piece tracks
 * itself in 1-based coordinates, and target listing against a Board.
 */
package com.garvotra.Chess.Game;

import java.util.ArrayList;

public interface Piece {
	
	static final int WHITE = 1;
	static final int BLACK = 2;
	
	static final int PAWN = 1;
	static final int ROOK = 2;
	static final int KNIGHT = 3;
	static final int BISHOP = 4;
	static final int KING = 6;
	
	void move(int posX, int posY);
	int getColor();
	int getKind();
	int getPosX();
	int getPosY();
	ArrayList<Position> getPossibleMoves(Board board, boolean special);
}
