package com.garvotra.Chess.Views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.garvotra.Chess.Activities.BaseActivity;
import com.garvotra.Chess.Game.Game;
import com.garvotra.Chess.Game.Piece;
import com.garvotra.Chess.Game.Position;
import com.garvotra.Chess.R;

import java.util.ArrayList;

/**
 * Draws the 8x8 board with rank 8 at the top and handles taps as a two-step cycle: select a
 * square, then pick a target.
 */
public class TrigView extends View {

    // identifier for logging
    private static final String TAG = "Draw";

    //resources for the pieces
    private Bitmap whitePawn, whiteKing, whiteQueen, whiteBishop, whiteKnight, whiteRook;
    private Bitmap blackPawn, blackKing, blackQueen, blackBishop, blackKnight, blackRook;

    // resource for the indication for possible moves
    private Bitmap orangeDiamond;

    // needed for the game logic
    private Game game;

    // size of one cell in pixel
    private int CELLSIZE;

    // the offset (margins) of the chess field
    private int OFFSET;

    //Positionen auf dem Board
    private int[][] board;

    // true until the bitmaps have been loaded in the first draw
    private boolean notDrawed = true;

    // current touch state (BEGIN or MARKED)
    private int state;

    // die Koordinaten der Felder, die erlaubt sind
    private ArrayList<Position> possible;

    // die markierte Position
    private Position markedPos;

    // all pieces on the board
    private ArrayList<Piece> pieces;

    // die Variable gibt an, ob die Figuren auf dem Brett bewegt werden können
    private boolean touchable;

    // the context, to communicate with the activity
    private Context activity;

    // state Konstanten
    private static final int BEGIN = 0, MARKED = 1, CONFIRM = 2;

    // constructor
    public TrigView(Context context, AttributeSet attrs){
        super(context, attrs);

        // The view is not laid out yet, so getWidth() is 0 at this point.
        Log.d(TAG, "Width of screen: " + getWidth());

        state = BEGIN;
        debug = false;

        // here all the bitmaps are loaded into memory
        Bitmap temp = lessResolution(getResources(), R.drawable.orange_diamond,
                30, 30);
        // The move marker has a fixed 30 px size, independent of the cell size. drawPossible
        // passes the same 30 so drawImage can centre it.
        orangeDiamond = Bitmap.createScaledBitmap(temp, 30, 30, false);

        // init gamelogic
        game = new Game();

        // init context
        activity = context;

        // init
        possible = null;
        markedPos = null;

        pieces = null;
        touchable = true;

        // the first call updates the board
        updateBoard();
    }

    // true in debugging mode (no communication with the activity)
    private boolean debug;
    // this function sets the game object manually (must only be used in debugging mode)
    public void setGame(Game game) {
        this.game = game;
    }

    // this function sets the debugging mode
    public void setupDebug() {
        debug = true;
    }


