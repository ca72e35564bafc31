/*
 * Stand-in for the GifView widget library (com.ant.liao), which no registry serves. It holds only
 * what this app calls: setGifImage shows a GIF resource, played with android.graphics.Movie where
 * that decodes it, else its first frame; setShowDimension sets the size it is shown at.
 */
package com.ant.liao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {

	private Movie movie;
	private Bitmap frame;
	private int showWidth = -1;
	private int showHeight = -1;
	private long movieStart;

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGifImage(int resId) {
		movie = Movie.decodeStream(getResources().openRawResource(resId));
		frame = movie == null ? BitmapFactory.decodeResource(getResources(), resId) : null;
		requestLayout();
		invalidate();
	}

	public void setShowDimension(int width, int height) {
		showWidth = width;
		showHeight = height;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (showWidth > 0 && showHeight > 0) {
			setMeasuredDimension(showWidth, showHeight);
		} else if (movie != null) {
			setMeasuredDimension(movie.width(), movie.height());
		} else if (frame != null) {
			setMeasuredDimension(frame.getWidth(), frame.getHeight());
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie != null) {
			long now = SystemClock.uptimeMillis();
			if (movieStart == 0) {
				movieStart = now;
			}
			int duration = movie.duration();
			movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
			canvas.save();
			canvas.scale(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
			movie.draw(canvas, 0, 0);
			canvas.restore();
			invalidate();
		} else if (frame != null) {
			canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
		}
	}
}
