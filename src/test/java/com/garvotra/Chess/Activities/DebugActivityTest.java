/*
 * Drives the single-player board through taps on the 340 px layout. It checks which layouts show,
 * which moves the game records, what the board draws after a selection and after a move, and which
 * taps select, move or only clear.
 */
package com.garvotra.Chess.Activities;

import static com.garvotra.Chess.Activities.BoardTaps.CELL;
import static com.garvotra.Chess.Activities.BoardTaps.SIZE;
import static com.garvotra.Chess.Activities.BoardTaps.pixelX;
import static com.garvotra.Chess.Activities.BoardTaps.pixelY;
import static com.garvotra.Chess.Activities.BoardTaps.tap;
import static com.garvotra.Chess.Activities.BoardTaps.tapPixel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.garvotra.Chess.Game.Game;
import com.garvotra.Chess.Game.Piece;
import com.garvotra.Chess.Game.Position;
import com.garvotra.Chess.R;
import com.garvotra.Chess.Views.TrigView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    private DebugActivity activity;
    private TrigView view;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        view = BoardTaps.layOut(activity);
    }

    @Test
    public void opensTheBoardOnItsOwnGame() {
        // The match and sign-in parts stay hidden and only the gameplay layout shows.
        assertEquals(View.GONE, activity.findViewById(R.id.matchup_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sign_in_bar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gameplay_layout).getVisibility());
        assertEquals(View.VISIBLE, view.getVisibility());

        tap(view, 5, 2);
        tap(view, 5, 4);

        Game game = activity.getGame();
        assertEquals("5254", game.getMovesMade());
        assertEquals(Piece.PAWN, game.getPiece(new Position(5, 4)).getKind());
        assertNull(game.getPiece(new Position(5, 2)));
        assertFalse(game.isWhiteTurn());
    }

    /**
     * NATIVE graphics mode makes the canvas draw real pixels, so the colours read back below are
     * the ones the view painted.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawsPiecesTargetsSelectionAndLastMove() {
        tap(view, 5, 2);
        Bitmap board = BoardTaps.draw(view);

        // rank 8 on top, each piece's bitmap on its square
        assertEquals(art(R.drawable.rdt60), middle(board, 1, 8));
        assertEquals(art(R.drawable.qdt60), middle(board, 4, 8));
        assertEquals(art(R.drawable.rlt60), middle(board, 1, 1));
        assertEquals(art(R.drawable.klt60), middle(board, 5, 1));
        // light and dark squares, a8 light
        assertEquals(Color.WHITE, board.getPixel(pixelX(1, 2), pixelY(8, 2)));
        assertEquals(Color.GRAY, board.getPixel(pixelX(2, 2), pixelY(8, 2)));
        // the selected pawn's targets and its frame
        assertEquals(art(R.drawable.orange_diamond), middle(board, 5, 3));
        assertEquals(art(R.drawable.orange_diamond), middle(board, 5, 4));
        // The selection frame is read 1 px inside the left edge of e2, halfway down the square.
        assertEquals(Color.GREEN, board.getPixel(pixelX(5, 1), pixelY(2, CELL / 2)));

        tap(view, 5, 4);
        board = BoardTaps.draw(view);

        assertEquals(art(R.drawable.plt60), middle(board, 5, 4));
        // e2 is empty and light again because 5 + 2 is odd; e3 sums to 8 and shows gray once its
        // target marker is gone.
        assertEquals(Color.WHITE, middle(board, 5, 2));
        // After the move, both squares of the last move carry a blue frame in place of the green
        // selection frame.
        assertEquals(Color.BLUE, board.getPixel(pixelX(5, 1), pixelY(2, CELL / 2)));
        assertEquals(Color.BLUE, board.getPixel(pixelX(5, 1), pixelY(4, CELL / 2)));
        assertEquals(Color.GRAY, middle(board, 5, 3));
    }

    @Test
    public void selectsOnlyAPieceOfTheSideToMove() {
        // Each first tap must select nothing, so the two taps after it make a move.
        tap(view, 5, 7);
        // e7 is black's while white is to move, so it selects nothing and e2, e4 then make the
        // move. The same holds below for e4, for the empty d5, and for pixel (335, 335), which
        // lies past the board's end at 10 + 8 × 40 = 330.
        tap(view, 5, 2);
        tap(view, 5, 4);
        tap(view, 5, 4);
        tap(view, 5, 7);
        tap(view, 5, 5);
        tap(view, 4, 5);
        tap(view, 4, 2);
        tap(view, 4, 4);
        tapPixel(view, SIZE - 5, SIZE - 5);
        tap(view, 4, 7);
        tap(view, 4, 6);

        assertEquals("5254;5755;4244;4746", activity.getGame().getMovesMade());
    }

    @Test
    public void secondTapMovesToATargetOrOnlyClears() {
        tap(view, 5, 2);
        // e5 is not one of the pawn's targets e3 and e4, so this second tap clears the selection
        // without moving.
        tap(view, 5, 5);
        // the selection is gone, so this tap on an empty square selects nothing
        tap(view, 5, 4);
        assertEquals("", activity.getGame().getMovesMade());

        tap(view, 5, 2);
        tap(view, 5, 4);
        // Black answers d7 to d5, so the pawn on e4 can then take on d5 diagonally.
        tap(view, 4, 7);
        tap(view, 4, 5);
        tap(view, 5, 4);
        tap(view, 4, 5);

        Game game = activity.getGame();
        assertEquals("5254;4745;5445", game.getMovesMade());
        assertEquals(Piece.WHITE, game.getPiece(new Position(4, 5)).getColor());
        // The capture removes one of the 32 starting pieces.
        assertEquals(31, game.getAllPieces().size());
        assertFalse(game.isWhiteTurn());
    }

    @Test
    public void backButtonClosesTheActivity() {
        ((ViewGroup) activity.findViewById(R.id.gameplay_layout)).getChildAt(0).performClick();

        assertTrue(activity.isFinishing());
    }

    /**
     * Centre pixel of the decoded drawable, to be matched against the centre of the square where
     * the view drew it.
     */
    private int art(int drawable) {
        Bitmap art = BitmapFactory.decodeResource(activity.getResources(), drawable);
        return art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
    }

    /**
     * With CELL 40 and OFFSET 10, the centre of e4 is at x = 10 + 4 × 40 + 20 = 190 and y = 10 + 4
     * × 40 + 20 = 190.
     */
    private static int middle(Bitmap board, int x, int y) {
        return board.getPixel(pixelX(x, CELL / 2), pixelY(y, CELL / 2));
    }
}