    /**
     * This runs from onDraw because width and height are only known after layout. notDrawed lets
     * it run once, so a later size change keeps the old cell size.
     */
    private void loadBitMaps() {

        // calculate the size of one cell in pixel
        int size = (getWidth() > getHeight() ? getHeight() : getWidth());

        // The board takes 16/17 of the shorter side, leaving half a cell of margin on each side.
        // For example, size 1080 gives 2160 / 17 = 127, which is odd, so 126. OFFSET is then (1080
        // - 1008) / 2 = 36.
        CELLSIZE = size * 2 / 17;
        // An even cell size makes (CELLSIZE - 30) / 2 in drawImage exact, so the marker sits
        // exactly centred.
        if (CELLSIZE % 2 != 0) {
            CELLSIZE--;
        }
        // The same OFFSET is used for x and y. The board therefore sits in the square region at
        // the top-left of the view, sized by its shorter side.
        OFFSET = (size - CELLSIZE * 8) / 2;

        Bitmap temp;
        // Each image is first decoded at a power-of-two reduction, then scaled to exactly
        // CELLSIZE.
        temp = lessResolution(getResources(), R.drawable.plt60,
                CELLSIZE, CELLSIZE);
        whitePawn = Bitmap.createScaledBitmap(temp, CELLSIZE, CELLSIZE, false);

        temp = lessResolution(getResources(), R.drawable.pdt60,
                CELLSIZE, CELLSIZE);
        blackPawn = Bitmap.createScaledBitmap(temp, CELLSIZE, CELLSIZE, false);


        temp = lessResolution(getResources(), R.drawable.rlt60,
                CELLSIZE, CELLSIZE);
        whiteRook = Bitmap.createScaledBitmap(temp, CELLSIZE, CELLSIZE, false);

        temp = lessResolution(getResources(), R.drawable.rdt60,
                CELLSIZE, CELLSIZE);
        blackRook = Bitmap.createScaledBitmap(temp, CELLSIZE, CELLSIZE, false);


        temp = lessResolution(getResources(), R.drawable.nlt60,
                CELLSIZE, CELLSIZE);
        whiteKnight = Bitmap.createScaledBitmap(temp, CELLSIZE, CELLSIZE, false);

        temp = lessResolution(getResources(), R.drawable.ndt60,
                CELLSIZE, CELLSIZE);
        blackKnight = Bitmap.createScaledBitmap(temp, CELLSIZE, CELLSIZE, false);


        temp = lessResolution(getResources(), R.drawable.blt60,
                CELLSIZE, CELLSIZE);
        whiteBishop = Bitmap.createScaledBitmap(temp, CELLSIZE, CELLSIZE, false);

        temp = lessResolution(getResources(), R.drawable.bdt60,
                CELLSIZE, CELLSIZE);
        blackBishop = Bitmap.createScaledBitmap(temp, CELLSIZE, CELLSIZE, false);


        temp = lessResolution(getResources(), R.drawable.qlt60,
                CELLSIZE, CELLSIZE);
        whiteQueen = Bitmap.createScaledBitmap(temp, CELLSIZE, CELLSIZE, false);

        temp = lessResolution(getResources(), R.drawable.qdt60,
                CELLSIZE, CELLSIZE);
        blackQueen = Bitmap.createScaledBitmap(temp, CELLSIZE, CELLSIZE, false);


        temp = lessResolution(getResources(), R.drawable.klt60,
                CELLSIZE, CELLSIZE);
        whiteKing = Bitmap.createScaledBitmap(temp, CELLSIZE, CELLSIZE, false);

        temp = lessResolution(getResources(), R.drawable.kdt60,
                CELLSIZE, CELLSIZE);
        blackKing = Bitmap.createScaledBitmap(temp, CELLSIZE, CELLSIZE, false);
    }

    //OnDraw wird aufgerufen
    @Override
    protected void onDraw(Canvas canvas){

        super.onDraw(canvas);

        Paint pnt = new Paint();

        pnt.setStyle(Paint.Style.FILL);
        pnt.setColor(Color.GRAY);

        canvas.drawPaint(pnt);

        pnt.setColor(Color.parseColor("#1205BF"));

        if (notDrawed){
            // here all the bitmaps are loaded into memory
            loadBitMaps();
            notDrawed = false;
        }

        // draw the board with the pieces
        drawBoard(canvas);
        // Draw order matters: each later layer (pieces, markers, selection frame, last-move
        // frames) paints over the earlier ones.
        drawAllPieces(canvas);

        // draw the possible moves
        drawPossible(canvas);

        // draw the marked positions
        drawMarked(canvas);
        drawLastMove(canvas);
    }

    private void drawPossible(Canvas canvas) {
        if (possible != null) {
            for (Position pos : possible) {
                drawImage(canvas, orangeDiamond, pos.getxPos(), pos.getyPos(), 30);
            }
        }
    }

    // draw an image centered in the given square of the board
    private void drawImage(Canvas canvas, Bitmap bitmap, int xPos,
                           int yPos, int size) {
        // draw image onto canvas
        int xPixel = (xPos - 1) * CELLSIZE + (CELLSIZE - size) / 2 + OFFSET;
        int yPixel = (8 - yPos) * CELLSIZE + (CELLSIZE - size) / 2 + OFFSET;
        canvas.drawBitmap(bitmap, xPixel, yPixel, null);
    }



