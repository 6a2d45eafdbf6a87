/*
 * Checks Game's move generation piece by piece, its refusal of moves by the side not to move, and
 * its replay of a history string past the turn counter. Targets are read as sorted two-digit
 * square codes.
 */
package com.garvotra.Chess.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Test
    public void pawnStepsOneOrTwoFromItsStartAndCapturesOnlyDiagonally() {
        Game game = new Game();
        assertEquals("53 54", targets(game, 5, 2));
        assertEquals("55 56", targets(game, 5, 7));

        game.makeMoves("5254;4745", 2);
        // After e4 d5 each pawn has its straight step plus the diagonal capture of the other: e4
        // takes on d5 (45), and d5 takes on e4 (54).
        assertEquals("45 55", targets(game, 5, 4));
        assertEquals("44 54", targets(game, 4, 5));

        game = new Game();
        game.makeMoves("5254;5755", 2);
        // The e4 and e5 pawns block each other, and with no piece diagonal to it the pawn has no
        // target.
        assertEquals("", targets(game, 5, 4));
    }

    @Test
    public void knightJumpsToEmptyOrEnemySquares() {
        Game game = new Game();
        assertEquals("13 33", targets(game, 2, 1));
        assertEquals("16 36", targets(game, 2, 8));

        game.makeMoves("2133;4745;3345;5756", 4);
        // After Nc3 d5 Nxd5 e6 the knight on d5 has all eight jumps; c7 holds a black pawn and
        // counts as a capture.
        assertEquals("24 26 33 37 53 57 64 66", targets(game, 4, 5));
    }

    @Test
    public void slidersStopAtTheFirstPieceAndTakeOnlyAnEnemy() {
        Game game = new Game();
        assertEquals("", targets(game, 1, 1));
        assertEquals("", targets(game, 3, 1));
        assertEquals("", targets(game, 4, 1));

        game.makeMoves("5254;2725;1214;1716;1425;3736", 6);
        // With e2 and a2 vacated, the queen runs to h5. The bishop stops at c4 before its own pawn
        // on b5, and the rook climbs to a6 and takes the black pawn there.
        assertEquals("52 63 74 85", targets(game, 4, 1));
        assertEquals("34 43 52", targets(game, 6, 1));
        assertEquals("12 13 14 15 16", targets(game, 1, 1));
    }

    @Test
    public void kingStepsOneSquareAndCastlesOnBothSides() {
        Game game = new Game();
        assertEquals("", targets(game, 5, 1));

        game.makeMoves("7163;1716;5253;1615;6152;1514", 6);
        // Nf3, e3 and Be2 clear f1 and g1, so the king offers both; moving it two squares also
        // brings the h1 rook to f1.
        assertEquals("61 71", targets(game, 5, 1));
        game.move(5, 1, 7, 1);
        assertEquals(Piece.KING, game.getPiece(new Position(7, 1)).getKind());
        assertEquals(Piece.ROOK, game.getPiece(new Position(6, 1)).getKind());
        assertNull(game.getPiece(new Position(8, 1)));

        game = new Game();
        game.makeMoves("2133;1716;4243;1615;3153;1514;4142;1413", 8);
        // With b1, c1 and d1 cleared the king offers c1 and d1, and castling to c1 brings the a1
        // rook to d1.
        assertEquals("31 41", targets(game, 5, 1));
        game.move(5, 1, 3, 1);
        assertEquals(Piece.KING, game.getPiece(new Position(3, 1)).getKind());
        assertEquals(Piece.ROOK, game.getPiece(new Position(4, 1)).getKind());
        assertNull(game.getPiece(new Position(1, 1)));
    }

    @Test
    public void onlyTheSideToMoveMovesAndTheLastMoveIsKept() {
        Game game = new Game();
        assertTrue(game.getLastMove().isEmpty());

        // A black move while white is to move leaves e5 empty and the turn with white.
        game.move(5, 7, 5, 5);
        assertNull(game.getPiece(new Position(5, 5)));
        assertTrue(game.isWhiteTurn());

        game.makeNewMove(new Position(5, 2), new Position(5, 4));
        game.move(4, 2, 4, 4);
        game.makeNewMove(new Position(4, 2), new Position(4, 4));
        // Both move and makeNewMove refuse a second white move in a row, so the last move and the
        // counter stay at e2 to e4.
        assertNull(game.getPiece(new Position(4, 4)));
        assertEquals("52 54", squares(game.getLastMove()));
        assertEquals(1, game.getTurnCounter());
    }

    @Test
    public void makeMovesReplaysOnlyTheEntriesPastTheCounter() {
        // three captures, on d5 twice and on f3, then white castles
        String history = "5254;4745;5445;4845;7163;3874;6152;7463;5171";
        Game game = new Game();
        game.makeMoves(history, 2);
        // The first call replays entries 1 and 2 and this one entries 3 to 9. The third call finds
        // nothing past counter 9, so nothing is played twice.
        game.makeMoves(history, 9);
        game.makeMoves(history, 9);

        assertEquals(9, game.getTurnCounter());
        assertEquals(history, game.getMovesMade());
        assertEquals(Game.Turn.BLACK, game.getTurn());
        assertEquals("51 71", squares(game.getLastMove()));
        assertEquals(Piece.BLACK, game.getPiece(new Position(4, 5)).getColor());
        assertEquals(Piece.BISHOP, game.getPiece(new Position(6, 3)).getKind());
        assertEquals(Piece.ROOK, game.getPiece(new Position(6, 1)).getKind());
        assertEquals(29, game.getAllPieces().size());
    }

    private static String targets(Game game, int x, int y) {
        // The TreeSet sorts the codes, so the expected strings hold whatever order getValidMoves
        // returns.
        return String.join(" ", new TreeSet<>(codes(game.getValidMoves(x, y))));
    }

    private static String squares(ArrayList<Position> positions) {
        return String.join(" ", codes(positions));
    }

    private static ArrayList<String> codes(ArrayList<Position> positions) {
        ArrayList<String> codes = new ArrayList<>();
        for (Position pos : positions) {
            // The two digits are concatenated, so (5, 3) becomes 53.
            codes.add("" + pos.getxPos() + pos.getyPos());
        }
        return codes;
    }
}
