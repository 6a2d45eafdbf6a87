/*
 * Runs two BaseActivity instances against the in-process match server. Taps on one board should
 * reach the other board as replayed history, and touch should pass back and forth between turns;
 * the back button is checked too.
 */
package com.garvotra.Chess.Activities;

import static com.garvotra.Chess.Activities.BoardTaps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.garvotra.Chess.Game.Piece;
import com.garvotra.Chess.Game.Position;
import com.garvotra.Chess.R;
import com.garvotra.Chess.Views.TrigView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The match server pairs players in the order they join, so each test starts both players of a
 * match.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void playersTakeTurnsThroughTheMatchServer() {
        BaseActivity white = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BaseActivity black = Robolectric.buildActivity(BaseActivity.class).setup().get();
        TrigView whiteView = BoardTaps.layOut(white);
        TrigView blackView = BoardTaps.layOut(black);

        // Black's first tap is refused because onCreate disabled its touch: white moves first, and
        // the second player to join plays black.
        assertFalse(tap(blackView, 5, 7));

        tap(whiteView, 5, 2);
        tap(whiteView, 5, 4);

        // A history entry is the from-x, from-y, to-x and to-y digits, with entries joined by
        // semicolons, so e2 to e4 reads 5254.
        assertEquals("5254", black.getGame().getMovesMade());
        assertEquals(Piece.WHITE, black.getGame().getPiece(new Position(5, 4)).getColor());
        // After its move white's board is disabled by sendMove, while black's was enabled again by
        // onTurnReceived.
        assertFalse(tap(whiteView, 4, 2));
        assertTrue(tap(blackView, 5, 7));
        tap(blackView, 5, 5);

        assertEquals("5254;5755", white.getGame().getMovesMade());
        assertEquals(Piece.BLACK, white.getGame().getPiece(new Position(5, 5)).getColor());
        assertFalse(tap(blackView, 4, 7));
        tap(whiteView, 7, 1);
        tap(whiteView, 6, 3);

        assertEquals("5254;5755;7163", black.getGame().getMovesMade());
    }

    @Test
    public void backButtonClosesTheActivity() {
        BaseActivity player = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Joining a second player closes the pair, so the next test's first activity opens a new
        // match and plays white.
        Robolectric.buildActivity(BaseActivity.class).setup();

        ((ViewGroup) player.findViewById(R.id.gameplay_layout)).getChildAt(0).performClick();

        assertTrue(player.isFinishing());
    }
}