	/*
	 * Zeichnet nur das Schachbrett
	 */
    private void drawBoard(Canvas canvas) {
        Paint white = new Paint(), black = new Paint(), background = new Paint();

        background.setStyle(Paint.Style.FILL);
        background.setColor(Color.DKGRAY);

        white.setStyle(Paint.Style.FILL);
        white.setColor(Color.WHITE);
        black.setStyle(Paint.Style.FILL);
        black.setColor(Color.GRAY);

        canvas.drawRect(0, 0, getWidth(), getHeight(), background);

        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                // x and y are 0-based from the top-left here, so the top-left square is white.
                if (((y + x) % 2) == 0) {
                    canvas.drawRect(OFFSET + CELLSIZE * x, OFFSET + CELLSIZE * y,
                            OFFSET + (x + 1) * CELLSIZE, OFFSET + (y + 1) * CELLSIZE, white);
                } else {
                    canvas.drawRect(OFFSET + CELLSIZE * x, OFFSET + CELLSIZE * y,
                            OFFSET + (x + 1) * CELLSIZE, OFFSET + (y + 1) * CELLSIZE, black);
                }
            }
        }
    }

	/*
	 * Zeichnet alle Figuren auf das Schachbrett.
	 */
    private void drawAllPieces(Canvas canvas) {

        // iterates over all pieces in the piece list
        for (Piece piece : pieces) {
            //TODO: dieses Konzept der Farbfigurenunterscheidung hat riesige Nachteile
            // kind 1..6 (pawn, rook, knight, bishop, queen, king), plus 10 for black
            switch(piece.getKind() + 10 * (piece.getColor() - 1)) {
                // For example, kind 5 with color 2 gives 5 + 10 = 15, the black queen. Any key
                // outside these cases draws nothing.
                case 1:
                    canvas.drawBitmap(whitePawn, (piece.getPosX() - 1) * CELLSIZE + OFFSET,
                            (8 - piece.getPosY()) * CELLSIZE + OFFSET, null);
                    break;
                case 4:
                    canvas.drawBitmap(whiteBishop, (piece.getPosX() - 1) * CELLSIZE + OFFSET,
                            (8 - piece.getPosY()) * CELLSIZE + OFFSET, null);
                    break;
                case 3:
                    canvas.drawBitmap(whiteKnight, (piece.getPosX() - 1) * CELLSIZE + OFFSET,
                            (8 - piece.getPosY()) * CELLSIZE + OFFSET, null);
                    break;
                case 2:
                    canvas.drawBitmap(whiteRook, (piece.getPosX() - 1) * CELLSIZE + OFFSET,
                            (8 - piece.getPosY()) * CELLSIZE + OFFSET, null);
                    break;
                case 5:
                    canvas.drawBitmap(whiteQueen, (piece.getPosX() - 1) * CELLSIZE + OFFSET,
                            (8 - piece.getPosY()) * CELLSIZE + OFFSET, null);
                    break;
                case 6:
                    canvas.drawBitmap(whiteKing, (piece.getPosX() - 1) * CELLSIZE + OFFSET,
                            (8 - piece.getPosY()) * CELLSIZE + OFFSET, null);
                    break;
                case 11:
                    canvas.drawBitmap(blackPawn, (piece.getPosX() - 1) * CELLSIZE + OFFSET,
                            (8 - piece.getPosY()) * CELLSIZE + OFFSET, null);
                    break;
                case 14:
                    canvas.drawBitmap(blackBishop, (piece.getPosX() - 1) * CELLSIZE + OFFSET,
                            (8 - piece.getPosY()) * CELLSIZE + OFFSET, null);
                    break;
                case 13:
                    canvas.drawBitmap(blackKnight, (piece.getPosX() - 1) * CELLSIZE + OFFSET,
                            (8 - piece.getPosY()) * CELLSIZE + OFFSET, null);
                    break;
                case 12:
                    canvas.drawBitmap(blackRook, (piece.getPosX() - 1) * CELLSIZE + OFFSET,
                            (8 - piece.getPosY()) * CELLSIZE + OFFSET, null);
                    break;
                case 15:
                    canvas.drawBitmap(blackQueen, (piece.getPosX() - 1) * CELLSIZE + OFFSET,
                            (8 - piece.getPosY()) * CELLSIZE + OFFSET, null);
                    break;
                case 16:
                    canvas.drawBitmap(blackKing, (piece.getPosX() - 1) * CELLSIZE + OFFSET,
                            (8 - piece.getPosY()) * CELLSIZE + OFFSET, null);
                    break;
            }
        }
    }

    // this function draws the marked square
    private void drawMarked(Canvas canvas) {
        if (markedPos != null) {
            Paint green = new Paint();

            green.setStyle(Paint.Style.STROKE);
            green.setStrokeWidth(6);
            green.setColor(Color.GREEN);

            int topLeftX = (markedPos.getxPos() - 1) * CELLSIZE + OFFSET;
            int topLeftY = (8 - markedPos.getyPos()) * CELLSIZE + OFFSET;
            canvas.drawRect(topLeftX, topLeftY, topLeftX + CELLSIZE,
                    topLeftY + CELLSIZE, green);
        }
    }

    // this function draws the last move into the board
    private void drawLastMove(Canvas canvas) {
        Log.d(TAG, "drawLastMove");
        ArrayList<Position> positions = game.getLastMove();
        // Frames are drawn only when the game reports exactly two positions, the from and to
        // squares. Any other size draws nothing.
        if (positions.size() == 2) {
            Paint blue = new Paint();

            blue.setStyle(Paint.Style.STROKE);
            blue.setStrokeWidth(6);
            blue.setColor(Color.BLUE);

            int topLeftX = (positions.get(0).getxPos() - 1) * CELLSIZE + OFFSET;
            int topLeftY = (8 - positions.get(0).getyPos()) * CELLSIZE + OFFSET;
            canvas.drawRect(topLeftX, topLeftY, topLeftX + CELLSIZE,
                    topLeftY + CELLSIZE, blue);
            topLeftX = (positions.get(1).getxPos() - 1) * CELLSIZE + OFFSET;
            topLeftY = (8 - positions.get(1).getyPos()) * CELLSIZE + OFFSET;
            canvas.drawRect(topLeftX, topLeftY, topLeftX + CELLSIZE,
                    topLeftY + CELLSIZE, blue);
        }
    }

    // this function updates all the informations about the board
    private void updateBoard() {

        pieces = game.getAllPieces();
    }

    // this function disables the touchable option (no moves can be made on the board)
    public void disableTouch() {
        touchable = false;
    }

    // this function enables the touchable option (moves can be made on the board)
    public void enableTouch() {
        touchable = true;
    }


    /**
     * Only ACTION_DOWN changes state. While touch is disabled, false is returned so the event is
     * passed on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean retVal;

        if (touchable) {

            // only on touch, not on release
            if(event.getAction() == MotionEvent.ACTION_DOWN) {

                switch (state) {
                    // in the beginning, we need a square of the player
                    case BEGIN:
                        Position temp = getTouchedSquare(event);
                        if (temp != null) {
                            Piece piece = game.getPiece(temp);
                            if (piece != null) {
                                //TODO: das ist komisch mit den Farben
                                if (piece.getColor() != Piece.WHITE == game.isWhiteTurn()) {
                                    // Leaves the switch with state still BEGIN and nothing marked.
                                    break;
                                }
                            }
                            // get all moves of the tapped square
                            if (!debug) {
                                // Outside debug mode the move list comes from the activity's game,
                                // not from this view's game field.
                                possible = ((BaseActivity)getContext()).getGame().getValidMoves(temp.getxPos(), temp.getyPos());
                            }
                            else {
                                possible = game.getValidMoves(temp.getxPos(), temp.getyPos());
                            }
                        }
                        else {
                            possible = null;
                        }
                        // A null list keeps the view in BEGIN. An empty list still marks the
                        // square.
                        if (possible != null) {
                            state = MARKED;
                            markedPos = temp;
                        }
                        break;

                    case CONFIRM:

                        break;
                    case MARKED:
                        temp = getTouchedSquare(event);
                        if (temp != null) {
                            for (Position pos : possible) {
                                if ((pos.getxPos() == temp.getxPos()) && (pos.getyPos() == temp.getyPos())) {
                                    game.makeNewMove(markedPos, pos);
                                    if (!debug)
                                        ((BaseActivity) activity).sendMove();
                                    updateBoard();
                                }
                            }
                        }
                        // Any second tap, whether it hits a target or not, clears the selection.
                        // Tapping another own piece therefore needs a further tap to select it.
                        possible = null;
                        markedPos = null;
                        state = BEGIN;
                        break;
                }
                super.invalidate();
                retVal = true;
            }
            else {
                retVal = super.onTouchEvent(event);
            }
        }
        else {
            retVal = false;
        }
        return retVal;
    }


    /*
     * Skaliert Bitmap auf bestimmte Groše
     */

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if ((height > reqHeight) || (width > reqWidth)) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap lessResolution(Resources res, int id, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled, so no pixels are
        // allocated.
        BitmapFactory.decodeResource(res, id, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, id, options);
    }

    // uses a touch event do find out the touched square
    public Position getTouchedSquare(MotionEvent event) {
        int touchedX, touchedY;
        touchedX = (int) event.getX();
        touchedY = (int) event.getY();
        // The comparisons are strict, so the outer border pixels count as off the board, and the
        // result stays within 1..8. For example, with OFFSET 36 and CELLSIZE 126, a tap at (100,
        // 100) gives square (1, 8).
        if ((touchedX > OFFSET) && (touchedX < OFFSET + 8 * CELLSIZE) &&
                (touchedY > OFFSET) && (touchedY < OFFSET + 8 * CELLSIZE)) {
            int squareX = (touchedX - OFFSET) / CELLSIZE + 1;
            int squareY = 8 - (touchedY - OFFSET) / CELLSIZE;
            return new Position(squareX, squareY);
        }
        return null;
    }

    public void updateGameObject() {
        // The context must be a BaseActivity. This replaces the view's game object, and the piece
        // list is rebuilt from the new one.
        game = ((BaseActivity)this.activity).getGame();
        updateBoard();
        invalidate();
    }

}
