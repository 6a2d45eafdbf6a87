/*
 * Starts a game on its own for debugging. It creates a fresh Game, switches the board view into
 * debug mode and hands it that game. It then shows only the gameplay area and board, hiding the
 * matchup and sign-in sections of the shared layout.
 */
package com.garvotra.Chess.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.garvotra.Chess.Game.Game;
import com.garvotra.Chess.R;
import com.garvotra.Chess.Views.TrigView;

public class DebugActivity extends Activity {

    /**
     * Created once in onCreate and exposed through getGame, so the board view and activity share
     * one instance.
     */
    private Game game;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        game = new Game();
        setContentView(R.layout.activity_base);
        TrigView view = findViewById(R.id.view);
        view.setupDebug();
        view.setGame(game);

        setViewVisibility();
    }

    public Game getGame() {
        return game;
    }

    /**
     * Toggles four views of activity_base: the board and gameplay controls are shown, while
     * matchup and sign-in are hidden.
     */
    public void setViewVisibility() {
        findViewById(R.id.matchup_layout).setVisibility(View.GONE);
        findViewById(R.id.gameplay_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.view).setVisibility(View.VISIBLE);
        findViewById(R.id.sign_in_bar).setVisibility(View.GONE);
    }

    public void onBackClicked(View v) {
        super.onBackPressed();
    }
}
