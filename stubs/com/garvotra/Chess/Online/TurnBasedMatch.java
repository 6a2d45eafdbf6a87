/*
 * Stand-in for the online turn-based match server, which is not part of this app. It runs inside
 * the app's process and keeps its matches in memory: players are paired in the order they join,
 * the first of a pair plays white and the second black, and the next join opens a new match. A
 * match keeps its latest data, the history string and the move count; a player's turn hands that
 * data to the other player, and a player who joins after moves were made gets it at once.
 */
package com.garvotra.Chess.Online;

public class TurnBasedMatch {

    // a player of a match, told when the opponent's turn arrives
    public interface Player {
        void onTurnReceived(String moves, int count);
    }

    // the match that waits for its second player
    private static TurnBasedMatch open;

    private final Player white;
    private Player black;
    private String moves = "";
    private int count = 0;

    private TurnBasedMatch(Player white) {
        this.white = white;
    }

    public static synchronized TurnBasedMatch join(Player player) {
        if (open == null) {
            open = new TurnBasedMatch(player);
            return open;
        }
        TurnBasedMatch match = open;
        open = null;
        match.black = player;
        if (match.count > 0) {
            player.onTurnReceived(match.moves, match.count);
        }
        return match;
    }

    public boolean isWhite(Player player) {
        return player == white;
    }

    public synchronized void takeTurn(Player player, String moves, int count) {
        this.moves = moves;
        this.count = count;
        Player opponent = (player == white) ? black : white;
        if (opponent != null) {
            opponent.onTurnReceived(moves, count);
        }
    }
}
