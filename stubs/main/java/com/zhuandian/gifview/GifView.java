/*
 * Stand-in for the GifView library (not served): plays an android.graphics.Movie (a GIF) in a loop,
 * scaled to fit the view and centred; setPaused(true) holds the current frame.
 */
package com.zhuandian.gifview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {

    private static final int DEFAULT_FRAME_MS = 1000;

    private Movie movie;
    private boolean paused;
    /** Uptime at which the current loop of the movie started. */
    private long movieStart;
    /** Position in the movie (ms) shown while paused. */
    private int currentTime;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie drawing is not supported by the hardware renderer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        this.movieStart = 0;
        this.currentTime = 0;
        requestLayout();
        invalidate();
    }

    public Movie getMovie() {
        return movie;
    }

    public void setPaused(boolean paused) {
        if (this.paused == paused) {
            return;
        }
        this.paused = paused;
        if (!paused) {
            // Resume from the frame that was shown when paused.
            movieStart = SystemClock.uptimeMillis() - currentTime;
        }
        invalidate();
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(movie.height() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        if (!paused) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            int duration = movie.duration() > 0 ? movie.duration() : DEFAULT_FRAME_MS;
            currentTime = (int) ((now - movieStart) % duration);
        }
        movie.setTime(currentTime);
        float availableW = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableH = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(availableW / movie.width(), availableH / movie.height());
        float left = getPaddingLeft() + (availableW - movie.width() * scale) / 2f;
        float top = getPaddingTop() + (availableH - movie.height() * scale) / 2f;
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (!paused) {
            postInvalidateOnAnimation();
        }
    }
}
