package com.garvotra.Chess.Activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.garvotra.Chess.R;
import com.garvotra.Chess.Views.TrigView;

/**
 * Lays an activity's board view out at 340 x 340 px, where a square is 40 px inside a 10 px
 * margin, and taps its squares as a player would.
 */
final class BoardTaps {

    static final int SIZE = 340, CELL = 40, OFFSET = 10;

    static TrigView layOut(Activity activity) {
        TrigView view = activity.findViewById(R.id.view);
        int exactly = View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY);
        view.measure(exactly, exactly);
        view.layout(0, 0, SIZE, SIZE);
        // the first draw fixes the square size
        draw(view);
        return view;
    }

    static Bitmap draw(TrigView view) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The pixel x of a point dx into the square of file x; pixel y likewise for rank y. */
    static int pixelX(int x, int dx) {
        return OFFSET + (x - 1) * CELL + dx;
    }

    static int pixelY(int y, int dy) {
        return OFFSET + (8 - y) * CELL + dy;
    }

    /** Taps the middle of square (x, y); returns whether the view took the tap. */
    static boolean tap(TrigView view, int x, int y) {
        return tapPixel(view, pixelX(x, CELL / 2), pixelY(y, CELL / 2));
    }

    static boolean tapPixel(TrigView view, int pixelX, int pixelY) {
        return view.dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pixelX, pixelY, 0));
    }
}
