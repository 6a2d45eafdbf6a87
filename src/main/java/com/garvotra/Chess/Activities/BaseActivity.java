package com.garvotra.Chess.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.garvotra.Chess.Game.Game;
import com.garvotra.Chess.Online.TurnBasedMatch;
import com.garvotra.Chess.R;
import com.garvotra.Chess.Views.TrigView;

/**
 * Plays one side of an online match on the shared base layout. After each move on the board the
 * game's history goes to the opponent through the match server, and the opponent's moves are
 * replayed on this activity's Game.
 */
public class BaseActivity extends Activity implements TurnBasedMatch.Player {

    private Game game;
    private TrigView view;
    private TurnBasedMatch match;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        game = new Game();
        setContentView(R.layout.activity_base);
        view = findViewById(R.id.view);
        view.updateGameObject();

        match = TurnBasedMatch.join(this);
        // No moves can be made while the side to move is the opponent's.
        if (game.isWhiteTurn() != match.isWhite(this)) {
            view.disableTouch();
        }
    }

    public Game getGame() {
        return game;
    }

    /**
     * Called by the view after each move made on the board. It ends this player's turn.
     */
    public void sendMove() {
        view.disableTouch();
        match.takeTurn(this, game.getMovesMade(), game.getTurnCounter());
    }

    /**
     * The opponent's turn arrived with the full history, so only the new moves are replayed.
     */
    @Override
    public void onTurnReceived(String moves, int count) {
        game.makeMoves(moves, count);
        view.updateGameObject();
        view.enableTouch();
    }

    /**
     * Takes a View so it can act as a click handler. It runs the default back behaviour.
     */
    public void onBackClicked(View v) {
        super.onBackPressed();
    }
}
